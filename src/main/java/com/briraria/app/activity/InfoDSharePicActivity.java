/*
 * Shows a share picture built for an article and lets the user save it to the gallery or send it
 * to a social platform. initData reads pageId and type from the launching intent and asks the
 * presenter to build the picture. The presenter answers through showSharePic with the picture's
 * URL, which is kept in picUrl, loaded into picFromWeb and followed at once by a share dialog.
 * picUrl is the shared state: the save and share buttons do nothing while it is still null.
 * initData relies on the presenter that initViews creates.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackActivity;
import com.briraria.app.controller.InfoSharePicControlContract;
import com.briraria.app.controller.presenter.InfoSharePicControlPresenter;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.SDFileHelper;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.ShareDIalog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 文章分享长图预览
 */

public class InfoDSharePicActivity extends BaseSwipeBackActivity implements InfoSharePicControlContract.View, View.OnClickListener {

    @BindView(R.id.aidpsingle_savnimg)
    public ImageView savnimg;
    @BindView(R.id.aidpsingle_savnimg_tv)
    public TextView savnimg_tv;
    @BindView(R.id.aidpsingle_shareimg)
    public ImageView shareimg;
    @BindView(R.id.aidpsingle_sharetv)
    public TextView sharetv;
    @BindView(R.id.aidpsingle_picfromweb)
    public ImageView picFromWeb;
    private int pageId;
    private String type;
    /**
     * Address of the built picture. It is null until showSharePic runs, and both click paths check
     * it before use; the dialog opened by showSharePic sees it already set.
     */
    private String picUrl = null;
    private InfoSharePicControlContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_info_dshare_pic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated teardown harmless, and clearing the field drops this
        // activity's reference to the presenter.
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }

    @Override
    public void initViews() {
        presenter = new InfoSharePicControlPresenter(this);
    }

    @Override
    public void initData(Activity activity) {
        Intent intent = getIntent();
        // pageId arrives as a string extra and is parsed here, so the sender must pass a digit
        // string such as "42"; a missing or non-numeric value makes parseInt throw.
        pageId = Integer.parseInt(intent.getStringExtra("pageId"));
        type = intent.getStringExtra("type");
        // The retry action reissues the same request with the stored pageId and type, so a failed
        // build can be tried again from the state view.
        super.initStateViewWithRetry(this, () -> {
            presenter.createSharePic(pageId, type);
        });
        presenter.createSharePic(pageId, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share SDK so it can complete a share that went through
        // another app and fire its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        // The icon and the label of each action are both clickable and fall into the same case in
        // onClick.
        super.bindClickViews(savnimg, savnimg_tv, shareimg, sharetv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aidpsingle_savnimg:
            case R.id.aidpsingle_savnimg_tv: {
                // Taps are ignored until showSharePic has supplied the URL.
                if (picUrl == null) {
                    break;
                }
                // The gallery file name is the text after the last '/', so "a/b/42.png" gives
                // "42.png"; with no '/' lastIndexOf returns -1 and the whole string is used.
                String u = picUrl.substring(picUrl.lastIndexOf("/") + 1);
                if (SDFileHelper.saveImageToGallery(picUrl, u)) {
                    Toast.makeText(this, "图片已保存到相册!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "保存图片异常!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.aidpsingle_shareimg:
            case R.id.aidpsingle_sharetv:
                if (picUrl == null) {
                    break;
                }
                // The callback maps the tapped index to an action: 1 saves, 2 to 5 pick a
                // platform, 6 closes the activity, and any other index does nothing. In this
                // dialog a successful save keeps the activity open.
                ShareDIalog dIalog = new ShareDIalog(InfoDSharePicActivity.this, (clickIndex, dialog) -> {
                    SHARE_MEDIA share_media = null;
                    switch (clickIndex) {
                        case 1: //保存图片
                            String u = picUrl.substring(picUrl.lastIndexOf("/") + 1);
                            if (SDFileHelper.saveImageToGallery(picUrl, u)) {
                                Toast.makeText(InfoDSharePicActivity.this, "图片已保存到相册!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(InfoDSharePicActivity.this, "保存图片异常!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case 3:
                            share_media = SHARE_MEDIA.WEIXIN;
                            break;
                        case 4:
                            share_media = SHARE_MEDIA.QQ;
                            break;
                        case 5:
                            share_media = SHARE_MEDIA.SINA;
                            break;
                        case 6:
                            finish();
                            break;
                    }

                    // Only the platform choices set share_media, so only they reach the share
                    // call; once the SDK reports success the activity closes.
                    if (share_media != null) {
                        ShareUtils.shareBitmapFromPath(InfoDSharePicActivity.this, picUrl, share_media, new ShareUtils.interfaceShareCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }
                        });
                    }
                });
                dIalog.show();
                break;
        }
    }

    @Override
    public void showSharePic(String url) {
        // Stored before anything else so the click handlers and the dialog below can use it.
        picUrl = url;
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    // Sizes the view to 0.7867 of the screen width and keeps the bitmap's aspect
                    // ratio. On a 1080-pixel-wide screen a 750x3000 image gets width 849 and
                    // height 849.636 * 3000 / 750 = 3398 after truncation.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imh = resource.getHeight();
                        int imw = resource.getWidth();
                        double realHeight = (((double) HC_Screen.screenWidth * 0.7867) * (double) imh) / ((double) imw);
                        ViewGroup.LayoutParams imgparams = picFromWeb.getLayoutParams();
                        imgparams.width = (int) (0.7867 * HC_Screen.screenWidth);
                        imgparams.height = (int) (realHeight);
                        picFromWeb.setLayoutParams(imgparams);
                        // Caps the view at five screen widths, which is 5400 pixels in the example
                        // above.
                        picFromWeb.setMaxHeight(HC_Screen.screenWidth * 5);
                        picFromWeb.setImageBitmap(resource);
                    }
                });

        //分享弹窗
        ShareDIalog dIalog = new ShareDIalog(InfoDSharePicActivity.this, new ShareDIalog.OnClickback() {
            // Uses the same index mapping as the dialog in onClick, except that a successful save
            // also closes the activity and a successful share dismisses the dialog before
            // finishing.
            @Override
            public void onShareSelected(int clickIndex, Dialog dialog) {
                SHARE_MEDIA share_media = null;
                switch (clickIndex) {
                    case 1: //保存图片
                        String u = picUrl.substring(picUrl.lastIndexOf("/") + 1);
                        if (SDFileHelper.saveImageToGallery(picUrl, u)) {
                            Toast.makeText(InfoDSharePicActivity.this, "图片已保存到相册!", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(InfoDSharePicActivity.this, "保存图片异常!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 3:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case 4:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case 5:
                        share_media = SHARE_MEDIA.SINA;
                        break;
                    case 6:
                        finish();
                        break;
                }
                if (share_media != null) {
                    ShareUtils.shareBitmapFromPath(InfoDSharePicActivity.this, picUrl, share_media, new ShareUtils.interfaceShareCallback() {
                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
        // The dialog is shown right after the image load starts, so it can appear before the
        // bitmap has arrived.
        dIalog.show();
    }

}
