/*
 * A screenless activity that requests the permissions named in its launch intent and finishes with
 * a result code. startActivityForResult packs the permissions into an extra and launches it, and
 * onCreate asks for them at once. onRequestPermissionsResult turns the answers into
 * PERMISSIONS_GRANTED or PERMISSIONS_DENIED, which the caller receives under its own request code.
 */
package com.dorlara.ccerpmobile.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请页面：无界面，申请所需权限后关闭，结果交给调用方
 */
public class PermissionsActivity extends Activity {
    /**
     * These are result codes for setResult, not request codes.
     */
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "com.dorlara.ccerpmobile.permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permissions come only from the launch intent, so the activity has to be started
        // through startActivityForResult.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            // A single denied permission makes the whole result PERMISSIONS_DENIED.
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
