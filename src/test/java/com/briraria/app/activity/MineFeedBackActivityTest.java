/*
 * Robolectric tests of the feedback screen, reached the way a logged-in user goes: Me tab, then
 * settings, then feedback. A picture is added by answering the screen's pick request and then its
 * crop request, after writing a small file where the crop intent says the output goes. The screen
 * uploads the picture to the server, whose "uploads" table records it, and a submit stores the
 * text with the uploaded paths in the "feedback" table. Other tests cover removing a picture kept
 * after a cancelled crop, refusing empty text and reporting an expired login.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/** Feedback with text and pictures, reached from the Me tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class MineFeedBackActivityTest {

    /** Me tab -> settings -> feedback, as the logged-in user goes. */
    private static MineFeedBackActivity feedback() throws Exception {
        AppRoute.login("13800000003", "123456");
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        // The pause lets the Me tab's page show before its settings row is tapped.
        AppRoute.waitFor(300, () -> false);
        home.findViewById(R.id.fm_settingsItem).performClick();
        Activity settings = AppRoute.open(AppRoute.nextStarted(3000));
        settings.findViewById(R.id.ass_feedBackRoot).performClick();
        return AppRoute.open(AppRoute.nextStarted(3000));
    }

    /** Taps the grid's trailing "add" cell, picks a picture and plays the cropper. */
    private static void addPicture(MineFeedBackActivity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.afb_picGv);
        // The add cell always sits last in the grid, after any chosen pictures.
        int last = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(last, null, grid).findViewById(R.id.gvpi_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning a content URI as the picked image makes the screen start its crop request
        // next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop intent's "output" extra is the file the screen reads the result from.
        Uri output = crop.intent.getParcelableExtra("output");
        try (OutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write("\u0089PNG feedback".getBytes("ISO-8859-1"));
        }
        // Success with no data: the screen takes the picture from the output file written above.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static List<JSONObject> stored() {
        return AppRoute.server().table("feedback");
    }

    private static boolean loadingShown(Activity a) {
        View spinner = a.findViewById(R.id.bl_stateview_iv);
        return spinner != null && spinner.isShown();
    }

    @Test
    public void textAndUploadedPictureAreSent() throws Exception {
        MineFeedBackActivity screen = feedback();
        // The count before the add makes it the index of the new upload row below.
        int uploads = AppRoute.server().table("uploads").size();
        addPicture(screen);
        // One picture plus the add cell.
        assertEquals(2, ((GridView) screen.findViewById(R.id.afb_picGv)).getAdapter().getCount());
        // The upload is done once its row exists and the loading spinner is gone.
        assertTrue(AppRoute.waitFor(8000, () -> AppRoute.server().table("uploads").size() > uploads && !loadingShown(screen)));
        String path = AppRoute.server().table("uploads").get(uploads).getString("path");

        String content = "反馈" + System.nanoTime();
        ((EditText) screen.findViewById(R.id.afb_commintContent)).setText(content);
        screen.findViewById(R.id.afb_commintFeedback).performClick();
        assertTrue(AppRoute.waitFor(8000, screen::isFinishing));
        assertEquals("多谢反馈！", ShadowToast.getTextOfLatestToast());
        // The newest feedback row is the last in the table.
        JSONObject sent = stored().get(stored().size() - 1);
        assertEquals(content, sent.getString("content"));
        // The first entry in pics is the path the server returned for the upload, not the local
        // file.
        assertEquals(path, sent.getJSONArray("pics").getString(0));
    }

    @Test
    public void pictureOfCancelledCropCanBeRemoved() throws Exception {
        MineFeedBackActivity screen = feedback();
        GridView grid = screen.findViewById(R.id.afb_picGv);
        // With no pictures the add cell is at position 0.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gvpi_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop is cancelled, yet the picked picture stays in the grid as a second cell.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 now holds that picture, and tapping it removes it, leaving only the add cell.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gvpi_pic).performClick();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void emptyTextIsRefusedAndExpiredLoginIsReported() throws Exception {
        MineFeedBackActivity screen = feedback();
        int before = stored().size();
        // Empty text is refused with a toast before any request goes out.
        screen.findViewById(R.id.afb_commintFeedback).performClick();
        assertEquals("请输入宝贵意见!", ShadowToast.getTextOfLatestToast());

        // Overwrites the stored token under its key, so the next submit carries a token the server
        // rejects.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(UserInfoBean.get_access_token_key(), "expired");
        ((EditText) screen.findViewById(R.id.afb_commintContent)).setText("过期的登录");
        screen.findViewById(R.id.afb_commintFeedback).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> "你的账号异常，请重新登录，谢谢!".equals(ShadowToast.getTextOfLatestToast())));
        AppRoute.waitFor(500, () -> false);
        // The token error logs the user out but keeps the screen open with its spinner hidden and
        // nothing stored.
        assertFalse(UserInfoControlPresenter.isLoggedIn());
        assertFalse(screen.isFinishing());
        assertFalse(loadingShown(screen));
        assertEquals(before, stored().size());
    }
}
