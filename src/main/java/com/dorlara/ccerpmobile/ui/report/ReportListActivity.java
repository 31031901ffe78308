/*
 * Lists the reports or charts of one style, taken from the user's report tables, and opens the
 * matching template screen when a row is tapped. The "ReportStyle" extra must be longer than two
 * characters and begin with "报表" or "图表"; otherwise a SealineException is thrown. The extra also
 * names the table in SealinePublic.USER_REPORT. Each row binds a name, an icon and a background
 * colour, and a custom binder handles the icon view. onItemClick picks the target screen from the
 * style prefix and passes on the row's period, name and optional conditions.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.report.ChartTemplateActivity;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineException;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class ReportListActivity extends SealineCustomTitleActivity implements
        AdapterView.OnItemClickListener {

    private ListView m_listViewMain = null;
    private DataTable m_dataSource = null;
    private String m_strReportStyle = null;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillListView();
    }

    @SuppressWarnings("deprecation")
    private void fillListView() {
        m_listViewMain = (ListView) findViewById(R.id.listViewMain);
        // "图标" and "背景色" both map to the same image view; the view binder decides for each value
        // whether it is a colour or a drawable name.
        SealineMatchUp mu = new SealineMatchUp();
        mu.add("表名称", R.id.textViewReportName);
        mu.add("图标", R.id.imageViewReportIcon);
        mu.add("背景色", R.id.imageViewReportIcon);
        m_strReportStyle = getIntent().getStringExtra("ReportStyle");
        // A style of exactly two characters, such as the bare prefix, is rejected here as well as
        // an empty one.
        if (TextUtils.isEmpty(m_strReportStyle) || m_strReportStyle.length() <= 2)
            throw new SealineException("报表类型不正确！");
        String strTmp = m_strReportStyle.substring(0, 2);
        if (strTmp.equals("报表")) {
            // Both prefixes look up the same table keyed by the full style; the prefix check only
            // rejects other styles.
            m_dataSource = SealinePublic.USER_REPORT.getTables().get(m_strReportStyle);
        } else if (strTmp.equals("图表")) {
            m_dataSource = SealinePublic.USER_REPORT.getTables().get(m_strReportStyle);
        } else {
            throw new SealineException("报表类型不正确！");
        }
        // When the table is missing, the list gets no adapter and no click listener.
        if (m_dataSource == null)
            return;

        // Swaps the two parts around the "-". A style "报表-X" gets the title "X报表", and a style
        // without "-" keeps its current title.
        String[] strArray = m_strReportStyle.split("-");
        if (strArray.length > 1)
            showTitle(String.format("%s%s", strArray[1], strArray[0]));

        SealineAdapter adapter = new SealineAdapter(this, m_dataSource,
                R.layout.report_list_item, mu);
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                if (view.getId() == R.id.imageViewReportIcon) {
                    ImageView imageView = (ImageView) view;
                    if (!TextUtils.isEmpty(textRepresentation)) {
                        // Values starting with "#" go to Color.parseColor, which accepts forms
                        // like #RRGGBB and throws on text it cannot parse. The icon view's
                        // background must be a GradientDrawable for the cast to work.
                        if (textRepresentation.substring(0, 1).equals("#")) {
                            ((GradientDrawable) (view.getBackground()))
                                    .setColor(Color
                                            .parseColor(textRepresentation));
                        } else {
                            // Any other value is looked up as a drawable resource name in this
                            // app's package.
                            imageView
                                    .setImageResource(getResources()
                                            .getIdentifier(textRepresentation,
                                                    "drawable",
                                                    getPackageName()));
                        }
                    }
                    // Per SimpleAdapter.ViewBinder, returning true stops default binding for the
                    // icon view, and false leaves every other view to the adapter.
                    return true;
                }
                return false;
            }
        });
        m_listViewMain.setAdapter(adapter);
        m_listViewMain.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        if (m_dataSource == null)
            return;
        // Positions beyond the table's row count are ignored.
        if (m_dataSource.getRows().getCount() <= position)
            return;
        DataRow row = m_dataSource.getRows().getAt(position);
        String strTmp = row.getValue("类型").toString();
        Intent intent;
        // The target screen follows the style's prefix from the intent, not the row's "类型" value.
        strTmp = m_strReportStyle.substring(0, 2);
        if ("报表".equals(strTmp)) {
            intent = new Intent(this, ReportTemplateActivity.class);
        } else {
            intent = new Intent(this, ChartTemplateActivity.class);
        }

        // Each of these columns must be non-null in the row, since toString is called on it
        // directly.
        intent.putExtra("时间跨度", row.getValue("查询周期").toString());
        intent.putExtra("报表名称", row.getValue("表名称").toString());
        intent.putExtra("可选条件", row.getValue("可选条件").toString());
        // report/ChartTemplateActivity reads the chart and its cycle under these names
        intent.putExtra("ReportName", row.getValue("表名称").toString());
        intent.putExtra("queryCycle", row.getValue("查询周期").toString());
        startActivity(intent);
    }
}
