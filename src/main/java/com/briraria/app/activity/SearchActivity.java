/*
 * Runs a search screen with two result tabs, one for news and one for flash items, laid over a
 * panel of stored history tags, hot-word tags and a recently-viewed list. initViews creates the
 * three presenters, and initData then builds the tabs and panels and asks searchPresenter for hot
 * words, so initViews must run first. Every search goes through doSearch, which locks the input
 * and asks the presenter for the selected tab. The presenter answers through showNewsList,
 * showFlashList, finishRefresh or onNetworkError, and each of these unlocks the input again.
 * tabIndex, keyword, historyKeys and hotKeys are shared by the listeners and these callbacks.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentAdapter;
import com.briraria.app.adapter.SearchRecentlyAdapter;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.app.BaseAppCompatActivity;
import com.briraria.app.bean.BrowseKey;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoFlashControlContract;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.InfoSearchControlContract;
import com.briraria.app.controller.presenter.InfoFlashControlPresenter;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.controller.presenter.InfoSearchControlPresenter;
import com.briraria.app.fragment.InfoFragments.InfoFragmentSearchFlash;
import com.briraria.app.fragment.InfoFragments.InfoFragmentSearchNews;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.briraria.app.greendao.presenter.SearchHisKeyHelper;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.tools.SoftKeyBoardUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for the search, news and flash presenters, and as the click listener for every
 * view passed to bindClickViews in initListeners.
 */
