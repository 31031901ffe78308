/*
 * Shows one "配方" bill, fetched on a worker thread through getBillBrowserInfo and posted as message
 * 1. On the main thread, the header controls are filled from the DataSet. Its "骨料", "粉料" and "外加剂"
 * tables then each fill their own detail list with the same three-column row layout. A null result
 * shows a network-failure toast and fills nothing.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.widget.control.SealineListView;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.text.DecimalFormat;

public class FormulaBillActivity extends SealineActivity {

	private Handler m_handler = null;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_formula_bill;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showTitle(getIntent().getStringExtra("TitleName"));
		setTableName("配方");

		// A missing "Id" extra becomes 0, which is still passed to the server query.
		final int nId = getIntent().getIntExtra("Id", 0);

		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 1) {
					if (msg.obj == null) {
						Toast.makeText(FormulaBillActivity.this,
								R.string.connect_network_failed,
								Toast.LENGTH_SHORT).show();
						return;
					}

					DataSet dataSet = (DataSet) msg.obj;
					fillControls(findViewById(R.id.layoutMainContainer),
							dataSet);

					fillDetailList(dataSet.getTables().get("骨料"),
							R.id.listViewAggregateFormula);

					fillDetailList(dataSet.getTables().get("粉料"),
							R.id.listViewPowderFormula);

					fillDetailList(dataSet.getTables().get("外加剂"),
							R.id.listViewAdmixtureFormula);
				}
			}
		};

		new Thread() {
			@Override
			public void run() {
				super.run();

				NetMgr netMgr = new NetMgr(FormulaBillActivity.this);
				Message msg = m_handler.obtainMessage(1);
				msg.obj = netMgr.getBillBrowserInfo("配方", nId);
				m_handler.sendMessage(msg);
			}
		}.start();

	}

	/**
	 * Builds a fresh adapter for one detail table, binding the 料仓, 原材料 and 配比 columns into
	 * formula_detail_item rows of the given list.
	 */
	private void fillDetailList(DataTable dataSource, int nFormulaListId) {
		SealineMatchUp match = new SealineMatchUp();
		match.add("料仓", R.id.textViewBunker);
		match.add("原材料", R.id.textViewMaterialType);
		match.add("配比", R.id.textViewFormulaValue);

		SealineAdapter adapter = new SealineAdapter(this, dataSource,
				R.layout.formula_detail_item, match);

		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				if (view.getId() == R.id.textViewFormulaValue) {
					TextView textView = (TextView) view;

					// Double ratios are shown with at most two decimals and no trailing zeros:
					// 12.5 shows as "12.5", 3.0 as "3" and 0.456 as "0.46". Any other type, null
					// included, shows blank.
					if (data instanceof Double) {
						DecimalFormat df = new DecimalFormat("0.##");
						double dblFormula = (Double) data;
						textView.setText(df.format(dblFormula));
					} else {
						textView.setText("");
					}

					// Returning true keeps the default binding from overwriting the formatted
					// text.
					return true;
				}

				return false;
			}
		});

		((SealineListView) findViewById(nFormulaListId)).setAdapter(adapter);

	}
}
