/*
 * Loads one feedback record and shows it in the layout's main container. afterCreate registers a
 * handler with the presenter and then starts the request. The handler turns a null msg.obj into a
 * network-failure toast and a DataSet without tables into an error toast. Any other DataSet goes
 * to fillControls.
 */
package com.dorlara.ccerpmobile.more;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

import org.galvabex.mvp.RequirePresenter;

/**
 * Shows one feedback item, picked by the Id extra that the feedback list sends, filled into the
 * layoutMainContainer views.
 */
@RequirePresenter(MorePresenter.class)
public class FeedBackDetailActivity extends SealineActivity<MorePresenter> {

    private Handler m_handler = null;
    private View m_layoutMain = null;

    @SuppressLint("HandlerLeak")
    @Override
    protected void afterCreate() {
        super.afterCreate();

        m_layoutMain = findViewById(R.id.layoutMainContainer);
        showTitle("反馈", true, false);
        setTableName("问题反馈");

        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Every message is handled whatever its msg.what is, and a null payload is read as
                // a failed connection.
                if (msg.obj == null) {
                    Toast.makeText(FeedBackDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (msg.obj instanceof DataSet) {
                    DataSet ds = (DataSet) msg.obj;
                    if (ds.getTables().getCount() < 1) {
                        Toast.makeText(FeedBackDetailActivity.this, "获取反馈问题失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    fillControls(m_layoutMain, ds);
                }
            }

        };
        // The handler reaches the presenter before the request below is sent.
        getPresenter().setHandler(m_handler);

        // Without an Id extra this asks the server for item 0.
        int id = getIntent().getIntExtra("Id", 0);
        // A new NetMgr is built for this one request and is not kept.
        NetMgr netMgr = new NetMgr(1);
        netMgr.getFeedBackDetail(id);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.feed_back_detail_activity;
    }

}
