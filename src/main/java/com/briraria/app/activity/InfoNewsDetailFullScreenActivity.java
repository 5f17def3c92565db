/*
 * Shows one news article full screen: the article HTML in a WebView, then a header with title,
 * author and tags, a bar of like, comment, collect and share actions, the two newest comments and
 * a related-news list. The activity is opened with an "id" extra and an "html" extra. A non-empty
 * "html" renders at once from the extras. An empty one waits for detailPresenter, which answers
 * through the View callbacks such as showNewsDetail and showCommitList. After the page finishes
 * loading, onPageFinished injects picload.js and hands imageList to the presenter; showNewsShare
 * counts the per-image replies, and the last one hooks up image clicks and sends the follow-up
 * presenter request. The JS bridge JsOperation fills imageUrls, the flag commentsRequested keeps
 * that follow-up request to a single call, and MyWebChromClient swaps in a landscape full-screen
 * view for page video.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.simple.toolbox.widget.CornerImageView;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoNewsRYAdapter;
import com.briraria.app.app.BaseSwipeBackActivity;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoImageList;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.bean.InfoNewsDetailBean;
import com.briraria.app.bean.InfoNewsDetailCommitBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.InfoNewsDetailControlContract;
import com.briraria.app.controller.UserOperateContract;
import com.briraria.app.controller.presenter.InfoNewsDetialControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.controller.presenter.UserOperateControlPresenter;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.ReadResourceTool;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.BottomWebView;
import com.briraria.app.ui.FullyLinearLayoutManager;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.KeyMapCommentDailog;
import com.briraria.app.ui.MyScrollerView;
import com.briraria.app.ui.RecycleViewDivider;
import com.briraria.app.ui.ShareDIalog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements several presenter view contracts, so both presenters call back into this one
 * instance. It also handles every click from the views listed in initListeners.
 */
