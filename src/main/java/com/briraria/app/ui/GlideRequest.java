/*
 * Extends Glide's RequestBuilder so that every option setter returns GlideRequest and stores its
 * options as GlideOptions. Most setters share one pattern. They take the options from
 * getMutableOptions. If those are already GlideOptions, the change is applied to them directly.
 * Otherwise the current requestOptions are copied into a new GlideOptions through apply, and the
 * change is made on that copy. The result is stored in requestOptions and the method returns this.
 * The inherited overrides (apply, transition, listener, load, thumbnail, clone) only call the
 * superclass and cast its result, so chained calls keep the GlideRequest type.
 */
package com.briraria.app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link com.bumptech.glide.RequestBuilder} whose options are applied through
 * {@link GlideOptions}.
 *
 * @see com.bumptech.glide.RequestBuilder
 * @see GlideOptions
 */
@SuppressWarnings("unchecked")
public class GlideRequest<TranscodeType>
    extends  RequestBuilder<TranscodeType>  {

  /**
   * Copy constructor that builds a request for transcodeClass from another builder's state;
   * getDownloadOnlyRequest uses it to turn this request into one that produces a File.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Creates a fresh request tied to a Glide instance and to the RequestManager that made it;
   * GlideRequests.as calls this for each resource class.
   */
  GlideRequest(@android.support.annotation.NonNull Glide glide, @android.support.annotation.NonNull RequestManager requestManager,
      @android.support.annotation.NonNull Class<TranscodeType> transcodeClass) {
    super(glide, requestManager, transcodeClass);
  }

  /**
   * Passes one size to GlideOptions.override(int), which Glide applies to both width and height,
   * so overrideSize(200) targets 200 by 200. In the else branch, apply copies every current option
   * before the override is added, so settings made earlier on this builder are kept rather than
   * reset.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> overrideSize(int size) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).override(size);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .override(size);
    }
    return this;
  }

  /**
   * Sets a single Bitmap transformation. Like every setter here, it changes requestOptions in
   * place and returns this, so the CheckResult value is the same builder the caller already holds.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> transformBitmap(Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .transform(transformation);
    }
    return this;
  }

  /**
   * Registers a transformation only for resources of class cls, for example a
   * Transformation<Bitmap> keyed by Bitmap.class; the type parameter T ties the class and the
   * transformation together at compile time.
   */
  @android.support.annotation.CheckResult
  public <T> GlideRequest<TranscodeType> transformTyped(Class<T> cls, Transformation<T> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).transform(cls, transformation);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .transform(cls, transformation);
    }
    return this;
  }

  /**
   * Hands the whole array to GlideOptions.transforms, which combines the transformations into one
   * multi-step transformation instead of keeping only the last.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> transformArray(Transformation<Bitmap>[] transformations) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .transforms(transformations);
    }
    return this;
  }

  /**
   * Merges options from another RequestOptions object; the cast only narrows the type, so chained
   * calls can still reach the extra setters of this class.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> apply(RequestOptions options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  /**
   * Sets the transition that runs when the resource arrives; the wildcard allows options written
   * for a supertype of TranscodeType.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequest<TranscodeType>) super.transition(options);
  }

  /**
   * Applies center-crop scaling: the image fills the target and whatever overflows is cut off.
   * Whichever of centerCrop, fitCenter and centerInside is called last takes the Bitmap
   * transformation slot.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .centerCrop();
    }
    return this;
  }

  /**
   * When flag is true, the load is served only from the memory or disk cache and fails rather than
   * fetching the source.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache(flag);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .onlyRetrieveFromCache(flag);
    }
    return this;
  }

  /**
   * Scales the image to fit inside the target while keeping its aspect ratio, enlarging it when it
   * is smaller.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .fitCenter();
    }
    return this;
  }

  /**
   * Works like fitCenter but never enlarges: an image already smaller than the target keeps its
   * size.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .centerInside();
    }
    return this;
  }

  /**
   * Returns an independent copy of this builder. Because the setters mutate in place, clone before
   * changing a request that is shared or reused.
   */
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Passes resourceClass to GlideOptions.decode, which chooses the class Glide decodes into before
   * transcoding to TranscodeType.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> setResourceClass(Class<?> resourceClass) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).decode(resourceClass);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .decode(resourceClass);
    }
    return this;
  }

  /**
   * Clears all transformations, including any set earlier on this builder by centerCrop, fitCenter
   * or a transform call.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .dontTransform();
    }
    return this;
  }

  /**
   * Chooses what Glide writes to and reads from its disk cache; setDiskCacheEnabled below is a
   * boolean shortcut for this.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .diskCacheStrategy(strategy);
    }
    return this;
  }

  /**
   * Turns off the transition animation when the resource is displayed; dontAnimateOnLoad makes the
   * same call.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .dontAnimate();
    }
    return this;
  }

  /**
   * When skip is true, the result is neither read from nor written to the memory cache; disk
   * caching is controlled separately by diskCacheStrategy.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(skip);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .skipMemoryCache(skip);
    }
    return this;
  }

  /**
   * Sets how the source is scaled down while decoding toward the requested target dimensions.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).downsample(strategy);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .downsample(strategy);
    }
    return this;
  }

  /**
   * Sets the compression format Glide uses when it encodes bitmaps, for example for its disk
   * cache; encodeQuality sets the matching quality.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(format);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .encodeFormat(format);
    }
    return this;
  }

  /**
   * Sets the quality given to the bitmap encoder; Glide accepts 0 to 100, for example 90.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(quality);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .encodeQuality(quality);
    }
    return this;
  }

  /**
   * Drawable resource shown while the load is in progress; placeholderDrawable takes a Drawable
   * object instead.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> placeholder(@android.support.annotation.DrawableRes int drawableRes) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawableRes);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .placeholder(drawableRes);
    }
    return this;
  }

  /**
   * Drawable form of placeholder; the annotation allows null.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> placeholderDrawable(
      @android.support.annotation.Nullable Drawable drawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .placeholder(drawable);
    }
    return this;
  }

  /**
   * Resource shown when the model passed to load is null. This differs from error, which covers
   * loads that fail.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> fallback(@android.support.annotation.DrawableRes int drawableRes) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).fallback(drawableRes);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .fallback(drawableRes);
    }
    return this;
  }

  /**
   * Drawable form of fallback; null is allowed.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> fallbackDrawable(
      @android.support.annotation.Nullable Drawable drawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).fallback(drawable);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .fallback(drawable);
    }
    return this;
  }

  /**
   * Maps to GlideOptions.format, which picks the bitmap configuration used when decoding. For
   * example, PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> decodeFormat(DecodeFormat format) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).format(format);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .format(format);
    }
    return this;
  }

  /**
   * Maps to GlideOptions.frame: for a video source it selects the frame at this time in
   * microseconds, so 2000000 picks the frame at two seconds.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> frameTimeMicros(long frameTimeMicros) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).frame(frameTimeMicros);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .frame(frameTimeMicros);
    }
    return this;
  }

  /**
   * Glide calls this for download-only requests. The copy constructor carries over this builder's
   * state, and DOWNLOAD_ONLY_OPTIONS is then applied to the new File request.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * Replaces the listener notified about results of type TranscodeType; the cast keeps the builder
   * type for chaining.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> listener(
      RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * Each load overload only sets the model and casts the result; the overloads differ only in
   * which superclass method handles the model type.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@android.support.annotation.Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@android.support.annotation.Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(
      @android.support.annotation.Nullable @android.support.annotation.DrawableRes Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * Accepts a model of any type; Glide looks up a loader for the object's runtime class when the
   * request runs.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@android.support.annotation.Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@android.support.annotation.Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@android.support.annotation.Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * Uses a byte array as the model, so the image is decoded straight from bytes the caller already
   * holds.
   */
  @SuppressWarnings("unchecked")
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * Has the same effect as dontAnimate, since both call GlideOptions.dontAnimate.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> dontAnimateOnLoad() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .dontAnimate();
    }
    return this;
  }

  /**
   * Boolean shortcut for diskCacheStrategy: true selects AUTOMATIC and false selects NONE, so
   * setDiskCacheEnabled(false) keeps this load out of the disk cache.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> setDiskCacheEnabled(boolean flag) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(flag ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .diskCacheStrategy(flag ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    }
    return this;
  }

  /**
   * Always passes true; use useUnlimitedPool to choose the value.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourcePool() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(true);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .useUnlimitedSourceGeneratorsPool(true);
    }
    return this;
  }

  /**
   * Stops Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn in
   * software.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).disallowHardwareConfig();
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .disallowHardwareConfig();
    }
    return this;
  }

  /**
   * Uses optionalTransform, so resource types the transformation cannot handle are loaded
   * untransformed instead of failing, unlike transformBitmap.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> transformCircle(Transformation<Bitmap> obj) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(obj);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .optionalTransform(obj);
    }
    return this;
  }

  /**
   * Optional variant of transformTyped: resources of types without a matching transformation load
   * untransformed instead of raising an error.
   */
  @android.support.annotation.CheckResult
  public <T> GlideRequest<TranscodeType> transformTypedOptional(Class<T> cls, Transformation<T> o) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(cls, o);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .optionalTransform(cls, o);
    }
    return this;
  }

  /**
   * Passes errorSize to GlideOptions.error(int), the overload that takes a drawable resource id to
   * show when the load fails.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> setErrorSize(int errorSize) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).error(errorSize);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .error(errorSize);
    }
    return this;
  }

  /**
   * Requests explicit target dimensions in pixels, for example 300 by 200, instead of the size of
   * the view being loaded into.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> overrideWidthHeight(int width, int height) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .override(width, height);
    }
    return this;
  }

  /**
   * Forwards count to GlideOptions.timeout(int), which Glide treats as a timeout in milliseconds
   * for fetches.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> setRetryCount(int count) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).timeout(count);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .timeout(count);
    }
    return this;
  }

  /**
   * Drawable shown when the load fails; null is allowed.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> errorDrawable(@android.support.annotation.Nullable Drawable o) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).error(o);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .error(o);
    }
    return this;
  }

  /**
   * Sets the priority used to order this load among others waiting to run.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> priority(Priority priority) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).priority(priority);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .priority(priority);
    }
    return this;
  }

  /**
   * Sets one typed Glide option; the value must match the option's type, for example an
   * Option<Boolean> with Boolean.TRUE.
   */
  @android.support.annotation.CheckResult
  public <T> GlideRequest<TranscodeType> setOption(Option<T> obj, T val) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).set(obj, val);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .set(obj, val);
    }
    return this;
  }

  /**
   * Adds the key to the cache key, so the same model with a different signature does not hit
   * earlier cached results.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> signature(Key obj) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).signature(obj);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .signature(obj);
    }
    return this;
  }

  /**
   * Scales the target size by sizeMultiplier; for example, 0.5 loads a 400 by 400 target at 200 by
   * 200. Glide accepts values from 0 to 1.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .sizeMultiplier(sizeMultiplier);
    }
    return this;
  }

  /**
   * When flag is true, source fetches run on Glide's unbounded executor instead of its limited
   * pool.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> useUnlimitedPool(boolean flag) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(flag);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .useUnlimitedSourceGeneratorsPool(flag);
    }
    return this;
  }

  /**
   * Sets the theme used to resolve drawable resources such as the placeholder, error and fallback
   * ids.
   */
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> applyTheme(Resources.Theme theme) {
    if (getMutableOptions() instanceof GlideOptions) {
      this.requestOptions = ((GlideOptions) getMutableOptions()).theme(theme);
    } else {
      this.requestOptions = new GlideOptions().apply(this.requestOptions)
          .theme(theme);
    }
    return this;
  }

  /**
   * Loads a thumbnail at sizeMultiplier of the target size; for example, 0.1 gives a tenth-size
   * preview that is shown until the full result arrives.
   */
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Runs another request as the thumbnail, which is shown until this request completes.
   */
  @Override
  @android.support.annotation.CheckResult
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }
}
