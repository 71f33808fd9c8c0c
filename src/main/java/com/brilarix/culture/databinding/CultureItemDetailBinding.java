/*
 * Typed view holder for the culture_item_detail layout. It keeps final references to the
 * container, picture, tag, content, read-state and topping-mark views, plus three bindable
 * variables: item, adapter and view model. The setters are abstract and left to a concrete
 * subclass that writes the protected fields, while the getters here only return them. Every static
 * inflate and bind overload ends in ViewDataBinding with R2.Layouts.culture_item_detail, and the
 * short forms supply DataBindingUtil's default component.
 */
package com.brilarix.culture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.R2;
import com.brilarix.culture.adapter.CultureAdapter;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.viewmodel.CultureAdapterViewModel;
import com.brilarix.culture.widget.ColorTextView;
import com.brilarix.culture.widget.PicView;
import com.brilarix.culture.widget.TagView;

public abstract class CultureItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PicView picView;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ColorTextView hasReadText;

  @NonNull
  public final TextView toppingMarkText;

  /**
   * This and the next two fields are written by the subclass setters. Each stays null until its
   * setter runs, and its getter returns it unchanged.
   */
  @Bindable
  protected ItemResponse mItem;

  @Bindable
  protected CultureAdapter mAdapter;

  @Bindable
  protected CultureAdapterViewModel mViewModel;

  /**
   * Receives views that are already located. _localFieldCount sets how many observable slots the
   * base class reserves.
   */
  protected CultureItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, PicView picView, TagView tagView, TextView contentText,
      ColorTextView hasReadText, TextView toppingMarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.picView = picView;
    this.tagView = tagView;
    this.contentText = contentText;
    this.hasReadText = hasReadText;
    this.toppingMarkText = toppingMarkText;
  }

  public abstract void setItem(@Nullable ItemResponse item);

  @Nullable
  public ItemResponse getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable CultureAdapter adapter);

  @Nullable
  public CultureAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable CultureAdapterViewModel viewModel);

  @Nullable
  public CultureAdapterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CultureItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CultureItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates under root and attaches the view only when attachToRoot is true.
    return (CultureItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R2.Layouts.culture_item_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CultureItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CultureItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false are passed, so the view comes back detached and without parent
    // layout parameters.
    return (CultureItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R2.Layouts.culture_item_detail, null, false, bindingComponent);
  }

  public static CultureItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CultureItemDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an existing view inflated from culture_item_detail instead of inflating a new one.
    return (CultureItemDetailBinding) ViewDataBinding.bind(bindingComponent, view, R2.Layouts.culture_item_detail);
  }
}
