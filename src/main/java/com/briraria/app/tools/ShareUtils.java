package com.briraria.app.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Shares a web page or a picture file to WeChat, Moments, QQ or Weibo through the Umeng share
 * service. A platform app that is not installed is reported and nothing is shared; the callback
 * runs only after a completed share.
 */
public class ShareUtils {

    public interface interfaceShareCallback {
        void onSuccess();
    }

    /**
     * The thumbnail is thumbUrl, or the iconRes drawable when thumbUrl is empty.
     */
    public static void shareWebPage(Activity activity, String url, String title, String description, String thumbUrl,
                                    int iconRes, SHARE_MEDIA platform, interfaceShareCallback callback) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(TextUtils.isEmpty(thumbUrl) ? new UMImage(activity, iconRes) : new UMImage(activity, thumbUrl));
        share(activity, platform, new ShareAction(activity).withMedia(web), callback);
    }

    public static void shareBitmapFromPath(Activity activity, String path, SHARE_MEDIA platform, interfaceShareCallback callback) {
        share(activity, platform, new ShareAction(activity).withMedia(new UMImage(activity, new File(path))), callback);
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, ShareAction action, final interfaceShareCallback callback) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            Toast.makeText(activity, "未安装该应用，无法分享", Toast.LENGTH_SHORT).show();
            return;
        }
        action.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                callback.onSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }
}
