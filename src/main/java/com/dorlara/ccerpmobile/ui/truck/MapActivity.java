/*
 * Shows a Baidu map with the device's position and markers for trucks, projects and stations, and
 * pops up an info window listing a tapped marker's fields. Each location fix calls RefreshData,
 * which fetches three DataSets on a worker thread and posts them as message 1 to the main-thread
 * Handler; the handler clears the map and redraws every marker. m_marker holds the marker whose
 * window is open: ShowInfoWindow sets it, a map tap clears it, and a redraw reopens its window.
 * The map SDK is initialised in the beforeSetContentView hook.
 */
package com.dorlara.ccerpmobile.ui.truck;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.data.dataset.DataTableCollection;
import com.dorlara.mobileframework.data.dataset.DbNull;

import java.util.HashMap;
import java.util.Set;

public class MapActivity extends SealineCustomTitleActivity {
    Handler handler=null;

    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    LocationClient mLocClient;
    /**
     * Registered with the location client in onCreate and unregistered in onDestroy.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * True until the first fix, so the map centres on the device only once.
     */
    boolean isFirstLoc = true;

    /**
     * Marker whose info window is showing, or null when none is open.
     */
    Marker m_marker=null;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_map;
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        showTitle("地图", true, false);

        mMapView = (MapView) this.findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        //定位功能开启
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 10000 ms; each fix also starts a data refresh, so the markers
        // update at that pace.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();


        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // onDestroy sets mMapView to null, so a message that arrives after that is
                // dropped.
                if (mMapView == null)
                    return;
                if (msg.what == 1) {
                    // Only the HashMap of DataSets posted by RefreshData is drawn.
                    if (msg.obj == null || !(msg.obj instanceof HashMap))
                        return;
                    int pointImageId;
                    BitmapDescriptor pointDescription = null;
                    int iCnt = 0;
                    HashMap<String, DataSet> dataSets = (HashMap<String, DataSet>) msg.obj;
                    // Removes all overlays before redrawing, so markers do not pile up across
                    // refreshes.
                    mBaiduMap.clear();

                    for (String key : dataSets.keySet()) {
                        DataSet dataSet = dataSets.get(key);

                        // Reset per category; with the check below, at most 21 rows per category
                        // get markers, since rows are skipped once iCnt passes 20.
                        iCnt = 0;

                        //区分车 还是点
                        pointImageId = R.drawable.map_site;
                        if (key.equals("Project"))
                            pointImageId = R.drawable.map_site;
                        else if (key.equals("Station"))
                            pointImageId = R.drawable.map_station;
                        if (dataSet == null || dataSet.getTables().getCount() <= 0)
                            continue;
                        DataTableCollection tables = dataSet.getTables();
                        // Only the first table of each DataSet is read.
                        DataTable table = tables.getAt(0);
                        for (DataRow row : table.getRows()) {
                            if(iCnt>20)continue;

                            Bundle bundle = new Bundle();
                            // Copies every column of the row into a Bundle as a string; it becomes
                            // the marker's extra info, which ShowInfoWindow lists.
                            for (DataColumn column : table.getColumns()) {
                                String columnName = column.getColumnName();
                                String value = row.getValue(columnName).toString();
                                bundle.putString(columnName, value);
                            }
                            // Inflated for every row, but only Car rows render it as their marker.
                            View view = LayoutInflater.from(MapActivity.this).inflate(R.layout.map_car, null);

                            if (key.equals("Car")) { //车
                                // A truck whose 运行状态 is "返回" gets the red background.
                                boolean isReturn = row.getValue("运行状态").toString().equals("返回");//是否为返回状态
                                if (isReturn) {
                                    view.setBackgroundResource(R.drawable.map_car_red);
                                    pointImageId = R.drawable.map_car_red;
                                }
                                TextView textView = (TextView) view.findViewById(R.id.textCarNo);
                                textView.setText(row.getValue("车号").toString());
                            }
                            Object gx = row.getValue("纬度");
                            Object gy = row.getValue("经度");
                            // Rows lacking latitude or longitude are skipped and do not count
                            // toward the 21-marker limit.
                            if (DbNull.isDbNull(gx) || DbNull.isDbNull(gy))
                                continue;
                            double x = Double.parseDouble(gx.toString());
                            double y = Double.parseDouble(gy.toString());

                            // LatLng takes latitude first, so x holds the 纬度 column and y the 经度
                            // column.
                            LatLng point = new LatLng(x, y);
                            Bitmap pointImage = BitmapFactory.decodeResource(getResources(), pointImageId);
                            if (key.equals("Car")) {
                                Bitmap bitmap = convertViewToBitmap(view);
                                pointDescription = BitmapDescriptorFactory
                                        .fromBitmap(Bitmap.createScaledBitmap(bitmap, 30, 40, true));

                            } else
                                pointDescription = BitmapDescriptorFactory
                                        .fromBitmap(Bitmap.createScaledBitmap(pointImage, 60, 60, true));
                            MarkerOptions option = new MarkerOptions().position(point).icon(pointDescription).extraInfo(bundle);
                            if(m_marker!=null){
                                // Compares the open marker's 编号 with this row's to move that
                                // marker to the row's new position.
                                if(m_marker.getExtraInfo().getString("编号").equals(row.getValue("编号"))){
                                    m_marker.setPosition(point);
                                }
                            }
                            mBaiduMap.addOverlay(option);

                            iCnt++;
                        }
                    }
                    // After the redraw, reopens the window for the remembered marker, which also
                    // recentres the map on it.
                    if(m_marker!=null){
                        ShowInfoWindow(m_marker);
                    }
                }
            }
        };

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Opening the window also records this marker in m_marker, so later refreshes keep
                // it open.
                ShowInfoWindow(marker);

                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the window and forgets the marker, so the next refresh
                // will not reopen it.
                mBaiduMap.hideInfoWindow();
                m_marker=null;
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops location updates and drops pending messages before the map view is destroyed and
        // nulled, so neither the listener nor the handler draws afterwards.
        mLocClient.unregisterLocationListener(myListener);
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    private void ShowInfoWindow(Marker marker){


        // Hides any open window first, so only one window shows at a time.
        mBaiduMap.hideInfoWindow();
        View view=LayoutInflater.from(this).inflate(R.layout.popup_info,null);
        TextView textView;
        final LatLng ll = marker.getPosition();
        Bundle bundle =marker.getExtraInfo();
        Set<String> strings=bundle.keySet();
        LinearLayout linearContent=new LinearLayout(this);
        linearContent.setOrientation(LinearLayout.VERTICAL);

        for(String sKey:strings){
            // These keys are left out of the popup; every other column becomes a label and value
            // row.
            if(sKey.equals("编号")
                    ||sKey.equals("ID")
                    ||sKey.equals("经度")
                    ||sKey.equals("纬度") )continue;
            LinearLayout lineRow=new LinearLayout(this);

            textView=new TextView(this);
            textView.setText(sKey+":");
            lineRow.addView(textView);

            textView=new TextView(this);
            textView.setText(bundle.getString(sKey));
            // Zero width with weight 1 lets the value fill the row's width left after the label.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textView.setLayoutParams(layoutParams);
            lineRow.addView(textView);

            ((LinearLayout)view).addView(lineRow);
        }

        final InfoWindow mInfoWindow;
        //创建InfoWindow。
        mInfoWindow = new InfoWindow(view, ll, -47);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        // Moves the map's centre to the marker's position before the window is shown.
        mBaiduMap.animateMapStatus(u);
        // Remembered so the handler can reopen this window after each refresh.
        m_marker=marker;
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    //  每10秒刷新一次地图数据
    private class UpdateLocation implements Runnable {
        @Override
        public void run() {
            while (true) {
                try {
                    RefreshData();
                    Thread.sleep(10000);
                } catch (Exception ex) {
                    Log.d("Error", ex.getMessage());
                }
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {

        /**
         * Display mode is fixed at NORMAL when the listener is constructed.
         */
        private MyLocationConfiguration.LocationMode mCurrentMode;

        public MyLocationListener() {
            super();
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ends early on a null fix or once the map view has been destroyed.
            if (location == null || mMapView == null)
                return;

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            mBaiduMap.setMyLocationData(locData);
            // 修改为自定义marker
            Bitmap pointImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_location);
            Bitmap iconBitmap = null;
            // The location icon is scaled to 20 x 20 px, and passing true in the configuration
            // below turns on the direction display.
            iconBitmap = Bitmap.createScaledBitmap(pointImage, 20, 20, true);
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromBitmap(iconBitmap);

            MyLocationConfiguration config = new MyLocationConfiguration(
                    mCurrentMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfigeration(config);

            // Only the first fix recentres the map; later fixes leave the view where the user put
            // it.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
            // Every fix triggers a marker refresh, tying the refresh rate to the location
            // interval.
            RefreshData();
        }
    }

    //    刷新数据
    private void RefreshData() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                Message message = handler.obtainMessage(1);

                // Capacity 3 for the three categories; each key picks the icon style in the
                // handler.
                HashMap<String, DataSet> dataSets=new HashMap<>(3);


                // The three requests run one after another on this thread; a null result is posted
                // unchanged and skipped by the handler.
                DataSet dataSet = new NetMgr(MapActivity.this).getAllCarLocation();
                dataSets.put("Car",dataSet);
                DataSet dataSet1 = new NetMgr(MapActivity.this).getProjectLocation();
                dataSets.put("Project",dataSet1);
                DataSet dataSet2 = new NetMgr(MapActivity.this).getStationLocation();
                dataSets.put("Station",dataSet2);
                message.obj = dataSets;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 将View转换成Bitmap
     */
    private Bitmap convertViewToBitmap(View view) {

        //调用measure方法 按照UNSPECIFIED的规格 为view measure出尺寸
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //measure 之后就根据measure计算好的尺寸进行layout操作 即摆放view
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //调用build方法之前 必须要确保这个view已经调用了measure layout两个方法
        view.buildDrawingCache();



        // Returns the drawing cache; the caller scales it to 30 x 40 px before using it as a
        // marker icon.
        return view.getDrawingCache();
    }

}
