/*
 * Builds the rows of a task list from the "Task" and "Car" tables of a DataSet. Each row shows a
 * title and up to four car icons in each of two strips. Clicks open one shared popup.
 * InitDataSource turns Task rows into maps and groups Car rows by task ID into listCar, and both
 * getView and ButtonClick read listTask and listCar. The constructor creates one PopupWindow and
 * one listener that every row reuses, so each click replaces the popup's content, height and
 * position. A button click lists the task's filtered cars in a three-column grid, and a car-icon
 * click shows that car's details.
 */
package com.dorlara.framework.widget.grid;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> listTask;

	/**
	 * Keyed by the task ID string. A task gets an entry only when at least one Car row matches it.
	 */
	private Map<String, List<Map<String, Object>>> listCar;
	/**
	 * Set once in InitDataSource, so the count stays fixed after construction.
	 */
	private int m_count;
	public TaskListAdapter(Context context, DataSet ds) {
		this.mContext = context;

		this.mInflater = LayoutInflater.from(mContext);
		InitDataSource(ds);
		root = mInflater.inflate(R.layout.popup_task, null);
		// The popup starts at 200 by 100 pixels. Each click resets its height, but the width stays
		// 200, and the car-detail branch uses that width for placement.
		popup = new PopupWindow(root, 200, 100);
		//父类的触摸事件不处理，落到本视图上
		popup.setFocusable(false);
		//touch事件，为触摸点在视图边界以外才dismiss
		popup.setOutsideTouchable(true);
		//透明的背景，为了dismiss
		popup.setBackgroundDrawable(new ColorDrawable(0));

		// One listener serves the row buttons and the car views alike, and tells them apart by
		// whether the clicked view is a Button.
		onClick = new ButtonClick();
	}

	private void InitDataSource(DataSet ds){

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		listCar = new HashMap<>();
		DataTable table =  ds.getTables().get("Task");
		for (DataRow row : table.getRows()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Title", row.getValue("任务单名称"));
			map.put("ID", row.getValue("ID"));

			// A task with a null ID is still listed but gets no cars.
			Object idObj =  row.getValue("ID");
			if(idObj!=null) {
				DataTable tableCar = ds.getTables().get("Car");
				if (tableCar != null) {
					// The whole Car table is scanned once per task, so the work grows with tasks
					// times cars.
					List<Map<String, Object>> listCarTask = GetCarList(tableCar, idObj.toString());
					if(listCarTask.size()>0){
						listCar.put(idObj.toString(), listCarTask);
					}
				}
			}
			list.add(map);
		}

		listTask = list;
		m_count = list.size();
	}

	/**
	 * Matches cars to a task by comparing the toString of 任务单ID with taskId, so an Integer 12 and
	 * the string "12" match. Rows with a null 任务单ID are skipped, and eight columns are copied into
	 * each map.
	 */
	private List<Map<String, Object>> GetCarList(DataTable table,String taskId){
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (DataRow row : table.getRows()) {
			if(row.getValue("任务单ID")==null || !row.getValue("任务单ID").toString().equals(taskId)) continue;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("车号", row.getValue("车号"));
			map.put("司机", row.getValue("司机"));
			map.put("联系电话", row.getValue("联系电话"));
			map.put("强度等级", row.getValue("强度等级"));
			map.put("方量", row.getValue("方量"));
			map.put("流程标记", row.getValue("流程标记"));
			map.put("流程状态", row.getValue("流程状态"));
			map.put("车辆状态", row.getValue("车辆状态"));
			list.add(map);
		}
		return list;
	}

	public int getCount() {
		return m_count;
	}

	public Object getItem(int position) {
		// Returns null only when there are no tasks; otherwise the position must be in range.
		if(listTask==null || listTask.size()<=0)
			return null;

		return listTask.get(position);
	}

	/**
	 * The row position doubles as the ID, not the task's own ID.
	 */
	public long getItemId(int position) {
		return position;
	}

	ButtonClick onClick;
	/**
	 * Assigned once in the constructor and shared by all rows and clicks.
	 */
	final PopupWindow popup;
	View root;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views keep their old children and listeners, which is why both strips are emptied
		// below before refilling.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.taskboard_list_item, null);
		}

		TextView txtText = (TextView)convertView.findViewById(R.id.txtText);
		Map<String, Object> mapTask =  listTask.get(position);
		txtText.setText(mapTask.get("Title").toString());

		String taskId = mapTask.get("ID") == null ? null : mapTask.get("ID").toString();

		Button btnStation = (Button)convertView.findViewById(R.id.btnStation);
		// The position tag lets the listener look the task up in listTask.
		btnStation.setTag(position);
		btnStation.setOnClickListener(onClick);

		Button btnProject = (Button)convertView.findViewById(R.id.btnProject);
		btnProject.setTag(position);
		btnProject.setOnClickListener(onClick);


		LinearLayout listToStation = (LinearLayout)convertView.findViewById(R.id.listTo);
		// Without this clear, a recycled row would still show the previous task's cars.
		listToStation.removeAllViews();

		LinearLayout listToProject = (LinearLayout)convertView.findViewById(R.id.listFrom);
		listToProject.removeAllViews();

		System.out.print("show-->"+position);
		if(listCar.size()>0){
			// A null taskId finds nothing, because only non-null IDs are ever stored, so the row
			// shows no cars.
			List<Map<String, Object>> list =  listCar.get(taskId);
			if(list!=null) {
				for (Map<String, Object> car : list) {
					// Cars with 车辆状态 "2" get the blue right-facing icon in listTo, and those with
					// "4" get the red left-facing icon in listFrom. The view is tagged with the
					// car map for the detail popup.
					if (car.get("车辆状态") != null && car.get("车辆状态").toString().equals("2")) {
						View view = mInflater.inflate(R.layout.taskboard_listcar_item, null);
						ImageView btnCar = (ImageView) view.findViewById(R.id.btnCar);
						btnCar.setImageResource(R.drawable.car_blue_right);
						TextView txtCarNo = (TextView) view.findViewById(R.id.txtCarNo);
						txtCarNo.setText("[" + car.get("车号").toString() + "]");
						view.setTag(car);
						view.setOnClickListener(onClick);
						// Each strip is capped at four children on its own, so a fifth matching
						// car is inflated but never added.
						if (listToStation.getChildCount() < 4)
							listToStation.addView(view);
					}
					if (car.get("车辆状态") != null && car.get("车辆状态").toString().equals("4")) {
						View view = mInflater.inflate(R.layout.taskboard_listcar_item, null);
						ImageView btnCar = (ImageView) view.findViewById(R.id.btnCar);
						btnCar.setImageResource(R.drawable.car_red_left);

						TextView txtCarNo = (TextView) view.findViewById(R.id.txtCarNo);
						txtCarNo.setText("[" + car.get("车号").toString() + "]");
						view.setTag(car);
						view.setOnClickListener(onClick);
						if (listToProject.getChildCount() < 4)
							listToProject.addView(view);
					}

				}
			}
		}

		return convertView;
	}
	private class ButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v instanceof Button) {
				GridView view = new GridView(mContext);
				view.setNumColumns(3);

				view.setSelector(new ColorDrawable(0));

				// This is the row position that getView set as the tag.
				int position = (int) v.getTag();
				System.out.print("click-->"+position);
				LinearLayout layout = new LinearLayout(mContext);

				Map<String, Object> mapTask =  listTask.get(position);
				String taskId = mapTask.get("ID") == null ? null : mapTask.get("ID").toString();
				List<Map<String, Object>> list = listCar.get(taskId);
				List<Map<String, Object>> listFilter = new ArrayList<Map<String, Object>>();
				if(list!=null) {
					for (Map<String, Object> car : list) {
						// The station button keeps cars whose 流程状态 is 1, 2 or 3, and the project
						// button keeps only 5. String.valueOf turns a missing status into "null",
						// so such a car never matches.
						if(v.getId()==R.id.btnStation) {
							if (String.valueOf(car.get("流程状态")).equals("1") || String.valueOf(car.get("流程状态")).equals("2") || String.valueOf(car.get("流程状态")).equals("3"))
								listFilter.add(car);
						}else if(v.getId()==R.id.btnProject){
							if (String.valueOf(car.get("流程状态")).equals("5") )
								listFilter.add(car);
						}
					}
				}
				// The cast requires the adapter's context to be an Activity.
				DisplayMetrics dm = new DisplayMetrics();
				((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				float density = dm.density; 		//屏幕密度（像素比例：0.75/1.0/1.5）
				int densityDPI = dm.densityDpi;	//屏幕密度（每寸像素：120/160/240/320）

				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int positionX = location[0];
				int positionY = location[1];
				int mHeight = v.getHeight();

				int m = 70;
				// Fewer than four cars use a fixed height of 100. Otherwise the height is 70 per
				// row of three: 5 cars gives (5+2)/3 = 2 rows, so 140, and 7 cars gives 3 rows, so
				// 210.
				if(listFilter.size()<4)
					popup.setHeight(100);
				else {
					popup.setHeight(m * ((listFilter.size() + 2) / 3));
				}
				boolean toUp = false;//往上展开
				// Opens upward when the popup is taller than the space below the button. For
				// example, screen height 1280, button top 1100 and button height 60 leave 115, and
				// 140 exceeds that.
				if(popup.getHeight()>(screenHeight-positionY-mHeight-5)){
					toUp = true;
				}

				int res = R.drawable.messagebox_up_left;
				SimpleAdapter listAdapter = null;
				//弹出框水平偏移
				int move = 20;
				if(v.getId()==R.id.btnStation) {
					listAdapter = new SimpleAdapter(mContext,
							listFilter,
							R.layout.taskboard_listcar_station_item,
							new String[]{ "车号"},
							new int[]{R.id.txtCarNo});
					move = 8;
					if(toUp)
						res = R.drawable.messagebox_down_left;
					else
						res = R.drawable.messagebox_up_left;
				}else if(v.getId()==R.id.btnProject){
					listAdapter = new SimpleAdapter(mContext,
							listFilter,
							R.layout.taskboard_listcar_site_item,
							new String[]{ "车号"},
							new int[]{R.id.txtCarNo});
					move = -147;
					if(toUp)
						res = R.drawable.messagebox_down_right;
					else
						res = R.drawable.messagebox_up_right;
				}

				// Any other Button id shows no popup.
				if(listAdapter==null) return;
				view.setAdapter(listAdapter);
				layout.setBackgroundResource(res);

				// An empty filtered list shows a plain text label instead of the grid.
				if(listFilter.size()<=0) {
					TextView txtCarNo = new TextView(mContext);
					txtCarNo.setText("暂无车辆");
					layout.addView(txtCarNo);
				}else {
					layout.addView(view);
				}
				popup.setContentView(layout);
				if(!toUp) {
					// Downward it hangs 5 pixels below the button. Upward it is placed so that its
					// bottom edge meets the button's top, at positionY minus the height.
					popup.showAsDropDown(v, move, 5);//往下出现
				}else
					popup.showAtLocation(v, Gravity.NO_GRAVITY, positionX+move, positionY-popup.getHeight());
			}else{
				// Any clicked view that is not a Button is a car view from getView, tagged with
				// its car map.
				Map<String, Object> car = (Map<String, Object>)v.getTag();
				LinearLayout layout = new LinearLayout(mContext);
				// Each %n ends a line, so the details show as five stacked lines.
				String text =String.format("车号:%s%n", car.get("车号"));

				text+=String.format("司机:%s%n", car.get("司机"));
				text+=String.format("标号:%s%n", car.get("强度等级"));
				text+=String.format("方量:%s%n", car.get("方量"));
				text+=String.format("电话:%s%n", car.get("联系电话"));


				DisplayMetrics dm = new DisplayMetrics();
				((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				float density = dm.density; 		//屏幕密度（像素比例：0.75/1.0/1.5）
				int densityDPI = dm.densityDpi;	//屏幕密度（每寸像素：120/160/240/320）


				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];
				int mHeight = v.getHeight();


				// The fixed height of 150 is reused by the fit check below.
				popup.setHeight(150);

				TextView txtCarNo = new TextView(mContext);

				txtCarNo.setText(text);
				layout.addView(txtCarNo);
				popup.setContentView(layout);

				//为防止弹出框超出屏幕，判断下方高度与右侧宽度是否足够
				if (popup.getHeight() > (screenHeight - y-mHeight) ||
						popup.getWidth()>(screenWidth - x)) {

					// Placed above when either the 150 height exceeds the room below the view or
					// the 200 width exceeds the room to its right. For example, with a screen
					// width of 720 and x at 600, only 120 remains, so the popup opens upward.
					layout.setBackgroundResource(R.drawable.messagebox_down_left);
					popup.showAtLocation(v, Gravity.NO_GRAVITY, x, y - popup.getHeight());//在上方弹出
				}else {
					layout.setBackgroundResource(R.drawable.messagebox_up_left);
					// With room on both sides, it drops directly below the car view, aligned to
					// its left edge.
					popup.showAsDropDown(v);
				}
			}
		}
	}
}
