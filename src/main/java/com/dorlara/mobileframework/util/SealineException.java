/*
 * Unchecked framework exception built with a message, a cause, both or neither, so callers need
 * not declare it.
 */
package com.dorlara.mobileframework.util;

public class SealineException extends RuntimeException {
    public SealineException() {
    }

    public SealineException(String detailMessage) {
        super(detailMessage);
    }

    public SealineException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SealineException(Throwable throwable) {
        super(throwable);
    }
}
