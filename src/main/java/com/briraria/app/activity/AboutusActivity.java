/*
 * About screen: shows a fixed layout under a title and opens the privacy policy page inside the
 * app when its link is tapped.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;

/**
 * 关于我们
 */

public class AboutusActivity extends BaseSwipeBackTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_aboutus_new);
        super.setTitleText("关于北辰");
    }

    @Override
    public void initView(View container) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void registerEvent(View container) {

    }

    @OnClick(R.id.aatu_secretsContentTv)
    public void goSecrete() {
        // The page URL and heading travel to the web screen as the "html" and "title" extras.
        Intent goToWebview = new Intent(this, ExternalLinkerDetailActivity.class);
        goToWebview.putExtra("html", "https://m.newsapp.example/page/policy");
        goToWebview.putExtra("title", "隐私政策/用户协议");
        startActivity(goToWebview);
    }
}
