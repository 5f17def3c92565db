/*
 * Static entry points that pass straight through to the Glide singleton. Each with() overload
 * casts the result of Glide.with to GlideRequests, so it throws ClassCastException unless Glide is
 * set up to create GlideRequests objects. The test hooks swap or clear that singleton, which
 * affects every later call.
 */
package com.briraria.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideApp {
    /**
     * Only the static methods are used; no instance can be made.
     */
    private GlideApp() {
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context) {
        // May return null, as the annotation states, when no cache directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context,
                                        String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void injectGlide(Glide glide) {
        // Replaces the process-wide Glide instance with the given one; tearDownGlide() clears it
        // again after a test.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * The lifecycle used for the request comes from where the view sits, so pick the narrowest
     * owner at hand.
     */
    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
