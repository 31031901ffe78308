/*
 * Plain holder for one POST outcome: success flag, response body and error text.
 */
package com.dorlara.mobileframework.net.http;

public class HttpResult {
    public boolean Successful;
    public String ResultData;
    public String LastError;
}
