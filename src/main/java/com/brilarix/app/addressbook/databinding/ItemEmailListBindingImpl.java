/*
 * Binds a DpmMailBean and a selected flag to one email row whose root is a SwipeMenuLayout, and
 * writes the first checkbox's checked state back into the bean. executeBindings reads the bean's
 * subject, receive time, attachment, check and read states, and uses the selected flag to choose
 * between sender and receiver. It then pushes the results to the views, guarded by dirty bits so
 * that a change to one variable redoes only the work that depends on it. Bit 0x1 stands for mail,
 * 0x2 for selected and 0x4 for the listener setup, and higher bits are set inside executeBindings
 * to record which branch a value took. setMail and setSelected each mark their own bit and request
 * a rebind, so they can be called in either order.
 */
package com.brilarix.app.addressbook.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.DpmMailBean;

public class ItemEmailListBindingImpl extends EmailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The content view at slot 7 and the delete icon at slot 8 carry no expressions, and with
        // them the array has the nine slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.iv_item_delete, 8);
    }
    // views
    @NonNull
    private final com.brilarix.app.addressbook.contacts.widgets.SwipeMenuLayout mboundView0;
    // listeners
    private InverseBindingListener cbFirstandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when cbFirst's checked state changes through the listener attached in
        // executeBindings; it copies the new state into the current bean and does nothing while no
        // mail is bound.
        @Override
        public void onChange() {
            // Inverse of mMail.Ischeck()
            //         is mMail.setIscheck((boolean) callbackArg_0)
            boolean callbackArg_0 = cbFirst.isChecked();
            // localize variables for thread safety
            DpmMailBean mail = mMail;
            // mail != null
            boolean mMailJavaLangObjectNull = false;



            mMailJavaLangObjectNull = (mail) != (null);
            if (mMailJavaLangObjectNull) {


                // Only the bean is updated; no dirty bit is set, so this write does not trigger a
                // rebind.
                mail.setIscheck(((boolean) (callbackArg_0)));
            }
        }
    };

    public ItemEmailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 6 are views with binding expressions, and 7 and 8 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemEmailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.cbFirst.setTag(null);
        this.cbSecond.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (com.brilarix.app.addressbook.contacts.widgets.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubject.setTag(null);
        this.tvSender.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, yet the whole pass reruns: 0x4 & 0x5 and 0x4 & 0x7
                // are both nonzero, so every block below is entered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: mail, 2: selected
        if (4 == variableId) {
            setMail((com.brilarix.app.addressbook.bean.DpmMailBean) variable);
        }
        else if (2 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMail(@Nullable com.brilarix.app.addressbook.bean.DpmMailBean Mail) {
        this.mMail = Mail;
        synchronized(this) {
            // Bit 0x1 lies in both the 0x5 and 0x7 masks, so the next pass rereads every mail
            // field and updates every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x7 blocks, so the read state, icon visibility and sender
            // or receiver text are redone, while the subject, time and checkboxes are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so a setter that runs during this
            // pass schedules a new pass instead of being cleared.
            mDirtyFlags = 0;
        }
        java.lang.String mailSubject = null;
        boolean mailIscheck = false;
        Drawable mailHasAttachmentsDrawable = null;
        // mail and selected are each read once, so the whole pass works from the same pair of
        // values.
        com.brilarix.app.addressbook.bean.DpmMailBean mail = mMail;
        java.lang.String mailReceiveTime = null;
        java.lang.String mailReceiver = null;
        java.lang.String mailSender = null;
        java.lang.String mailReceiveTimeFormatted = null;
        boolean selectedUnboxed = false;
        boolean mailRead = false;
        int cbFirstVisibility = 0;
        int cbSecondVisibility = 0;
        java.lang.String senderOrReceiver = null;
        java.lang.Boolean selected = mSelected;
        boolean mailHasAttachments = false;
        boolean mailGetCheck = false;
        int ivIconVisibility = 0;
        int ivIconUnreadVisibility = 0;

        // Entered when mail, selected or invalidateAll changed anything; the nested checks then
        // narrow the work to what each change affects.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null mail the locals keep their defaults: null subject, unchecked, no
                // attachment drawable, and getCheck false, which makes both checkboxes GONE.
                if (mail != null) {
                    // read mail.subject
                    mailSubject = mail.getSubject();
                    // read mail.getReceiveTime()
                    mailReceiveTime = mail.getReceiveTime();
                    // read mail.Ischeck
                    mailIscheck = mail.getIscheck();
                    // read mail.hasAttachments
                    mailHasAttachments = mail.getHasAttachments();
                    // read mail.getCheck()
                    mailGetCheck = mail.getCheck();
                }
                if(mailHasAttachments) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // getCheck drives both checkboxes: true makes cbFirst VISIBLE and cbSecond
                // INVISIBLE, so cbSecond still takes up space, while false makes both GONE.
                if((dirtyFlags & 0x5L) != 0) {
                    if(mailGetCheck) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read TimeUtils.formatTime(mail.getReceiveTime())
                mailReceiveTimeFormatted = com.jalnotix.base.utils.TimeUtils.formatTime(mailReceiveTime);
                // read mail.hasAttachments ? @mipmap/inbox_fujian : null
                mailHasAttachmentsDrawable = ((mailHasAttachments) ? (ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.inbox_fujian)) : (null));
                // read mail.getCheck() ? View.VISIBLE : View.GONE
                cbFirstVisibility = ((mailGetCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mail.getCheck() ? View.INVISIBLE : View.GONE
                cbSecondVisibility = ((mailGetCheck) ? (android.view.View.INVISIBLE) : (android.view.View.GONE));
            }
            // read mail.getRead()
            mailRead = mail != null ? mail.getRead() : false;
            // Unread mail sets 0x200, which is the only case in which the icon's visibility also
            // depends on selected.
            if((dirtyFlags & 0x7L) != 0) {
                if(mailRead) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read ViewDataBinding.safeUnbox(selected)
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            // safeUnbox has already turned a null Boolean into false; true sets 0x40 so the
            // receiver is read, false sets 0x20 so the sender is read.
            if((dirtyFlags & 0x7L) != 0) {
                if(selectedUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(selectedUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Reached only when selected is false, so a selected row never calls getSender.
            if (mail != null) {
                // read mail.getSender()
                mailSender = mail.getSender();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Reached only when selected is true, so an unselected row never calls getReceiver.
            if (mail != null) {
                // read mail.getReceiver()
                mailReceiver = mail.getReceiver();
            }
        }
        // For unread mail, selected true gives INVISIBLE and false gives VISIBLE; for read mail
        // this block is skipped and the value stays 0.
        if ((dirtyFlags & 0x200L) != 0) {
                // read selected ? View.INVISIBLE : View.VISIBLE
                ivIconUnreadVisibility = ((selectedUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // For example, read false and selected true gives INVISIBLE through the unread value and
        // shows the receiver; read true gives INVISIBLE whatever selected is.
        if ((dirtyFlags & 0x7L) != 0) {

                // read mail.getRead() ? View.INVISIBLE : (selected ? View.INVISIBLE : View.VISIBLE)
                ivIconVisibility = ((mailRead) ? (android.view.View.INVISIBLE) : (ivIconUnreadVisibility));
                // read selected ? mail.getReceiver() : mail.getSender()
                senderOrReceiver = ((selectedUnboxed) ? (mailReceiver) : (mailSender));
        }
        // Updates that depend only on mail; a selected-only change skips them.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFirst, mailIscheck);
            this.cbFirst.setVisibility(cbFirstVisibility);
            this.cbSecond.setVisibility(cbSecondVisibility);
            // tvSubject gets its end drawable here and its text in the 0x7 block below, so a mail
            // change updates both.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvSubject, mailHasAttachmentsDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSender, mailSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mailReceiveTimeFormatted);
        }
        // Attached on the pass after invalidation; null is passed as the plain checked-change
        // listener, so the inverse listener is the only reaction to a toggle.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbFirst, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbFirstandroidCheckedAttrChanged);
        }
        // Runs on any change, because both the icon visibility and the text chosen between sender
        // and receiver depend on mail and on selected.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivIcon.setVisibility(ivIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubject, senderOrReceiver);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mail
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
