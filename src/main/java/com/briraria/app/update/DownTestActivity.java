/*
 * Test screen that starts a download through DownLoadIntentService when onClick2 runs, saving the
 * file as update.apk under external storage. It stays registered on the default EventBus from
 * onCreate to onDestroy. String events are delivered to it on the main thread but ignored.
 */
package com.briraria.app.update;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.briraria.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_down_test);


        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no events reach the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
    }

    public void onClick2(View v) {
        DownLoadIntentService.startDownload(this, "http://downloads.example/demo/app_1.apk", Environment.getExternalStorageDirectory().getPath() + "/update.apk");
    }
}
