/*
 * Typed view holder for the culture_banner layout. It keeps final references to the container,
 * image, info row, title text and banner views, plus a bindable item that a concrete subclass
 * pushes into those views through setItem. Every static inflate and bind overload ends in
 * ViewDataBinding with R2.Layouts.culture_banner. The overloads without a component argument fill
 * in DataBindingUtil's default component.
 */
package com.brilarix.culture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.R2;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.superbanner.SuperBanner;

public abstract class CultureBannerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SuperBanner banner;

  /**
   * Holds the item last passed to the subclass's setItem. getItem only returns it, so it stays
   * null until setItem runs.
   */
  @Bindable
  protected ItemResponse mItem;

  /**
   * Receives views the subclass has already located. Passes the local field count to
   * ViewDataBinding, which reserves that many observer slots.
   */
  protected CultureBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, ImageView imageView, LinearLayout infoLayout, TextView titleText,
      SuperBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.banner = banner;
  }

  public abstract void setItem(@Nullable ItemResponse item);

  @Nullable
  public ItemResponse getItem() {
    return mItem;
  }

  @NonNull
  public static CultureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CultureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates culture_banner under root and attaches it only when attachToRoot is true. The cast
    // relies on the layout's registered binding class extending this type.
    return (CultureBannerBinding) ViewDataBinding.inflateInternal(inflater, R2.Layouts.culture_banner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CultureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CultureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false are passed, so the view comes back detached and no parent layout
    // parameters are applied.
    return (CultureBannerBinding) ViewDataBinding.inflateInternal(inflater, R2.Layouts.culture_banner, null, false, bindingComponent);
  }

  public static CultureBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CultureBannerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from culture_banner instead of inflating a new one.
    return (CultureBannerBinding) ViewDataBinding.bind(bindingComponent, view, R2.Layouts.culture_banner);
  }
}
