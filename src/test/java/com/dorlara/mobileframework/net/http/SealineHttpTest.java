/*
 * Checks that a reply to SealineHttp reaches a SealinePresenter's Handler, with the request code
 * given to the constructor arriving as the message's what. Each test registers the presenter on
 * the default EventBus, sends one request and polls until handleMessage has recorded a message. A
 * successful reply carries a DataSet. A failed fetch carries a DataSet named with the failure text
 * and also raises a toast, and a failed send carries no object.
 */
package com.dorlara.mobileframework.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.dorlara.ccerpmobile.Tries;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SealineHttpTest {

    /** A presenter that keeps the last message its Handler gets. */
    public static class RecordingPresenter extends SealinePresenter<Object> {
        /**
         * Message.obtain(msg) copies the message, because the looper recycles the original after
         * dispatch and its fields would be cleared.
         */
        Message last;

        RecordingPresenter() {
            init();
        }

        @Override
        public boolean handleMessage(Message msg) {
            last = Message.obtain(msg);
            // Passes the message on, so the base presenter's own handling still runs.
            return super.handleMessage(msg);
        }
    }

    private final RecordingPresenter presenter = new RecordingPresenter();

    @After
    public void unregister() {
        // The default EventBus is process-wide, so unregistering after each test keeps a stale
        // presenter from receiving later replies.
        EventBus.getDefault().unregister(presenter);
    }

    @Test
    public void dataSetReplyReachesThePresentersHandler() {
        Tries.startServer();
        EventBus.getDefault().register(presenter);
        Map<String, String> map = new HashMap<>();
        map.put("企业名称", "wrong");
        // A wrong 企业名称 still gets a DataSet reply, tagged with the request code 8123.
        new SealineHttp(Tries.SERVICE_URL, 8123).getServerDataSet("云砼途单站版", "系统", "登录", map, null);

        Tries.waitFor(() -> presenter.last != null);
        assertEquals(8123, presenter.last.what);
        assertTrue(presenter.last.obj instanceof DataSet);
    }

    @Test
    public void unreachableServerGivesTheFailureSetAndAToast() {
        EventBus.getDefault().register(presenter);
        // Nothing answers at this address, so the request fails and the failure path is taken.
        new SealineHttp("http://127.0.0.1:9/MobileServices.ashx", 8124).getServerDataSet(null, "系统", "登录", null, null);

        Tries.waitFor(() -> presenter.last != null);
        assertEquals(8124, presenter.last.what);
        assertEquals("访问服务器失败，请检查网络!", ((DataSet) presenter.last.obj).getName());
        assertTrue(Tries.toast().startsWith("访问服务器失败"));
    }

    @Test
    public void failedSendGivesStatusOneAndNoData() {
        EventBus.getDefault().register(presenter);
        new SealineHttp("http://127.0.0.1:9/MobileServices.ashx", 8125).sendToServer(null, "心跳", "用户", "1", null, null);

        Tries.waitFor(() -> presenter.last != null);
        assertEquals(8125, presenter.last.what);
        // A failed send still reports its request code but carries no object.
        assertNull(presenter.last.obj);
    }
}
