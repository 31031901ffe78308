/*
 * Handles app exit for MainActivity and keeps a background loop running while online. init starts
 * a daemon thread that sleeps in 3-second steps while bOnline is true. ExitPrompt asks for
 * confirmation, shows a loading dialog, clears bOnline and sends exit command 8001. The 8001 event
 * then ends the process.
 */
package com.dorlara.ccerpmobile.presenter;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorlara.ccerpmobile.MainActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.MessageEvent;

public class MainPresenter extends SealinePresenter<MainActivity> {
    /**
     * Read by the background loop on each pass. Clearing it ends the loop within about one
     * 3-second sleep.
     */
    private boolean bOnline = true;
    private Thread myThread = null;

    @Override
    protected void init() {
        super.init();

        // 自动发送的线程
        myThread = new Thread(new MyThread());//创建线程
        // As a daemon, the thread does not keep the process running on its own.
        myThread.setDaemon(true);
        myThread.start();//开始线程
    }

    /**
     * 接收信息
     *
     * @param event 信息事件
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Base handling runs before the 8001 case, since killing the process leaves nothing after
        // it.
        super.onMessageEvent(event);

        switch (event.getRequestCode()) {
            // 退出
            case 8001:
                // 关闭程序
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
        }
    }

    public void ExitPrompt() {
        getView().showDialog("确定要退出智慧商砼吗?", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                getView().showLoadingDialog("正在退出，请稍后...");

                bOnline = false;
                new NetMgr(8001).DoCommand("0");
            }
        });
    }

    /**
     * 线程的方法
     */
    private class MyThread implements Runnable {
        @Override
        public void run() {
            // A NetMgr with code 8007 is created once when the thread starts.
            new NetMgr(8007);

            while (bOnline == true) {
                try {
                    Thread.sleep(3000);//3秒sleep一次
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
