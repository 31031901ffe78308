/*
 * Shows the about screen: loads activity_about through loadResource, then sets the title with the
 * first flag on and the second off.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.os.Bundle;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;

public class AboutActivity extends SealineBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.loadResource(R.layout.activity_about);

        this.showTitle("关于",true,false);
    }
}
