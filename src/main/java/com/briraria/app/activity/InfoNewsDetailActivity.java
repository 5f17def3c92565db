/*
 * Shows one news post: a header, an HTML body in a WebView, the first two comments, related and
 * hot post lists, two bottom ads, and like, favourite, share, comment and text-size actions. A
 * launch either carries the post's HTML and metadata in the intent, which are shown at once, or
 * carries an empty "html" extra so the post is fetched through detailPresenter and arrives in
 * showNewsDetail. Body images start as default pictures; loadNewsImages then reports each local
 * file through showNewsShare, which swaps it in by element id. When the last one arrives, click
 * handlers are injected and, on the intent path, the detail request runs once. Presenter callbacks
 * update the shared likeCount, commentCount, likeState and favState fields before icons and badges
 * are redrawn.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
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
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.ReadResourceTool;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.BottomWebView;
import com.briraria.app.ui.FullyLinearLayoutManager;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.KeyMapCommentDailog;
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
 * Implements the presenter view interfaces so both presenters call back into this screen, and acts
 * as the single click listener for the views registered in initListeners; onClick dispatches on
 * the view id.
 */
public class InfoNewsDetailActivity extends BaseSwipeBackActivity implements InfoNewsDetailControlContract.View, UserOperateContract.CommitListView, UserOperateContract.CommitView, UserOperateContract.NewLikeView, UserOperateContract.NewFavView, View.OnClickListener {

    @BindView(R.id.aind_detailBack)
    public ImageView detialBack;

    @BindView(R.id.aind_detailWv)
    public BottomWebView detialWv;


    /**
     * Kept between opening the comment input and the posting callbacks, so appendCommits and
     * onCommitSubmitted can stop its progress and close it; null until a logged-in user first taps
     * the comment field.
     */
    private KeyMapCommentDailog commentDialog = null;

    private InfoNewsDetialControlPresenter detailPresenter;

    /**
     * Built in initViews with this activity passed for all four of its view roles, so like,
     * favourite and comment results come back to the callback methods here.
     */
    private UserOperateContract.Presenter operatePresenter;

    @BindView(R.id.aind_detailComments)
    public CornerImageView detailComments;

    @BindView(R.id.aind_detailThumbUp)
    public CornerImageView detailThumbUp;


    //相关好文
    @BindView(R.id.aind_relativesRoot)
    public ConstraintLayout relativesRoot;  //相关好文根布局

    @BindView(R.id.aind_relativesRv)
    public RecyclerView relativesRv;    //相关好文  recycleview

    //热门文章
    @BindView(R.id.aind_hotRoot)
    public ConstraintLayout hotRoot;  //热门文章根布局

    @BindView(R.id.aind_hotRv)
    public RecyclerView hotRv;    //热门文章  recycleview

    //底部广告
    @BindView(R.id.aind_yinqidaiImg)
    public ImageView yinqidaiImg;

    @BindView(R.id.aind_advImg2)
    public ImageView advImg2;


    /**
     * Text of the bundled picload.js asset, read once in setupWebView and run in the page each
     * time a page finishes loading.
     */
    private String jsInjectScript = null;
    private WebSettings webSettings;
    /**
     * WebView text zoom percentage; the initial 1 is overwritten in setupWebView with the
     * WebView's own zoom, and the size button steps this field while textZoomDefault stays as the
     * reset point.
     */
    private int textZoomCurrent = 1;
    private int textZoomDefault = 1;

    @BindView(R.id.aind_scaleWb)
    public TextView scaleWb;

    @BindView(R.id.aind_detailShare)
    public ImageView detailShare;

    @BindView(R.id.aind_detailCollect)
    public ImageView detailCollect;


    @BindView(R.id.aind_commitRoot)
    public ConstraintLayout commitRoot;

    @BindView(R.id.aind_commitContent)
    public TextView commitContent;

    @BindView(R.id.aind_commitNameb)
    public TextView commitNameb;

    @BindView(R.id.aind_commitAvaterb)
    public CircleImageView commitAvaterb;

    @BindView(R.id.aind_commitTimeagob)
    public TextView commitTimeagob;

    @BindView(R.id.aind_commitTimeago)
    public TextView commitTimeago;

    @BindView(R.id.aind_commitItema)
    public ConstraintLayout commitItema;

    @BindView(R.id.aind_commitItemb)
    public ConstraintLayout commitItemb;

    @BindView(R.id.aind_commitItemMore)
    public ConstraintLayout commitItemMore;

    @BindView(R.id.aind_commitContentb)
    public TextView commitContentb;


    @BindView(R.id.aind_commitAvater)
    public CircleImageView commitAvater;

    @BindView(R.id.aind_commitName)
    public TextView commitName;
    //作者头像部分
    @BindView(R.id.aind_authorAvater)
    public CircleImageView authorAvater; //头像

    @BindView(R.id.aind_authorName)
    public TextView authorName;  //名字

    @BindView(R.id.aind_Timeago)
    public TextView Timeago;  //时间


    @BindView(R.id.aind_classRoot)
    public ConstraintLayout classRoot; //根布局

    @BindView(R.id.aind_titleTime)
    public TextView titleTime; //阅读多长时间 字数
    @BindView(R.id.aind_classTitle)
    public TagFlowLayout classTitle;

