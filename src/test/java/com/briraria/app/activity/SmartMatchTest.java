/*
 * Tests the smart-match wizard opened from the 申报 banner and the results it leads to.
 * tapMatchBanner returns the Intent the banner starts: SmartMatch while no result is stored, and
 * MatchResultActivity once one is. The wizard shows one page at a time in a RecyclerView. page
 * waits for a numbered title, and pageTitle reads it from whichever of five page layouts is
 * showing. answerAll fills the name, picks the location and date, and chooses the six single
 * answers and two tag pages. The tests check the answers passed in choice_list, that an empty name
 * or date blocks moving on, and the stored and reshown results.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.SmartMatchSelectedBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.stub.BackendServer;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The smart-match wizard from the declarations banner, and the match results. */
@RunWith(RobolectricTestRunner.class)
public class SmartMatchTest {
    /**
     * The same account is used both for login after an unlogged commit and for logging in first.
     */
    private static final String PHONE = "13800000003";
    /** Answers of the six single-choice pages: IP, patents, high-tech, revenue, R&D spend, financing. */
    private static final String[] SINGLE = {"1-5项", "1-2项", "是", "2000万以上", "100万-500万", "A轮"};

    /** Home -> discover -> 申报 -> tap the smart-match banner (tag "11"). */
    private static Intent tapMatchBanner() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabFound).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> home.findViewById(R.id.flsb_matchTipRoot) != null
                && ((ViewPager) ((Banner) home.findViewById(R.id.flsb_matchTipRoot)).getChildAt(0)).getChildCount() > 0));
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.flsb_matchTipRoot)).getChildAt(0);
        // The pager's first child is tapped as the smart-match banner.
        pager.getChildAt(0).performClick();
        return AppRoute.nextStarted(5000);
    }

    private static RecyclerView pages(SmartMatch wizard) {
        return wizard.findViewById(R.id.asm_mathchRv);
    }

    private static View page(SmartMatch wizard, int index) throws Exception {
        // Titles are numbered from 1, so page(wizard, 0) waits for "1. ". The shown page is always
        // child 0, the only one on screen.
        assertTrue(AppRoute.waitFor(5000, () -> pages(wizard).getChildCount() > 0 && pageTitle(wizard).startsWith((index + 1) + ". ")));
        return pages(wizard).getChildAt(0);
    }

    private static String pageTitle(SmartMatch wizard) {
        View v = pages(wizard).getChildAt(0);
        // Each page layout has its own title id, and the first one found is used. With none found,
        // the result is empty, so page's wait fails.
        for (int id : new int[]{R.id.sma_title, R.id.smatl_title, R.id.smatt_title, R.id.smato_title, R.id.smatm_title}) {
            if (v.findViewById(id) != null) return ((TextView) v.findViewById(id)).getText().toString();
        }
        return "";
    }

    /** Answers all eleven pages and stays on the last one. */
    private static void answerAll(SmartMatch wizard) throws Exception {
        ((EditText) page(wizard, 0).findViewById(R.id.sma_content)).setText("青禾测试科技有限公司");
        // The first page moves on with asm_mathchNextCenter; every later page uses asm_mathchNext.
        wizard.findViewById(R.id.asm_mathchNextCenter).performClick();
        page(wizard, 1).findViewById(R.id.smatl_locationPic).performClick();
        // Accepts the location popup's default choice, which must show 海淀区.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pl_selectOk).performClick();
        assertTrue(AppRoute.waitFor(3000, () -> "海淀区".equals(((TextView) pages(wizard).findViewById(R.id.smatl_locationSlect)).getText().toString())));
        wizard.findViewById(R.id.asm_mathchNext).performClick();
        page(wizard, 2).findViewById(R.id.smatt_datePic).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, and the answer becomes "2016-3-8".
        date.updateDate(2016, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRoute.waitFor(3000, () -> !date.isShowing()));
        wizard.findViewById(R.id.asm_mathchNext).performClick();
        for (int i = 0; i < SINGLE.length; i++) {
            RecyclerView options = page(wizard, 3 + i).findViewById(R.id.smato_ownerRv);
            assertTrue(AppRoute.waitFor(3000, () -> options.getChildCount() > 0));
            for (int k = 0; k < options.getChildCount(); k++) {
                CheckBox box = options.getChildAt(k).findViewById(R.id.smatoi_choiceCb);
                // Only the box whose label equals the answer is clicked. If no label matches, the
                // page is left unanswered.
                if (box.getText().toString().equals(SINGLE[i])) box.performClick();
            }
            wizard.findViewById(R.id.asm_mathchNext).performClick();
        }
        ((TagFlowLayout) page(wizard, 9).findViewById(R.id.smatm_choiceTFL)).getChildAt(0).performClick();
        wizard.findViewById(R.id.asm_mathchNext).performClick();
        ((TagFlowLayout) page(wizard, 10).findViewById(R.id.smatm_choiceTFL)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.asm_commit).getVisibility());
    }

    private static SmartMatch openWizard() throws Exception {
        Intent wizard = tapMatchBanner();
        assertEquals(SmartMatch.class.getName(), wizard.getComponent().getClassName());
        return AppRoute.open(wizard);
    }

    @Test
    public void wizardAsksServerQuestionsAndSubmitNeedsLogin() throws Exception {
        SmartMatch wizard = openWizard();
        assertTrue(AppRoute.waitFor(5000, () -> pages(wizard).getAdapter().getItemCount() == 11));
        answerAll(wizard);

        wizard.findViewById(R.id.asm_commit).performClick();
        // Without a session, commit starts LoginActivity. After login the same wizard commits and
        // passes its answers in choice_list.
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(2000).getComponent().getClassName());

        AppRoute.login(PHONE, "123456");
        wizard.findViewById(R.id.asm_commit).performClick();
        Intent results = AppRoute.nextStarted(2000);
        assertEquals(MatchResultActivity.class.getName(), results.getComponent().getClassName());
        SmartMatchSelectedBean answers = results.getParcelableExtra("choice_list");
        assertEquals("青禾测试科技有限公司", answers.getName());
        // City 1 and region 11 come from the popup's default 海淀区.
        assertEquals(1, answers.getRegister_city_id());
        assertEquals(11, answers.getRegister_region_id());
        assertEquals("2016-3-8", answers.getRegister_at());
        // The revenue, R&D and financing choices arrive as the codes 31, 21 and 21, not as their
        // labels.
        assertEquals(31, answers.getPrev_earn());
        assertEquals(21, answers.getPrev_study_money());
        assertEquals(21, answers.getFinance());
        assertArrayEquals(new String[]{"人工智能"}, answers.getIndustry());
        assertArrayEquals(new String[]{"人才引进"}, answers.getApply_backdrop());
    }

    @Test
    public void unansweredNameOrDateDoesNotMoveOn() throws Exception {
        SmartMatch wizard = openWizard();
        page(wizard, 0);
        wizard.findViewById(R.id.asm_mathchNextCenter).performClick();
        // The condition never holds, so this is a 300 ms pause before checking that the wizard
        // stayed on page 1.
        AppRoute.waitFor(300, () -> false);
        assertTrue(pageTitle(wizard).startsWith("1. "));

        ((EditText) page(wizard, 0).findViewById(R.id.sma_content)).setText("青禾测试科技有限公司");
        wizard.findViewById(R.id.asm_mathchNextCenter).performClick();
        page(wizard, 1).findViewById(R.id.smatl_locationPic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pl_selectOk).performClick();
        AppRoute.waitFor(300, () -> false);
        wizard.findViewById(R.id.asm_mathchNext).performClick();
        // The date page is reached but left empty, and next must keep it on page 3.
        page(wizard, 2);
        wizard.findViewById(R.id.asm_mathchNext).performClick();
        AppRoute.waitFor(300, () -> false);
        assertTrue(pageTitle(wizard).startsWith("3. "));
    }

    @Test
    public void resultsListMatchedPoliciesAndBannerReopensThem() throws Exception {
        // Logging in before the wizard lets commit go straight to the results.
        UserInfoBean user = AppRoute.login(PHONE, "123456");
        SmartMatch wizard = openWizard();
        answerAll(wizard);
        wizard.findViewById(R.id.asm_commit).performClick();
        MatchResultActivity results = AppRoute.open(AppRoute.nextStarted(2000));
        RecyclerView rows = results.findViewById(R.id.amr_resultRv);
        assertTrue(AppRoute.waitFor(8000, () -> rows.getChildCount() > 0));
        assertEquals("105", ((TextView) results.findViewById(R.id.amr_titleMoney)).getText().toString());
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.amr_bottomRoot).getVisibility());
        // Keeps the last row for this user. Without one, stored stays null and getString throws.
        JSONObject stored = null;
        for (JSONObject m : BackendServer.start().table("match_results")) {
            if (m.getIntValue("user_id") == user.getId()) stored = m;
        }
        assertEquals("青禾测试科技有限公司", stored.getString("name"));
        assertEquals(31, stored.getIntValue("prev_earn"));
        assertEquals(21, stored.getIntValue("prev_study_money"));

        // With a result stored, the same banner now opens MatchResultActivity with the same four
        // rows and total.
        Intent again = tapMatchBanner();
        assertEquals(MatchResultActivity.class.getName(), again.getComponent().getClassName());
        MatchResultActivity last = AppRoute.open(again);
        RecyclerView lastRows = last.findViewById(R.id.amr_resultRv);
        assertTrue(AppRoute.waitFor(8000, () -> lastRows.getAdapter().getItemCount() == 4));
        assertEquals("105", ((TextView) last.findViewById(R.id.amr_titleMoney)).getText().toString());
        last.findViewById(R.id.amr_resetMatch).performClick();
        Intent rematch = AppRoute.nextStarted(5000);
        assertEquals(SmartMatch.class.getName(), rematch.getComponent().getClassName());
        // Reset starts SmartMatch again with two regions passed in the regions extra.
        assertEquals(2, rematch.getParcelableArrayListExtra("regions").size());
    }
}
