/*
 * Checks for a newer app build by fetching an XML descriptor from the URL in the
 * soft_update_service_url string resource. checkUpdate starts a background thread that does an
 * HTTP GET, then parses the reply into an UpdateInfo. It compares the remote version code with the
 * installed package's version code. The result goes to the OnUpdateInfo listener, or a message
 * goes to the UpdateError listener. Both listeners are called on that worker thread, not the main
 * thread, so UI work inside them must be posted back. Set them before calling checkUpdate.
 */
package com.dorlara.ccerpmobile.util;

import android.content.Context;

import com.dorlara.ccerpmobile.R;

import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 自动更新类
 *
 */
public class SealineUpdate {
    private Context mContext;
    private String path;// 更新服务地址
    /**
     * 更新接口
     */
    public interface OnUpdateInfo {
        void onUpdateInfo(UpdateInfo info);
    }

    /**
     * 更新异常接口
     *
     */
    public interface UpdateError {
        void onError(String err);
    }

    /**
     * 更新信息监听器
     */
    private OnUpdateInfo onUpdateInfo;

    /**
     * 版本更新异常监听器
     */
    private UpdateError updateResult;

    /**
     * 设置监听器
     */
    public void setIUpdateInfo(OnUpdateInfo onUpdateInfo) {
        this.onUpdateInfo = onUpdateInfo;
    }

    /**
     * 设置监听器 异常输出类
     */
    public void setUpdateResult(UpdateError updateResult) {
        this.updateResult = updateResult;
    }

    /**
     * The service URL is read once here, so changing the resource takes effect only for instances
     * created afterwards.
     */
    public SealineUpdate(Context mContext) {
        this.mContext = mContext;
        path = mContext.getResources().getString(R.string.soft_update_service_url);
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set, at five seconds.
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    connection.connect();

                    int code = connection.getResponseCode();
                    // Any status other than 200 is reported with code 2005, and the status number
                    // becomes the message text.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        String readString = UpdateUtil.readString(inputStream);
                        onConnectResult(readString);
                    } else {
                        setError(2005, "" + connection.getResponseCode());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    setError(2004, e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    setError(2004, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 在线更新结果
     */
    private void onConnectResult(String xml) throws Exception {
        ParseXmlService service = new ParseXmlService();
        UpdateInfo info = new UpdateInfo();
        // Each descriptor field is optional. Fields missing from the map keep UpdateInfo's own
        // defaults, except updateContent and md5, which are filled in below.
        HashMap<String, String> parseXml = service.parseXml(new ByteArrayInputStream(xml.getBytes()));
        if (parseXml.containsKey("url")) {
            info.url = parseXml.get("url");
        }
        info.isForce = false;
        if (parseXml.containsKey("version")) {
            // A non-numeric "version" or "size" makes parseInt or parseLong throw, which ends up
            // as error 2004.
            info.versionCode = Integer.parseInt(parseXml.get("version"));
        }
        if (parseXml.containsKey("name")) {
            info.versionName = parseXml.get("name");
        }
        if (parseXml.containsKey("changeInfo")) {
            info.updateContent = parseXml.get("changeInfo");
        } else {
            info.updateContent = "";
        }
        if (parseXml.containsKey("forced")) {
            // Inverted: forced="true" gives isIgnorable false, so the user cannot skip that
            // update.
            info.isIgnorable = !Boolean.parseBoolean(parseXml.get("forced").toLowerCase());
        }
        if (parseXml.containsKey("md5")) {
            info.md5 = parseXml.get("md5");
        } else {
            // Used only when the descriptor has no "md5" entry.
            info.md5 = "0d5007fef6a90f5a99ed521327c9a698";
        }
        if (parseXml.containsKey("size")) {
            info.size = Long.parseLong(parseXml.get("size"));
        }
        // 与当前版本号比较
        info.hasUpdate = info.versionCode > mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        // An available update with no OnUpdateInfo listener also goes to the else branch and is
        // reported as code 123.
        if (info.hasUpdate && onUpdateInfo != null) {//如果有更新，则把更新信息回调
            onUpdateInfo.onUpdateInfo(info);
        } else {
            setError(123, "已经是最新版本");
        }
    }

    /**
     * 设置版本更新错误信息
     */
    private void setError(int code, String err) {
        // Only the message reaches the listener; the numeric code is dropped.
        if (updateResult != null) {
            updateResult.onError(err);
        }
    }
}
