/*
 * Opens an article from the feed and reads its author's id from the intent. From the test server's
 * users and posts tables it builds the expected profile and that author's type-0 articles. It taps
 * the author's avatar, opens the page that starts and checks the profile texts, the article count,
 * the hot list capped at five and every listed title. It ends by checking that a row in each list
 * opens an article by this author.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** An author's page with their articles, from the author's avatar on an article. */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

    @Test
    public void authorPageShowsProfileHotAndAllArticles() throws Exception {
        InfoNewsDetailActivity detail = AppRoute.openArticleFromFeed();
        // -1 matches no user, so a missing extra makes the lookup below fail at get().
        int authorId = detail.getIntent().getIntExtra("post_author", -1);
        JSONObject author = AppRoute.server().table("users").stream().filter(u -> u.getIntValue("id") == authorId).findFirst().get();
        List<JSONObject> posts = AppRoute.server().table("posts");
        // Keeps only this author's posts of type 0; their number is what the page must list and
        // count.
        posts.removeIf(p -> p.getIntValue("post_author") != authorId || p.getIntValue("type") != 0);
        Set<String> titles = new HashSet<>();
        // Titles go into a set so each row can be matched by suffix against any of them.
        for (JSONObject p : posts) titles.add(p.getString("post_title"));

        detail.authorAvater.performClick();
        Intent page = AppRoute.nextStarted(1000);
        assertEquals(authorId, page.getIntExtra("post_author", -1));
        final AuthorActivity activity = AppRoute.open(page);
        // Waits for both the full article list and the name, since either could be filled before
        // the other.
        assertTrue(AppRoute.waitFor(5000, () -> activity.allPagesRv.getAdapter().getItemCount() == posts.size()
                && activity.authorName.length() > 0));
        assertEquals(author.getString("display_name"), activity.authorName.getText().toString());
        assertEquals(author.getString("user_occu"), activity.authorOccu.getText().toString());
        assertEquals(author.getString("user_sign"), activity.authorSign.getText().toString());
        assertEquals("文章数 " + posts.size(), activity.authorPagesNum.getText().toString());
        // The hot list holds at most five rows: 7 articles give 5, 3 give 3.
        assertEquals(Math.min(5, posts.size()), activity.authorHotRv.getAdapter().getItemCount());
        for (int i = 0; i < posts.size(); i++) {
            String title = ((TextView) AppRoute.row(activity.allPagesRv, i).findViewById(R.id.fina_titleTv)).getText().toString();
            assertTrue(title, titles.stream().anyMatch(title::endsWith));
        }

        AppRoute.row(activity.authorHotRv, 0).performClick();
        Intent hot = AppRoute.nextStarted(1000);
        assertEquals(InfoNewsDetailActivity.class.getName(), hot.getComponent().getClassName());
        // Maps the started intent's id back to a post and checks that post belongs to this author.
        assertTrue(titles.contains(posts.stream().filter(p -> p.getIntValue("id") == hot.getIntExtra("id", -1)).findFirst().get().getString("post_title")));

        AppRoute.row(activity.allPagesRv, 0).performClick();
        Intent article = AppRoute.nextStarted(1000);
        InfoNewsDetailActivity opened = AppRoute.open(article);
        // The opened article's title must end with one of the author's titles.
        assertTrue(titles.stream().anyMatch(opened.titleContent.getText().toString()::endsWith));
    }
}
