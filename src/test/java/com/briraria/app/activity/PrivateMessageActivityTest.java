/*
 * Tests private messaging against the stub server's messages table. peerWrites logs in as the peer
 * and sends real messages through the app's AuthorService, then switches the session to ME. The
 * conversation list therefore starts with unread mail from the peer. The main test follows that
 * mail through the unread marker, read marking on the server, paging older messages by pull-down,
 * and sending a reply. The second test checks that an empty text leaves the table unchanged. Both
 * rely on AppRoute.login setting the session that later requests use, so the order of logins
 * matters.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.AuthorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Private messages. Nothing in the app opens the conversation list, so it is started as Android would. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageActivityTest {
    /**
     * ME and PEER are login phone numbers. PEER_NAME is the name the screens show for the peer,
     * and MY_NAME is the recipient name passed when the peer sends.
     */
    private static final String ME = "13800000001", PEER = "13800000003", PEER_NAME = "李想", MY_NAME = "张晓明";

    /** The peer writes to me through the app's own service, then I log in. */
    private static List<String> peerWrites(int count) {
        AppRoute.login(PEER, "123456");
        // The service comes from the app's own RetrofitManager, and the token is read while logged
        // in as PEER, so every message goes out as the peer's.
        AuthorService service = RetrofitManager.getInstance().getRetrofit().create(AuthorService.class);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The nanoTime suffix makes each text unique, so later lookups by text match only this
            // run's messages.
            String text = "消息" + i + " " + System.nanoTime();
            // toBlocking().first() waits for each send before the next one. This keeps the server
            // order equal to the order in sent.
            service.addPrivateMessage(PEER, UserInfoControlPresenter.getAccessToken(), MY_NAME, text).toBlocking().first();
            sent.add(text);
        }
        // Switching to ME only after all sends matters: logging in earlier would send the rest as
        // ME.
        AppRoute.login(ME, "123456");
        return sent;
    }

    private static PrivateMessageActivity openConversations() throws Exception {
        final PrivateMessageActivity list = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), PrivateMessageActivity.class));
        // A conversation list counts as loaded once it holds at least one row.
        assertTrue(AppRoute.waitFor(5000, () -> list.allPagesRv.getAdapter().getItemCount() > 0));
        return list;
    }

    private static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched by their displayed name. With no match, an AssertionError ends the
            // test.
            if (name.equals(((TextView) AppRoute.row(list, i).findViewById(R.id.pma_name)).getText().toString())) return i;
        }
        throw new AssertionError("no conversation with " + name);
    }

    /** Message bubbles of the chat (time labels left out), oldest first as shown. */
    private static List<View> bubbles(RecyclerView chat) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            // Items of view type 4 are skipped. Every other item counts as a bubble, so indexes in
            // the tests refer to bubbles only.
            if (chat.getAdapter().getItemViewType(i) != 4) rows.add(AppRoute.row(chat, i));
        }
        return rows;
    }

    private static String text(View bubble) {
        return ((TextView) bubble.findViewById(R.id.pma_content)).getText().toString();
    }

    private static int unreadFromPeerToMe() {
        int n = 0;
        for (JSONObject m : AppRoute.server().table("messages")) {
            // Counts rows with from 3, to 1 and isread 0. The reply check below uses from 1 and to
            // 3 for the other direction.
            if (m.getIntValue("from") == 3 && m.getIntValue("to") == 1 && m.getIntValue("isread") == 0) n++;
        }
        return n;
    }

    @Test
    public void conversationMarkedReadChatPagesAndSends() throws Exception {
        // Eleven messages are one more than the chat's first page of ten bubbles, so the oldest
        // one shows up only after paging.
        List<String> sent = peerWrites(11);
        String latest = sent.get(sent.size() - 1);
        PrivateMessageActivity list = openConversations();
        View row = AppRoute.row(list.allPagesRv, rowOf(list.allPagesRv, PEER_NAME));
        assertEquals(latest, ((TextView) row.findViewById(R.id.pma_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.pma_isread).getVisibility());

        row.performClick();
        Intent next = AppRoute.nextStarted(1000);
        assertEquals(PEER_NAME, next.getStringExtra("author_name"));
        // The row tap alone must mark the peer's messages read on the server, before the chat
        // itself is opened.
        assertTrue(AppRoute.waitFor(5000, () -> unreadFromPeerToMe() == 0));
        PrivateMessageActivity again = openConversations();
        assertEquals(View.GONE, AppRoute.row(again.allPagesRv, rowOf(again.allPagesRv, PEER_NAME)).findViewById(R.id.pma_isread).getVisibility());

        final PrivateActivity chat = AppRoute.open(next);
        assertEquals(PEER_NAME, ((TextView) chat.findViewById(R.id.absbct_title)).getText().toString());
        // The first page holds ten bubbles with the newest last, at index 9.
        assertTrue(AppRoute.waitFor(5000, () -> bubbles(chat.allPagesRv).size() == 10));
        assertEquals(latest, text(bubbles(chat.allPagesRv).get(9)));
        // the peer's messages sit on the left (their avatar), mine on the right
        assertEquals(View.VISIBLE, bubbles(chat.allPagesRv).get(9).findViewById(R.id.pma_youHeader).getVisibility());
        assertEquals(View.INVISIBLE, bubbles(chat.allPagesRv).get(9).findViewById(R.id.pma_mineHeader).getVisibility());

        // pulling down brings older messages in above
        chat.smartrefreshLayout.autoRefresh();
        assertTrue(AppRoute.waitFor(5000, () -> bubbles(chat.allPagesRv).size() > 10));
        assertEquals(latest, text(bubbles(chat.allPagesRv).get(bubbles(chat.allPagesRv).size() - 1)));
        // After paging, the oldest of the eleven sits 11 places from the end. For example, with 20
        // bubbles, index 20 - 11 = 9 holds sent.get(0).
        assertEquals(sent.get(0), text(bubbles(chat.allPagesRv).get(bubbles(chat.allPagesRv).size() - 11)));

        String reply = "回复 " + System.nanoTime();
        chat.privateSendMsgEt.setText(reply);
        chat.privateSendMsgTv.performClick();
        assertTrue(AppRoute.waitFor(5000, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a send, the chat drops back to ten bubbles with the reply last, so sending reloads
        // the first page instead of appending.
        assertTrue(AppRoute.waitFor(5000, () -> bubbles(chat.allPagesRv).size() == 10
                && reply.equals(text(bubbles(chat.allPagesRv).get(9)))));
        View mine = bubbles(chat.allPagesRv).get(9);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.pma_mineHeader).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.pma_youHeader).getVisibility());
        assertEquals("", chat.privateSendMsgEt.getText().toString());
        assertTrue(AppRoute.server().table("messages").stream().anyMatch(m -> reply.equals(m.getString("content"))
                && m.getIntValue("from") == 1 && m.getIntValue("to") == 3));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        AppRoute.login(ME, "123456");
        int before = AppRoute.server().table("messages").size();
        PrivateActivity chat = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class).putExtra("author_name", PEER_NAME));
        chat.privateSendMsgTv.performClick();
        // The condition is never true, so this is a 500 ms pause that gives a send the time to
        // reach the server. Its false result is ignored.
        AppRoute.waitFor(500, () -> false);
        assertEquals("请输入私信内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRoute.server().table("messages").size());
    }
}
