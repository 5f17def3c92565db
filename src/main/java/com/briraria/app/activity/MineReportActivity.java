/*
 * Hosts two report forms, one for projects and one for financing news, as fragments behind a
 * two-segment tab bar that swaps them inside a FrameLayout. initView builds the fragment list and
 * hands it to the tab layout along with the container id. From then on the tab layout does the
 * switching itself, and the listener only records which tab is selected. Each fragment reports its
 * result back through onFragmentInteraction. A message containing "success" shows a confirmation
 * dialog that closes the screen, and any other message is shown as a centred toast. Closing always
 * plays the top_out exit animation.
 */
package com.briraria.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.fragment.InfoFragments.ReportFragmentFinancing;
import com.briraria.app.fragment.InfoFragments.ReportFragmentProject;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.tools.HC_Screen;

import java.util.ArrayList;
import java.util.List;

public class MineReportActivity extends BaseSwipeBackTitleActivity implements OnFragmentInteractionListener {
    @BindView(R.id.amr_infosSegemTabLayout)
    public SegmentTabLayout infosSegemTabLayout;
    @BindView(R.id.amr_infosViewPaper)
    public FrameLayout infosViewPaper;

    private ArrayList<Fragment> fragments = null;
    private List<String> titles = null;
    private InfoFragmentAdapter adapter = null;

    private ReportFragmentProject projectFragment = null;
    private ReportFragmentFinancing financingFragment = null;
    /**
     * Index of the selected tab, written by the tab listener in initView: 0 is the project form
     * and 1 is the financing form, in the order the fragments are added.
     */
    private int selectedTab = 0;
    private int defaultTab = 1;
    private int pageIndex = 1;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_mine_report);
        setTitleText("寻求报道");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFragmentInteraction(Object o) {
        // The forms' "report" bridge calls in on the WebView's own thread; the dialog and toast
        // below need the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-dispatches the same argument on the main thread, then returns so that the body
            // below runs once, on the main thread only.
            runOnUiThread(() -> onFragmentInteraction(o));
            return;
        }
        // Null and non-String arguments are ignored, with no dialog and no toast.
        if (o != null && (o instanceof String)) {
            String message = (String) o;
            // This is a substring match, so any message that contains "success" anywhere counts as
            // a success; every other string is shown verbatim in the toast.
            if (message.contains("success")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("报道成功!");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Goes through the overridden finish below, so the dismissal also plays
                        // the exit animation.
                        finish();
                    }
                });
                builder.show();
            } else {
                Toast toast = Toast.makeText(MineReportActivity.this, message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied just after super.finish(): no enter animation for the revealed
        // screen, and top_out for this one.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    public void initView(View view) {
        // Both lists are reused and cleared rather than appended to, so calling initView again
        // never leaves duplicate titles or fragments.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.clear();
        titles.add("项目报道");
        titles.add("融资消息报道");

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        // Fresh fragment instances are created on every call; the first argument is a key and the
        // second matches the tab title.
        projectFragment = ReportFragmentProject.newInstance("report_project", "项目报道");
        financingFragment = ReportFragmentFinancing.newInstance("report_financing", "融资消息报道");
        fragments.add(projectFragment);
        fragments.add(financingFragment);
        // Sizes the tab bar through HC_Screen before the tabs are populated.
        HC_Screen.setViewSize(infosSegemTabLayout, 777, 115);
        // the fragments are shown in the FrameLayout container, switched by the tab layout
        infosSegemTabLayout.setTabData(new String[]{"项目报道", "融资消息报道"}, this, R.id.amr_infosViewPaper,
                fragments);
        // Fragment switching is already wired into setTabData above, so this listener only needs
        // to track the index.
        infosSegemTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {
                selectedTab = i;
            }

        });
    }
}
