/*
 * Declares the binding for the view_mail_title layout, which holds an edit text, a title, a
 * subtitle and a separator view plus the BaseEmailViewModel they display. A concrete subclass
 * finds those views and passes them to the constructor. The subclass also implements setViewModel,
 * which schedules the rebind. The inflate overloads that take no component pass the default
 * binding component and all end in inflateInternal with R.layout.view_mail_title. The bind
 * overloads attach a binding to a view already inflated from that layout.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel;

public abstract class MailTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final View separatorView;

  /**
   * Only subclasses assign this, inside setViewModel, and getViewModel returns it as is, so it may
   * be null.
   */
  @Bindable
  protected BaseEmailViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; MailTitleBindingImpl
   * passes 3, one each for the text, edit status and visibility LiveData.
   */
  protected MailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatTextView titleView, AppCompatTextView subtitleView,
      View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.separatorView = separatorView;
  }

  public abstract void setViewModel(@Nullable BaseEmailViewModel viewModel);

  @Nullable
  public BaseEmailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument overload with a null parent and no attach, using the app's default
    // binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailTitleBinding>inflateInternal(inflater, R.layout.view_mail_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailTitleBinding>inflateInternal(inflater, R.layout.view_mail_title, null, false, component);
  }

  public static MailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from view_mail_title, because bind looks up
    // the binding by that layout id.
    return (MailTitleBinding)bind(component, view, R.layout.view_mail_title);
  }
}
