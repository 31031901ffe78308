/*
 * Base activity that fits a custom title bar with back, add, refresh and query buttons, and shows
 * a spinner-style wait dialog. loadResource must be called first, because it finds the title views
 * that showTitle uses. Button clicks go through one listener to the overridable hooks back,
 * refresh, query and newAdd. beginWait and endWait share one dialog, created on first use and
 * released on dismissal.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;

public class SealineBaseActivity extends Activity {

	private ImageButton m_buttonBack = null;
	private ImageButton m_buttonRefresh = null;
	private ImageButton m_buttonQuery = null;
	private ImageButton m_buttonAdd = null;

	private TextView m_textViewTitle = null;
	/**
	 * Created lazily by beginWait and set back to null by endWait.
	 */
	private ProgressDialog m_progressDialog = null;
	
	public SealineBaseActivity() {
		
	}
	
	 /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	// 覆写
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void loadResource(int resId) {
		loadResource(resId, 0);
	}
	
	public void loadResource(int resId, int topId) {
		// A topId of 0 selects the default title_bar layout.
		if (topId == 0) {
			topId = R.layout.title_bar;
		}

		// Android requires the custom-title feature to be requested before setContentView. The
		// title layout can only be applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(resId);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, topId);
		
		// Any custom title layout must contain all four button IDs, because a missing one gives
		// null and setOnClickListener then throws.
		m_textViewTitle = (TextView)findViewById(R.id.textViewTitle);
		m_buttonBack = (ImageButton)findViewById(R.id.imageButtonTitleBack);
		m_buttonAdd = (ImageButton)findViewById(R.id.imageButtonTitleAdd);
		m_buttonRefresh = (ImageButton)findViewById(R.id.imageButtonTitleRefresh);
		m_buttonQuery = (ImageButton)findViewById(R.id.imageButtonTitleQuery);
		
		OnButtonClicked onButtonClicked = new OnButtonClicked();
		m_buttonBack.setOnClickListener(onButtonClicked);
		m_buttonAdd.setOnClickListener(onButtonClicked);
		m_buttonRefresh.setOnClickListener(onButtonClicked);
		m_buttonQuery.setOnClickListener(onButtonClicked);
	}
	
	public void showTitle(String title) {
		// Unlike the longer overloads, this one applies an empty title too.
		if (title != null) {
			m_textViewTitle.setText(title);
		}
		showTitle(title, true);
	}
	
	public void showTitle(String title, boolean showBackButton) {

		// Each shorter overload supplies defaults: back and refresh shown, add and query hidden.
		showTitle(title, showBackButton, true);
	}
	
	public void showTitle(String title, boolean showBackButton, boolean showRefreshButton) {
		showTitle(title, showBackButton, showRefreshButton, false);
	}
	
	public void showTitle(String title, boolean showBackButton, boolean showRefreshButton, boolean showAddButton) {
		showTitle(title, showBackButton, showRefreshButton, showAddButton, false);
	}
	
	public void showTitle(String title, boolean showBackButton, boolean showRefreshButton, boolean showAddButton, boolean showQueryButton) {
		m_buttonBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
		m_buttonAdd.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
		m_buttonRefresh.setVisibility(showRefreshButton ? View.VISIBLE : View.GONE);
		m_buttonQuery.setVisibility(showQueryButton ? View.VISIBLE : View.GONE);
		// A null or empty title keeps the current text.
		if (title != null && title.length() > 0) {
			m_textViewTitle.setText(title);
		}
	}
	
	private void initProgressDialog(String text) {
		m_progressDialog = new ProgressDialog(this);
		m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_progressDialog.setMessage(text);
		m_progressDialog.setIndeterminate(true);
		m_progressDialog.setCancelable(true);
		m_progressDialog.setCanceledOnTouchOutside(false);
	}
	
	public void beginWait() {
		beginWait("正在查询，请稍候...");
	}
	
	public void beginWait(String text) {
		// An existing dialog keeps its first message, so the text passed in is ignored until
		// endWait clears it.
		if (m_progressDialog == null) {
			initProgressDialog(text);
		}
		
		m_progressDialog.show();
	}
	
	public void endWait() {
		// Safe to call without a matching beginWait.
		if (m_progressDialog == null) {
			return;
		}
		m_progressDialog.hide();
		m_progressDialog.dismiss();
		// Dropping the reference makes the next beginWait build a new dialog with its own text.
		m_progressDialog = null;
	}
	
	protected void back() {
		finish();
	}
	
	/**
	 * The refresh, query and newAdd hooks do nothing here; subclasses override them. back finishes
	 * the activity.
	 */
	protected void refresh() {
		
	}
	
	protected void query() {
		
	}
	
	protected void newAdd() {
		
	}

	class OnButtonClicked implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's ID, so one listener instance serves all four title
			// buttons.
			if (v.getId() == R.id.imageButtonTitleBack) {
				back();
			} else if (v.getId() == R.id.imageButtonTitleRefresh) {
				refresh();
			} else if (v.getId() == R.id.imageButtonTitleQuery) {
				query();
			} else if (v.getId() == R.id.imageButtonTitleAdd) {
				newAdd();
			}
		}
	}

}
