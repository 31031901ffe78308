/*
 * Sends form-encoded POST requests to one configured URL and reports the answers through the
 * EventBus default bus. getServerString, getServerDataSet and sendToServer each check connectivity
 * first. They then build name/value pairs with a numeric type code and the shared style, section,
 * key, tagmap and tagset fields, post on a new thread, and publish a MessageEvent tagged with
 * requestCode. Every path goes through postDataToServer, which applies the two timeouts and turns
 * the response or failure into an HttpResult. customPostToServer sends caller-defined fields under
 * a type of 500 or more and publishes no event.
 */
package com.dorlara.mobileframework.net.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.dorlara.mobileframework.data.MessageEvent;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineException;
import com.dorlara.mobileframework.util.SealineJson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.greenrobot.eventbus.EventBus;

public class SealineHttp {
    /**
     * Target of every POST; postDataToServer throws a SealineException if this is null or empty at
     * send time.
     */
    private String m_strUrl = "";

    /**
     * Milliseconds allowed to open the connection, passed as the connection timeout; 13000 unless
     * a constructor or setter changes it.
     */
    private int m_nTcpTimeOut = 13000;
    /**
     * Milliseconds a socket read may wait for data, passed as the socket timeout.
     */
    private int m_nHttpTimeOut = 15000;

    /**
     * Copied into every MessageEvent this instance posts, so subscribers can tell which request an
     * answer belongs to.
     */
    private int requestCode = -1;

    /**
     * Private and always throwing, so no instance can be made without a URL.
     */
    private SealineHttp() throws Exception {
        throw new SealineException("必须有URL参数");
    }

    public SealineHttp(String strUrl, int requestCode, int nTcpTimeOut, int nHttpTimeOut) {
        m_strUrl = strUrl;
        m_nTcpTimeOut = nTcpTimeOut;
        m_nHttpTimeOut = nHttpTimeOut;
        this.requestCode = requestCode;
    }

    /**
     * Uses the same 13000 ms TCP and 15000 ms HTTP defaults as the field initializers.
     */
    public SealineHttp(String strUrl, int requestCode) {
        this(strUrl, requestCode, 13000, 15000);
    }

    public String getUrl() {
        return m_strUrl;
    }

    /**
     * Read when postDataToServer runs, so a change also reaches a worker thread that has not yet
     * reached the send.
     */
    public void setUrl(String strUrl) {
        m_strUrl = strUrl;
    }

    public int getTcpTimeOut() {
        return m_nTcpTimeOut;
    }

    public void setTcpTimeOut(int nTcpTimeOut) {
        m_nTcpTimeOut = nTcpTimeOut;
    }

    public int getHttpTimeOut() {
        return m_nHttpTimeOut;
    }

    public void setHttpTimeOut(int nHttpTimeOut) {
        m_nHttpTimeOut = nHttpTimeOut;
    }