public class SearchActivity extends BaseAppCompatActivity
        implements InfoSearchControlContract.View, InfoNewsControlContract.View, InfoFlashControlContract.View, OnFragmentInteractionListener, View.OnClickListener {

    @BindView(R.id.as_searchicon)
    public ImageView searchicon;
    @BindView(R.id.as_searchtextClear)
    public ImageView searchtextClear;
    @BindView(R.id.as_searchicancel)
    public TextView searchicancel;
    @BindView(R.id.as_searchEt)
    public EditText searchEt;
    @BindView(R.id.as_searchBelow)
    public RelativeLayout searchBelow;
    @BindView(R.id.as_searchContentRoot)
    public LinearLayout searchContentRoot;
    @BindView(R.id.as_infosSegemTabLayout)
    public SegmentTabLayout infosSegemTabLayout;
    @BindView(R.id.as_infosViewPaper)
    public FrameLayout infosViewPaper;

    @BindView(R.id.as_searchHisTip)
    public TextView searchHisTip;
    @BindView(R.id.as_searchHistory)
    public TagFlowLayout searchHistory;
    @BindView(R.id.as_searchClearRoot)
    public ConstraintLayout searchClearRoot;

    @BindView(R.id.as_searchKeyTip)
    public TextView searchKeyTip;
    @BindView(R.id.as_searchKey)
    public TagFlowLayout searchKey;

    @BindView(R.id.as_recentlyMore)
    public TextView as_recentlyMore;
    @BindView(R.id.as_recentlyTip)
    public TextView as_recentlyTip;
    @BindView(R.id.as_recentlyMoreIv)
    public ImageView as_recentlyMoreIv;
    @BindView(R.id.as_recently)
    public RecyclerView as_recently;

    /**
     * Created only when BrowseKeyHelper returns a non-null list of recent keys, so it stays null
     * otherwise.
     */
    private SearchRecentlyAdapter recentlyAdapter;


    /**
     * Handed to the segment tab layout, which shows these fragments inside as_infosViewPaper.
     * Index 0 is the news fragment and index 1 is the flash fragment.
     */
    private ArrayList<Fragment> fragments = null;
    private List<String> tabTitles = null;
    private InfoFragmentAdapter pagerAdapter = null;
    /**
     * Direct references let doSearch and the show callbacks feed each fragment without looking it
     * up in the list.
     */
    private InfoFragmentSearchNews newsFragment = null;
    private InfoFragmentSearchFlash flashFragment = null;

    private InfoNewsControlContract.Presenter newsPresenter = null;
    private InfoFlashControlPresenter flashPresenter = null;
    private InfoSearchControlContract.Presenter searchPresenter = null;

    /**
     * 0 selects news and 1 selects flash. doSearch ignores any other value.
     */
    private int tabIndex = 0;//标题栏Index
    /**
     * Reset to 1 by doSearch on every new news search, so each keyword starts from the first page.
     */
    private int newsPage = 1;//资讯页码
    private int flashPage = 1;//快讯页码
    /**
     * The last submitted keyword. showNewsList and showFlashList save it to history, so it must be
     * set before doSearch runs.
     */
    private String keyword = "";

    /**
     * Backs the history tag adapter. It is changed in place and followed by
     * searchHistory.onChanged() so the tags redraw from the same list.
     */
    private List<String> historyKeys = new ArrayList<>();
    /**
     * Backs the hot-word tag adapter. Tag clicks index into it by position.
     */
    private List<String> hotKeys = new ArrayList<>();

    /**
     * Builds the page address from newsId and passes it to ShareUtils along with the share icon
     * and an empty string argument.
     */
    public void shareNews(int newsId,String title, String summary ,SHARE_MEDIA platform, ShareUtils.interfaceShareCallback callback){
        String url="https://www.newsportal.example/news/"+newsId;
        ShareUtils.shareWebPage(this,url,title,summary,"",R.drawable.shareicon, platform,callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class inflates activity_search here.
        super.initLayout(R.layout.activity_search);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void finish() {
        super.finish();
        // Uses right_out for both the entering and the exiting animation.
        overridePendingTransition(R.anim.right_out, R.anim.right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so a pending share can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops each presenter and drops every reference. The null checks let this run even if
        // setup never finished.
        super.onDestroy();
        if(tabTitles != null){
            tabTitles.clear();
            tabTitles = null;
        }
        if(fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if(flashPresenter != null) {
            flashPresenter.stop();
            flashPresenter = null;
        }
        if(newsPresenter != null){
            newsPresenter.stop();
            newsPresenter = null;
        }
        if(searchPresenter != null){
            searchPresenter.stop();
            searchPresenter = null;
        }
    }

    @Override
    public void initViews() {
        // The same activity instance serves as the view for all three presenters.
        newsPresenter = new InfoNewsControlPresenter(this);
        flashPresenter = new InfoFlashControlPresenter(this);
        searchPresenter = new InfoSearchControlPresenter(this);
    }

    @Override
    public void initData(Activity activity) {

        // Builds the history, hot-word and recent panels before the tabs.
        initKeywordViews();

        // Existing lists are reused and cleared, so calling initData again does not duplicate tabs
        // or fragments.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.clear();
        tabTitles.add("资讯");
        tabTitles.add("快讯");
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(newsFragment = InfoFragmentSearchNews.newInstance("news_search", "资讯"));
        fragments.add(flashFragment = InfoFragmentSearchFlash.newInstance("flash_search", "快讯"));

        HC_Screen.setViewSize(infosSegemTabLayout, 604, 115);
        // The tab labels are in the same order as fragments, so the selected tab index matches the
        // tabIndex values used by doSearch.
        infosSegemTabLayout.setTabData(new String[]{"搜索资讯", "搜索快讯"}, this, R.id.as_infosViewPaper, fragments);
        infosSegemTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                tabIndex = i;
                // Checks the raw text, so input made only of spaces still searches. For example, "
                // " becomes the trimmed keyword "".
                if (searchEt.getText().toString().equals("")) {
                    return;
                }
                keyword = searchEt.getText().toString().trim();
                doSearch(tabIndex, keyword);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        // Retry reads the current text again and repeats the search for the selected tab.
        super.initStateViewForViewWithRetry(searchBelow, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                keyword = searchEt.getText().toString().trim();
                doSearch(tabIndex,keyword);
            }
        });

        // Shows the keyboard 500 ms after setup. The TimerTask runs on the Timer's own thread, not
        // on the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyBoardUtil.showSoftInput2(searchEt);
            }
        }, 500);

        // The result comes back through showHotWords.
        searchPresenter.loadHotWords();
    }

    @Override
    public void initListeners() {
        // Routes clicks on the listed views to onClick.
        super.initOnClickEvent(this);
        super.bindClickViews(searchicon, searchicancel,
                as_recentlyMore, as_recentlyMoreIv,
                searchClearRoot, searchtextClear);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false on empty text lets the editor handle the action itself.
                if (searchEt.getText().toString().equals("")) {
                    return false;
                }
                // IME actions usually arrive with a null event, so the event is only checked for
                // an Enter key when it is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    SoftKeyBoardUtil.hideKeyboardFrom(searchEt,SearchActivity.this);
                    keyword = searchEt.getText().toString().trim();
                    doSearch(tabIndex,keyword);
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field brings back the history, hot-word and recent panels and hides
                // the results. This reverses what showNewsList and showFlashList do.
                if (s.length() > 0) {
                    searchtextClear.setVisibility(View.VISIBLE);
                } else {
                    searchtextClear.setVisibility(View.INVISIBLE);
                    searchContentRoot.setVisibility(View.INVISIBLE);
                    searchBelow.setBackgroundColor(getResources().getColor(R.color.searchkey_background));
                    searchHistory.setVisibility(View.VISIBLE);
                    searchKey.setVisibility(View.VISIBLE);
                    searchClearRoot.setVisibility(View.VISIBLE);
                    searchHisTip.setVisibility(View.VISIBLE);
                    searchKeyTip.setVisibility(View.VISIBLE);
                    as_recentlyMore.setVisibility(View.VISIBLE);
                    as_recentlyTip.setVisibility(View.VISIBLE);
                    as_recentlyMoreIv.setVisibility(View.VISIBLE);
                    as_recently.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initKeywordViews(){
        // A null result hides the whole history section. A non-null empty list leaves the section
        // visible.
        List<String> strings = SearchHisKeyHelper.getHistoryTags();
        if(strings != null){
            historyKeys.addAll(strings);
        }else{
            searchHistory.setVisibility(View.GONE);
            searchClearRoot.setVisibility(View.GONE);
            searchHisTip.setVisibility(View.GONE);
        }
        // The adapter wraps historyKeys itself, so later in-place changes followed by onChanged()
        // show up without building a new adapter.
        searchHistory.setAdapter(new TagAdapter<String>(historyKeys) {
            @Override
            public View getView(FlowLayout parent, int position, String grid) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_search_key_textview, searchHistory, false);
                textView.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_white_btn));
                textView.setText(grid);
                return textView;
            }
        });
        searchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                // The stored history text is used as the keyword without trimming, unlike typed
                // input.
                keyword = historyKeys.get(i);
                searchEt.setText(historyKeys.get(i));

                // Moves the cursor to the end of the text that was just set.
                Editable etext = searchEt.getText();
                if(etext instanceof Spannable){
                    Selection.setSelection((Spannable)etext, etext.length());
                }

                doSearch(tabIndex,historyKeys.get(i));
                return true;
            }
        });
        // Works like a history tag click, but indexes into hotKeys.
        searchKey.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                keyword = hotKeys.get(i);
                searchEt.setText(hotKeys.get(i));

                Editable etext = searchEt.getText();
                if(etext instanceof Spannable){
                    Selection.setSelection((Spannable)etext, etext.length());
                }

                doSearch(tabIndex,hotKeys.get(i));
                return true;
            }
        });

