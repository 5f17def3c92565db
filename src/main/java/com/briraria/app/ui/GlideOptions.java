/*
 * A RequestOptions subclass that redeclares the builder methods with GlideOptions as their return
 * type, so chained calls keep that type. Static factories each start a fresh option set with one
 * setting already applied. The six no-argument transforms are built once, stored in static fields
 * and handed to every caller; autoClone() makes any later change to them produce a copy rather
 * than alter the shared object. Every override casts the base class result, relying on it being
 * this object or a copy of it.
 */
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

public final class GlideOptions extends RequestOptions {
    /**
     * These six fields cache shared option sets. Each is filled by its factory on first request
     * and reused afterwards; the shown code never resets them.
     */
    private static GlideOptions centerCropOptions;
    private static GlideOptions fitCenterOptions;
    private static GlideOptions circleCropOptions;
    private static GlideOptions centerInsideOptions;
    private static GlideOptions dontTransformOptions;
    private static GlideOptions dontAnimateOptions;

    /**
     * Factories that take an argument build a new instance on every call, because their content
     * depends on that argument, so nothing is cached.
     */
    public static GlideOptions placeholderOf(int resourceId) {
        return (new GlideOptions()).placeholder(resourceId);
    }

    public static GlideOptions placeholderOf(Drawable drawable) {
        return (new GlideOptions()).placeholder(drawable);
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropOptions == null) {
            // Without autoClone(), one caller chaining another setting onto this shared object
            // would change it for every other user of centerCropTransform().
            centerCropOptions = (new GlideOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    public static GlideOptions decodeFormat(DecodeFormat format) {
        return (new GlideOptions()).format(format);
    }

    /**
     * The value is in microseconds, as frame() names it; for example, 1000000 picks the frame one
     * second into a video.
     */
    public static GlideOptions frameOf(long value) {
        return (new GlideOptions()).frame(value);
    }

    public static GlideOptions noAnimation() {
        // Cached the same way as centerCropOptions, so callers share one instance.
        if (dontAnimateOptions == null) {
            dontAnimateOptions = (new GlideOptions()).dontAnimate().autoClone();
        }

        return dontAnimateOptions;
    }

    public static GlideOptions noTransformation() {
        if (dontTransformOptions == null) {
            dontTransformOptions = (new GlideOptions()).dontTransform().autoClone();
        }

        return dontTransformOptions;
    }

    /**
     * The type parameter ties the value to its option, so an Option<Integer> accepts only an
     * Integer.
     */
    public static <T> GlideOptions setOption(Option<T> option, T value) {
        return (new GlideOptions()).set(option, value);
    }

    /**
     * The single size sets width and height alike; overrideOf(int, int) sets them separately.
     */
    public static GlideOptions overrideOf(int size) {
        return (new GlideOptions()).override(size);
    }

    /**
     * For example, overrideOf(200, 100) asks for a 200 by 100 pixel result in place of the
     * target's own size.
     */
    public static GlideOptions overrideOf(int width, int height) {
        return (new GlideOptions()).override(width, height);
    }

    public static GlideOptions errorOf(int resourceId) {
        return (new GlideOptions()).error(resourceId);
    }

    public static GlideOptions errorOf(Drawable drawable) {
        return (new GlideOptions()).error(drawable);
    }

    /**
     * Applies a single bitmap transformation; use transforms() on an instance when several must
     * run.
     */
    public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return (new GlideOptions()).transform(transformation);
    }

    public static GlideOptions priorityOf(Priority priority) {
        return (new GlideOptions()).priority(priority);
    }

    public static GlideOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // Shared and protected by autoClone() like the other cached transforms.
            circleCropOptions = (new GlideOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    public static GlideOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    public static GlideOptions signatureOf(Key signature) {
        return (new GlideOptions()).signature(signature);
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new GlideOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    /**
     * The multiplier scales the target size; for example, 0.5f asks for half the width and half
     * the height.
     */
    public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
        return (new GlideOptions()).sizeMultiplier(sizeMultiplier);
    }

    public static GlideOptions skipMemoryCacheOf(boolean skip) {
        return (new GlideOptions()).skipMemoryCache(skip);
    }

    /**
     * The class given is the resource type the load decodes to, passed to decode().
     */
    public static GlideOptions resourceClass(Class<?> resourceClass) {
        return (new GlideOptions()).decode(resourceClass);
    }

    /**
     * The timeout is in milliseconds; for example, 2500 allows two and a half seconds.
     */
    public static GlideOptions timeoutOf(int timeoutMs) {
        return (new GlideOptions()).timeout(timeoutMs);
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

    /**
     * Quality follows the Bitmap.compress scale of 0 to 100, for example 90 for a mildly
     * compressed JPEG.
     */
    public static GlideOptions encodeQualityOf(int quality) {
        return (new GlideOptions()).encodeQuality(quality);
    }

    /**
     * Each override adds nothing to the base behaviour; it only narrows the return type, so a
     * chain such as placeholderOf(id).fitCenter() stays a GlideOptions.
     */
    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions fallback(int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    public GlideOptions fallback(Drawable fallbackDrawable) {
        return (GlideOptions) super.fallback(fallbackDrawable);
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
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
    public GlideOptions lock() {
        // Once locked, the options are meant to stay fixed; the cached instances above use
        // autoClone() so that changing them yields a copy.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // With the flag set, only cached results are used and no fresh load is started.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        // The optional transforms apply only to resource types they fit; they do not fail on other
        // types.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    public <T> GlideOptions optionalTransform(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    public GlideOptions override(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideOptions error(int errorId) {
        return (GlideOptions) super.error(errorId);
    }

    @Override
    public GlideOptions error(Drawable errorDrawable) {
        return (GlideOptions) super.error(errorDrawable);
    }

    @Override
    public GlideOptions apply(RequestOptions o) {
        // Merges the settings held by the other options into this one, returning this type for
        // further chaining.
        return (GlideOptions) super.apply(o);
    }

    @Override
    public GlideOptions autoClone() {
        // After this call, later changes made through the builder methods apply to a copy, which
        // keeps a shared instance unchanged.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public GlideOptions sizeMultiplier(float f) {
        return (GlideOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideOptions clone() {
        // The copy keeps the runtime class, so the cast holds and later changes to the copy do not
        // touch the original.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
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
    public GlideOptions disallowHardwareConfig() {
        // Turns off hardware bitmaps for loads using these options.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideOptions timeout(int timeoutMs) {
        return (GlideOptions) super.timeout(timeoutMs);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which data the disk cache keeps for loads using these options.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public <T> GlideOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions transforms(Transformation<Bitmap>... transformations) {
        // The transformations run in the order given, each one working on the previous one's
        // output.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        // Format and quality together control how transformed bitmaps are encoded when they are
        // written to the disk cache.
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @Override
    public GlideOptions encodeQuality(int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideOptions placeholder(int placeholderResId) {
        // Takes a resource id, so 0 or an id that doesn't exist shows no placeholder drawable from
        // it.
        return (GlideOptions) super.placeholder(placeholderResId);
    }
}
