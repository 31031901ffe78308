/*
 * Checks a remote update service on a background thread and reports the outcome through two
 * optional callbacks. checkUpdate fetches the URL from the soft_update_service_url resource.
 * onConnectResult parses the body into an UpdateInfo and compares its version with the installed
 * versionCode. setError forwards failures. Both listeners are read from the worker thread, so they
 * should be set before checkUpdate; a missing listener drops its result.
 */
package com.dorlara.ccerpmobile.model.utils;

import android.content.Context;

import com.dorlara.ccerpmobile.R;

import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class SealineUpdate {

    private OnUpdateInfo onUpdateInfo;

    public void setIUpdateInfo(OnUpdateInfo onUpdateInfo) {
        this.onUpdateInfo = onUpdateInfo;
    }

    private UpdateError updateResult;

    public void setUpdateResult(UpdateError updateResult) {
        this.updateResult = updateResult;
    }
    private Context mContext;
    private String path;
    public SealineUpdate(Context context) {
        this.mContext = context;
        path = mContext.getResources().getString(R.string.soft_update_service_url)  ;

    }

    /**
     * Callbacks run on this new thread, not the caller's, so listeners that touch Android views
     * must switch threads themselves.
     */
    public void checkUpdate() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(path).openConnection();
                    // Only the connect phase is limited to 5000 ms. A non-200 status is reported
                    // as code 2005 with the status number as the message. Any thrown exception,
                    // including parse errors from onConnectResult, is reported as 2004.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        String jsonStr = UpdateUtil.readString(conn.getInputStream());
                        onConnectResult(jsonStr);
                    }else {
                        setError(2005,
                                conn.getResponseCode() + "");
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    setError(2004, e.getMessage());
                }catch (Exception e) {
                    e.printStackTrace();
                    setError(2004, e.getMessage());
                } finally {
                    if(conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private void onConnectResult(String result) throws Exception {
        ParseXmlService service = new ParseXmlService();
        UpdateInfo info = new UpdateInfo();
        HashMap<String,String> resultMap = service.parseXml(new ByteArrayInputStream(result.getBytes()));
        if( resultMap.containsKey("url")){
            info.url = resultMap.get("url");
        }
        info.isForce = false;
        if( resultMap.containsKey("version")){
            info.versionCode = Integer.parseInt(resultMap.get("version"));
        }
        if( resultMap.containsKey("name")){
            info.versionName = resultMap.get("name");
        }
        if( resultMap.containsKey("changeInfo")){
            info.updateContent = resultMap.get("changeInfo");
        }else{
            info.updateContent = "";
        }
        if( resultMap.containsKey("forced")){
            // parseBoolean accepts only "true" in any letter case, so "TRUE" forces the update
            // while "1" or "yes" leave isForce false.
            info.isForce = Boolean.parseBoolean(resultMap.get("forced").toLowerCase());
        }
        if( resultMap.containsKey("md5")){
            info.md5 = resultMap.get("md5");
        }
        else{
            info.md5 = "0d5007fef6a90f5a99ed521327c9a698";
        }
        if( resultMap.containsKey("size")){
            info.size = Long.parseLong(resultMap.get("size"));
        }

//        设置更新信息
        int curVersion=mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;//当前版本号

        // Example: server version 14 against installed 13 gives hasUpdate true, and server version
        // 13 or 12 gives false.
        info.hasUpdate = info.versionCode>curVersion;
        // The else branch also runs when an update exists but no OnUpdateInfo listener is set, so
        // that case is reported as already up to date.
        if( info.hasUpdate&&onUpdateInfo != null){
            onUpdateInfo.onUpdateInfo(info);
        }else{
            setError(123,"已经是最新版本");
        }
    }

    public interface OnUpdateInfo {
        void onUpdateInfo(UpdateInfo updateInfo);
    }

    public interface UpdateError{
        void onError(String msg);
    }
    /**
     * The numeric code is not passed on; UpdateError listeners get only the message.
     */
    private void setError(int code, String msg) {
        if (updateResult != null)
            updateResult.onError(msg);
    }

}
