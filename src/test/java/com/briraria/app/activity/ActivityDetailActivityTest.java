/*
 * Robolectric tests for the event detail screen, run against the test server behind AppRoute.
 * detail opens the screen and waits until its WebView has requested the event page. ticketSheet
 * then taps the register button, waits for the ticket popup and collects one bound row view per
 * ticket kind. sheet, text and seen read what the popup and its rows show, and fetch downloads
 * pages so the tests can compare them with the screen. Tests that reach the ticket sheet through
 * the server call AppRoute.login first; the login test deliberately does not.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pop.hl.com.poplibrary.bean.TicketItemBean;

/** Event details; choosing ticket kind and quantity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    static String root() {
        // Removing the api/v4/ segment from the API base URL gives the site root that event and
        // partner pages are served under.
        return AppRoute.server().baseUrl().replace("api/v4/", "");
    }

    static ActivityDetailActivity detail(int id, String from, String status) throws Exception {
        ActivityDetailActivity d = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("id", id).putExtra("from", from).putExtra("status", status));
        // assertTrue fails the test if the page is never requested within the wait, so callers
        // always get a screen whose WebView has already asked for pages/activity/id.
        assertTrue(AppRoute.waitFor(8000, () -> (root() + "pages/activity/" + id).equals(shadowOf(d.contentWv).getLastLoadedUrl())));
        return d;
    }

    /** Taps the register button and returns the ticket sheet's rows, bound as the list shows them. */
    public static View[] ticketSheet(View button) throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        button.performClick();
        // The condition also checks for the ticket list, so a different popup that happens to be
        // the latest one does not satisfy the wait.
        assertTrue(AppRoute.waitFor(8000, () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && app.getLatestPopupWindow().getContentView().findViewById(R.id.ptb_ticketListRv) != null));
        RecyclerView rv = app.getLatestPopupWindow().getContentView().findViewById(R.id.ptb_ticketListRv);
        // The condition is never true, so this simply idles for the whole window and lets pending
        // work run before the adapter's item count is read.
        AppRoute.waitFor(100, () -> false);
        View[] rows = new View[rv.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            final int at = i;
            // RecyclerView binds holders only for positions on screen, so each position is
            // scrolled to and awaited before its itemView is taken.
            rv.scrollToPosition(at); // the user scrolls each row into view
            assertTrue(AppRoute.waitFor(3000, () -> rv.findViewHolderForAdapterPosition(at) != null));
            rows[i] = rv.findViewHolderForAdapterPosition(at).itemView;
        }
        // Scrolling back to the top leaves the first rows on screen, so callers that click rows[0]
        // act on a visible row.
        rv.scrollToPosition(0);
        AppRoute.waitFor(3000, () -> rv.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    public static PopupWindow sheet() {
        // After ticketSheet or showTicketItems, this is the ticket sheet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String fetch(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response as one token; try-with-resources closes the stream.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void eventPageShowsTheEventAndTitlesTheTicketSheet() throws Exception {
        AppRoute.login("13800000002", "123456");
        ActivityDetailActivity d = detail(1, "fenghui", "will");
        String url = shadowOf(d.contentWv).getLastLoadedUrl(), page = fetch(url);
        // the WebView finishes loading the page and reports its title, or its URL when it has none
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        // The greedy group does not cross line breaks, and the first match is used; without a
        // title the URL stands in, just as the comment above describes.
        final String pageTitle = title.find() ? title.group(1) : url;
        // Robolectric's WebView does not load pages, so onPageFinished is driven by hand with a
        // WebView whose getTitle returns the title fetched from the server.
        shadowOf(d.contentWv).getWebViewClient().onPageFinished(new WebView(d) {
            @Override
            public String getTitle() {
                return pageTitle;
            }
        }, url);
        ticketSheet(d.attentMe);
        View content = sheet().getContentView();
        // The sheet must be titled with the event name, and its time and place texts, along with
        // two fixed strings, must all appear in the server's page HTML.
        assertEquals("2030创新者峰会", text(content, R.id.ptb_ticketTitle));
        for (String shown : new String[]{text(content, R.id.ptb_timeTv), text(content, R.id.ptb_postionTv), "科技编辑部", "百位投资人与创业者共话未来"}) {
            assertTrue(shown, page.contains(shown));
        }
    }

    @Test
    public void detailShowsPageButtonStateAndShares() throws Exception {
        ActivityDetailActivity d = detail(1, "fenghui", "will");
        assertEquals("立即报名", d.attentMe.getText().toString());
        assertTrue(d.attentMe.isEnabled());
        d.findViewById(R.id.absbct_share).performClick();
        // No app is installed under Robolectric, so sharing through share_weixin_icon ends in the
        // not-installed toast.
        AppRoute.latestDialog().findViewById(R.id.share_weixin_icon).performClick();
        assertEquals("未安装该应用，无法分享", ShadowToast.getTextOfLatestToast());

        WebViewClient client = shadowOf(d.contentWv).getWebViewClient();
        // A link to another host is not loaded: the last loaded URL stays the event page.
        client.shouldOverrideUrlLoading(d.contentWv, "http://other.example/page");
        assertEquals(root() + "pages/activity/1", shadowOf(d.contentWv).getLastLoadedUrl());
        // A link carrying lywselflink=1 is loaded into the WebView itself.
        client.shouldOverrideUrlLoading(d.contentWv, root() + "pages/activity/1?lywselflink=1");
        assertEquals(root() + "pages/activity/1?lywselflink=1", shadowOf(d.contentWv).getLastLoadedUrl());

        // For event 3 the register button is hidden.
        assertEquals(View.GONE, detail(3, "fenghui", "will").attentMe.getVisibility());
    }

    @Test
    public void partnerEventButtonOpensItsLinkInTheBrowser() throws Exception {
        ActivityDetailActivity d = detail(6, "huodong", "will");
        assertEquals(View.VISIBLE, d.attentMe.getVisibility());
        assertEquals("立即报名", d.attentMe.getText().toString());
        // For a huodong event the button opens the partner page in a browser instead of a ticket
        // sheet; fetch then checks that the server really serves that page.
        d.attentMe.performClick();
        Intent browser = AppRoute.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(root() + "pages/partner/6"), browser.getData());
        assertTrue(fetch(browser.getDataString()).contains("<title>合作活动：企业数字化转型论坛</title>"));
    }

    @Test
    public void chooseTicketKindAndQuantityThenConfirm() throws Exception {
        AppRoute.login("13800000002", "123456");
        ActivityDetailActivity d = detail(1, "fenghui", "will");
        View[] rows = ticketSheet(d.attentMe);
        View content = sheet().getContentView();
        TextView buy = content.findViewById(R.id.ptb_ticketBuy);
        assertEquals("VIP票", text(rows[1], R.id.ptt_nameClose));
        assertEquals("剩余20张", text(rows[1], R.id.ptt_remainder));
        // Buy stays disabled until a ticket kind is chosen.
        assertFalse(buy.isEnabled());

        rows[2].performClick();
        rows[2].findViewById(R.id.ptt_plusRoot).performClick();
        assertEquals("1", text(rows[2], R.id.ptt_number));
        assertEquals("免费票", text(content, R.id.ptb_ticketPrices));

        // The total and the buyer intent below follow the row chosen last. The intent carries
        // number 2, so ¥1998.00 is two VIP tickets.
        rows[1].performClick();
        rows[1].findViewById(R.id.ptt_plusRoot).performClick();
        assertEquals("¥1998.00", text(content, R.id.ptb_ticketPrices));
        buy.performClick();
        Intent buyer = AppRoute.nextStarted(3000);
        assertEquals(TicketBuyerInfoActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals(2, buyer.getIntExtra("ticket_info_id", 0));
        assertEquals(2, buyer.getIntExtra("number", 0));
        assertEquals("summit2030", buyer.getStringExtra("flag"));
        assertEquals("1", buyer.getStringExtra("type"));
    }

    @Test
    public void stockCapsQuantityAndSoldOutRowCannotBeChosen() throws Exception {
        AppRoute.login("13800000003", "123456");
        // Logged in as user 3 on event 2, whose row 0 is a standard ticket with 2 left and whose
        // row 1 is sold out.
        View[] rows = ticketSheet(detail(2, "fenghui", "will").attentMe);
        TextView buy = sheet().getContentView().findViewById(R.id.ptb_ticketBuy);
        assertEquals("已售罄", text(rows[1], R.id.ptt_remainder));
        rows[1].performClick();
        // Choosing a sold-out row does not enable buy.
        assertFalse(buy.isEnabled());
        rows[0].performClick();
        // Three presses of plus still leave the quantity at 2, the remaining stock, and the total
        // is 2 × ¥399.00 = ¥798.00.
        for (int i = 0; i < 3; i++) rows[0].findViewById(R.id.ptt_plusRoot).performClick();
        assertEquals("2", text(rows[0], R.id.ptt_number));
        assertEquals("¥798.00", text(sheet().getContentView(), R.id.ptb_ticketPrices));
    }

    /** The texts a row shows in these views, the hidden ones left out. */
    static String seen(View row, int... ids) {
        StringBuilder shown = new StringBuilder();
        // isShown is false when the view or any ancestor is hidden, so only the visible one of
        // each open/closed name and price pair is reported. The texts are joined by single spaces
        // and trimmed.
        for (int id : ids) if (row.findViewById(id).isShown()) shown.append(text(row, id)).append(' ');
        return shown.toString().trim();
    }

    @Test
    public void rowsShowNamePriceAndStockUntilChosenThenTheirNotes() throws Exception {
        AppRoute.login("13800000003", "123456");
        View[] rows = ticketSheet(detail(2, "fenghui", "will").attentMe);
        int[] ids = {R.id.ptt_name, R.id.ptt_nameClose, R.id.ptt_price, R.id.ptt_priceClose, R.id.ptt_remainder,
                R.id.ptt_desTitle, R.id.ptt_desTip};
        assertEquals("标准票 ¥399.00 剩余2张", seen(rows[0], ids));
        assertEquals("学生票 免费 已售罄", seen(rows[1], ids));
        rows[0].performClick();
        // Once a row is chosen, its stock text gives way to the description title and tip.
        assertEquals("标准票 ¥399.00 票种说明 含会议资料", seen(rows[0], ids));
    }

    @Test
    public void registerWithoutLoginOpensLogin() throws Exception {
        // No login happens in this test, so tapping register starts LoginActivity instead of
        // showing tickets.
        detail(1, "fenghui", "will").attentMe.performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void manyTicketKindsRowsKeepTheirNamesAndTheChosenOneItsQuantityAsTheListScrolls() throws Exception {
        ActivityDetailActivity d = detail(1, "fenghui", "will");
        List<TicketItemBean> kinds = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            TicketItemBean k = new TicketItemBean();
            k.setId(i);
            k.setName("票种" + i);
            k.setType(2);
            k.setPrice("10.00");
            k.setNum_stock(5);
            kinds.add(k);
        }
        // The eight kinds go straight to showTicketItems without the server. That gives a list
        // long enough that scrolling reuses row holders.
        d.showTicketItems(kinds);
        RecyclerView rv = sheet().getContentView().findViewById(R.id.ptb_ticketListRv);
        assertTrue(AppRoute.waitFor(3000, () -> rv.findViewHolderForAdapterPosition(0) != null));
        View chosen = rv.findViewHolderForAdapterPosition(0).itemView;
        chosen.performClick();
        chosen.findViewById(R.id.ptt_plusRoot).performClick();
        chosen.findViewById(R.id.ptt_plusRoot).performClick();
        for (int i = 1; i < kinds.size(); i++) {
            final int at = i;
            rv.scrollToPosition(at);
            assertTrue(AppRoute.waitFor(3000, () -> rv.findViewHolderForAdapterPosition(at) != null));
            // Each row bound after scrolling must show its own name, not the name of the row whose
            // holder it reuses.
            assertEquals("票种" + (at + 1), seen(rv.findViewHolderForAdapterPosition(at).itemView, R.id.ptt_name, R.id.ptt_nameClose));
        }
        rv.scrollToPosition(0);
        assertTrue(AppRoute.waitFor(3000, () -> rv.findViewHolderForAdapterPosition(0) != null));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.findViewById(R.id.ptt_numberRoot).isShown());
        // Choosing the row and pressing plus twice gives quantity 3, and the state survives
        // scrolling; the total is 3 × ¥10.00 = ¥30.00.
        assertEquals("3", text(first, R.id.ptt_number));
        assertEquals("¥30.00", text(sheet().getContentView(), R.id.ptb_ticketPrices));
    }
}
