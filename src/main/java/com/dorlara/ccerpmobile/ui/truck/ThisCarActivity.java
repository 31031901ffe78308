/*
 * Shows one truck's record and lets the driver check in on arrival and check out on leaving.
 * onCreate builds a main-thread Handler, then RefreshCarInfo loads the record on a worker thread
 * and posts it back as message 3. That message enables or disables the two buttons and fills the
 * views. Each button click runs its request on another worker thread with the ID view's text and
 * posts a result string as message 1 or 2. The handler shows that string as a toast and turns the
 * button off on success.
 */
package com.dorlara.ccerpmobile.ui.truck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class ThisCarActivity extends SealineActivity
{
    /**
     * Assigned in onCreate and used by every worker thread to hand results to the main thread,
     * where views may be touched: what 1 and 2 carry check-in and check-out text, what 3 the
     * loaded record.
     */
    private Handler m_handler = null;
    private ButtonOnClick m_onClick = new ButtonOnClick();
    /**
     * Its text is the ID sent with both the check-in and check-out requests.
     */
    private TextView txtID = null;

    @Override
    protected int getContentResourceId()
    {
        return R.layout.activity_thiscar;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        showTitle("本车信息", true, false);
        // Same table name the message 3 branch looks up when deciding which buttons to enable.
        setTableName("车辆信息");

        final Button buttonIn = (Button) findViewById(R.id.btnIn);
        buttonIn.setOnClickListener(m_onClick);
        final Button buttonOut= (Button) findViewById(R.id.btnOut);
        buttonOut.setOnClickListener(m_onClick);

        txtID = (TextView)findViewById(R.id.strID);

        m_handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what) {
                case 1: {
                        Toast.makeText(ThisCarActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        // Both failure texts are exactly four characters while the success text
                        // includes the time, so a length above four means success and the button
                        // is turned off to stop a second check-in.
                        if (msg.obj.toString().length() > 4){
                            buttonIn.setEnabled(false);
                        }
                    }
                    break;
                case 2:
                    {
                        Toast.makeText(ThisCarActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        if (msg.obj.toString().length() > 4){
                            buttonOut.setEnabled(false);
                        }
                    }
                    break;
                // What 3 carries the car record loaded by RefreshCarInfo; a null result means the
                // request failed and is reported with a toast, leaving the screen as it is.
                case 3:
                    {
                        // Ends the wait started by RefreshCarInfo even when the load failed.
                        endWait();

                        DataSet dataSet = (DataSet)msg.obj;
                        if (dataSet == null) {
                            Toast.makeText(ThisCarActivity.this, "获取车辆信息失败", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        if (dataSet.getTables().getCount() > 0) {
                            DataTable tb = dataSet.getTables().get("车辆信息");
                            if (tb != null  && tb.getRows().getCount() > 0){
                                // An empty value in the first row's first time column means the
                                // truck has not checked in yet, so the button stays usable; any
                                // value disables it. The second time column drives the check-out
                                // button the same way.
                                if (tb.getRows().getAt(0).getValue("到达时间").toString().length() <= 0) {
                                    buttonIn.setEnabled(true);
                                }
                                else
                                {
                                    buttonIn.setEnabled(false);
                                }

                                if (tb.getRows().getAt(0).getValue("离开时间").toString().length() <= 0) {
                                    buttonOut.setEnabled(true);
                                }
                                else
                                {
                                    buttonOut.setEnabled(false);
                                }
                            }
                        }

                        // Runs after the button states are set and binds the whole record into the
                        // views under the main container.
                        fillControls(findViewById(R.id.layoutMainContainer), dataSet);
                    }
                    break;
                }
            }
        };

        // Must come after m_handler is assigned, because the worker thread posts to it.
        RefreshCarInfo();
    }

    /**
     * Shows the wait indicator and fetches off the main thread; the result, null or not, always
     * returns as a what 3 message.
     */
    private void RefreshCarInfo(){
        beginWait();

        new Thread(){
            @Override
            public void run() {
                super.run();

                NetMgr client = new NetMgr(ThisCarActivity.this);
                DataSet dataSet = client.getCarInfo();

                Message msg = m_handler.obtainMessage(3);
                msg.obj = dataSet;
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    private class ButtonOnClick implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            new Thread(){
                @Override
                public void run() {
                    super.run();

                    String strID = txtID.getText().toString();
                    // With an empty ID nothing is sent and no message is posted, so the user gets
                    // no feedback.
                    if (strID.length() <= 0)
                        return;

                    NetMgr client = new NetMgr(ThisCarActivity.this);
                    if (v.getId() == R.id.btnIn){
                        DataSet dataSet = client.setArriveDate(strID);
                        String strResult;

                        // Success needs a non-null set whose name is OK in any letter case, such
                        // as ok or Ok.
                        if (dataSet != null && dataSet.getName().toUpperCase().equals("OK")){
                            Time time = new Time();
                            time.setToNow();
                            // hour and minute are plain ints, so a check-in at 9:05 is shown as
                            // 9:5.
                            strResult = String.format("您于 %s:%s 签到成功", time.hour, time.minute);
                        }
                        else{
                            strResult = "签到失败";
                        }

                        Message msg = m_handler.obtainMessage(1);
                        msg.obj = strResult;
                        m_handler.sendMessage(msg);
                    }
                    else if (v.getId() == R.id.btnOut ){
                        // Same flow as check-in, but posts on what 2 so the handler acts on the
                        // check-out button.
                        DataSet dataSet = client.setLeaveDate(strID);
                        String strResult;

                        if (dataSet != null && dataSet.getName().toUpperCase().equals("OK")){
                            Time time = new Time();
                            time.setToNow();
                            strResult = String.format("您于 %s:%s 离开工地", time.hour, time.minute);
                        }
                        else{
                            strResult = "签离失败";
                        }

                        Message msg = m_handler.obtainMessage(2);
                        msg.obj = strResult;
                        m_handler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }
}
