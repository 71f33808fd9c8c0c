/*
 * Holds typed references to sixteen views of the activity_email_list layout, among them a
 * SmartRefreshLayout, a RecyclerView, a RadioGroup, three RadioButtons and two constraint Groups,
 * plus a bindable EmailListViewModel. Inflate and bind both resolve to ViewDataBinding calls with
 * the activity_email_list layout id and pass DataBindingUtil's default component when the caller
 * gives none. Assigning the view model is left to the abstract setViewModel, while getViewModel
 * returns the stored field, which is null before any assignment.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class EmailListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * A constraint Group applies its visibility to every view it references, so a single call on
     * one of these fields shows or hides a whole set of views.
     */
    @NonNull
    public final Group groupEmpty;

    @NonNull
    public final Group groupList;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbUnread;

    @NonNull
    public final RadioButton rbRead;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvAction;

    @Bindable
    protected EmailListViewModel viewModel;

    /**
     * The first three arguments go to ViewDataBinding, and every view argument is stored unchanged
     * in the final field with the matching name.
     */
    protected EmailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, FrameLayout flContainer, Group groupEmpty, Group groupList,
        ImageView ivEmpty, RadioButton rbAll, RadioButton rbUnread, RadioButton rbRead,
        SmartRefreshLayout refreshLayout, RadioGroup radioGroup, RelativeLayout rlTitle,
        RecyclerView recyclerView, TextView tvTitle, TextView tvCount, TextView tvEmpty,
        TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.flContainer = flContainer;
        this.groupEmpty = groupEmpty;
        this.groupList = groupList;
        this.ivEmpty = ivEmpty;
        this.rbAll = rbAll;
        this.rbUnread = rbUnread;
        this.rbRead = rbRead;
        this.refreshLayout = refreshLayout;
        this.radioGroup = radioGroup;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
        this.tvEmpty = tvEmpty;
        this.tvAction = tvAction;
    }

    public abstract void setViewModel(@Nullable EmailListViewModel viewModel);

    @Nullable
    public EmailListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static EmailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmailListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not added to
        // any hierarchy.
        return ViewDataBinding.<EmailListBinding>inflateInternal(inflater, R.layout.activity_email_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static EmailListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, and the binding still
        // refers to the layout's own root view.
        return ViewDataBinding.<EmailListBinding>inflateInternal(inflater, R.layout.activity_email_list, root, attachToRoot, component);
    }

    public static EmailListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmailListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the matching binding from the library, and the cast narrows the
        // result to this type.
        return (EmailListBinding)bind(component, view, R.layout.activity_email_list);
    }
}