    //评论控件
    @BindView(R.id.aind_commentEt)
    public EditText commentEt;

    //标签的Adapter类
    public static class MyTagAdapter extends TagAdapter<String> {

        /**
         * Reassigned on every getView call, so it only holds the most recently inflated tag.
         */
        private TextView tagView = null;
        private Context context;
        private TagFlowLayout flowLayout;

        public MyTagAdapter(Context context, TagFlowLayout flowLayout, List<String> datas) {
            super(datas);
            this.context = context;
            this.flowLayout = flowLayout;
        }

        /**
         * Inflates a new tag view for each label with fixed gray text and border background;
         * nothing is reused, so each data change rebuilds every tag.
         */
        @Override
        public View getView(FlowLayout parent, int position, String s) {

            tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview, flowLayout, false);
            tagView.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            tagView.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_noblue_btn));
            tagView.setText(s);

            return tagView;

        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);

        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);

        }
    }

    private MyTagAdapter tagAdapter;

    /**
     * The adapter was built on this list instance, so bindHeader clears and refills it and then
     * notifies instead of assigning a new list.
     */
    private List<String> tagList; // 标签流式布局的数据

    @BindView(R.id.aind_titleContent)
    public TextView titleContent; //标题


    private InfoNewsRYAdapter relativesAdapter;
    /**
     * relativesList and hotList are handed to their adapters in initData and then cleared and
     * refilled in place by showNewsDetail.
     */
    private List<InfoNewsBean> relativesList;
    private InfoNewsRYAdapter hotAdapter;
    private List<InfoNewsBean> hotList;


    /**
     * Taken from the intent "id" extra; used for every presenter request, the local like record,
     * the browse history entry, the share link and the comment draft key.
     */
    private int postId;
    /**
     * Cached post fields, filled either from intent extras or from showNewsDetail; modifiedAt is
     * compared with the server value to decide whether the body must be reloaded, while
     * htmlContent keeps the intent's HTML and is not changed by server results.
     */
    private String timeAgo = "";
    private String title = "";
    private String shareTitle = "";
    private String modifiedAt = "";
    private String shareContent = "";
    private String poster = "";
    private String htmlContent = "";
    /**
     * Three states: -1 unknown, 0 not set, 1 set; icon redraws leave the icon untouched on -1, and
     * the click handlers treat -1 the same as 0.
     */
    private int likeState = -1;
    private int favState = -1;

    /**
     * likeCount is adjusted locally by showLikeResult; commentCount is reset to a list size by
     * showCommitList and increased by one in appendCommits.
     */
    private int likeCount = 0;

    private int commentCount = 0;


    private String readingTime = "";
    private int wordsNum;


    private String authorDisplayName = "";
    private String authorAvatarUrl = "";
    private List<String> categories = null; // 标签列表
    private int postAuthor;

    /**
     * Each item's ref is the marker text in the HTML that loadHtmlContent replaces, and the list
     * is handed to loadNewsImages after the page loads; initData may replace it with the intent's
     * parcelable list, which can be null, so readers check for null.
     */
    private List<InfoImageList> imgList = new ArrayList<>();

    /**
     * Image sources reported by the page through readImageUrl; appended from the JavaScript bridge
     * and never cleared, so uniqueImageUrls drops repeats before the viewer opens.
     */
    private List<String> imageUrls;

    private String bottomAdvImgPath; //广告图片路径
    private String bottomAdvLink; //广告链接
    private String advImg2Path;
    private String advImg2Link;
    /**
     * webLoadPending makes the next finished render scroll the WebView to its bottom once;
     * commentsLoaded limits the deferred detail request to one; loadedImageCount counts
     * showNewsShare callbacks towards their total.
     */
    private boolean webLoadPending = false;
    private boolean commentsLoaded = false;
    private int loadedImageCount = 0;

    /**
     * Badge rule: 0 hides it, 1 to 99 show the number, anything above 99 shows "99+", e.g. 150
     * gives "99+". likeState is re-read from the locally saved record on each call, so the icon
     * follows that record rather than the post data.
     */
    private void refreshActionIcons() {
        if (likeCount > 0) {
            detailThumbUp.setCornerText(likeCount > 99 ? "99+" : likeCount + "");
        } else {
            detailThumbUp.hideCornerText();
        }
        likeState = UserInfoControlPresenter.getThumupCount(postId);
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
     * Fills title, reading-time line, author and tags from cached fields only; both the intent
     * path in initData and showNewsDetail call it after setting those fields.
     */
    private void bindHeader() {
        // The two keywords each get white text on their own highlight colour, matching the
        // prefixes showNewsDetail adds to title for flagged posts.
        titleContent.setText(HighLightKeyWordUtil.highlightKeywords(
                new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
                new int[]{Color.parseColor("#febc48"), Color.parseColor("#f13b2f")},
                title, new String[]{"独家", "首发"},
                DensityUtil.sp2px(this, 15f)
        ));
        titleTime.setText("阅读时间大约" + readingTime + ",共" + wordsNum + "字");
        GlideApp.with(this)
                .load(authorAvatarUrl)
                .placeholder(R.mipmap.ic_launcher)
                .into(authorAvater);
        authorName.setText(authorDisplayName);
        Timeago.setText(timeAgo);
        // The tags row stays hidden when there are no categories; once shown, a later call never
        // hides it again.
        if (categories != null && categories.size() > 0) {
            classRoot.setVisibility(View.VISIBLE);
            tagList.clear();
            tagList.addAll(categories);
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * Has to run before any page load, since it installs the clients that drive the image steps
     * and the "register" bridge that the injected click script calls as window.register.
     */
    private void setupWebView() {
        webSettings = detialWv.getSettings();
        // Saved before any change so the size button can return to the WebView's starting zoom.
        textZoomCurrent = webSettings.getTextZoom();
        textZoomDefault = textZoomCurrent;
        detialWv.getSettings().setJavaScriptEnabled(true);
        // The name must match the window.register calls in injectImageClickScript; only the
        // annotated JsOperation methods are callable from the page.
        detialWv.addJavascriptInterface(new JsOperation(this), "register");
        detialWv.getSettings().setSupportZoom(false);
        detialWv.getSettings().setBuiltInZoomControls(false);
        detialWv.getSettings().setDomStorageEnabled(true);
        detialWv.requestFocus();
        detialWv.getSettings().setUseWideViewPort(false);
        detialWv.getSettings().setLoadWithOverviewMode(true);
        detialWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detialWv.getSettings().setAllowFileAccess(true);
        detialWv.getSettings().setAllowFileAccessFromFileURLs(false);

        detialWv.setWebChromeClient(new MyWebChromClient());
        detialWv.setWebViewClient(new MyWebClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detialWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only read here; the script runs in onPageFinished.
        jsInjectScript = ReadResourceTool.readText(this, "picload.js");
    }

    /**
     * Turns each image ref in the HTML into an img element whose id is the ref and whose src is a
     * bundled default picture, so showNewsShare can later find it by id and point it at the
     * downloaded file. Width and height strings that are empty or "false" count as 0; any other
     * non-numeric value throws NumberFormatException.
     */
    private void loadHtmlContent(String content, List<InfoImageList> imageItems) {
        if (imageItems != null && imageItems.size() > 0) {
            for (int i = 0; i < imageItems.size(); i++) {
                int w = 0, h = 0;
                if (!imageItems.get(i).getWidth().equals("") && !imageItems.get(i).getWidth().equals("false")) {
                    w = Integer.parseInt(imageItems.get(i).getWidth());
                }
                if (!imageItems.get(i).getHeight().equals("") && !imageItems.get(i).getHeight().equals("false")) {
                    h = Integer.parseInt(imageItems.get(i).getHeight());
                }
                // Compares with the screen width in density-independent units: with screenWidth
                // 1080 and density 3 the limit is 360, so width 600 is drawn centred at 100%, 300
                // by 200 keeps its size, and a missing width or height falls to 100%.
                if (w > HC_Screen.screenWidth / getResources().getDisplayMetrics().density) {
                    // String.replace changes every occurrence, so a ref repeated in the body
                    // yields several elements with the same id.
                    content = content.replace(imageItems.get(i).getRef(), "<center><img id='" + imageItems.get(i).getRef() + "' src='file:///android_res/drawable/default_img.png' width='100%' height='100%' /></center>");
                } else if (w != 0 && h != 0) {
                    content = content.replace(imageItems.get(i).getRef(), "<img id='" + imageItems.get(i).getRef() + "' src='file:///android_res/drawable/default_img.png' width='" + w + "' height='" + h + "' />");
                } else {
                    content = content.replace(imageItems.get(i).getRef(), "<img id='" + imageItems.get(i).getRef() + "' src='file:///android_res/drawable/default_img.png' width='100%' height='100%' /></center>");
                }
            }
        }
        detialWv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Called only after every image has been swapped in, so the srcs reported to readImageUrl are
     * the local file URLs; images whose parent is a DIV are neither reported nor made clickable.
     */
    private void injectImageClickScript() {
        detialWv.loadUrl("javascript:(()=>{var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){if (imgs[i].parentNode.tagName == \"DIV\") continue;window.register.readImageUrl(imgs[i].src);  imgs[i].onclick=function(){window.register.openImage(this.src);}}})()");
    }

    /**
     * Keeps first-seen order while dropping repeats, e.g. [a, b, a, c] becomes [a, b, c], so the
     * index found in openImage matches the viewer's list.
     */
    private ArrayList<String> uniqueImageUrls() {
        ArrayList<String> deduped = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String url : imageUrls) {
            if (seen.add(url)) {
                deduped.add(url);
            }
        }
        return deduped;
    }

    /**
     * Values above 1 only show a no-more-comments toast; 1 or less hides the whole comment block.
     */
    @Override
    public void onPageLoaded(int data) {
        if (data > 1) {
            showMessage("没有更多评论了!");
        } else {
            commitRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Follows a successful post: closes the input dialog, removes the saved draft stored under the
     * commit-content key plus postId, and shows the first one or two returned comments. The list
     * must hold at least one item because get(0) throws otherwise; the badge grows by one instead
     * of being recomputed from the list.
     */
    @Override
    public void appendCommits(List<InfoNewsDetailCommitBean> comments) {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
            commentDialog.dismiss();
        }
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).remove(UserInfoBean.get_commit_content_key() + postId);
        showMessage("发表成功");
        commitRoot.setVisibility(View.VISIBLE);
        InfoNewsDetailCommitBean firstComment = comments.get(0);
        GlideApp.with(this)
                .load(firstComment.getAuthor_user_avatar())
                .placeholder(R.mipmap.ic_launcher)
                .into(commitAvater);
        commitName.setText(firstComment.getAuthor_display_name());
        commitTimeago.setText(firstComment.getTime_ago());
        commitContent.setText(firstComment.getContent());
        if (comments.size() > 1) {
            commitItemb.setVisibility(View.VISIBLE);
            commitItemMore.setVisibility(View.VISIBLE);
            InfoNewsDetailCommitBean secondComment = comments.get(1);
            GlideApp.with(this)
                    .load(secondComment.getAuthor_user_avatar())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(commitAvaterb);
            commitNameb.setText(secondComment.getAuthor_display_name());
            commitTimeagob.setText(secondComment.getTime_ago());
            commitContentb.setText(secondComment.getContent());
        } else {
            commitItemMore.setVisibility(View.GONE);
        }
        ++commentCount;
        detailComments.setCornerText(commentCount > 99 ? "99+" : commentCount + "");
    }

    /**
     * HTML is loaded when the intent gave none or the server's modified_at differs from the cached
     * value; otherwise the intent's page stays, and only if it had no images while the server
     * lists some are those images fetched for it.
     */
    @Override
    public void showNewsDetail(InfoNewsDetailBean bean) {
        if (htmlContent == null || htmlContent.equals("") || !modifiedAt.equals(bean.getPost().getModified_at())) {
            imgList.clear();
            if (bean.getPost().getImgsList() != null) {
                imgList.addAll(bean.getPost().getImgsList());
            }
            loadHtmlContent(bean.getPost().getHtml(), imgList);
        } else {
            // The page is already rendered in this branch, so images are requested here rather
            // than through onPageFinished.
            if (imgList.size() < 1) {
                if (bean.getPost().getImgsList() != null && bean.getPost().getImgsList().size() > 0) {
                    imgList.clear();
                    imgList.addAll(bean.getPost().getImgsList());
                    //加载图片
                    detailPresenter.loadNewsImages(imgList);
                }
            }
        }
        InfoNewsBean postInfo = bean.getPost();
        timeAgo = postInfo.getTime_ago();
        // Both titles are rebuilt from empty on each call: title gets each flagged keyword
        // followed by two spaces, shareTitle gets it in brackets, then both get the post title.
        title = "";
        shareTitle = "";
        if (1 == postInfo.getIs_dujia()) {
            title += "独家  ";
            shareTitle += "【独家】";
        }
        if (1 == postInfo.getIs_shoufa()) {
            title += "首发  ";
            shareTitle += "【首发】";
        }
        title += postInfo.getPost_title();
        shareTitle += postInfo.getPost_title();
        shareContent = postInfo.getApp_share_pic_content();
        poster = postInfo.getPoster();
        modifiedAt = postInfo.getModified_at();
        likeCount = postInfo.getLike_count();
        // Like state comes from the local record written by showLikeResult, not from the post
        // data; favourite state comes from the server.
        likeState = UserInfoControlPresenter.getThumupCount(postId);
        favState = postInfo.getIs_fav();
        postAuthor = postInfo.getPost_author();
        wordsNum = postInfo.getWords_num();
        readingTime = postInfo.getReading_time();
        authorDisplayName = postInfo.getAuthor_display_name();
        authorAvatarUrl = postInfo.getAuthor_user_avatar();
        categories = postInfo.getCatList();
        // Both calls read the fields set just above, so they must stay after those assignments.
        bindHeader();
        refreshActionIcons();
        //相关好文
        if (bean.getRelativePosts().size() > 0) {
            // Each section is shown only when its list is non-empty; the lists keep the instances
            // the adapters hold and are refilled in place.
            relativesRoot.setVisibility(View.VISIBLE);
        } else {
            relativesRoot.setVisibility(View.GONE);
        }
        relativesList.clear();
        relativesList.addAll(bean.getRelativePosts());
        relativesAdapter.notifyDataSetChanged();
        //热门相关
        if (bean.getHot_posts().size() > 0) {
            hotRoot.setVisibility(View.VISIBLE);
        } else {
            hotRoot.setVisibility(View.GONE);
        }
        hotList.clear();
        hotList.addAll(bean.getHot_posts());
        hotAdapter.notifyDataSetChanged();

        //广告
        if (bean.getBottom_adv() != null && bean.getBottom_adv().getThumbpath() != null && !bean.getBottom_adv().getThumbpath().equals("")) {
            // An ad needs a non-empty image path to be shown; its link is stored for the click
            // handler, and an ad without an image is hidden.
            yinqidaiImg.setVisibility(View.VISIBLE);
            bottomAdvImgPath = bean.getBottom_adv().getThumbpath();
            bottomAdvLink = bean.getBottom_adv().getLink();
            GlideApp.with(this)
                    .load(bottomAdvImgPath)
                    .into(yinqidaiImg);
        } else {
            yinqidaiImg.setVisibility(View.GONE);
        }
        if (bean.getBottom_adv2() != null && bean.getBottom_adv2().getThumbpath() != null && !bean.getBottom_adv2().getThumbpath().equals("")) {
            advImg2.setVisibility(View.VISIBLE);
            advImg2Path = bean.getBottom_adv2().getThumbpath();
            advImg2Link = bean.getBottom_adv2().getLink();
            GlideApp.with(this)
                    .load(advImg2Path)
                    .into(advImg2);
        } else {
            advImg2.setVisibility(View.GONE);
        }
        // Poster and type are copied to final locals for the thread, while postId, title and
        // timeAgo are read from the fields when the thread runs.
        final String currentPoster = postInfo.getPoster();
        final String currentType = postInfo.getTypeString();
        // Writes the browse history entry off the UI thread; the thread is started and not joined.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BrowseKeyHelper.addKey(postId, title, currentPoster, currentType, timeAgo);
            }
        }).start();
    }

    //给新闻点赞
    @Override
    public void showLikeResult(int state) {
        // The state is stored locally first so later getThumupCount reads agree. State 1 adds one
        // to the badge; any other value subtracts one but never below 0 and hides the badge at 0,
        // e.g. a count of 1 drops to 0 and the badge disappears.
        UserInfoControlPresenter.saveThumup(postId, state);
        likeState = state;
        if (1 == state) {
            ++likeCount;
            detailThumbUp.setCornerText(likeCount + "");
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up_s);
        } else {
            if (likeCount > 0) {
                --likeCount;
                if (likeCount == 0) {
                    detailThumbUp.hideCornerText();
                } else {
                    detailThumbUp.setCornerText(likeCount + "");
                }
            }
            detailThumbUp.setImageResource(R.drawable.news_details_icon_up);
        }
    }

    /**
     * Shows the first one or two entries and sets the comment badge to the list size, so 120
     * entries show "99+"; the list must not be empty because its first element is read
     * unconditionally.
     */
    @Override
    public void showCommitList(List<InfoNewsDetailCommitBean> commitList) {
        //刷新首条评论
        commitRoot.setVisibility(View.VISIBLE);
        InfoNewsDetailCommitBean firstComment = commitList.get(0);
        GlideApp.with(this)
                .load(firstComment.getAuthor_user_avatar())
                .placeholder(R.mipmap.ic_launcher)
                .into(commitAvater);
        commitName.setText(firstComment.getAuthor_display_name());
        commitTimeago.setText(firstComment.getTime_ago());
        commitContent.setText(firstComment.getContent());
        if (commitList.size() > 1) {
            //刷新下面
            commitItemb.setVisibility(View.VISIBLE);
            commitItemMore.setVisibility(View.VISIBLE);
            InfoNewsDetailCommitBean nextComment = commitList.get(1);
            GlideApp.with(this)
                    .load(nextComment.getAuthor_user_avatar())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(commitAvaterb);
            commitNameb.setText(nextComment.getAuthor_display_name());
            commitTimeagob.setText(nextComment.getTime_ago());
            commitContentb.setText(nextComment.getContent());
        } else {
            commitItemMore.setVisibility(View.GONE);
        }
        commentCount = commitList.size();
        if (commentCount > 0) {
            detailComments.setCornerText(commentCount > 99 ? "99+" : commentCount + "");
        } else {
            detailComments.hideCornerText();
        }
    }

    /**
     * Only stops the dialog's progress; closing the dialog and clearing the draft happen in
     * appendCommits.
     */
    @Override
    public void onCommitSubmitted() {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
        }
    }

    /**
     * Values other than 0 and 1 are stored but leave the icon as it was.
     */
    @Override
    public void showFavResult(int state) {
        favState = state;
        if (1 == state) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_s);
        } else if (state == 0) {
            detailCollect.setImageResource(R.drawable.news_details_icon_collection_);
        }
    }

    /**
     * Both presenters are created here and used by initData and the click handlers; onDestroy
     * checks them for null.
     */
    @Override
    public void initViews() {
        detailPresenter = new InfoNewsDetialControlPresenter(this);
        operatePresenter = new UserOperateControlPresenter(this, this, this, this);
    }

    /**
     * Sets up views, then takes one of two paths: a non-empty "html" extra binds the header from
     * extras and renders the body at once, otherwise the post is requested from the server. The
     * intent must carry extras with an "html" entry; every launcher in this class passes an empty
     * string for it.
     */
    @Override
    public void initData(Activity activity) {
        //广告图片适配，宽高比4：1
        int height = (HC_Screen.screenWidth - DensityUtil.dp2px(this, 30)) * 1 / 4;
        // Ads span the screen width minus 30dp at 4:1; with screenWidth 1080 and density 3 that is
        // 990 wide and 990 / 4 = 247 high after integer division.
        HC_Screen.setViewSize(yinqidaiImg, HC_Screen.screenWidth - DensityUtil.dp2px(this, 30), height);
        HC_Screen.setViewSize(advImg2, HC_Screen.screenWidth - DensityUtil.dp2px(this, 30), height);
        setupWebView();
        // Both badges end up hidden here and appear once likes or comments are known.
        detailComments.setCornerText("99");
        detailThumbUp.setCornerText("99");

        detailComments.hideCornerText();
        detailThumbUp.hideCornerText();
        imageUrls = new ArrayList<>();
        // Retry reloads only on the server path, where htmlContent is empty; with intent HTML
        // nothing is requested again.
        super.initStateViewWithRetry(this, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (htmlContent.equals("")) {
                    //重新加载
                    detailPresenter.loadRelatedNews(postId, true);
                }
            }
        });

        // 动态增加class点击标签布局
        tagList = new ArrayList<>();
        tagAdapter = new MyTagAdapter(this, classTitle, tagList);
        classTitle.setAdapter(tagAdapter);
        classTitle.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent ClassTitleIntent = new Intent(InfoNewsDetailActivity.this, PolymerizationActivity.class);
                // The clicked tag's text is passed as the "tag" extra.
                ClassTitleIntent.putExtra("tag", tagList.get(position));
                startActivity(ClassTitleIntent);
                return true;
            }
        });

        Intent intent = getIntent();
        // getExtras() must not return null; a missing "id" reads as 0.
        postId = intent.getExtras().getInt("id");
        htmlContent = intent.getExtras().getString("html");
        if (htmlContent != null && !htmlContent.equals("")) {
            timeAgo = intent.getExtras().getString("time_ago");
            title = intent.getExtras().getString("title");
            shareTitle = intent.getExtras().getString("share_title");
            shareContent = intent.getExtras().getString("app_share_pic_content");
            poster = intent.getExtras().getString("poster");
            modifiedAt = intent.getExtras().getString("modified_at");
            likeCount = intent.getExtras().getInt("like_count");
            likeState = intent.getExtras().getInt("is_like");
            favState = intent.getExtras().getInt("is_fav");
            postAuthor = intent.getExtras().getInt("post_author");
            wordsNum = intent.getExtras().getInt("words_num");
            readingTime = intent.getExtras().getString("reading_time");
            authorDisplayName = intent.getExtras().getString("author_display_name");
            authorAvatarUrl = intent.getExtras().getString("author_user_avatar");
            // Can be null when the extra is absent; bindHeader then skips the tags row.
            categories = intent.getStringArrayListExtra("categorys_need_show");
            bindHeader();
            refreshActionIcons();
        }
        relativesList = new ArrayList<>();
        relativesAdapter = new InfoNewsRYAdapter(this, (ArrayList<InfoNewsBean>) relativesList);
        relativesAdapter.setOnItemClickListener(new InfoNewsRYAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, InfoNewsBean data, int position) {
                // Opens another instance of this screen with an empty html extra so it fetches the
                // post itself; the hot list does the same.
                Intent intent = new Intent(InfoNewsDetailActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("html", "");
                startActivity(intent);
            }
        });
        FullyLinearLayoutManager relativeRvManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        relativesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.fginfo_news_item_background));
        relativesRv.setLayoutManager(relativeRvManager);
        relativesRv.setNestedScrollingEnabled(false);
        relativesRv.setAdapter(relativesAdapter);
        hotList = new ArrayList<>();
        hotAdapter = new InfoNewsRYAdapter(this, (ArrayList<InfoNewsBean>) hotList);
        hotAdapter.setOnItemClickListener(new InfoNewsRYAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, InfoNewsBean data, int position) {
                Intent intent = new Intent(InfoNewsDetailActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("html", "");
                startActivity(intent);
            }
        });
        FullyLinearLayoutManager hotRvManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hotRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.fginfo_news_item_background));
        hotRv.setLayoutManager(hotRvManager);
        hotRv.setNestedScrollingEnabled(false);
        hotRv.setAdapter(hotAdapter);
        detailThumbUp.setCornerTextSize(DensityUtil.dp2px(this, 15));
        detailComments.setCornerTextSize(DensityUtil.dp2px(this, 15));
        // Intent HTML is rendered now with the parcelable images list, which may be null;
        // loadHtmlContent and onPageFinished both accept that.
        if (!htmlContent.equals("")) {
            imgList = intent.getParcelableArrayListExtra("imgList");
            showLoading();
            loadHtmlContent(htmlContent, imgList);
        } else {
            detailPresenter.loadRelatedNews(postId, true);
        }
        // Issued on every launch, whichever path was taken above.
        operatePresenter.likeComment(postId, 1, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can complete its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aind_detailBack) {
            finish();
        } else if (v.getId() == R.id.aind_commitItemMore) {
            Intent commitItemMoreIntent = new Intent(this, InfoNewsDetailsCommitActivity.class);
            commitItemMoreIntent.putExtra("post_id", postId);
            startActivity(commitItemMoreIntent);
        } else if (v.getId() == R.id.aind_authorAvater) {
            Intent authorActivityIntent = new Intent(this, AuthorActivity.class);
            authorActivityIntent.putExtra("post_author", postAuthor);
            startActivity(authorActivityIntent);
        } else if (v.getId() == R.id.aind_detailShare) {
            ShareDIalog shareDIalog = new ShareDIalog(this, new ShareDIalog.OnClickback() {
                @Override
                public void onShareSelected(int type, Dialog dialog) {
                    // Type 6 keeps the dialog open; every other type closes it first.
                    if (type != 6) {
                        dialog.dismiss();
                    }
                    SHARE_MEDIA addChannel = null;
                    // Type 1 opens the share-picture screen; types 2 to 5 each pick one share
                    // channel; any other type leaves the channel null and nothing is shared.
                    if (type == 1) {
                        Intent infoDSharePicActivity = new Intent(InfoNewsDetailActivity.this, InfoDSharePicActivity.class);
                        infoDSharePicActivity.putExtra("pageId", postId + "");
                        infoDSharePicActivity.putExtra("type", "资讯");
                        startActivity(infoDSharePicActivity);
                    } else {
                        if (type == 2) {
                            addChannel = SHARE_MEDIA.WEIXIN_CIRCLE;
                        } else if (type == 3) {
                            addChannel = SHARE_MEDIA.WEIXIN;
                        } else if (type == 4) {
                            addChannel = SHARE_MEDIA.QQ;
                        } else if (type == 5) {
                            addChannel = SHARE_MEDIA.SINA;
                        }
                    }
                    if (addChannel != null) {
                        // Shares a web page link built from postId, with shareTitle, shareContent
                        // and poster as set by the intent or by showNewsDetail.
                        ShareUtils.shareWebPage(InfoNewsDetailActivity.this,
                                "https://www.newsapp.example/archives/" + postId,
                                shareTitle, shareContent, poster, R.drawable.shareicon, addChannel,
                                new ShareUtils.interfaceShareCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                    }
                }
            });
            shareDIalog.setPicPreview().show();
        } else if (v.getId() == R.id.aind_commentEt) {
            // Commenting needs a login; otherwise the login screen opens and no dialog is kept.
            if (UserInfoControlPresenter.isLoggedIn()) {
                commentDialog = new KeyMapCommentDailog("发表评论：", postId, new KeyMapCommentDailog.SendBackListener() {
                    @Override
                    public void onCommentSend(String str) {
                        // The dialog text is sent as "content" together with postId; replies
                        // arrive in onCommitSubmitted and appendCommits.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("post_id", postId + "");
                        params.put("content", str);
                        operatePresenter.submitFeedback(params);
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "dialog");
            } else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            }

        } else if (v.getId() == R.id.aind_detailComments) {
            Intent commitItemMoreIntent = new Intent(this, InfoNewsDetailsCommitActivity.class);
            commitItemMoreIntent.putExtra("post_id", postId);
            startActivity(commitItemMoreIntent);
        } else if (v.getId() == R.id.aind_detailThumbUp) {
            //点赞
            likeState = UserInfoControlPresenter.getThumupCount(postId);
            // A like is sent only when the local record is -1 or 0; an existing like just shows a
            // toast, so it cannot be withdrawn from this button.
            if (-1 == likeState) {
                operatePresenter.favoriteItem(postId, 1);
            } else {
                if (likeState == 0) {
                    operatePresenter.favoriteItem(postId, 1);
                } else {
                    showMessage("已经点过赞了!");
                }
            }

        } else if (v.getId() == R.id.aind_detailCollect) {
            if (UserInfoControlPresenter.isLoggedIn()) {
                // Acts as a toggle: unknown or 0 sends 1, anything else sends 0, and the result
                // arrives in showFavResult; logged-out users go to the login screen instead.
                if (-1 == favState) {
                    operatePresenter.loadCommits(postId, 1);
                } else if (favState == 0) {
                    operatePresenter.loadCommits(postId, 1);
                } else {
                    operatePresenter.loadCommits(postId, 0);
                }
            } else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            }
        } else if (v.getId() == R.id.aind_scaleWb) {
            // Steps of 10 with a reset above 139: from a default of 100, taps give 110, 120, 130,
            // and the next one reaches 140 and returns to 100.
            textZoomCurrent += 10;
            if (textZoomCurrent > 149 - 10) {
                textZoomCurrent = textZoomDefault;
            }
            webSettings.setTextZoom(textZoomCurrent);
        } else if (v.getId() == R.id.aind_yinqidaiImg || v.getId() == R.id.aind_advImg2) {
            Intent infoDetailIntent = new Intent(this, YinQIDaiDetailActivity.class);
            String url;
            if (v.getId() == R.id.aind_yinqidaiImg) {
                url = bottomAdvLink;
            } else {
                url = advImg2Link;
            }

            // Both ads open with id -2, the ad link as the "html" extra and the same link as share
            // content.
            infoDetailIntent.putExtra("id", -2);
            infoDetailIntent.putExtra("html", url);
            infoDetailIntent.putExtra("title", "推荐广告");
            infoDetailIntent.putExtra("share_title", "推荐广告");
            infoDetailIntent.putExtra("share_content", url);
            startActivity(infoDetailIntent);
        }

    }

    /**
     * Exposed to page JavaScript as "register"; its annotated methods run on the WebView's
     * JavaScript thread rather than the UI thread and write to this activity's imageUrls.
     */
    class JsOperation {

        Activity hostActivity;

        public JsOperation(Activity activity) {
            this.hostActivity = activity;
        }

        @JavascriptInterface
        public void recommondOnclik(String id) {
        }

        /**
         * Opens the image viewer with the deduplicated list and the clicked image's position,
         * which stays 0 when the image is not in the list.
         */
        @JavascriptInterface
        public void openImage(String imgurl) {//点击图片的回调函数
            // readImageUrl applies the same six-character cut, so clicked and recorded values
            // compare equal; a src shorter than six characters throws.
            String errorImgUrl_file = imgurl.substring(6);
            ArrayList<String> listImage = uniqueImageUrls();
            int lunpop = 0;
            // The list holds no repeats, so indexOf returns the single matching position.
            for (String item : listImage) {
                if (item.equals(errorImgUrl_file)) {
                    lunpop = listImage.indexOf(errorImgUrl_file);
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", listImage);
            bundle.putInt("index", lunpop);
            intent.putExtra("bundle", bundle);
            intent.setClass(hostActivity, ImageScrollingActivity.class);
            hostActivity.startActivity(intent);
        }

        @JavascriptInterface
        public void readImageUrl(String imgurl) {//记录网页中的图片地址
            // Appends without a repeat check; every run of the click script adds each eligible
            // image again.
            String errorImgUrl_file = imgurl.substring(6);
            imageUrls.add(errorImgUrl_file);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_info_news_detail);
    }

    /**
     * Presenters are stopped after the base teardown; the null checks cover a destroy before
     * initViews ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.stop();
        }
        if (operatePresenter != null) {
            operatePresenter.stop();
        }
    }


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

    @Override
    public void initListeners() {
        // Routes clicks of the listed views to onClick; a view left out of this list never reaches
        // its branch there.
        super.initOnClickEvent(this);
        super.bindClickViews(
                detialBack, yinqidaiImg, advImg2, detailShare, scaleWb,
                authorAvater, commentEt, commitItemMore, detailComments,
                detailCollect, detailThumbUp);
        // Scroll events are received and ignored.
        detialWv.setOnCustomScroolChangeListener(new BottomWebView.ScrollInterface() {

            @Override
            public void onScroll(int scroolX, int scrolly, int oldx, int oldy) {
            }
        });
    }


    /**
     * Every link inside the body is redirected to an app screen and the WebView never leaves the
     * post page, because shouldOverrideUrlLoading always returns true.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The text after the last slash is taken as the post id, e.g. a link ending in "/123"
            // opens post 123; a non-numeric tail throws NumberFormatException.
            if (url.contains("briraria://post")) {
                int path_id = url.lastIndexOf("/");
                String string_id = url.substring(path_id + 1);
                int post_id = Integer.parseInt(string_id);
                Intent showDetailIntent = new Intent(InfoNewsDetailActivity.this, InfoNewsDetailActivity.class);
                showDetailIntent.putExtra("id", post_id);
                showDetailIntent.putExtra("html", "");
                startActivity(showDetailIntent);
            } else if (url.contains("/loans") && RetrofitManager.isOwnHost(url)) {
                Intent shenbaoDetail = new Intent(InfoNewsDetailActivity.this, ShenBaoDetailActivity.class);
                String loanUrl = url;
                if (UserInfoControlPresenter.isLoggedIn()) {
                    loanUrl = url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                }

                shenbaoDetail.putExtra("id", -2);
                shenbaoDetail.putExtra("html", loanUrl);
                shenbaoDetail.putExtra("title", "示例金融");
                shenbaoDetail.putExtra("share_title", "示例金融");
                shenbaoDetail.putExtra("share_content", url);
                startActivity(shenbaoDetail);
            } else {
                Intent external_links__intent = new Intent(InfoNewsDetailActivity.this, ExternalLinkerDetailActivity.class);
                external_links__intent.putExtra("html", url);
                external_links__intent.putExtra("title", url);
                startActivity(external_links__intent);
            }
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //网页开始加载
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //网页加载错误的回调
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading state, then runs the picload script before any image work begins.
            hideLoading();
            detialWv.loadUrl("javascript:" + jsInjectScript);
            // With images, the remaining steps wait for the last showNewsShare callback; without
            // images they happen right here.
            if (imgList != null && imgList.size() > 0) {
                //加载图片
                detailPresenter.loadNewsImages(imgList);
            } else {
                if (webLoadPending) {
                    webLoadPending = false;
                    detialWv.scrollToBottom();
                }
                // Only the intent path requests the server detail after rendering, and
                // commentsLoaded keeps that to one request.
                if (!htmlContent.equals("") && !commentsLoaded) {
                    commentsLoaded = true;
                    detailPresenter.loadRelatedNews(postId, false);
                }
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Called once per image by loadNewsImages with the element id, local path and total count. A
     * non-empty path points that element at the file through the page's changeSrc function, which
     * must exist in the page by then; an empty path leaves the default picture.
     */
    @Override
    public void showNewsShare(String imageId, String path, int all) {
        if (path != null && !path.equals("")) {
            try {
                String errorImgUrl_file = "file://" + path;
                String url = "javascript:changeSrc('" + imageId + "','" + errorImgUrl_file + "')";
                detialWv.loadUrl(url);
            } catch (Exception e) {
                Toast.makeText(this, "加载图片异常:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Counted even for an empty path, so failed images still complete the batch; with all
        // equal to 3, the third callback finishes it.
        ++loadedImageCount;
        if (loadedImageCount == all) {
            // Reset so a later batch, such as one requested from showNewsDetail, counts from zero
            // again.
            loadedImageCount = 0;
            // Click handlers are added only now, after the srcs point at local files.
            injectImageClickScript();
            if (webLoadPending) {
                webLoadPending = false;
                detialWv.scrollToBottom();
            }
            if (!htmlContent.equals("") && !commentsLoaded) {
                commentsLoaded = true;
                detailPresenter.loadRelatedNews(postId, false);
            }
        }
    }

    /**
     * Passes progress through unchanged.
     */
    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
