/*
 * Abstract binding for the culture_item layout. It exposes the layout's views as fields and stores
 * three bindable variables, while a concrete subclass supplies the setters that apply them.
 * inflate and bind both go through R2.Layouts.culture_item and the default binding component, so
 * that layout must map to this class for the casts to hold.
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
import com.brilarix.culture.widget.RoundImageView;
import com.brilarix.culture.widget.TagView;

public abstract class CultureItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ColorTextView textView5;

  @NonNull
  public final TextView textView2;

  /**
   * The getters return whatever the subclass setters last stored; they do not trigger binding.
   */
  @Bindable
  protected ItemResponse mItem;

  @Bindable
  protected CultureAdapter mAdapter;

  @Bindable
  protected CultureAdapterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive here
   * already looked up.
   */
  protected CultureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imageView, LinearLayout container, TagView tagView, TextView textView,
      ColorTextView textView5, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.tagView = tagView;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView2 = textView2;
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
  public static CultureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves adding the view to the caller, as RecyclerView requires.
    return (CultureItemBinding) ViewDataBinding.inflateInternal(inflater, R2.Layouts.culture_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CultureItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated; the layout id tells the binder which layout to
    // expect.
    return (CultureItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R2.Layouts.culture_item);
  }
}
