/*
 * Runs an update check through the ezy.boost.update UpdateManager with a custom checker that
 * downloads the update descriptor and a parser that turns it into UpdateInfo. The checker hands
 * the response body to the agent with setInfo. The parser reads the same tags as SealineUpdate,
 * but maps the forced flag to isIgnorable and compares against a fixed version. Errors are set on
 * the agent as UpdateError codes. Exceptions while building or starting the check go straight to
 * the given OnFailureListener.
 */
package com.dorlara.ccerpmobile.model.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.dorlara.ccerpmobile.R;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.OnFailureListener;
import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;
import ezy.boost.update.UpdateUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class SealineUpdateManager {

    public static void checkUpdate(final Context context, final OnFailureListener listener){
        // The same resource URL is set on the manager and fetched directly by the checker, which
        // ignores its url argument.
        final String path = context.getResources().getString(R.string.soft_update_service_url)  ;

        try {
            UpdateManager.create(context).setWifiOnly(false).setOnFailureListener(listener)
                    .setManual(true).setUrl(path)
                    .setChecker(new IUpdateChecker() {

            @Override
            public void check(ICheckAgent agent, String url) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(path).openConnection();
                    // Only connecting is limited to 5000 ms. A non-200 status sets error 2005 with
                    // the status number as text, and an IOException sets 2004. Other exceptions
                    // are not caught here and leave check.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        String jsonStr = UpdateUtil.readString(conn.getInputStream());
                        agent.setInfo(jsonStr);

                    }else {
                        agent.setError(new UpdateError(2005,
                                conn.getResponseCode() + ""));
                    }

                }catch (IOException e) {
                    e.printStackTrace();
                    agent.setError(new UpdateError(2004));
                } finally {
                    if(conn != null) {
                        conn.disconnect();
                    }
                }
            }

                    })
                            .setParser(new IUpdateParser() {

                                @Override
                                public UpdateInfo parse(String str) throws Exception {
                                    ParseXmlService service = new ParseXmlService();
                                    UpdateInfo info = new UpdateInfo();
                                    HashMap<String,String> resultMap = service.parseXml(new ByteArrayInputStream(str.getBytes()));
                                    if( resultMap.containsKey("url")){
                                        info.url = resultMap.get("url");
                                    }
                                    info.isForce = false;
                                    if( resultMap.containsKey("version")){
                                        // A non-numeric version makes parse throw
                                        // NumberFormatException.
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
                                        // isIgnorable is the inverse of forced, while isForce
                                        // stays false. "true" in any case makes the update not
                                        // ignorable, other text makes it ignorable, and a missing
                                        // tag leaves isIgnorable unset.
                                        info.isIgnorable = !Boolean.parseBoolean(resultMap.get("forced").toLowerCase());
                                    }
                                    if( resultMap.containsKey("md5")){
                                        info.md5 = resultMap.get("md5");
                                    }
                                    else{
                                        // Without an md5 tag, this fixed digest is used.
                                        info.md5 = "0d5007fef6a90f5a99ed521327c9a698";
                                    }
                                    if( resultMap.containsKey("size")){
                                        info.size = Long.parseLong(resultMap.get("size"));
                                    }

//        设置更新信息
                                    int curVersion=13;//当前版本号

                                    // The installed version is the fixed value 13, so a server
                                    // version of 14 sets hasUpdate true and 13 or below sets it
                                    // false.
                                    info.hasUpdate = info.versionCode>curVersion;

                                    return info;
                                }

                            }).check();
        } catch (Exception e) {
            // Exceptions from building the manager or starting the check are logged and reported
            // as error 2001 with the exception message.
            LogUtils.e(e);
            listener.onFailure(new UpdateError(2001, e.getMessage()));
        }
    }
}
