/*
 * Runs the first-launch guide: three full-screen pages of image and text in a ViewPager, with a
 * row of indicator dots that follows the selected page. Reaching the last page schedules an
 * automatic entry after 2500 ms on the shared timer. When it fires, it marks the guide as seen and
 * either opens HomeActivity or, if privacy consent is not yet stored, asks the handler to show the
 * privacy dialog. The handler's two messages set that order: 1 shows the dialog, and 2 closes it
 * and opens home. Any deep-link scheme received at start is passed on to HomeActivity on every
 * route.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseAppCompatActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.ui.SecretePop;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuidActivity extends BaseAppCompatActivity {
    /**
     * Deep-link value passed on to HomeActivity; it stays empty rather than null when the
     * launching intent has no scheme extra.
     */
    private  String scheme="";
    @BindView(R.id.ag_go)
    public Button go;
    @BindView(R.id.ag_welcome_pager)
    public ViewPager welcome_pager;
    @BindView(R.id.ag_director)
    public LinearLayout directorLayout;
    private PagerAdapter pagerAdapter;
    /**
     * imageIds and pageTexts are parallel lists: entry i of each feeds page i, so they must be
     * filled together and keep the same length.
     */
    private List<Integer> imageIds=new ArrayList<>();
    private List<String[]> pageTexts=new ArrayList<>();
    /**
     * The privacy dialog now on screen, if any; both handler messages set it back to null when
     * they dismiss it.
     */
    private AlertDialog secreteDialog;
    /** The last page's pending entry; a new visit replaces it, and go or leaving cancels it. */
    private Timer timer;


    /**
     * Created with the activity, so its messages are handled on the UI thread, where dialog and
     * activity calls belong. Message 1 shows the privacy dialog, and message 2 is sent after
     * consent to move on to home.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Any dialog still showing is dismissed first, so repeated triggers never
                    // stack two privacy dialogs.
                    if(secreteDialog!=null&&secreteDialog.isShowing()) {
                        secreteDialog.dismiss();
                        secreteDialog=null;
                    }
                    secreteDialog= SecretePop.showPrivacyDialog(GuidActivity.this, new SecretePop.CallBack() {
                        @Override
                        public void onAgree() {

                            // Consent is stored before message 2 is sent, so a later timer run
                            // sees isSecrete() as true and goes straight home.
                            UserInfoControlPresenter.setSecrete(true);
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onLinkClick(int type) {
                            Intent intent=new Intent(GuidActivity.this, ExternalLinkerDetailActivity.class);
                            Bundle bundle=new Bundle();
                            // Type 1 opens the privacy policy page in its own intent and returns;
                            // every other type opens the user agreement taken from a string
                            // resource.
                            if(1==type){
                                Intent policyIntent=new Intent(GuidActivity.this, ExternalLinkerDetailActivity.class);
                                policyIntent.putExtra("html","https://m.app.example/page/policy");
                                intent.putExtra("issplash",true);
                                policyIntent.putExtra("title","隐私政策");
                                startActivity(policyIntent);
                                return;

                            }
                                bundle.putString("html", getResources().getString(R.string.user_agreement));
                                bundle.putString("share_title","用户协议");
                                intent.putExtras(bundle);
                                startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                            // Declining consent closes the guide without entering the app.
                            finish();
                        }
                    });
                    break;
                case 2:
                    // Case 2 follows agreement: close the dialog, open home with the scheme, then
                    // finish so the guide does not stay on the back stack.
                    if(secreteDialog!=null&&secreteDialog.isShowing()) {
                        secreteDialog.dismiss();
                        secreteDialog=null;
                    }
                    Intent intent=new Intent(GuidActivity.this, HomeActivity.class);
                    intent.putExtra("scheme",scheme);
                    startActivity(intent);
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before the layout is applied, so the guide pages draw
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.initLayout(R.layout.activity_guid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending entry so the timer thread cannot start HomeActivity after this activity
        // is gone.
        if(timer!=null) timer.cancel();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Activity activity) {

        // The extra is read only when present; otherwise scheme keeps its empty default.
        if(getIntent().getStringExtra("scheme")!=null){
            scheme=getIntent().getStringExtra("scheme");
        }

        imageIds.add(R.drawable.guidepage_01);
        pageTexts.add(new String[]{"资讯报道","前沿资讯，及时报道","随时获知国内外创投动态"});

        imageIds.add(R.drawable.guidepage_02);
        pageTexts.add(new String[]{"快讯爆料","最新消息，随时传递","唾手可得创投圈各路消息"});

        imageIds.add(R.drawable.guidepage_03);
        pageTexts.add(new String[]{"活动沙龙","创投活动，一网打尽","持续举办行业内精品活动"});

        // The adapter gets the image list, while page texts are read from the activity's list each
        // time getItem runs.
        pagerAdapter=new PagerAdapter(getSupportFragmentManager(),imageIds);
        welcome_pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {
        welcome_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is highlighted, the child whose index equals the selected
                // position. Extra dots stay gray, and a page with no matching dot highlights
                // nothing.
                int count=directorLayout.getChildCount();
                for(int i=0;i<count;i++){
                    View dot=directorLayout.getChildAt(i);
                    if(i==position)
                        dot.setBackgroundResource(R.drawable.banner_rectangle_white_radius);
                    else
                        dot.setBackgroundResource(R.drawable.banner_rectangle_gray_radius);
                }
                // Index 2 is the last of the three pages. Each time it is selected the auto-entry
                // is scheduled again, which restarts the 2500 ms wait.
                if(2==position){
                    int delay=2500;
                    enterAfterDelay(delay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops the pending auto-entry from firing after this tap has
                // already opened home. This path marks the guide as seen and opens HomeActivity
                // without the privacy dialog.
                if(timer!=null) timer.cancel();
                UserInfoControlPresenter.setFirst(true);
                Intent intent=new Intent(GuidActivity.this, HomeActivity.class);
                intent.putExtra("scheme",scheme);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Builds a new WelcomeFragment for a position. FragmentPagerAdapter calls getItem only when
     * the fragment manager does not already hold the fragment for that position.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private List<Integer> imageIds;
        public PagerAdapter(FragmentManager fm,List<Integer> imageIds) {
            super(fm);
            this.imageIds=imageIds;
        }

        @Override
        public Fragment getItem(int position) {
            WelcomeFragment fragment=new WelcomeFragment();
            fragment.setPageData(imageIds.get(position),pageTexts.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            // A null image list gives zero pages instead of a NullPointerException.
            return null==imageIds?0:imageIds.size();
        }
    }

    /**
     * Page data arrives through setPageData, which must run before onCreateView. It is kept in
     * the arguments too, so that a page made anew when the guide is recreated reads it back.
     * texts needs at least three entries, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static class WelcomeFragment extends Fragment{
        private int imageResId;
        private String []texts;
        private View rootView=null;
        public void setPageData(int imageResId, String[] texts){
            this.imageResId=imageResId;
            this.texts=texts;
            Bundle args=new Bundle();
            args.putInt("imageResId",imageResId);
            args.putStringArray("texts",texts);
            setArguments(args);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The values are read back from the arguments rather than the fields, because the
            // fields are empty on a fragment the framework has recreated.
            imageResId=getArguments().getInt("imageResId");
            texts=getArguments().getStringArray("texts");
            // Inflated without a parent, so the root's layout params from the XML are not applied
            // here.
            rootView=inflater.inflate(R.layout.welcome_fragment,null);
            ImageView img=rootView.findViewById(R.id.welcome_Img);
            img.setBackgroundResource(imageResId);
            TextView title=rootView.findViewById(R.id.welcome_title);
            title.setText(texts[0]);
            TextView nextDescA=rootView.findViewById(R.id.welcome_nextDesa);
            nextDescA.setText(texts[1]);
            TextView nextDescB=rootView.findViewById(R.id.welcome_nextDesb);
            nextDescB.setText(texts[2]);
            return rootView;
        }
    }

    /**
     * Shows a short notice at once, then replaces any earlier timer with one that fires once after
     * milli ms. With 2500, the notice appears now and the entry check runs 2.5 s later. Calling
     * again within that time cancels the old timer, so only the latest schedule fires.
     */
    public void enterAfterDelay(int milli){
        // runOnUiThread lets this method be called from any thread, since a Toast must be shown on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GuidActivity.this,"即将进入应用",Toast.LENGTH_SHORT).show();
            }
        });
        if(timer!=null) timer.cancel();
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, so the entry logic is posted back to
                // the UI thread before it uses the handler or starts activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoControlPresenter.setFirst(true);
                        // Without stored consent the entry waits for the dialog: message 1 shows
                        // it, and home opens only through message 2 after agreement.
                        if(!UserInfoControlPresenter.isSecrete()){
                            Message msg=handler.obtainMessage();
                            msg.what=1;
                            handler.sendMessage(msg);
                            return;
                        }

                        Intent intent=new Intent(GuidActivity.this, HomeActivity.class);
                        intent.putExtra("scheme",scheme);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        },milli);

    }
}
