/*
 * Builds Glide RequestOptions that centre-crop and then round the corners. Every public method
 * returns the result of roundedCorners, so choosing one name over another changes nothing.
 */
package com.briraria.app.tools;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options for list pictures: centre-cropped with corners rounded by the given radius in
 * dp. The named variants are the same style.
 */
public class GlideUtil {

    /**
     * The order matters: cropping first fills the view, and rounding then shapes the corners of
     * the cropped bitmap; in the reverse order the crop could cut the rounded corners away. The
     * radius is converted from dp, so 4 dp at density 3 gives 12 px.
     */
    @SuppressWarnings("unchecked")
    public static RequestOptions roundedCorners(Context context, int radiusDp) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, radiusDp)));
    }

    public static RequestOptions getRequestOptions(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions getOptions(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions getRoundOptions(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions getRoundedOptions(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions roundCorner(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions roundedCornerOptions(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions smallImageStyle(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }

    public static RequestOptions bigImageStyle(Context context, int radiusDp) {
        return roundedCorners(context, radiusDp);
    }
}