    /**
     * Requests a DataSet with type 2. On success with a non-empty body, the event carries the
     * parsed DataSet and status 0. An empty body leaves the payload null and the status unset. A
     * failed request carries a DataSet built from a fixed message. Without a network, onNoNetwork
     * posts a String payload instead.
     */
    public void getServerDataSet(final String strStyle, final String strSection, final String strKey, final Map<String, String> map, final DataSet dataSet) {
        if (NetworkUtils.isConnected()) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The pairs are built on the worker thread, so map and dataSet are read after
                    // this method has returned.
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("type", "2"));
                    // style is optional: null or empty leaves the field out, while section and key
                    // are always added.
                    if (!TextUtils.isEmpty(strStyle)) {
                        params.add(new BasicNameValuePair("style", strStyle));
                    }
                    params.add(new BasicNameValuePair("section", strSection));
                    params.add(new BasicNameValuePair("key", strKey));
                    if (map != null) {
                        // tagmap and tagset are sent as JSON text only when they are supplied.
                        params.add(new BasicNameValuePair("tagmap", SealineJson.mapToJson(map).toString()));
                    }
                    if (dataSet != null) {
                        params.add(new BasicNameValuePair("tagset", SealineJson.dataSetToJson(dataSet).toString()));
                    }
                    HttpResult httpResult = postDataToServer(params);
                    MessageEvent<DataSet> messageEvent = new MessageEvent<>(requestCode);
                    DataSet set = null;
                    if (httpResult != null && httpResult.Successful) {
                        if (!TextUtils.isEmpty(httpResult.ResultData)) {
                            messageEvent.setStatus(0);
                            set = SealineJson.jSonToDataSet(httpResult.ResultData);
                        }
                    } else {
                        set = new DataSet("访问服务器失败，请检查网络!");
                    }
                    messageEvent.setServerData(set);
                    // Posted from the worker thread, so subscribers that touch the UI must ask for
                    // main-thread delivery.
                    EventBus.getDefault().post(messageEvent);
                }
            };
            thread.start();
        } else {
            onNoNetwork();
        }
    }

    /**
     * Works like getServerDataSet but with type 1, and the payload is the raw body. Success gives
     * status 0 and the body, which may be empty. Failure gives a null payload and leaves the
     * status unset.
     */
    public void getServerString(final String strStyle, final String strSection, final String strKey, final Map<String, String> map, final DataSet dataSet) {
        if (NetworkUtils.isConnected()) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    ArrayList<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("type", "1"));
                    if (!TextUtils.isEmpty(strStyle)) {
                        params.add(new BasicNameValuePair("style", strStyle));
                    }
                    params.add(new BasicNameValuePair("section", strSection));
                    params.add(new BasicNameValuePair("key", strKey));
                    if (map != null) {
                        params.add(new BasicNameValuePair("tagmap", SealineJson.mapToJson(map).toString()));
                    }
                    if (dataSet != null) {
                        params.add(new BasicNameValuePair("tagset", SealineJson.dataSetToJson(dataSet).toString()));
                    }
                    HttpResult httpResult = postDataToServer(params);
                    MessageEvent<String> messageEvent = new MessageEvent<>(requestCode);
                    String resultString = null;
                    if (httpResult != null && httpResult.Successful) {
                        resultString = httpResult.ResultData;
                        messageEvent.setStatus(0);
                    }
                    messageEvent.setServerData(resultString);
                    EventBus.getDefault().post(messageEvent);
                }
            };
            thread.start();
        } else {
            onNoNetwork();
        }
    }

    /**
     * Posts a fixed String payload with no status set, so subscribers get a String here whichever
     * request method called it.
     */
    void onNoNetwork() {
        MessageEvent<String> messageEvent = new MessageEvent<>(requestCode);
        messageEvent.setServerData("暂无网络");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Type 3 upload that also sends value; the pairs are built on the calling thread before the
     * worker starts. The reply body must be an integer. A body of "7" yields payload 7 and status
     * 0, while a failed request or a body such as "ok" yields status 1 and no payload.
     */
    public void sendToServer(final String strStyle, final String strSection, final String strKey, final String strValue, final Map<String, String> map, final DataSet dataSet) {
        if (NetworkUtils.isConnected()) {
            final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "3"));
            if (!TextUtils.isEmpty(strStyle)) {
                params.add(new BasicNameValuePair("style", strStyle));
            }
            params.add(new BasicNameValuePair("section", strSection));
            params.add(new BasicNameValuePair("key", strKey));
            params.add(new BasicNameValuePair("value", strValue));
            if (map != null) {
                params.add(new BasicNameValuePair("tagmap", SealineJson.mapToJson(map).toString()));
            }
            if (dataSet != null) {
                params.add(new BasicNameValuePair("tagset", SealineJson.dataSetToJson(dataSet).toString()));
            }
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    HttpResult httpResult = postDataToServer(params);
                    MessageEvent<Integer> messageEvent = new MessageEvent<>(requestCode);
                    if (httpResult == null || !httpResult.Successful) {
                        messageEvent.setStatus(1);
                    } else {
                        try {
                            int result = Integer.parseInt(httpResult.ResultData);
                            messageEvent.setServerData(result);
                            messageEvent.setStatus(0);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            messageEvent.setStatus(1);
                        }
                    }
                    EventBus.getDefault().post(messageEvent);
                }
            };
            thread.start();
        } else {
            onNoNetwork();
        }
    }

    /**
     * Adds the Accept-Language and form Content-Type headers that every public request sends.
     */
    private HttpResult postDataToServer(ArrayList<NameValuePair> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Accept-Language", "zh-CN,zh;q=0.8");
        map.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        return postDataToServer(map, params);
    }

    /**
     * Runs synchronously on the caller's thread, and only status 200 returns Successful true with
     * the whole body. Any other status, e.g. 404, returns Successful false with ResultData and
     * LastError both set to "404". Caught exceptions end with an empty ResultData; the timeout and
     * refused cases also set LastError, the rest leave it null. An empty URL throws out of here,
     * and from a request method that means out of its worker thread.
     */
    private HttpResult postDataToServer(HashMap<String, String> headerParams, ArrayList<NameValuePair> params) {
        if (TextUtils.isEmpty(m_strUrl)) {
            throw new SealineException("URL不能为空");
        }
        HttpResult result = new HttpResult();
        result.Successful = false;
        result.ResultData = "";
        // A new client per call, configured with this instance's current timeouts.
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, m_nTcpTimeOut);
        HttpConnectionParams.setSoTimeout(httpParams, m_nHttpTimeOut);
        HttpClient client = new DefaultHttpClient(httpParams);
        HttpPost httpPost = new HttpPost(m_strUrl);
        for (String key : headerParams.keySet()) {
            httpPost.addHeader(key, headerParams.get(key));
        }
        try {
            // Form fields are encoded as UTF-8, matching the charset in the Content-Type header.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = client.execute(httpPost);
            int nResultCode = response.getStatusLine().getStatusCode();
            if (nResultCode == 200) {
                InputStream inputStream = response.getEntity().getContent();
                // No charset is given, so the body is decoded with the platform default charset.
                InputStreamReader stream = new InputStreamReader(inputStream);
                char[] buffer = new char[100];
                while (true) {
                    // read returns -1 at end of stream and 0 is treated as the end too; each pass
                    // appends up to 100 chars.
                    int len = stream.read(buffer);
                    if (len > 0) {
                        result.ResultData += String.valueOf(buffer, 0, len);
                    } else {
                        break;
                    }
                }
                result.Successful = true;
            } else {
                result.ResultData = String.valueOf(nResultCode);
                result.Successful = false;
                result.LastError = String.valueOf(nResultCode);
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            result.LastError = "连接服务器超时,未能更新(TCP)";
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            result.LastError = "连接服务器超时,未能更新(HTTP)";
            e.printStackTrace();
        } catch (HttpHostConnectException e) {
            result.LastError = "连接服务器失败,未能更新(Refused)";
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; this clears any body text the read loop had partly
        // appended.
        result.ResultData = "";
        result.Successful = false;
        return result;
    }

    /**
     * Sends no style field.
     */
    public void customPostToServer(final int type, Map<String, String> map) {
        customPostToServer(type, null, map);
    }

    public void customPostToServer(final int type, final String strStyle, Map<String, String> map) {
        // Types below 500 are rejected: 500 passes, 499 throws.
        if (type < 500) {
            throw new SealineException("用户自定义数据type必须大于500");
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        if (!TextUtils.isEmpty(strStyle)) {
            params.add(new BasicNameValuePair("style", strStyle));
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys are compared ignoring case, so "Type" or "TAGMAP" also throws, and a throw here
            // means nothing is sent.
            if ("style".equalsIgnoreCase(entry.getKey())
                    || "type".equalsIgnoreCase(entry.getKey())
                    || "tagmap".equalsIgnoreCase(entry.getKey())
                    || "tagset".equalsIgnoreCase(entry.getKey())) {
                throw new SealineException("不能使用style、type、tagmap、tagset作为键名");
            } else {
                params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        // Runs on the calling thread and discards the HttpResult; no event is posted.
        postDataToServer(params);
    }

}
