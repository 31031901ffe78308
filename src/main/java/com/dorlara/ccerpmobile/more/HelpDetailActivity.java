/*
 * Loads one help item, chosen by the Id extra from the help list, into the layout's main
 * container. The handler is given to the presenter before the request goes out. A null payload
 * gives a network-failure toast, a DataSet with no tables gives an error toast, and any other
 * DataSet is passed to fillControls.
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

@RequirePresenter(MorePresenter.class)
public class HelpDetailActivity extends SealineActivity<MorePresenter> {

    private Handler m_handler = null;
    private View m_layoutMain = null;

    @SuppressLint("HandlerLeak")
    @Override
    protected void afterCreate() {
        super.afterCreate();

        m_layoutMain = this.findViewById(R.id.layoutMainContainer);

        showTitle("帮助", true, false);
        setTableName("使用帮助");

        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.what is ignored here, unlike on the list screens.
                if (msg.obj == null) {
                    Toast.makeText(HelpDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (msg.obj instanceof DataSet) {
                    DataSet ds = (DataSet) msg.obj;
                    if (ds.getTables().getCount() < 1) {
                        Toast.makeText(HelpDetailActivity.this, "获取帮助问题失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    fillControls(m_layoutMain, ds);
                }
            }

        };
        getPresenter().setHandler(m_handler);

        // With no Id extra, the request asks for item 0.
        int id = getIntent().getIntExtra("Id", 0);
        // A fresh NetMgr is made for this request and is not kept.
        NetMgr netMgr = new NetMgr(1);
        netMgr.getHelpDetail(id);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.help_detail_activity;
    }

}
