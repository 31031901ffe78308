/*
 * Shows a sales board list that is reloaded for whichever of four period tabs is chosen. Selecting
 * or reselecting a tab calls refresh with that tab's label, which fetches a DataSet through NetMgr
 * on a new thread. The thread posts the result, tagged with a request id, to a Handler created on
 * the main thread. The Handler fills the ListView only when the tag matches the newest id, and
 * fillListView binds the first table to item rows, colouring each site name from its row.
 */
package com.dorlara.ccerpmobile.ui.seeboard;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

/**
 * @描述 ： 看板
 */

public class SeeSaleBoardFragment extends Fragment implements OnTabSelectListener {
    private static final int LIST_VIEW_INFO = 101;//加载其它信息

    private SegmentTabLayout segmentTabLayout;
    private ListView listViewOther;

    private Handler m_handler = null;

    /**
     * Counter of issued loads. It is incremented in refresh and compared in handleMessage, and
     * both run on the main thread.
     */
    private int m_requestId = 0;

    /**
     * Indexed by tab position; each label is also the period name sent to getSeeSaleBoardListData.
     */
    private String[] mTitles = {"今天", "本周", "本月", "本年"};

    @SuppressLint("HandlerLeak")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_see_sale_board, container, false);

        segmentTabLayout = (SegmentTabLayout) rootView.findViewById(R.id.tab_layout);
        listViewOther = (ListView) rootView.findViewById(R.id.listViewOther);

        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(this);
        segmentTabLayout.setCurrentTab(0);

        // Built with no Looper argument inside onCreateView, so it handles messages on the main
        // thread, where the ListView may be touched. It must exist before refresh below starts a
        // thread that reads m_handler.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == LIST_VIEW_INFO) {
                    // After tapping the second tab (id 2) and then the third (id 3), a late reply
                    // carrying arg1 2 no longer equals m_requestId 3 and is ignored. A null result
                    // fails the instanceof test and is ignored too.
                    if (msg.obj instanceof DataSet && msg.arg1 == m_requestId) {
                        fillListView((DataSet) msg.obj);
                    }
                }
            }
        };

        // Loads the first label, matching the tab chosen by setCurrentTab(0) above.
        refresh("今天");

        return rootView;
    }

    private void fillListView(DataSet dataSet) {
        // A null set, or one with no tables, leaves the list and any earlier adapter as they were;
        // only table 0 is ever shown.
        if (dataSet != null && dataSet.getTables().getCount() > 0) {
            SealineMatchUp matchUp = new SealineMatchUp();

            matchUp.add("站点名称", R.id.site_name);
            matchUp.add("发货1", R.id.deliver_goods1);
            matchUp.add("发货2", R.id.deliver_goods2);
            matchUp.add("发货3", R.id.deliver_goods3);
            matchUp.add("收料1", R.id.receiving1);
            matchUp.add("收料2", R.id.receiving2);
            matchUp.add("收料3", R.id.receiving3);

            final DataTable dataTable = dataSet.getTables().getAt(0);

            SealineAdapter adapter = new SealineAdapter(getActivity(), dataTable,
                    R.layout.item_see_sale_board, matchUp);
            adapter.setAdapterListener(new ISealineAdapterListener() {
                @Override
                public void afterFillItemData(int position, View view, ViewGroup parent, boolean selected) {
                    if (view == null) {
                        return;
                    }

                    DataRow dataRow = dataTable.getRows().getAt(position);
                    TextView site_name = (TextView) view.findViewById(R.id.site_name);

                    try {
                        // A missing colour value throws on toString and an unparseable one throws
                        // in parseColor; both cases fall back to the fixed colour in the catch.
                        site_name.setBackgroundColor(Color.parseColor(dataRow.getValue("颜色").toString()));
                    } catch (Exception e) {
                        site_name.setBackgroundColor(Color.parseColor("#ea8a1c"));
                    }
                }

                @Override
                public void beforeFillItemData(int position, View view, ViewGroup parent, boolean selected) {

                }
            });

            listViewOther.setAdapter(adapter);
        }
    }

    /**
     * Each call starts a new thread; when tabs are switched quickly, only the reply to the latest
     * request is shown.
     */
    private void refresh(final String name) {
        // Copied into a final local before the thread starts, so each reply carries the id of its
        // own request even after m_requestId moves on.
        final int requestId = ++m_requestId;
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();

                NetMgr netMgr = new NetMgr(getActivity());
                Message m = m_handler.obtainMessage(LIST_VIEW_INFO);
                m.arg1 = requestId;
                // The blocking network call runs off the main thread; whatever it returns, null
                // included, is posted and checked by handleMessage.
                m.obj = netMgr.getSeeSaleBoardListData(name);
                m_handler.sendMessage(m);
            }
        };
        t.start();
    }

    @Override
    public void onTabSelect(int position) {
        refresh(mTitles[position]);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the current tab reloads the same period.
        refresh(mTitles[position]);
    }
}
