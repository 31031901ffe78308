package com.dorlara.ccerpmobile;

import com.dorlara.mobileframework.SealineApplication;
import com.dorlara.mobileframework.net.http.SealineHttp;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's application for tests. Robolectric calls onTerminate after each test, and
 * SealineApplication's onTerminate ends the JVM; here it lets the test's requests still on their
 * way land, then gives the next test a fresh EventBus, so that no presenter of an ended test hears
 * the next test's replies and no late reply reaches the next test's screens.
 */
public class TestApplication extends SealineApplication {
    @Override
    public void onTerminate() {
        // super.onTerminate is not called, so the JVM keeps running for the next test.
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    // A thread with a SealineHttp frame on its stack counts as a request still
                    // running. It is joined once, for up to 15 seconds.
                    if (frame.getClassName().startsWith(SealineHttp.class.getName())) {
                        thread.join(15000);
                        break;
                    }
                }
            }
            // Clearing EventBus's static defaultInstance makes the next getDefault build a new
            // bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
