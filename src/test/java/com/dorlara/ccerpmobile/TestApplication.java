package com.dorlara.ccerpmobile;

import com.dorlara.mobileframework.SealineApplication;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's application for tests. Robolectric calls onTerminate after each test, and
 * SealineApplication's onTerminate ends the JVM; here it only gives the next test a fresh
 * EventBus, so that no presenter of an ended test hears the next test's replies.
 */
public class TestApplication extends SealineApplication {
    @Override
    public void onTerminate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
