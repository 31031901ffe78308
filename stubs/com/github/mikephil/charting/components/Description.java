/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";
    private float textSize = 8;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * No 6–24 clamp or dp conversion here, unlike the library.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
