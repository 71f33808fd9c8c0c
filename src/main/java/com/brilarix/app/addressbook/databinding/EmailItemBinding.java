/*
 * Declares the view-holder for the item_email_list row: eight views found in that layout and two
 * bound variables, a selection Boolean and a DpmMailBean. Static inflate overloads pass the layout
 * id to ViewDataBinding.inflateInternal, and bind passes it to ViewDataBinding.bind. The shorter
 * forms supply DataBindingUtil.getDefaultComponent(). The setters are abstract, so a concrete
 * subclass decides how a change of selection or mail reaches the views, while the getters return
 * the stored values.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.DpmMailBean;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instance methods:
 * <ul>
 *   <li>{@link #getRoot()} - the outermost container for this view hierarchy</li>
 * </ul>
 */

public abstract class EmailItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbFirst;

    @NonNull
    public final CheckBox cbSecond;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvSubject;

    @NonNull
    public final TextView tvSender;

    @NonNull
    public final AppCompatTextView tvTime;

    // variables
    @Bindable
    protected Boolean mSelected;

    /**
     * Held as given; the setter and getter annotations allow a null mail.
     */
    @Bindable
    protected DpmMailBean mMail;




    /**
     * Every view arrives already located, so each final field is non-null once construction ends.
     * A subclass must pass the views in exactly this parameter order, or fields receive the wrong
     * views or the casts fail.
     */
    protected EmailItemBinding(@Nullable Object bindingComponent, @NonNull View root,
                               int localFieldCount, @NonNull CheckBox cbFirst, @NonNull CheckBox cbSecond,
                               @NonNull ConstraintLayout clRoot,
                               @NonNull ShapeableImageView ivAvatar,
                               @NonNull ImageView ivIcon, @NonNull AppCompatTextView tvSubject,
                               @NonNull TextView tvSender, @NonNull AppCompatTextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.cbFirst = cbFirst;
        this.cbSecond = cbSecond;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.tvSubject = tvSubject;
        this.tvSender = tvSender;
        this.tvTime = tvTime;
    }




    /**
     * Takes a boxed Boolean, so null is a possible value besides true and false, and getSelected
     * hands back exactly what was stored.
     */
    public abstract void setSelected(@Nullable Boolean Selected);

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    /**
     * Concrete subclasses implement this; the base class only keeps the field and its getter.
     */
    public abstract void setMail(@Nullable DpmMailBean Mail);

    @Nullable
    public DpmMailBean getMail() {
        return mMail;
    }

    @NonNull
    public static EmailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmailItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller attaches the root itself.
        return (EmailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_email_list, null, false, bindingComponent);
    }

    @NonNull
    public static EmailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent, @Nullable Object bindingComponent) {
        // With the list as parent and attachToParent false, the root gets layout parameters from
        // that parent but is not added to it.
        return (EmailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_email_list, parent, attachToParent, bindingComponent);
    }

    public static EmailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmailItemBinding bind(@NonNull View view,
                                        @Nullable Object bindingComponent) {
        // The view must come from item_email_list for the cast to EmailItemBinding to hold.
        return (EmailItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_email_list);
    }
}
