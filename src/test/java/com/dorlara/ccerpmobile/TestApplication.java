package com.dorlara.ccerpmobile;

import com.dorlara.mobileframework.SealineApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's application for tests: Robolectric calls onTerminate after each test, and
 * SealineApplication's onTerminate ends the JVM, so only its EventBus clean-up runs here.
 */
public class TestApplication extends SealineApplication {
    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
    }
}
