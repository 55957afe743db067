/*
 * Shows the about screen: it fills the version label from a string resource and wires three
 * clickable views, where back closes the activity and the other two open external web pages
 * through VoiceUtil.openInBrowser.
 */
package com.lorririx.smart.voice.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorririx.smart.utils.ThemeConst;
import com.lorririx.smart.voice.R;
import com.lorririx.smart.voice.utils.VoiceUtil;

public class AboutActivity extends Activity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        ThemeConst.setBackgroundColor(findViewById(R.id.ll_common_title));

        TextView aboutVisionNameTxt = (TextView)findViewById(R.id.about_show_versionName_id);
        // The version text comes from a string resource, so it changes only when that resource is
        // edited, not from the installed package.
        aboutVisionNameTxt.setText(getResources().getString(R.string.versionName));

        final ImageView backButton = (ImageView)findViewById(R.id.about_back);
        findViewById(R.id.about_guanwang).setOnClickListener(this);
        findViewById(R.id.about_feedback).setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain; a click on any other view does nothing.
        int mId = v.getId();
        if (mId == R.id.about_back) {
            finish();
        } else if (mId == R.id.about_guanwang) {
            VoiceUtil.openInBrowser(this, "http://mobile.vendor.example/");
        } else if (mId == R.id.about_feedback) {
            VoiceUtil.openInBrowser(this, "http://bbs.mobile.vendor.example/forum.php?mod=forumdisplay&fid=2");
        }
    }

}
