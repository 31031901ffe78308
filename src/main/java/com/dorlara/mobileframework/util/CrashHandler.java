/*
 * Replaces the process-wide default uncaught-exception handler with a singleton. On a crash it
 * gathers app version and Build fields, formats the stack trace, logs both and hands them to each
 * registered CrashHandle. init must run first; it saves the previous default handler and installs
 * this one. When an exception arrives, the work runs on a new non-daemon thread and for a non-null
 * exception ends by calling the application's onTerminate.
 */
package com.dorlara.mobileframework.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface CrashHandle {
        void handCrash(String deviceInfo, String detail);
    }

    public static final String TAG = "CrashHandler";

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Application app;
    /**
     * Callbacks notified in the order they were added; the same handle may be added more than
     * once.
     */
    private List<CrashHandle> crashHandles = new ArrayList<CrashHandle>();
    /**
     * Default handler in place before init; used only when handleException returns false.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Accumulates across calls, with later collections overwriting equal keys.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public void addCrashHandle(CrashHandle crashHandle) {
        crashHandles.add(crashHandle);
    }

    /**
     * Removes every entry identical (==) to the argument, so a handle added twice is removed
     * entirely.
     */
    public void removeCrashHandle(CrashHandle crashHandle) {
        if (crashHandles.contains(crashHandle)) {
            for (Iterator<CrashHandle> i = crashHandles.iterator(); i.hasNext(); ) {
                CrashHandle o = i.next();
                if (o == crashHandle) i.remove();
            }
        }
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called before a crash is handled, because the handler thread reads app and mContext.
     */
    public void init(Context context, Application app) {
        this.app = app;
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {

        try {
            // The work moves to a fresh thread marked non-daemon, which in standard Java keeps the
            // VM alive until it finishes.
            Thread handlerThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // handleException returns false only for a null Throwable, so the saved
                        // handler runs only then; a real exception ends in app.onTerminate().
                        if (!handleException(ex) && mDefaultHandler != null) {
                            mDefaultHandler.uncaughtException(thread, ex);
                        } else {
                            app.onTerminate();
                        }
                    } catch (Exception e) {
                        LogUtils.e("异常", "处理不了的异常", e);
                        app.onTerminate();
                    }
                }
            };
            handlerThread.setDaemon(false);
            handlerThread.start();
        } catch (Exception e) {
            LogUtils.e("异常", "处理不了的异常", e);
            app.onTerminate();
        }

    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        collectDeviceInfo(mContext);
        handCrashInfo(ex);

        return true;
    }

    /**
     * Public, so it can also run outside a crash. Build's declared fields are read by reflection:
     * get(null) works only for static fields, and a field that fails or holds null is logged and
     * skipped without stopping the loop.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "an error occured when collect package info", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                LogUtils.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Device info is built as key=value lines in HashMap order, which is unspecified, and the
     * trace as the trace of ex followed by each cause's own trace. Both strings are logged and
     * passed to every CrashHandle on this thread. An exception from one handle skips the rest and
     * lands in the catch that calls onTerminate.
     */
    private void handCrashInfo(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        String deviceInfo = sb.toString();
        LogUtils.e(deviceInfo);

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        LogUtils.e(result);

        for (CrashHandle crashHandle : crashHandles) {
            crashHandle.handCrash(deviceInfo, result);
        }
    }
}
