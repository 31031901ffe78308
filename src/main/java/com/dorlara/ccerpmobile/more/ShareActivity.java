/*
 * Lets the user share the app by text message. Tapping the image opens an SMS composer through
 * ACTION_SENDTO with an smsto URI, and the message body is prefilled with a download-link text.
 */
package com.dorlara.ccerpmobile.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

public class ShareActivity extends SealineCustomTitleActivity implements View.OnClickListener {

    private ImageView m_imageViewMessage=null;

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle("软件分享", true, false);

        m_imageViewMessage=(ImageView)findViewById(R.id.imageViewMessage);
        m_imageViewMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The URI names no recipient, so the user picks one in the messaging app.
        Uri uri = Uri.parse("smsto://");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        String url="http://downloads.example:19080/Apk/ccerpv7/ccerpv7-1090.apk";
        intent.putExtra("sms_body", "如果您需要示例智慧商砼安卓版软件，请点击以下链接下载："+url);
        startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.share_activity;
    }
}