//=============================================================设定”最近查看“
        List<BrowseKey> lstNewsKeys = BrowseKeyHelper.getRecentKeys();
        // With no recent keys, only the header, tip and arrow are hidden. The RecyclerView itself
        // stays as it is.
        if(lstNewsKeys != null){
            recentlyAdapter = new SearchRecentlyAdapter(SearchActivity.this, lstNewsKeys, new SearchRecentlyAdapter.ClickEvent() {
                @Override
                public void onRecentClick(int position, String id, String html) {
                    Intent intent = new Intent(SearchActivity.this , InfoNewsDetailActivity.class);
                    // The detail screen receives the id as an int parsed from the string id, along
                    // with an empty html extra.
                    intent.putExtra("id" , Integer.parseInt(id));
                    intent.putExtra("html" , "");
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
            as_recently.setLayoutManager(layoutManager);
            as_recently.setAdapter(recentlyAdapter);
        }else{
            as_recentlyMore.setVisibility(View.GONE);
            as_recentlyMoreIv.setVisibility(View.GONE);
            as_recentlyTip.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the input and hides the clear button until a presenter callback turns them back on.
     * Then it empties the target fragment, sets its highlight keyword and restarts paging at page
     * 1.
     */
    private void doSearch(int tabIndex , String keyword){
        searchEt.setEnabled(false);
        searchtextClear.setVisibility(View.INVISIBLE);
        if (tabIndex == 0) {
            newsFragment.clearAdapter();
            newsFragment.applyKeywords(new String[]{keyword});
            newsPage = 1;
            newsPresenter.loadNewsByTag(newsPage, keyword, false);
        } else if (1 == tabIndex) {
            flashFragment.clearItems();
            flashFragment.updateKeywords(new String[]{keyword});
            flashPage = 1;
            flashPresenter.loadFlashByKeyword(flashPage, keyword, 0, 0, false);
        }
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {

    }

    /**
     * Switches from the keyword panel to the results. An empty list leaves the fragment as
     * doSearch cleared it and does not touch history.
     */
    @Override
    public void showNewsList(List<InfoNewsBean> beanList) {
        searchBelow.setBackgroundColor(getResources().getColor(R.color.me_white));
        searchContentRoot.setVisibility(View.VISIBLE);

        searchHistory.setVisibility(View.INVISIBLE);
        searchKey.setVisibility(View.INVISIBLE);
        searchClearRoot.setVisibility(View.INVISIBLE);
        searchHisTip.setVisibility(View.INVISIBLE);
        searchKeyTip.setVisibility(View.INVISIBLE);
        as_recentlyMore.setVisibility(View.INVISIBLE);
        as_recentlyTip.setVisibility(View.INVISIBLE);
        as_recentlyMoreIv.setVisibility(View.INVISIBLE);
        as_recently.setVisibility(View.INVISIBLE);

        // Example: a search for "abc" that returns 3 items saves "abc" through addSearchKey,
        // replaces historyKeys with the returned list and refreshes the tags.
        if (beanList.size() > 0) {//≠0
            List<String> strings = SearchHisKeyHelper.addSearchKey(keyword);
            // If addSearchKey returns null, the in-memory history is kept as it was.
            if(strings != null){
                historyKeys.clear();
                historyKeys.addAll(strings);
                searchHistory.onChanged();
            }
            newsFragment.replaceNews(beanList, new String[]{keyword});
        }
        searchEt.setEnabled(true);
        searchtextClear.setVisibility(View.VISIBLE);
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    @Override
    public void showSearchResult(List<InfoNewsBean> news, List<BaseMulDataModel> fleshes) {

    }
    @Override
    public void onPageLoaded(int page) {
    }

    @Override
    public void finishLoadMore() {
    }

    /**
     * The flash twin of showNewsList: same panel switch and same history update, applied to
     * flashFragment.
     */
    @Override
    public void showFlashList(List<BaseMulDataModel> fleshes) {
        searchBelow.setBackgroundColor(getResources().getColor(R.color.me_white));
        searchContentRoot.setVisibility(View.VISIBLE);

        searchHistory.setVisibility(View.INVISIBLE);
        searchKey.setVisibility(View.INVISIBLE);
        searchClearRoot.setVisibility(View.INVISIBLE);
        searchHisTip.setVisibility(View.INVISIBLE);
        searchKeyTip.setVisibility(View.INVISIBLE);
        as_recentlyMore.setVisibility(View.INVISIBLE);
        as_recentlyTip.setVisibility(View.INVISIBLE);
        as_recentlyMoreIv.setVisibility(View.INVISIBLE);
        as_recently.setVisibility(View.INVISIBLE);

        if (fleshes.size() > 0) {//≠0
            List<String> strings = SearchHisKeyHelper.addSearchKey(keyword);
            if(strings != null){
                historyKeys.clear();
                historyKeys.addAll(strings);
                searchHistory.onChanged();
            }
            flashFragment.replaceItems(fleshes, new String[]{keyword});
        }
        searchEt.setEnabled(true);
        searchtextClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotWords(List<String> words) {
        // A null list hides the hot-word section and leaves hotKeys unchanged.
        if(words == null){
            searchKeyTip.setVisibility(View.INVISIBLE);
            searchKey.setVisibility(View.INVISIBLE);
            return;
        }else{
            searchKeyTip.setVisibility(View.VISIBLE);
            searchKey.setVisibility(View.VISIBLE);
        }
        // Appends to hotKeys and installs a new adapter over that list.
        hotKeys.addAll(words);
        searchKey.setAdapter(new TagAdapter<String>(hotKeys) {
            @Override
            public View getView(FlowLayout parent, int position, String grid) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview, searchKey, false);
                textView.setText(grid);
                return textView;
            }
        });
    }

    @Override
    public void finishRefresh() {
        // Unlocks the input that doSearch disabled.
        searchEt.setEnabled(true);
        searchtextClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkError() {
        // After the base class handles the error, input is re-enabled so the user can search
        // again.
        super.onNetworkError();
        searchEt.setEnabled(true);
        searchtextClear.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFragmentInteraction(Object o) {//回调
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Does the same as the keyboard search action, but does nothing on empty text.
            case R.id.as_searchicon:{
                if (searchEt.getText().toString().equals("")) {
                    return;
                }
                SoftKeyBoardUtil.hideKeyboardFrom(searchEt,SearchActivity.this);
                keyword = searchEt.getText().toString().trim();
                doSearch(tabIndex,keyword);
                break;
            }
            // Both the "more" label and its arrow open HistoryActivity.
            case R.id.as_recentlyMore:
            case R.id.as_recentlyMoreIv: {
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            }
            case R.id.as_searchClearRoot: {
                // Clears both the stored history and the in-memory list, then hides the history
                // section until new history appears.
                SearchHisKeyHelper.clearAll();
                historyKeys.clear();
                searchHistory.onChanged();
                searchHistory.setVisibility(View.GONE);
                searchClearRoot.setVisibility(View.GONE);
                searchHisTip.setVisibility(View.GONE);
                break;
            }
            case R.id.as_searchicancel: {
                finish();
                break;
            }
            case R.id.as_searchtextClear:{
                searchBelow.setBackgroundColor(getResources().getColor(R.color.searchkey_background));
                // setText("") also fires the text watcher's empty branch, which makes the same
                // visibility changes.
                searchEt.setText("");
                searchtextClear.setVisibility(View.INVISIBLE);
                searchContentRoot.setVisibility(View.INVISIBLE);

                searchHistory.setVisibility(View.VISIBLE);
                searchKey.setVisibility(View.VISIBLE);
                searchClearRoot.setVisibility(View.VISIBLE);
                searchHisTip.setVisibility(View.VISIBLE);
                searchKeyTip.setVisibility(View.VISIBLE);
                as_recentlyMore.setVisibility(View.VISIBLE);
                as_recentlyTip.setVisibility(View.VISIBLE);
                as_recentlyMoreIv.setVisibility(View.VISIBLE);
                as_recently.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
