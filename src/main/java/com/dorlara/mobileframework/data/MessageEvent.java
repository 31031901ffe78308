package com.dorlara.mobileframework.data;

/**
 * One server reply on the EventBus: the request code it answers, status 0 for success and 1 for
 * failure (the default, until the reply is read), and the reply itself.
 */
public class MessageEvent<T> {
    private final int requestCode;
    private int status = 1;
    private T serverData;

    public MessageEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getServerData() {
        return serverData;
    }

    public void setServerData(T serverData) {
        this.serverData = serverData;
    }

    @Override
    public String toString() {
        return "MessageEvent{requestCode=" + requestCode + ", status=" + status + ", serverData=" + serverData + "}";
    }
}
