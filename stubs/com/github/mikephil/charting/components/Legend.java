/*
 * Stand-in for MPAndroidChart (no registry here serves it): a plain chart view that holds the data
 * it is given and draws it. Only the members this project calls.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Ignored, unlike the library, which keeps it for layout.
     */
    public void setDrawInside(boolean drawInside) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setTextSize(float size) {
    }
}
