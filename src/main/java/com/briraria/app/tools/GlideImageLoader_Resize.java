package com.briraria.app.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Carousel loader that sizes the carousel after its first picture: the width is the screen width
 * less the two margins, the height keeps the picture's ratio.
 */
public class GlideImageLoader_Resize {
    private int marginLeft;
    private int marginRight;
    private LoadDone loadDone;

    public interface LoadDone {
        void onSizeReady(int width, int height);
    }

    public GlideImageLoader_Resize(int marginLeft, int marginRight, LoadDone loadDone) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.loadDone = loadDone;
    }

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * Marks loadedFlags[0] once the picture is in, so the size is taken only once.
     */
    public void displayImage(Context context, String url, final List<Boolean> loadedFlags) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loadedFlags.set(0, true);
                int width = HC_Screen.screenWidth - marginLeft - marginRight;
                loadDone.onSizeReady(width, width * resource.getHeight() / resource.getWidth());
            }
        });
    }
}
