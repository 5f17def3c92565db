/*
 * Shows a fixed submission-guide image under the title bar, stretched to the full screen width
 * with its height scaled to keep the picture's proportions.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.tools.HC_Screen;

public class HowReportActivity extends BaseSwipeBackTitleActivity {

    @BindView(R.id.ahr_howReport)
    public ImageView howReport;

    @Override
    public void finish() {
        super.finish();
        // The screen leaves with top_out, and the screen beneath gets no enter animation.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_how_report);
        super.setTitleText("我要投稿");
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view){
        // full width, height kept at the image's 872:1141 ratio
        HC_Screen.setViewSize(howReport,HC_Screen.screenWidth,HC_Screen.screenWidth*1141/872);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData(){
    }
}
