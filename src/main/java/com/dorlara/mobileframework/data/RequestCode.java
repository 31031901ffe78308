package com.dorlara.mobileframework.data;

/**
 * Marks a receiver of MessageEvents; each reply is told apart by its request code (msg.what).
 */
public interface RequestCode {
}