public class InfoNewsDetailFullScreenActivity extends BaseSwipeBackActivity implements
        InfoNewsDetailControlContract.View,
        UserOperateContract.CommitListView,
        UserOperateContract.CommitView,
        UserOperateContract.NewLikeView,
        UserOperateContract.NewFavView,
        View.OnClickListener {

    @BindView(R.id.aind_contentRoot)
    public MyScrollerView contentRoot;
    @BindView(R.id.aind_bottomFunRl)
    public ConstraintLayout bottomFunRl;
    /**
     * Not bound by ButterKnife. initViews sets it to the window's android.R.id.content, so it
     * exists before any full-screen video view is added.
     */
    public FrameLayout fullScreenContainer;
    @BindView(R.id.aind_detailWv)
    public BottomWebView detialWv;
    @BindView(R.id.aind_detailBack)
    public ImageView detialBack;
    @BindView(R.id.aind_detailShare)
    public ImageView detailShare;
    @BindView(R.id.aind_detailThumbUp)
    public CornerImageView detailThumbUp;
    @BindView(R.id.aind_detailComments)
    public CornerImageView detailComments;
    @BindView(R.id.aind_detailCollect)
    public ImageView detailCollect;
    @BindView(R.id.aind_commentEt)
    public EditText commentEt;
    /**
     * Kept in a field so that appendCommits and onCommitSubmitted can hide its progress indicator
     * and dismiss it after the presenter replies.
     */
    private KeyMapCommentDailog commentDialog = null;

    @BindView(R.id.aind_scaleWb)
    public TextView scaleWb;

    private WebSettings webSettings;
    /**
     * Text of the picload.js resource, read once in setupWebView and run again in the page on
     * every onPageFinished.
     */
    private String picLoadScript = null;
    /**
     * Both start at 1 only as placeholders. setupWebView overwrites them with the WebView's real
     * text zoom before the zoom button can be clicked.
     */
    private int defaultTextZoom = 1, currentTextZoom = 1;

    @BindView(R.id.aind_titleContent)
    public TextView titleContent;
    @BindView(R.id.aind_titleTime)
    public TextView titleTime;
    @BindView(R.id.aind_authorAvater)
    public CircleImageView authorAvater;
    @BindView(R.id.aind_authorName)
    public TextView authorName;
    @BindView(R.id.aind_Timeago)
    public TextView Timeago;
    @BindView(R.id.aind_classTitle)
    public TagFlowLayout classTitle;
    private MyTagAdapter tagAdapter;
    private List<String> tagList;

    /**
     * An empty htmlContent means the activity was opened by id only. initData, the retry handler,
     * onPageFinished and showNewsShare all branch on it, and only initData assigns it.
     */
    private String timeAgo = "", title = "", shareTitle = "", modifiedAt = "", shareContent = "", htmlContent = "";
    /**
     * likeState and favState start at -1. In the click handlers -1 is treated like 0, the
     * not-yet-liked or not-yet-collected state. The icon code only acts on 0 and 1.
     */
    private int newsId,likeState = -1,favState = -1, likeCount = 0, commentCount = 0,postAuthorId;
    private String readingTime = "", authorDisplayName = "", authorAvatarUrl = "";
    private List<String> categoryList = null;
    private List<InfoImageList> imageList = new ArrayList<>();
    /**
     * Created in initData before any page loads, because the JavaScript bridge appends to it. It
     * collects every image source reported by the injected script, duplicates included.
     */
    private List<String> imageUrls;
    /**
     * When true, the next finished page load, or the final image callback, scrolls the WebView to
     * its bottom and clears the flag.
     */
    private boolean scrollToBottomPending = false;

    @BindView(R.id.aind_commitRoot)
    public ConstraintLayout commitRoot;
    @BindView(R.id.aind_commitAvater)
    public CircleImageView commitAvater;
    @BindView(R.id.aind_commitName)
    public TextView commitName;
    @BindView(R.id.aind_commitTimeago)
    public TextView commitTimeago;
    @BindView(R.id.aind_commitContent)
    public TextView commitContent;


    @BindView(R.id.aind_commitItemb)
    public ConstraintLayout commitItemb;
    @BindView(R.id.aind_commitAvaterb)
    public CircleImageView commitAvaterb;
    @BindView(R.id.aind_commitNameb)
    public TextView commitNameb;
    @BindView(R.id.aind_commitTimeagob)
    public TextView commitTimeagob;
    @BindView(R.id.aind_commitContentb)
    public TextView commitContentb;

    @BindView(R.id.aind_commitItema)
    public ConstraintLayout commitItema;
    @BindView(R.id.aind_commitItemMore)
    public ConstraintLayout commitItemMore;

    //相关新闻
    @BindView(R.id.aind_relativesRoot)
    public ConstraintLayout relativesRoot;
    @BindView(R.id.aind_classRoot)
    public ConstraintLayout classRoot;
    @BindView(R.id.aind_relativesRv)
    public RecyclerView relativesRv;
    private List<InfoNewsBean> relativeNewsList;
    private InfoNewsRYAdapter relativeNewsAdapter;

    private InfoNewsDetailControlContract.Presenter detailPresenter;
    private UserOperateContract.Presenter userOperatePresenter;

    class JsOperation {
        Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void recommondOnclik(String content) {

        }

        @JavascriptInterface
        public void openImage(String img) {
            // Drops the first six characters of the reported source. readImageUrl strips the same
            // six, so the tag compares equal to the entries stored in imageUrls.
            String tag = img.substring(6);
            //得到list_image 一定要去重 一定会发生重复
            ArrayList<String> list_image = getUniqueImageUrls();
            // Stays 0 when the clicked image is not in the list, so the viewer then opens at the
            // first image. Example: unique list [a, b, c] and tag "b" gives index 1.
            int index = 0;
            for (String str : list_image) {
                if (str.equals(tag)) {
                    index = list_image.indexOf(tag);
                }
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", list_image);
            bundle.putInt("index", index);
            intent.putExtra("bundle", bundle);
            intent.setClass(activity, ImageScrollingActivity.class);
            activity.startActivity(intent);

        }

        @JavascriptInterface
        public void readImageUrl(String url) {
            // Appends without checking for repeats. Every run of injectImageScript reports each
            // image again, which is why openImage removes duplicates before use.
            String tag = url.substring(6);
            imageUrls.add(tag);
        }
    }

    /**
     * Removes duplicates and keeps the order in which each URL first appeared. Example: [a, b, a,
     * c] becomes [a, b, c]. The HashSet add returns false for a repeat, so the repeat is skipped.
     */
    private ArrayList<String> getUniqueImageUrls() {
        ArrayList<String> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String url : imageUrls) {
            if (seen.add(url)) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Replaces every image reference in the article with a placeholder <img> that points at a
     * bundled drawable and carries the reference as its id. It then inserts a fixed
     * embedded-player iframe right after <body> and loads the result as HTML data into detialWv. A
     * null or empty imageList leaves the article text unchanged apart from the iframe.
     */
    private void loadArticleHtml(String htmlString, List<InfoImageList> imageList) {
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                int width = 0, height = 0;
                // Width and height must be non-null strings that are empty, "false", or decimal
                // integers. Integer.parseInt rejects any other text with a NumberFormatException.
                if (!imageList.get(i).getWidth().equals("") && !imageList.get(i).getWidth().equals("false")) {
                    width = Integer.parseInt(imageList.get(i).getWidth());
                }
                if (!imageList.get(i).getHeight().equals("") && !imageList.get(i).getHeight().equals("false")) {
                    height = Integer.parseInt(imageList.get(i).getHeight());
                }
                // Both sizes must be non-zero to keep the real size. Example: width "640" and
                // height "480" give width='640' height='480'. Width "false" and height "300" fall
                // to the else branch, a centred 100% by 100% image.
                if (width != 0 && height != 0) {
                    String replacement = "<img id='" + imageList.get(i).getRef() + "' src='file:///android_res/drawable/default_img.png' " + "width='" + width + "' height='" + height + "'" + " />";
                    // String.replace swaps every occurrence of the reference, so a reference that
                    // appears twice becomes two tags with the same id.
                    htmlString = htmlString.replace(imageList.get(i).getRef(), replacement);
                } else {
                    String replacement = "<center><img id='" + imageList.get(i).getRef() + "' src='file:///android_res/drawable/default_img.png' " + "width='" + "100%" + "' height='" + "100%" + "'" + " /></center>";
                    htmlString = htmlString.replace(imageList.get(i).getRef(), replacement);
                }
            }
        }
        StringBuilder sb = new StringBuilder(htmlString);
        String insert ="" +
                " <iframe height=\"100%\" width=\"100%\" src=\"http://player.youku.com/embed/XMTMyNDIzNTYwOA==\"\n" +
                "                            allowscriptaccess=\"always\"\n" +
                "                            allowfullscreen=\"true\"\n" +
                "                            frameborder=\"0\"\n" +
                "                            type=\"application/x-shockwave-flash\"\n" +
                "                            ></iframe>";
        // 定义要插入的位置
        int startIndex = htmlString.indexOf("<body>");
        // Example: "<html><body>x" has <body> at index 6, so the iframe goes in at 12, just after
        // the tag. Without a <body> tag it goes in at position 0.
        startIndex = startIndex < 0 ? 0 : startIndex + "<body>".length();
        sb.insert(startIndex, insert);
        String outputString = sb.toString();
        detialWv.loadDataWithBaseURL(null, outputString, "text/html", "utf-8",null);
    }

    /**
     * Registers the address of every image not inside a DIV and opens the image viewer when one is clicked.
     */
    private void injectImageScript(){
            // Runs as an immediately invoked arrow function through a javascript: URL. It needs
            // JavaScript enabled and the "register" interface, both set in setupWebView.
            detialWv.loadUrl("javascript:(()=>{" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "if (imgs[i].parentNode.tagName == \"DIV\") continue;"+
                    "window.register.readImageUrl(imgs[i].src); " +
                    " imgs[i].onclick=function(){window.register.openImage(this.src);}" +
                    "}" +
                    "})()");
    }
    /**
     * Shows page video full screen. It holds at most one custom view with its callback and hides
     * the article UI while that view is up.
     */
    private class MyWebChromClient extends WebChromeClient {
        private CustomViewCallback customViewCallback;
        private View customView;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second request while one view is already showing is declined at once by telling
            // its callback the view is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            this.customView = view;
            // Added on top of the activity content root, so contentRoot and bottomFunRl are set
            // invisible rather than removed.
            fullScreenContainer.addView(view);
            customViewCallback = callback;

            contentRoot.setVisibility(View.INVISIBLE);
            bottomFunRl.setVisibility(View.INVISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        @Override
        public void onHideCustomView() {

            // The article UI is made visible again before the null check, so it is restored even
            // when no custom view was recorded.
            contentRoot.setVisibility(View.VISIBLE);
            bottomFunRl.setVisibility(View.VISIBLE);
            if (customView == null)
                return;

            customView.setVisibility(View.GONE);
            fullScreenContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;

            // Returns to portrait. onConfigurationChanged then sets the window flags back to
            // non-full-screen when it receives the change.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();
        }
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading state and injects picload.js. What happens next depends on whether
            // the article has images to load.
            hideLoading();
            detialWv.loadUrl("javascript:" + picLoadScript);
            // With images, the scroll and follow-up request steps are not run here. showNewsShare
            // runs them once its count reaches numImages. Without images they run now, and in this
            // branch injectImageScript is not called.
            if (imageList != null && imageList.size() > 0) {
                detailPresenter.loadNewsImages(imageList);
            } else {
                if (scrollToBottomPending) {
                    scrollToBottomPending = false;
                    detialWv.scrollToBottom();
                }
                // commentsRequested stops a page that reports finished more than once from
                // repeating the request. The request only follows a prefilled page, since an
                // id-only start already asked the presenter in initData.
                if (!htmlContent.equals("") && !commentsRequested) {
                    commentsRequested = true;
                    detailPresenter.loadRelatedNews(newsId, false);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("briraria://post")) {
                int x = url.lastIndexOf("/");
                String id = url.substring(x + 1);
                int idInt = Integer.parseInt(id);
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, InfoNewsDetailFullScreenActivity.class);
                intent.putExtra("id", idInt);
                intent.putExtra("html", "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", url);
                intent.putExtra("title", url);
                startActivity(intent);
            }
            // Returning true means the WebView never navigates itself. Every link opens another
            // activity instead.
            return true;
        }

    }

    /**
     * Sets the like badge and the like and collect icon states. Counts above 99 show as "99+", and
     * a count of 0 hides the badge.
     */
    private void updateActionIcons() {
        if (likeCount > 0) {
            detailThumbUp.setCornerText(likeCount > 99 ? "99+" : likeCount + "");
        } else {
            detailThumbUp.hideCornerText();
        }

        // likeState is re-read from the locally saved value for this id, replacing whatever the
        // intent or the server gave. Only 1 and 0 change the icon.
        likeState = UserInfoControlPresenter.getThumupCount(newsId);
        if (1 == likeState) {
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up_s);
        } else if (likeState == 0) {
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up);
        }

        if (1 == favState) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_s);
        } else if (favState == 0) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_);
        }
    }

    /**
     * Copies the cached header fields into the views. It is called both from the intent path in
     * initData and from showNewsDetail.
     */
    private void updateHeaderViews() {
        String showContent = title;

        // Colours the "独家" and "首发" markers that showNewsDetail puts in front of the title,
        // passing two colour arrays with one entry per keyword.
        titleContent.setText(HighLightKeyWordUtil.highlightKeywords(
                new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
                new int[]{Color.parseColor("#febc48"), Color.parseColor("#f13b2f")},
                showContent,
                new String[]{"独家", "首发"}
        ));
        // Example: readingTime "3分钟" and wordsNum 1200 give "阅读时间大约3分钟,共1200字".
        titleTime.setText("阅读时间大约" + readingTime + ",共" + wordsNum + "字");
        GlideApp.with(this).load(authorAvatarUrl).placeholder(R.mipmap.ic_launcher).into(authorAvater);
        authorName.setText(authorDisplayName);
        Timeago.setText(timeAgo);
        // Tags are replaced only when categories exist. An empty or null list leaves classRoot and
        // the old tags as they were.
        if (categoryList != null && categoryList.size() > 0) {
            classRoot.setVisibility(View.VISIBLE);
            tagList.clear();
            tagList.addAll(categoryList);
            tagAdapter.notifyDataChanged();
        }
    }

    private void setupWebView() {
        webSettings = detialWv.getSettings();
        // Records the starting zoom so the scale button can cycle back to it.
        currentTextZoom = defaultTextZoom = webSettings.getTextZoom();
        detialWv.getSettings().setJavaScriptEnabled(true); //映射原生前端相互调用设置
        // The name "register" must match the window.register calls in injectImageScript.
        detialWv.addJavascriptInterface(new JsOperation(this), "register");
        detialWv.getSettings().setSupportZoom(true);
        detialWv.getSettings().setBuiltInZoomControls(true);
        detialWv.getSettings().setDomStorageEnabled(true);//trun on dom storage
        detialWv.requestFocus();
        detialWv.getSettings().setUseWideViewPort(false);
        detialWv.getSettings().setSupportMultipleWindows(true); //support multiple windows
        detialWv.getSettings().setDisplayZoomControls(false); //隐藏webview缩放按钮
        detialWv.setVerticalScrollBarEnabled(false);  //禁用豎直滾動條
        detialWv.setHorizontalScrollBarEnabled(false); //禁用水平滚动条
        detialWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        detialWv.getSettings().setLoadWithOverviewMode(true);
        detialWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detialWv.getSettings().setAllowFileAccess(true);

        detialWv.getSettings().setAllowFileAccessFromFileURLs(false);
        detialWv.setWebChromeClient(new MyWebChromClient());
        detialWv.setWebViewClient(new MyWebClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21 and above, where setMixedContentMode exists. It allows http content
            // in the page whatever its origin.
            detialWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Read once here and used by onPageFinished on every page load.
        picLoadScript = ReadResourceTool.readResource(this, "picload.js");
    }

    private int wordsNum;

    @Override
    public void onPageLoaded(int pageCount) {
        // More than one page means a later page came back empty, so a message is shown. Otherwise
        // there are no comments at all and the comment block is hidden.
        if (pageCount > 1) {
            showMessage("没有更多评论了!");
        } else {
            commitRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 提交评论成功回调
     *
     * @param data
     */
    @Override
    public void appendCommits(List<InfoNewsDetailCommitBean> data) {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
            commentDialog.dismiss();
        }
        // Deletes the saved comment draft for this post, stored under the commit-content key plus
        // newsId.
        SharedPreferencesUtil.getInstance(MyApplication.getAppContext()).remove(UserInfoBean.get_commit_content_key() + newsId);
        showMessage("发表成功");
        commitRoot.setVisibility(View.VISIBLE);
        // data must hold at least one entry. Only the first two entries are shown, and the second
        // row appears only when present.
        InfoNewsDetailCommitBean a = data.get(0);
        GlideApp.with(this)
                .load(a.getAuthor_user_avatar())
                .placeholder(R.mipmap.ic_launcher)
                .into(commitAvater);
        commitName.setText(a.getAuthor_display_name());
        commitTimeago.setText(a.getTime_ago());
        commitContent.setText(a.getContent());

        if (data.size() > 1) {
            commitItemb.setVisibility(View.VISIBLE);
            InfoNewsDetailCommitBean b = data.get(1);
            GlideApp.with(this)
                    .load(b.getAuthor_user_avatar())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(commitAvaterb);
            commitNameb.setText(b.getAuthor_display_name());
            commitTimeagob.setText(b.getTime_ago());
            commitContentb.setText(b.getContent());
        }
        // Adds one to the count whatever the size of data, and caps the badge text at "99+".
        commentCount++;
        detailComments.setCornerText(commentCount > 99 ? "99+" : commentCount + "");
    }

    @Override
    public void showNewsDetail(InfoNewsDetailBean bean) {
        // Reloads the article only when none was prefilled or the server's modified_at differs
        // from the cached one. Since htmlContent is never set here, an id-only start reloads on
        // every call.
        if (htmlContent == null || htmlContent.equals("") || !modifiedAt.equals(bean.getPost().getModified_at())) {
            imageList.clear();
            if (bean.getPost().getImgsList() != null) {
                imageList.addAll(bean.getPost().getImgsList());
            }
            loadArticleHtml(bean.getPost().getHtml(), imageList);
        }

        InfoNewsBean inb = bean.getPost();
        timeAgo = inb.getTime_ago();

        String showContent = "", showTitleContent = "";
        // Example: both flags set and title "X" give title "独家  首发  X" and shareTitle "【独家】【首发】X".
        if (1 == inb.getIs_dujia()) {
            showContent = showContent + "独家  ";
            showTitleContent += "【独家】";
        }
        if (1 == inb.getIs_shoufa()) {
            showContent = showContent + "首发  ";
            showTitleContent += "【首发】";
        }

        title = showContent + inb.getPost_title();
        shareTitle = showTitleContent + inb.getPost_title();

        shareContent = inb.getApp_share_pic_content();
        modifiedAt = inb.getModified_at();
        likeCount = inb.getLike_count();
        // Read from local storage, not from the bean, so a like saved on this device takes
        // priority.
        likeState = UserInfoControlPresenter.getThumupCount(newsId);
        favState = inb.getIs_fav();
        postAuthorId = inb.getPost_author();
        wordsNum = inb.getWords_num();
        readingTime = inb.getReading_time();
        authorDisplayName = inb.getAuthor_display_name();
        authorAvatarUrl = inb.getAuthor_user_avatar();
        categoryList = inb.getCatList();
        updateHeaderViews();
        updateActionIcons();

        // getRelativePosts must not be null. An empty list hides the related-news block, and the
        // adapter list is replaced either way.
        if (bean.getRelativePosts().size() > 0) {
            relativesRoot.setVisibility(View.VISIBLE);
        } else {
            relativesRoot.setVisibility(View.GONE);
        }

        relativeNewsList.clear();
        relativeNewsList.addAll(bean.getRelativePosts());
        relativeNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLikeResult(int state) {
        // Saves the new state locally so that updateActionIcons and the like click see it. State 1
        // adds one, any other state removes one.
        UserInfoControlPresenter.saveThumup(newsId, state);
        likeState = state;
        if (1 == state) {
            likeCount++;
            detailThumbUp.setCornerText(likeCount + "");
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up_s);
        } else {
            // Never drops below 0. Example: count 1 with state 0 gives 0 and hides the badge.
            if (likeCount > 0) {
                likeCount--;
                if (0 == likeCount) {
                    detailThumbUp.hideCornerText();
                } else {
                    detailThumbUp.setCornerText(likeCount + "");
                }
            }
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up);
        }
    }

    /**
     * Set to true the first time onPageFinished or showNewsShare sends the follow-up
     * loadRelatedNews request, so that request goes out once.
     */
    private boolean commentsRequested = false;
    /**
     * 显示评论信息
     *
     * @param data
     */
    @Override
    public void showCommitList(List<InfoNewsDetailCommitBean> data) {
        commitRoot.setVisibility(View.VISIBLE);
        // Needs a non-empty list. The first one or two comments fill the two preview rows.
        InfoNewsDetailCommitBean a = data.get(0);
        GlideApp.with(this)
                .load(a.getAuthor_user_avatar())
                .placeholder(R.mipmap.ic_launcher)
                .into(commitAvater);
        commitName.setText(a.getAuthor_display_name());
        commitTimeago.setText(a.getTime_ago());
        commitContent.setText(a.getContent());

        if (data.size() > 1) {
            commitItemb.setVisibility(View.VISIBLE);
            InfoNewsDetailCommitBean b = data.get(1);
            GlideApp.with(this)
                    .load(b.getAuthor_user_avatar())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(commitAvaterb);
            commitNameb.setText(b.getAuthor_display_name());
            commitTimeagob.setText(b.getTime_ago());
            commitContentb.setText(b.getContent());
        }
        // The badge shows the number of entries in this list, capped at "99+".
        commentCount = data.size();
        if (commentCount > 0) {
            detailComments.setCornerText(commentCount > 99 ? "99+" : commentCount + "");
        } else {
            detailComments.hideCornerText();
        }
    }

    @Override
    public void onCommitSubmitted() {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
        }
    }

    @Override
    public void showFavResult(int state) {
        // Any other state is stored but leaves the icon unchanged.
        favState = state;
        if (1 == state) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_s);
        } else if (state == 0) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_);
        }
    }

    @Override
    public void initViews() {
        // Must run before setupWebView and before any page video, since MyWebChromClient adds
        // views to this container and the presenters answer through this activity.
        fullScreenContainer = findViewById(android.R.id.content);
        detailPresenter = new InfoNewsDetialControlPresenter(this);
        userOperatePresenter = new UserOperateControlPresenter(this, this,this, this);

    }

    @Override
    public void initData(Activity activity) {
        //获取webview 的字体大小以便能控制用户的更改以及能还原正常的字体大小（1~1.39）
        setupWebView();

        detailComments.setCornerText(99 + "");
        detailThumbUp.setCornerText(99 + "");
        detailComments.hideCornerText();
        detailThumbUp.hideCornerText();

        // Must exist before the first page load, because the bridge's readImageUrl appends to it.
        imageUrls = new ArrayList<>();//缓存图片地址
        super.initStateViewWithRetry(this, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry repeats the first request only for an id-only start. A prefilled page
                // needs no retry.
                if(htmlContent.equals("")){
                    detailPresenter.loadRelatedNews(newsId,true);
                }
            }
        });
        tagList = new ArrayList<>();
        tagAdapter = new MyTagAdapter(this, classTitle, tagList);
        classTitle.setAdapter(tagAdapter);
        classTitle.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, PolymerizationActivity.class);
                intent.putExtra("tag", tagList.get(position));
                startActivity(intent);
                return true;
            }
        });

        Intent intent = getIntent();
        // The intent must carry extras with "id". A missing "id" reads as 0.
        newsId = intent.getExtras().getInt("id");
        htmlContent = intent.getExtras().getString("html");

        // A prefilled start fills the header from the extras at once instead of waiting for the
        // presenter.
        if(htmlContent!=null&&!htmlContent.equals("")){
            timeAgo = intent.getExtras().getString("time_ago");
            title = intent.getExtras().getString("title");
            shareTitle = intent.getExtras().getString("share_title");
            shareContent = intent.getExtras().getString("app_share_pic_content");
            modifiedAt = intent.getExtras().getString("modified_at");

            likeCount = intent.getExtras().getInt("like_count");
            likeState = intent.getExtras().getInt("is_like");
            favState = intent.getExtras().getInt("is_fav");
            postAuthorId = intent.getExtras().getInt("post_author");

            wordsNum = intent.getExtras().getInt("words_num");
            readingTime = intent.getExtras().getString("reading_time");
            authorDisplayName = intent.getExtras().getString("author_display_name");
            authorAvatarUrl = intent.getExtras().getString("author_user_avatar");
            // Read from the intent itself rather than the extras bundle. A null result leaves the
            // tags unchanged.
            categoryList = intent.getStringArrayListExtra("categorys_need_show");
            updateHeaderViews();
            updateActionIcons();
        }

        //相关新闻
        relativeNewsList = new ArrayList<>();
        // Each related item opens a new instance of this activity by id with empty html, which
        // goes through the presenter path.
        relativeNewsAdapter = new InfoNewsRYAdapter(this, relativeNewsList);
        relativeNewsAdapter.setOnItemClickListener(new InfoNewsRYAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, InfoNewsBean model, int pos) {
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, InfoNewsDetailFullScreenActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("html", "");
                startActivity(intent);
            }
        });
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        relativesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.fginfo_news_item_background));
        relativesRv.setLayoutManager(fullyLinearLayoutManager);
        relativesRv.setNestedScrollingEnabled(false);
        relativesRv.setAdapter(relativeNewsAdapter);

        detailThumbUp.setCornerTextSize(DensityUtil.dip2px(this, 15.0F));
        detailComments.setCornerTextSize(DensityUtil.dip2px(this, 15.0F));

        // The "html" extra must be non-null here, because equals is called on it. Callers that
        // pass an id only set it to "".
        if(!htmlContent.equals("")){
            // Replaces the initial empty list with the passed images, which may be null. Both
            // loadArticleHtml and onPageFinished check for null.
            imageList = intent.getParcelableArrayListExtra("imgList");
            showLoading();
            loadArticleHtml(htmlContent,imageList);
        }else{
            detailPresenter.loadRelatedNews(newsId,true);
        }
        // Sent on both paths, after the content request.
        userOperatePresenter.likeComment(newsId, 1,true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish a share that returned through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the views registered in initListeners. Ids that match no
        // branch are ignored.
        if (v.getId() == R.id.aind_detailBack) {
            finish();
        } else if (v.getId() == R.id.aind_commitItemMore) {
            Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, InfoNewsDetailsCommitActivity.class);
            intent.putExtra("post_id", newsId);
            startActivity(intent);
        }else if(v.getId()==R.id.aind_authorAvater){
            Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, AuthorActivity.class);
            intent.putExtra("post_author", postAuthorId);
            startActivity(intent);
        } else if (v.getId() == R.id.aind_detailShare) {
            ShareDIalog dialog = new ShareDIalog(InfoNewsDetailFullScreenActivity.this, new ShareDIalog.OnClickback() {
                @Override
                public void onShareSelected(int i, Dialog dialog) {
                    // Option 6 leaves the dialog open and picks no platform. Every other option
                    // closes it first.
                    if (6 != i) {
                        dialog.dismiss();
                    }
                    SHARE_MEDIA plat = null;
                    // Option 1 opens the picture-share screen, and options 2 to 5 pick a share
                    // platform. Only a chosen platform leads to the web-page share below.
                    if (1 == i) {
                        Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, InfoDSharePicActivity.class);
                        intent.putExtra("pageId", "" + newsId);
                        intent.putExtra("type", "资讯");
                        startActivity(intent);
                    } else if (2 == i) {
                        plat = SHARE_MEDIA.WEIXIN_CIRCLE;
                    } else if (3 == i) {
                        plat = SHARE_MEDIA.WEIXIN;
                    } else if (4 == i) {
                        plat = SHARE_MEDIA.QQ;
                    } else if (5 == i) {
                        plat = SHARE_MEDIA.SINA;
                    }
                    if (plat != null) {
                        // Shares a page link built from newsId, together with shareTitle,
                        // shareContent and a bundled icon.
                        final String shareUrl = "https://www.news-site.example/archives/" + newsId;
                        ShareUtils.shareWebPage(InfoNewsDetailFullScreenActivity.this, shareUrl, shareTitle,
                                shareContent, "", R.drawable.shareicon, plat, new ShareUtils.interfaceShareCallback() {
                                    @Override
                                    public void onSuccess() {//分享成功回调
                                    }
                                });
                    }
                }
            });
            dialog.setPicPreview().show();

        } else if (v.getId() == R.id.aind_commentEt) {
            // Commenting needs a login. Without one the login screen opens and no dialog is
            // created.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // The dialog sends post_id and the typed content through submitFeedback. The reply
            // returns to appendCommits or onCommitSubmitted, which dismiss or update this dialog.
            commentDialog = new KeyMapCommentDailog("发表评论：", newsId, new KeyMapCommentDailog.SendBackListener() {
                @Override
                public void onCommentSend(String content) {
                    Map<String, String> params = new HashMap<>();
                    params.put("post_id", newsId + "");
                    params.put("content", content);
                    userOperatePresenter.submitFeedback(params);
                }
            });
            commentDialog.show(getSupportFragmentManager(), "dialog");

        } else if (v.getId() == R.id.aind_detailComments) {
            Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, InfoNewsDetailsCommitActivity.class);
            intent.putExtra("post_id", newsId);
            startActivity(intent);
        } else if (v.getId() == R.id.aind_detailThumbUp) {
            // Reads the locally saved like state. States -1 and 0 send favoriteItem(newsId, 1),
            // and a saved 1 only shows a message. No login is needed for a like.
            likeState = UserInfoControlPresenter.getThumupCount(newsId);

            if (-1 == likeState) {
                userOperatePresenter.favoriteItem(newsId, 1);
            } else if (likeState == 0) {
                userOperatePresenter.favoriteItem(newsId, 1);
            } else {
                showMessage("已经点过赞了!");
            }
        } else if (v.getId() == R.id.aind_detailCollect) {
            // Collecting needs a login, the same as commenting.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(InfoNewsDetailFullScreenActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // Sends 1 when not collected (-1 or 0) and 0 when collected, so repeated clicks
            // alternate as showFavResult updates favState.
            if (-1 == favState) {
                userOperatePresenter.loadCommits(newsId, 1);
            } else if (favState == 0) {
                userOperatePresenter.loadCommits(newsId, 1);
            } else {
                userOperatePresenter.loadCommits(newsId, 0);
            }
        } else if (v.getId() == R.id.aind_scaleWb) {
            // Steps up by 10 and wraps after 139. Example with default 100: 110, 120, 130, then
            // 140 resets to 100. With default 120: 130, then 140 resets to 120.
            currentTextZoom = currentTextZoom + 10;
            if (currentTextZoom > 139) {
                currentTextZoom = defaultTextZoom;
            }
            webSettings.setTextZoom(currentTextZoom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_info_news_detail);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are created in initViews, so the null checks cover a destroy before that
        // ran.
        if (detailPresenter != null) {
            detailPresenter.stop();
        }
        if (userOperatePresenter != null) {
            userOperatePresenter.stop();
        }
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        // Only these views reach onClick. A view left out of this list never triggers its branch.
        super.bindClickViews(detialBack,detailShare,scaleWb,authorAvater,commentEt,commitItemMore,detailComments,detailCollect,detailThumbUp);
        detialWv.setOnCustomScroolChangeListener(new BottomWebView.ScrollInterface() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                //getContentHeight 获取的是h5的高度
                float webcontent = detialWv.getContentHeight() * detialWv.getScale(); // webView的总高度
                float webHeight = detialWv.getHeight();  // webView的现高度
                float webNow = detialWv.getScrollY() + webHeight;//当前webview的高度
            }
        });
    }

    /**
     * Counts per-image replies in showNewsShare and resets to 0 after each complete batch.
     */
    private int loadedImageCount = 0;
    @Override
    public void showNewsShare(String localUrl, String remoteUrl, int numImages) {
        if (remoteUrl != null && !remoteUrl.equals("")) {
            try {
                String murl = "javascript:changeSrc('" + localUrl + "'," + "'file://" + remoteUrl + "')";
                detialWv.loadUrl(murl);
            } catch (Exception e) {
                Toast.makeText(this, "加载图片异常:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Counts every reply, empty ones included. Example: numImages 3 means the third call runs
        // the final steps and resets the counter.
        loadedImageCount++;
        if(loadedImageCount ==numImages){
            loadedImageCount =0;
            //需要在所有图片加载完成后才去设置js
            injectImageScript();
            if (scrollToBottomPending){
                scrollToBottomPending = false;
                detialWv.scrollToBottom();
            }
            if(!htmlContent.equals("")&&!commentsRequested){
                commentsRequested = true;
                detailPresenter.loadRelatedNews(newsId,false);
            }
        }
    }

    /**
     * Static, so it keeps no reference to the activity. It gets its Context and parent layout
     * explicitly and builds one styled TextView per category string.
     */
    public static class MyTagAdapter extends TagAdapter<String> {

        private Context context;
        private TagFlowLayout tagLayout;
        private TextView tagView = null;

        public MyTagAdapter(Context context, TagFlowLayout tagLayout, List<String> list) {
            super(list);
            this.context = context;
            this.tagLayout = tagLayout;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated with tagLayout for layout params but not attached, because TagFlowLayout
            // adds the returned view itself.
            TextView tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview,
                    tagLayout, false);
            // 文字颜色
            tagView.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            // 背景
            tagView.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_noblue_btn));
            tagView.setText(s);
            return tagView;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Toggles full-screen window flags on orientation changes. Landscape, forced by
        // MyWebChromClient for video, hides the status bar, and portrait shows it again.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * These refresh and load-more callbacks from the contracts do nothing here, because this
     * screen has no refresh or paging control.
     */
    @Override
    public void finishLoadMore() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {

    }
}
