package com.briraria.app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options type whose overrides only call the superclass and cast the result back, so chained calls
 * keep returning GlideOptions. Each cast holds only while the superclass method returns this
 * object or another GlideOptions; otherwise it throws ClassCastException.
 */
public final class GlideOptions extends RequestOptions {
    /**
     * Cached instances, one per parameterless option. Each is built on first use and then handed
     * to every caller.
     */
    private static GlideOptions centerCropOptions;
    private static GlideOptions fitCenterOptions;
    private static GlideOptions circleCropOptions;
    private static GlideOptions onlyRetrieveFromCacheOptions;
    private static GlideOptions dontTransformOptions;
    private static GlideOptions dontAnimateOptions;

    /**
     * Factories that take an argument build a new instance on every call, so each result belongs
     * to its caller alone.
     */
    public static GlideOptions placeholder(int resourceId) {
        return (new GlideOptions()).y(resourceId);
    }

    public static GlideOptions placeholder(Drawable drawable) {
        return (new GlideOptions()).z(drawable);
    }

    /**
     * The lazy setup is unsynchronized. Two threads calling at once may each build an instance,
     * and the later assignment is the one kept for later calls.
     */
    public static GlideOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = (new GlideOptions()).E().b();
        }

        return centerCropOptions;
    }

    public static GlideOptions decodeFormat(DecodeFormat format) {
        return (new GlideOptions()).format(format);
    }

    /**
     * The value is a frame time in microseconds, as the parameter of frame(long) names it.
     */
    public static GlideOptions frameOf(long value) {
        return (new GlideOptions()).frame(value);
    }

    public static GlideOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = (new GlideOptions()).p().b();
        }

        return dontAnimateOptions;
    }

    public static GlideOptions dontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = (new GlideOptions()).q().b();
        }

        return dontTransformOptions;
    }

    /**
     * The type parameter ties the value to the option, so a value of the wrong type does not
     * compile.
     */
    public static <T> GlideOptions setOption(Option<T> option, T value) {
        return (new GlideOptions()).set(option, value);
    }

    /**
     * The single size goes to A0 on its own; overrideOf sets width and height separately.
     */
    public static GlideOptions override(int size) {
        return (new GlideOptions()).A0(size);
    }

    public static GlideOptions overrideOf(int width, int height) {
        return (new GlideOptions()).override(width, height);
    }

    public static GlideOptions error(int resourceId) {
        return (new GlideOptions()).E0(resourceId);
    }

    public static GlideOptions error(Drawable drawable) {
        return (new GlideOptions()).F0(drawable);
    }

    public static GlideOptions transform(Transformation<Bitmap> transformation) {
        return (new GlideOptions()).X0(transformation);
    }

    public static GlideOptions priorityOf(Priority priority) {
        return (new GlideOptions()).priority(priority);
    }

    public static GlideOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = (new GlideOptions()).d().b();
        }

        return circleCropOptions;
    }

    public static GlideOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideOptions()).f().b();
        }

        return fitCenterOptions;
    }

    public static GlideOptions signatureOf(Key signature) {
        return (new GlideOptions()).signature(signature);
    }

    public static GlideOptions onlyRetrieveFromCache() {
        if (onlyRetrieveFromCacheOptions == null) {
            onlyRetrieveFromCacheOptions = (new GlideOptions()).h().b();
        }

        return onlyRetrieveFromCacheOptions;
    }

    /**
     * Glide accepts multipliers only from 0 to 1 and throws IllegalArgumentException otherwise.
     */
    public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
        return (new GlideOptions()).sizeMultiplier(sizeMultiplier);
    }

    public static GlideOptions skipMemoryCache(boolean skip) {
        return (new GlideOptions()).S0(skip);
    }

    public static GlideOptions resourceClass(Class<?> resourceClass) {
        return (new GlideOptions()).decode(resourceClass);
    }

    public static GlideOptions fallback(int resourceId) {
        return (new GlideOptions()).V0(resourceId);
    }

    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return (new GlideOptions()).diskCacheStrategy(strategy);
    }

    public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
        return (new GlideOptions()).downsample(strategy);
    }

    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat compressFormat) {
        return (new GlideOptions()).encodeFormat(compressFormat);
    }

    public static GlideOptions encodeQuality(int quality) {
        return (new GlideOptions()).v(quality);
    }

    /**
     * Like the named overrides, the one- and two-letter ones add nothing beyond the cast.
     */
    @Override
    public GlideOptions z(Drawable drawable) {
        return (GlideOptions) super.z(drawable);
    }

    @Override
    public GlideOptions C(int errorId) {
        return (GlideOptions) super.C(errorId);
    }

    @Override
    public GlideOptions D(Drawable fallbackDrawable) {
        return (GlideOptions) super.D(fallbackDrawable);
    }

    @Override
    public GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    public GlideOptions format(DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @Override
    public GlideOptions frame(long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @Override
    public GlideOptions n0() {
        return (GlideOptions) super.n0();
    }

    @Override
    public GlideOptions q0(boolean isCacheable) {
        return (GlideOptions) super.q0(isCacheable);
    }

    @Override
    public GlideOptions s0() {
        return (GlideOptions) super.s0();
    }

    @Override
    public GlideOptions t0() {
        return (GlideOptions) super.t0();
    }

    @Override
    public GlideOptions u0() {
        return (GlideOptions) super.u0();
    }

    @Override
    public GlideOptions v0() {
        return (GlideOptions) super.v0();
    }

    @Override
    public GlideOptions x0(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.x0(transformation);
    }

    @Override
    public <T> GlideOptions z0(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.z0(resourceClass, transformation);
    }

    @Override
    public GlideOptions A0(int overrideHeight) {
        return (GlideOptions) super.A0(overrideHeight);
    }

    @Override
    public GlideOptions override(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideOptions E0(int errorId) {
        return (GlideOptions) super.E0(errorId);
    }

    @Override
    public GlideOptions F0(Drawable errorDrawable) {
        return (GlideOptions) super.F0(errorDrawable);
    }

    /**
     * Merges the given options in and returns the result typed as GlideOptions.
     */
    @Override
    public GlideOptions apply(RequestOptions o) {
        return (GlideOptions) super.apply(o);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions f() {
        return (GlideOptions) super.f();
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @Override
    public GlideOptions sizeMultiplier(float f) {
        return (GlideOptions) super.sizeMultiplier(f);
    }

    /**
     * Lets a caller copy a cached shared instance and change the copy without touching the shared
     * one; the copy keeps the GlideOptions type.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions S0(boolean skipMemoryCache) {
        return (GlideOptions) super.S0(skipMemoryCache);
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public GlideOptions V0(int resId) {
        return (GlideOptions) super.V0(resId);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions X0(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.X0(transformation);
    }

    @Override
    public GlideOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public <T> GlideOptions Z0(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.Z0(resourceClass, transformation);
    }

    @Override
    public GlideOptions q() {
        return (GlideOptions) super.q();
    }

    @Override
    public GlideOptions a1(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.a1(transformations);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions b1(boolean isTransformationRequired) {
        return (GlideOptions) super.b1(isTransformationRequired);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @Override
    public GlideOptions v(int quality) {
        return (GlideOptions) super.v(quality);
    }

    @Override
    public GlideOptions y(int placeholderResId) {
        return (GlideOptions) super.y(placeholderResId);
    }
}
