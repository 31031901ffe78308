/*
 * Shows the detail rows for one record as a list. handIntent stores the id passed in the intent,
 * afterCreate sets the title and calls refresh, and refresh shows a loading dialog and asks the
 * presenter to load data for that id. The presenter hands the result back through showList.
 * showList binds every column after the first to a text_produce_N view in each row and labels each
 * value with its column name.
 */
package com.dorlara.ccerpmobile.produce;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ProjectsDetailPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(ProjectsDetailPresenter.class)
public class ProjectsDetailActivity extends SealineCustomTitleActivity<ProjectsDetailPresenter> {

	/**
	 * Holds this value only until handIntent runs; it is then replaced by the intent's id extra,
	 * which is null if the extra is missing.
	 */
	private String id = "-1";

	private String projectName = "";

	@BindView(R.id.listView)

	ListView listView;

	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		id = intent.getStringExtra("id");
		projectName = intent.getStringExtra("projectName");
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.produce_detail;
	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
		showTitle("发车详情", true, true);
		refresh();
	}

	@Override
	protected void refresh() {
		super.refresh();
		showLoadingDialog();
		this.getPresenter().loadData(id);
	}

	public void showList(final DataTable dataTable) {

		if (dataTable == null) {
			return;
		}
		// Column 0 is left unbound and column i maps to text_produce_i, so a four-column table
		// fills text_produce_1 to text_produce_3.
		SealineMatchUp matchUp = new SealineMatchUp();
		int count = dataTable.getColumns().getCount();
		for (int i = 1; i < count; i++) {
			matchUp.add(dataTable.getColumns().getAt(i).getColumnName(), getIdByName("text_produce_" + (i - 1 + 1)));
		}
		SealineAdapter adapter = new SealineAdapter(this, dataTable, R.layout.produce_list_item, matchUp);
		adapter.setAdapterListener(new ISealineAdapterListener() {
			// Skips one column, as the match-up loop above does, so i - ignore + 1 gives the same
			// view index the adapter filled.
			int ignore = 1;
			int count = dataTable.getColumns().getCount();

			@Override
			public void beforeFillItemData(int position, View view, ViewGroup parent, boolean touchDown) {
				if (view != null) {
					for (int i = ignore; i < count; i++) {
						TextView textView = (TextView) view.findViewById(getIdByName("text_produce_" + (i - ignore + 1)));
						textView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void afterFillItemData(int position, View view, ViewGroup parent, boolean touchDown) {
				if (view != null) {
					for (int i = ignore; i < count; i++) {
						DataColumn dataColumn = dataTable.getColumns().getAt(i);
						TextView textView = (TextView) view.findViewById(getIdByName("text_produce_" + (i - ignore + 1)));
						textView.setVisibility(View.VISIBLE);
						// Must run after the adapter has written the value, since it prefixes the
						// current text; value 12 in column Qty becomes Qty:12.
						textView.setText(dataColumn.getColumnName() + ":" + textView.getText());
					}
				}
			}
		});
		listView.setAdapter(adapter);
	}

}
