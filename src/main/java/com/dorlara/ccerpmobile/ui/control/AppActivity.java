/*
 * Base class for the app's toolbar activities, typed by an AppPresenter; doIntent starts the given
 * activity class with an explicit intent.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.app.Activity;
import android.content.Intent;

import org.galvabex.app.baselib.ui.ToolbarActivity;

public abstract class AppActivity<P extends AppPresenter> extends ToolbarActivity<P> {
    private final String TAG = "AppActivity";
    public void doIntent(Class<? extends Activity> xClass){
        Intent myIntent = new Intent(this,xClass);
        startActivity(myIntent);
    }
}
