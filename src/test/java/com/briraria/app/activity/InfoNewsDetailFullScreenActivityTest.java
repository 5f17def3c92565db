/*
 * Robolectric tests of the full-screen video variant of an article, started from its own intent
 * with an id and empty html. They check the loaded page embeds a player frame without cutting the
 * article text, and that the WebChromeClient's custom view calls hide the article, go landscape
 * and full screen, then restore everything. They also check that app links and related rows reopen
 * this same variant rather than the plain article screen. article(id) waits for the title, and
 * next(cls) skips started intents until one targets the wanted class, so other starts in between
 * do not break the assertions.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briraria.app.AppRoute;
import com.briraria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen video variant of an article; no route reaches it, so it starts from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsDetailFullScreenActivityTest {

    private static InfoNewsDetailFullScreenActivity article(int id) throws Exception {
        // Called for its effect before the screen opens; the result is not used here.
        AppRoute.server();
        InfoNewsDetailFullScreenActivity a = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(),
                InfoNewsDetailFullScreenActivity.class).putExtra("id", id).putExtra("html", ""));
        assertTrue(AppRoute.waitFor(8000, () -> a.titleContent.getText().length() > 0));
        return a;
    }

    private static Intent next(Class<?> cls) throws Exception {
        Intent intent = AppRoute.nextStarted(3000);
        while (!cls.getName().equals(intent.getComponent().getClassName())) intent = AppRoute.nextStarted(3000);
        return intent;
    }

    @Test
    public void articleWithVideoPlaysFullScreenInLandscape() throws Exception {
        InfoNewsDetailFullScreenActivity a = article(1);
        // Expects article 1 to be the first row of the posts table, its title ending the shown
        // title.
        assertTrue(a.titleContent.getText().toString().endsWith(AppRoute.server().table("posts").get(0).getString("post_title")));
        WebView wv = a.findViewById(R.id.aind_detailWv);
        String page = shadowOf(wv).getLastLoadDataWithBaseURL().data;
        // The page embeds the player frame with full screen allowed.
        assertTrue(page.contains("player.youku.com/embed/") && page.contains("allowfullscreen=\"true\""));
        assertTrue(page.contains("创始人表示"));

        WebChromeClient chrome = shadowOf(wv).getWebChromeClient();
        View video = new View(a);
        boolean[] hidden = {false};
        // The callback flips hidden[0], so the test can see the activity call it when the video is
        // hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.aind_contentRoot).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.aind_bottomFunRl).getVisibility());
        // The video view goes straight into the window's content frame while the article views are
        // made invisible.
        assertSame(a.findViewById(android.R.id.content), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The landscape configuration is delivered by hand; the activity sets the full-screen
        // window flag when it sees it.
        a.onConfigurationChanged(land);
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        // Hiding removes the video view and brings back the article in portrait.
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.aind_contentRoot).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void videoFrameLeavesTheArticleTextWhole() throws Exception {
        InfoNewsDetailFullScreenActivity a = article(1);
        String page = shadowOf((WebView) a.findViewById(R.id.aind_detailWv)).getLastLoadDataWithBaseURL().data;
        // The paragraph must appear whole, with no part taken out by the video frame.
        assertTrue(page.contains("<p>近日，一家专注企业级大模型应用的创业公司宣布完成亿元级A轮融资。</p>"));
    }

    @Test
    public void linksAndRelatedPostsStayInTheVideoVariant() throws Exception {
        InfoNewsDetailFullScreenActivity a = article(1);
        WebView wv = a.findViewById(R.id.aind_detailWv);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // An app-scheme link stays in the video variant and carries the id from its path.
        client.shouldOverrideUrlLoading(wv, "briraria://post/2");
        Intent post = next(InfoNewsDetailFullScreenActivity.class);
        assertEquals(2, post.getIntExtra("id", 0));
        client.shouldOverrideUrlLoading(wv, "https://www.example.org/page");
        assertEquals("https://www.example.org/page", next(ExternalLinkerDetailActivity.class).getStringExtra("html"));

        RecyclerView related = a.findViewById(R.id.aind_relativesRv);
        assertTrue(AppRoute.waitFor(5000, () -> related.getAdapter().getItemCount() > 0));
        // Tapping a related row also reopens the video variant, which then loads its own title.
        AppRoute.row(related, 0).performClick();
        InfoNewsDetailFullScreenActivity other = AppRoute.open(next(InfoNewsDetailFullScreenActivity.class));
        assertTrue(AppRoute.waitFor(8000, () -> other.titleContent.getText().length() > 0));
    }
}
