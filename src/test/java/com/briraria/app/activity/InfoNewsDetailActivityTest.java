/*
 * Robolectric tests of reading an article: the HTML loaded into the WebView, the script and image
 * swaps that follow a finished page, header, tags, related and hot lists, text zoom and browse
 * history. They also cover the retry view for a missing article, a tapped image opening a
 * full-screen pager, routing of links by kind, articles by tag and the domain filter of
 * early-stage projects. The shadow WebView renders nothing, so tests call the page-finished
 * callback, the link handler and the JavaScript interface themselves and read results from the
 * shadow's last loaded URL or data. article(id) opens a screen by intent and returns once its
 * author name is filled.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Reading an article, its images full screen, articles by tag and early-stage projects. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsDetailActivityTest {
    /**
     * Runs before each test; clearing browse history lets the zoom test expect exactly one history
     * entry.
     */
    @Before
    public void setUp() {
        AppRoute.server();
        BrowseKeyHelper.clearAll(); // the helpers keep their DAO across tests in one JVM
    }

    /** Opens an article as the feed does for a row without html, and waits for its header. */
    static InfoNewsDetailActivity article(int id) throws Exception {
        InfoNewsDetailActivity a = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), InfoNewsDetailActivity.class)
                .putExtra("id", id).putExtra("html", ""));
        // The author name is filled from the server's reply, so a non-empty text means the article
        // data arrived.
        assertTrue(AppRoute.waitFor(8000, () -> a.authorName.getText().length() > 0));
        return a;
    }

    /** What the WebView reports once the page has loaded. */
    static void finishPage(WebView wv) {
        // Plays the client's onPageFinished, since no page really loads under the shadow WebView.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "about:blank");
    }

    static String lastUrl(WebView wv) {
        // String.valueOf turns a missing URL into "null", so callers can call contains without a
        // null check.
        return String.valueOf(shadowOf(wv).getLastLoadedUrl());
    }

    static View loadingView(android.app.Activity a) {
        View iv = a.findViewById(R.id.bl_stateview_iv);
        // The loading state view is the parent of its image; null when the image is not in the
        // layout, which callers treat as not showing.
        return iv == null ? null : (View) iv.getParent();
    }

    @Test
    public void articleShowsPageTagsAuthorRelatedZoomAndHistory() throws Exception {
        InfoNewsDetailActivity a = article(1);
        String page = shadowOf(a.detialWv).getLastLoadDataWithBaseURL().data;
        // The first image starts with the bundled default drawable as its source until the real
        // picture is swapped in.
        assertTrue(page.contains("<img id='<!--IMG#0-->' src='file:///android_res/drawable/default_img.png'"));
        // the WebView finishes the page: the picture script goes in, then each image is swapped in
        finishPage(a.detialWv);
        // The first load after the page finishes is the injected script that defines changeSrc.
        assertTrue(lastUrl(a.detialWv).contains("function changeSrc"));
        // A later load mentioning openImage shows the images were swapped in after their download.
        assertTrue(AppRoute.waitFor(10000, () -> lastUrl(a.detialWv).contains("window.register.openImage")));
        assertTrue(loadingView(a) == null || loadingView(a).getVisibility() != View.VISIBLE);
        assertEquals("科技编辑部", a.authorName.getText().toString());
        // Each tag chip is a ViewGroup whose first child is the TextView with the tag name.
        assertEquals("融资", ((TextView) ((ViewGroup) a.classTitle.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, a.relativesRoot.getVisibility());
        assertTrue(a.relativesRv.getAdapter().getItemCount() > 0);
        assertEquals(5, a.hotRv.getAdapter().getItemCount());
        int zoom = a.detialWv.getSettings().getTextZoom();
        a.scaleWb.performClick();
        // Each tap raises text zoom by 10, e.g. 100 becomes 110.
        assertEquals(zoom + 10, a.detialWv.getSettings().getTextZoom());
        // History is written asynchronously, so the test waits for the single entry before reading
        // its title.
        assertTrue(AppRoute.waitFor(3000, () -> BrowseKeyHelper.count() == 1));
        assertEquals("独家  大模型创业公司完成亿元级A轮融资，加速企业级落地", BrowseKeyHelper.getPage(0).get(0).getTitle());
    }

    @Test
    public void missingArticleOffersRetry() throws Exception {
        // No article has id 9999, so the screen shows its retry view and the header stays empty.
        InfoNewsDetailActivity a = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), InfoNewsDetailActivity.class)
                .putExtra("id", 9999).putExtra("html", ""));
        assertTrue(AppRoute.waitFor(8000, () -> retryView(a) != null && retryView(a).getVisibility() == View.VISIBLE));
        assertEquals("", a.authorName.getText().toString());
    }

    private static View retryView(android.app.Activity a) {
        // getTouchables lists only views that take touches, so the retry frame must be clickable
        // to be found; the first FrameLayout whose first child shows the retry text is returned,
        // else null.
        for (View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.FrameLayout && ((ViewGroup) v).getChildAt(0) instanceof TextView
                    && "加载失败，点击重试".contentEquals(((TextView) ((ViewGroup) v).getChildAt(0)).getText())) return v;
        }
        return null;
    }

    @Test
    public void tappedImageOpensFullScreenPager() throws Exception {
        InfoNewsDetailActivity a = article(1);
        finishPage(a.detialWv);
        assertTrue(AppRoute.waitFor(10000, () -> lastUrl(a.detialWv).contains("window.register.openImage")));
        // what the page script reports: each img (now the downloaded file, listed twice), then a tap on it
        String picture = "file://" + cached(AppRoute.server().baseUrl().replace("api/v4/", "files/post_1_1.png"));
        // The activity registers its JsOperation under the name "register", the same name the
        // injected script calls.
        InfoNewsDetailActivity.JsOperation js = (InfoNewsDetailActivity.JsOperation) shadowOf(a.detialWv).getJavascriptInterface("register");
        js.readImageUrl(picture);
        js.readImageUrl(picture);
        // Reporting the same URL twice still gives a pager of one page below, so a repeated URL is
        // kept once.
        js.openImage(picture);
        Intent next = AppRoute.nextStarted(3000);
        assertEquals(ImageScrollingActivity.class.getName(), next.getComponent().getClassName());
        ImageScrollingActivity images = AppRoute.open(next);
        ViewPager pager = images.view_paper;
        assertEquals(1, pager.getAdapter().getCount());
        // The indicator reads position over total.
        assertEquals("1/1", ((TextView) pager.getChildAt(0).findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void linksInArticleRouteByKind() throws Exception {
        // The token is needed to check the exact suffix added to the app's loans link.
        String token = AppRoute.login("13800000003", "123456").getAccess_token();
        InfoNewsDetailActivity a = article(2);
        WebView wv = a.detialWv;
        android.webkit.WebViewClient client = shadowOf(wv).getWebViewClient();
        // A link in the app's own scheme opens another article with the id taken from its path.
        client.shouldOverrideUrlLoading(wv, "briraria://post/3");
        Intent post = AppRoute.nextStarted(3000);
        assertEquals(InfoNewsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(3, post.getIntExtra("id", 0));
        // The app's own host with "/loans" opens ShenBaoDetailActivity; phone and token are
        // appended with "&" after the existing query.
        client.shouldOverrideUrlLoading(wv, "https://www.app-host.example/loans?from=app");
        Intent loans = AppRoute.nextStarted(3000);
        assertEquals(ShenBaoDetailActivity.class.getName(), loans.getComponent().getClassName());
        assertTrue(loans.getStringExtra("html").endsWith("&login_name=13800000003&access_token=" + token));
        // Any other link opens ExternalLinkerDetailActivity with the URL unchanged.
        client.shouldOverrideUrlLoading(wv, "https://www.example.org/page");
        Intent other = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://www.example.org/page", other.getStringExtra("html"));
        // The advertisement image opens YinQIDaiDetailActivity on the advert page.
        a.yinqidaiImg.performClick();
        Intent ad = AppRoute.nextStarted(3000);
        assertEquals(YinQIDaiDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("html").endsWith("/pages/adv/1"));
    }

    /** The phone and token go only to the app's own loans pages, not to another host whose address holds "/loans". */
    @Test
    public void loginGoesOnlyToTheAppsOwnLoansPages() throws Exception {
        AppRoute.login("13800000003", "123456");
        InfoNewsDetailActivity a = article(2);
        // Another host whose path holds "/loans" goes to the external screen, unchanged.
        shadowOf(a.detialWv).getWebViewClient().shouldOverrideUrlLoading(a.detialWv, "https://www.example.org/loans?from=app");
        Intent outside = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), outside.getComponent().getClassName());
        assertEquals("https://www.example.org/loans?from=app", outside.getStringExtra("html"));

        Intent ad = new Intent(a, YinQIDaiDetailActivity.class).putExtra("html", "https://www.example.org/loans/apply?from=ad");
        // YinQIDaiDetailActivity loads another host's loans address as given.
        assertEquals("https://www.example.org/loans/apply?from=ad", shadowOf(AppRoute.<YinQIDaiDetailActivity>open(ad).detialWv).getLastLoadedUrl());
        // The same intent is reused with the app's own host, and this time the login is appended.
        ad.putExtra("html", "https://www.app-host.example/loans/apply?from=ad");
        assertTrue(shadowOf(AppRoute.<YinQIDaiDetailActivity>open(ad).detialWv).getLastLoadedUrl().contains("&login_name=13800000003"));
    }

    @Test
    public void tagOpensItsArticles() throws Exception {
        InfoNewsDetailActivity a = article(1);
        a.classTitle.getChildAt(0).performClick();
        Intent next = AppRoute.nextStarted(3000);
        assertEquals("融资", next.getStringExtra("tag"));
        PolymerizationActivity tag = AppRoute.open(next);
        RecyclerView rv = tag.xrerecycleView;
        // the tag header, then the three posts carrying the tag
        assertTrue(AppRoute.waitFor(8000, () -> rv.getAdapter().getItemCount() == 4));
        assertTrue(loadingView(tag) == null || loadingView(tag).getVisibility() != View.VISIBLE);
        assertEquals("共发布3篇文章", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.finhp_number)).getText().toString());
        // Row 3, the last of the three posts, opens the article with id 8.
        AppRoute.row(rv, 3).performClick();
        assertEquals(8, AppRoute.nextStarted(3000).getIntExtra("id", 0));
    }

    @Test
    public void earlyProjectsFilterByDomain() throws Exception {
        EarlyProjectActivity early = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), EarlyProjectActivity.class));
        RecyclerView rv = early.xrerecycleView;
        // the domain chips, then the three early-stage posts
        assertTrue(AppRoute.waitFor(8000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4));
        assertTrue(loadingView(early) == null || loadingView(early).getVisibility() != View.VISIBLE);
        AppRoute.waitFor(200, () -> false);
        TagFlowLayout chips = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.finhea_earlyClass);
        assertEquals("医疗健康", ((TextView) ((ViewGroup) chips.getChildAt(2)).getChildAt(0)).getText().toString());
        // The third chip keeps two posts, so the list drops to the header plus two.
        chips.getChildAt(2).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> rv.getAdapter().getItemCount() == 3));
        AppRoute.row(rv, 1).performClick();
        assertEquals(3, AppRoute.nextStarted(3000).getIntExtra("id", 0));
    }

    /** The file Glide keeps for a picture (the one the app swapped into the page). */
    private static String cached(String url) throws Exception {
        // Glide's blocking get() cannot run on the main thread, so the download runs on its own
        // executor and the test polls it with waitFor.
        Future<String> file = Executors.newSingleThreadExecutor().submit((Callable<String>) () ->
                Glide.with(RuntimeEnvironment.getApplication()).downloadOnly().load(url).submit().get().getAbsolutePath());
        AppRoute.waitFor(8000, file::isDone);
        // Returns the cached file's path, or throws if the download failed.
        return file.get();
    }
}
