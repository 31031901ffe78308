/*
 * Application base class that sets up process-wide services at start-up. It installs the crash
 * handler with itself as the callback, initialises the utility library, and turns on file logging.
 * It also subscribes to EventBus, where every MessageEvent is logged on the main thread. When a
 * crash is caught, handCrash posts device and stack details with the company name to a
 * crash-report endpoint and shows a toast. On termination it unregisters from EventBus and kills
 * its own process.
 */
package com.dorlara.mobileframework;

import android.app.Application;
import android.support.annotation.CallSuper;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dorlara.mobileframework.data.MessageEvent;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.net.http.SealineHttp;
import com.dorlara.mobileframework.util.CrashHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SealineApplication extends Application implements CrashHandler.CrashHandle {

    @Override
    public void onCreate() {
        super.onCreate();
        // This same object is passed to init and also added as a crash handle, so it is registered
        // through both calls.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext(), this);
        crashHandler.addCrashHandle(this);

        Utils.init(this);

        LogUtils.getConfig().setLog2FileSwitch(true);

        // The isRegistered check avoids a second EventBus registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Subclasses that override this handler must call super, as CallSuper requires, so events keep
     * being logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @CallSuper
    public void onMessageEvent(MessageEvent e) {
        LogUtils.e(e + "");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters before ending the process. killProcess and System.exit both end the process,
        // so nothing placed after them runs.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void handCrash(String deviceInfo, String crashInfo) {
        Map<String, String> m_requestMap = new HashMap<>();
        m_requestMap.put("deviceInfo", deviceInfo);
        m_requestMap.put("stackTrace", crashInfo);
        // COMPANY_NAME is read at crash time, so it holds whatever value was last set in
        // SealinePublic.
        m_requestMap.put("enterpriseName", SealinePublic.COMPANY_NAME);
        SealineHttp sealineHttp = new SealineHttp("http://crash-report.example:19080/MobileServices.ashx", 8036);
        // The request is sent and the toast below is shown without waiting for or checking the
        // server's reply.
        sealineHttp.customPostToServer(500, m_requestMap);
        Toast.makeText(this, "意外异常，错误信息发送到服务器", Toast.LENGTH_SHORT).show();
        LogUtils.e("异常处理-已发送错误信息到服务器");
    }
}
