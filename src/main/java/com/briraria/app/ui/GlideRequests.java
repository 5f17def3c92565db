/*
 * RequestManager subclass whose builders are GlideRequest instances and whose default options are
 * always stored as GlideOptions. The as method constructs each GlideRequest directly. The typed
 * entry points inherited from RequestManager build their requests through as, so their results can
 * be cast to GlideRequest. The String and Integer load overloads start from asDrawable, so they
 * carry the same defaults as the other drawable requests.
 */
package com.briraria.app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * A {@link com.bumptech.glide.RequestManager} that creates {@link GlideRequest}s and
 * applies options through {@link GlideOptions}.
 *
 * @see com.bumptech.glide.RequestManager
 * @see GlideOptions
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(@android.support.annotation.NonNull Glide glide,
      @android.support.annotation.NonNull Lifecycle lifecycle,
      @android.support.annotation.NonNull RequestManagerTreeNode treeNode) {
    super(glide, lifecycle, treeNode);
  }

  /**
   * Wraps any plain RequestOptions in a new GlideOptions copy before storing it, so the stored
   * defaults are always GlideOptions; options already of that type are passed through unchanged.
   */
  @Override
  protected void setRequestOptions(
      @NonNull RequestOptions requestOptions) {
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }

  @Override
  @android.support.annotation.NonNull
  public <ResourceType> GlideRequest<ResourceType> as(
      @android.support.annotation.NonNull Class<ResourceType> resourceClass) {
    // Every typed builder originates here; the manager passes itself so that the request follows
    // its lifecycle.
    return new GlideRequest<ResourceType>(glide, this, resourceClass);
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @android.support.annotation.NonNull
  @android.support.annotation.CheckResult
  public GlideRequest<File> download(@android.support.annotation.Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  @android.support.annotation.NonNull
  public GlideRequest<Drawable> load(@android.support.annotation.Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * Starts from asDrawable, so the result is a Drawable request, then sets the string as its
   * model.
   */
  @android.support.annotation.NonNull
  @android.support.annotation.CheckResult
  public GlideRequest<Drawable> load(@android.support.annotation.Nullable String string) {
    return asDrawable().load(string);
  }

  @android.support.annotation.NonNull
  @android.support.annotation.CheckResult
  public GlideRequest<Drawable> load(@android.support.annotation.Nullable Integer resourceId) {
    return asDrawable().load(resourceId);
  }
}
