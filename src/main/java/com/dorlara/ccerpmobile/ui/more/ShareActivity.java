/*
 * Shares the app by text message: tapping the message image opens an SMS composer with a prefilled
 * download invitation.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;

public class ShareActivity extends SealineBaseActivity implements View.OnClickListener {
    private ImageView m_imageViewMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_share);
        showTitle("软件分享",true,false);

        m_imageViewMessage = (ImageView) findViewById(R.id.imageViewMessage);

        m_imageViewMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An smsto URI with ACTION_SENDTO targets messaging apps and leaves the recipient for the
        // user to enter; the sms_body extra fills in the message text.
        Uri uri = Uri.parse("smsto://");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "如果您需要示例智慧商砼安卓版软件，请点击以下链接下载：http://app.example/Apk/2017-12-18/app-release.apk");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No SMS app is available, so there is nothing to open.
        }
    }
}
