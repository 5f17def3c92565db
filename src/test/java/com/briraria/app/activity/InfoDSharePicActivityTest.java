/*
 * Opens article 1 the way an incoming "post/1" link reaches Home, then drives its share dialog.
 * Sharing to WeChat hands the article summary to the share SDK, which a Robolectric shadow
 * captures. The share fails with a not-installed toast. Cancel starts nothing, and the picture
 * option starts the poster screen with the page id and type. The poster screen is also opened
 * directly: it loads the image, shows its own share dialog and saves the image to the public
 * Pictures folder. The saved bytes are compared with the server's file. An unknown id must end at
 * a retry message.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Sharing an article link through the share dialog; making its share poster and saving it to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class InfoDSharePicActivityTest {

    /** A post link handed to the app (scheme "post/1") opens the article, as the news tab does. */
    private static Activity article() throws Exception {
        // The test server is set up before Home starts.
        AppRoute.server();
        UserInfoControlPresenter.setFirst(true);
        UserInfoControlPresenter.setSecrete(true);
        // The scheme extra makes Home start the article screen itself.
        AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("scheme", "post/1"));
        Intent detail = AppRoute.nextStarted(8000);
        // Home can start other screens first, so started intents are skipped until the article
        // one.
        while (!InfoNewsDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = AppRoute.nextStarted(8000);
        }
        Activity screen = AppRoute.open(detail);
        // The title filling in shows the article has loaded.
        assertTrue(AppRoute.waitFor(8000, () -> ((TextView) screen.findViewById(R.id.aind_titleContent)).getText().length() > 0));
        return screen;
    }

    /**
     * Taps the share button and returns the dialog that appeared, failing if it is not showing.
     */
    private static Dialog shareDialog(Activity screen) {
        screen.findViewById(R.id.aind_detailShare).performClick();
        Dialog dialog = AppRoute.latestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Uses isShown, which also needs every parent to be visible.
     */
    private static boolean loadingShown(Activity a) {
        View spinner = a.findViewById(R.id.bl_stateview_iv);
        return spinner != null && spinner.isShown();
    }

    /** Reads the description the app hands to the share SDK for a web page. */
    @Implements(UMWeb.class)
    public static class SharedWeb {
        /**
         * Static so the test can read it after the app has built its share object; it is reset
         * before each use.
         */
        static String description;

        @Implementation
        protected void setDescription(String description) {
            SharedWeb.description = description;
        }
    }

    @Test
    @Config(shadows = SharedWeb.class)
    public void shareLinkReportsMissingAppAndPictureOpensPoster() throws Exception {
        Activity screen = article();
        Dialog dialog = shareDialog(screen);
        // Cleared so a value left by an earlier share cannot satisfy the check below.
        SharedWeb.description = null;
        dialog.findViewById(R.id.share_weixin_icon).performClick();
        assertFalse(dialog.isShowing());
        // The description is the summary of article 1.
        assertEquals("亿元级A轮融资落地，企业级大模型应用加速。", SharedWeb.description);
        // Robolectric has no WeChat installed, so the share ends in this toast.
        assertEquals("未安装该应用，无法分享", ShadowToast.getTextOfLatestToast());

        dialog = shareDialog(screen);
        dialog.findViewById(R.id.share_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must start nothing within 200 ms; nextStarted gives null then.
        assertTrue(AppRoute.nextStarted(200) == null);

        shareDialog(screen).findViewById(R.id.share_pic_icon).performClick();
        Intent poster = AppRoute.nextStarted(1000);
        assertEquals(InfoDSharePicActivity.class.getName(), poster.getComponent().getClassName());
        // The page id goes out as the string "1", not as an int.
        assertEquals("1", poster.getStringExtra("pageId"));
        assertEquals("资讯", poster.getStringExtra("type"));
    }

    @Test
    public void posterIsShownAndSavedToGallery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDSharePicActivity.class)
                .putExtra("pageId", "2").putExtra("type", "资讯");
        AppRoute.server();
        InfoDSharePicActivity screen = AppRoute.open(intent);
        // The poster screen opens its share dialog by itself once loaded.
        assertTrue(AppRoute.waitFor(8000, () -> AppRoute.latestDialog() != null && AppRoute.latestDialog().isShowing()));
        ImageView poster = screen.findViewById(R.id.aidpsingle_picfromweb);
        assertTrue(AppRoute.waitFor(5000, () -> poster.getDrawable() != null));
        // Once the poster has a drawable, the loading spinner must be gone.
        assertFalse(loadingShown(screen));
        AppRoute.latestDialog().findViewById(R.id.share_qq_icon).performClick();
        assertEquals("未安装该应用，无法分享", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.aidpsingle_savnimg_tv).performClick();
        assertEquals("图片已保存到相册!", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected in the folder, which relies on no other image being saved
        // there during this test.
        assertEquals(1, saved.length);
        // The saved file must match the server's poster for page 2 byte for byte.
        assertArrayEquals(read(new URL(AppRoute.server().baseUrl().replace("api/v4/", "files/share_post_2.png")).openStream()),
                Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void unknownContentShowsRetry() throws Exception {
        AppRoute.server();
        // An id the server does not know, with an empty type.
        InfoDSharePicActivity screen = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), InfoDSharePicActivity.class)
                .putExtra("pageId", "999999").putExtra("type", ""));
        assertTrue(AppRoute.waitFor(5000, () -> {
            // The message is found by its text, because its view id is not used here.
            View retry = findText(screen.getWindow().getDecorView(), "加载失败，点击重试");
            return retry != null && retry.isShown();
        }));
    }

    /**
     * Reads the stream in 4 KB chunks until read returns -1, then closes it.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string; contentEquals also accepts styled text.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
