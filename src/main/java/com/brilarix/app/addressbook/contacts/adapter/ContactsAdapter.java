/*
 * Feeds an expandable RecyclerView from one list of items. Every item is a top-level row, and only
 * GroupItem instances supply children, which use the person layout. Each item's type picks the row
 * layout; bind fills whatever views that layout has, and bindClick sends taps to the organization,
 * surround or employee screens along with the tab. Ids come from the items and are declared
 * stable, so each item id must be unique and stay the same. The list is held by reference, so the
 * owner must notify the adapter after changing it.
 */
package com.brilarix.app.addressbook.contacts.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.AddExternalContactActivity;
import com.brilarix.app.addressbook.contacts.ContactsCtrl;
import com.brilarix.app.addressbook.contacts.EmployeeDetailActivity;
import com.brilarix.app.addressbook.contacts.OrgLevelActivity;
import com.brilarix.app.addressbook.contacts.SurroundDetailActivity;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.ChildItem;
import com.brilarix.app.addressbook.contacts.data.GroupItem;
import com.brilarix.app.addressbook.contacts.data.SurroundBean;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.widgets.DistanceTextView;
import com.brilarix.app.addressbook.contacts.widgets.FaceView;
import com.brilarix.app.addressbook.contacts.widgets.PhoneView;
import com.brilarix.app.addressbook.dialog.PhoneDialog;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.util.UiUtil;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

/**
 * 通讯录列表: 部门、人员、热线、周边部门、外部联系人为一级行, 应急组可展开显示组内人员
 */
public class ContactsAdapter extends AbstractExpandableItemAdapter<ContactsAdapter.ItemHolder, ContactsAdapter.ItemHolder> {
    private final Activity activity;
    /**
     * The caller's list, not a copy; group positions index straight into it.
     */
    private final List<BaseItem> items;
    /**
     * Tab context handed to detail screens; organization taps get a clone that carries the tapped
     * organization instead.
     */
    private final TabBean tabBean;

    public ContactsAdapter(Activity activity, List<BaseItem> items, TabBean tabBean) {
        this.activity = activity;
        this.items = items;
        this.tabBean = tabBean;
        // Set in the constructor, before any observer is registered, since RecyclerView rejects
        // changing stable ids once the adapter is observed.
        setHasStableIds(true);
    }

    private List<ChildItem> children(int groupPosition) {
        BaseItem item = items.get(groupPosition);
        // Null for anything that is not a GroupItem, which getChildCount turns into 0 children.
        return item instanceof GroupItem ? ((GroupItem) item).getChildren() : null;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ChildItem> children = children(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return items.get(groupPosition).getItemId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only asked for positions below getChildCount, which is 0 whenever children() is null.
        return children(groupPosition).get(childPosition).getItemId();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return items.get(groupPosition).getType();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition).getType();
    }

    @Override
    public ItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Any type other than organization, group and surround, such as HOT_LINE, gets the person
        // layout.
        int layout = R.layout.view_item_contacts_person;
        if (viewType == ViewType.ORGANIZATION.getValue()) {
            layout = R.layout.view_item_contacts_org;
        } else if (viewType == ViewType.GROUP.getValue()) {
            layout = R.layout.view_item_contacts_group;
        } else if (viewType == ViewType.SURROUND.getValue()) {
            layout = R.layout.view_item_contacts_surround;
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public ItemHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Children always use the person layout, whatever their type.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_contacts_person, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(ItemHolder holder, int groupPosition, int viewType) {
        BaseItem item = items.get(groupPosition);
        bind(holder, item);
        if (viewType == ViewType.GROUP.getValue()) {
            // Runs after bind, so the child count replaces the subscript bind set; for example, a
            // group with 3 members shows "3".
            holder.tvNameSubscript.setText(String.valueOf(getChildCount(groupPosition)));
        }
    }

    @Override
    public void onBindChildViewHolder(ItemHolder holder, int groupPosition, int childPosition, int viewType) {
        bind(holder, children(groupPosition).get(childPosition));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ItemHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Only GROUP rows expand. Organization rows are GroupItem too, but they stay collapsed and
        // open a new screen instead.
        return items.get(groupPosition).getType() == ViewType.GROUP.getValue();
    }

    private void bind(ItemHolder holder, final BaseItem item) {
        // Runs before the getters below, which call isEmpty and contains on the description and
        // phone number with no null check.
        ContactDefaultsHelper.fillDefaults(item, "");
        holder.tvName.setText(item.getName());
        // Layouts differ, and each holder field is null when its layout lacks that view.
        if (holder.tvNameSubscript != null) {
            holder.tvNameSubscript.setText(item.getNameSubscript());
        }
        if (holder.tvSpecialType != null) {
            holder.tvSpecialType.setText(item.getSpecialType());
        }
        if (holder.tvDesc != null) {
            holder.tvDesc.setText(item.getDesc());
            holder.tvDesc.setVisibility(item.getDesc().isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (holder.faceView != null) {
            // Flags are strings compared with "true" and "Y", so null or any other value hides the
            // face or clears the attention mark.
            holder.faceView.setVisibility("true".equals(item.getHasFaceUrl()) ? View.VISIBLE : View.GONE);
            holder.faceView.setFace(item.getFaceUrl(), item.getGender());
            holder.faceView.setAttention("Y".equals(item.getAttention()));
        }
        if (holder.ivResume != null) {
            holder.ivResume.setVisibility("true".equals(item.getShowWebApp()) ? View.VISIBLE : View.GONE);
            // The resume listener is set on every bind, even when the icon is hidden.
            holder.ivResume.setOnClickListener(v -> {
                Tracker.onClick(v);
                ContactsCtrl.openResume(item.getEmpCode());
            });
        }
        if (holder.distanceView != null && item instanceof SurroundBean) {
            holder.distanceView.setDistance(((SurroundBean) item).getDistance());
        }
        if (holder.phoneView != null) {
            holder.phoneView.setVisibility(item.getPhoneNum().isEmpty() ? View.GONE : View.VISIBLE);
            holder.phoneView.setPhoneNum(item.getPhoneNum());
            // For example, "123/456" holds two numbers, and tapping opens PhoneDialog with the
            // whole string; a single number gets no listener here.
            if (item.getPhoneNum().contains("/")) {
                // 多个号码: 选一个拨打
                holder.phoneView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    PhoneDialog.newInstance(item.getPhoneNum()).show(activity.getFragmentManager(), PhoneDialog.class.getName());
                });
            }
        }
        // Resource 0 clears the background, so a recycled row does not keep an earlier row's
        // selection color.
        holder.itemView.setBackgroundResource(item.isSelected() ? R.color.contacts_selected : 0);
        bindClick(holder.itemView, item);
    }

    private void bindClick(View itemView, final BaseItem item) {
        int type = item.getType();
        // Cleared first because holders are reused; it is set again below only for external
        // contacts.
        itemView.setOnLongClickListener(null);
        // Group rows get no click listener; their taps go to expand and collapse through
        // onCheckCanExpandOrCollapseGroup.
        if (type == ViewType.GROUP.getValue()) {
            return;
        }
        // Rows whose clickAble flag is the string "false", and every hotline row, drop any earlier
        // listener and stop being clickable.
        if ("false".equals(item.getClickAble()) || type == ViewType.HOT_LINE.getValue()) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (type == ViewType.ORGANIZATION.getValue()) {
                GroupItem org = (GroupItem) item;
                // Cloned so the new organization id and name do not change the tab that this
                // adapter and its other rows still share.
                TabBean clone = tabBean.clone();
                clone.setOrgId(org.getOrgId());
                clone.setOrgName(org.getOrgName());
                UiUtil.startActivity(OrgLevelActivity.class, new Pair<>(false, clone));
            } else if (type == ViewType.SURROUND.getValue()) {
                // Surround rows pass the adapter's own tab and the item itself.
                UiUtil.startActivity(SurroundDetailActivity.class, new Pair<>(tabBean, item));
            } else {
                UiUtil.startActivity(EmployeeDetailActivity.class, new Pair<>(tabBean, item));
            }
        });
        if (item.getExternalContact() != null) {
            itemView.setOnLongClickListener(v -> {
                UiUtil.startActivity(activity, AddExternalContactActivity.class, item);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    /**
     * Holds every view any row layout might contain; findViewById returns null for ids missing
     * from the inflated layout, and bind's null checks rely on that.
     */
    static class ItemHolder extends AbstractExpandableItemViewHolder {
        TextView tvName;
        TextView tvNameSubscript;
        TextView tvSpecialType;
        TextView tvDesc;
        FaceView faceView;
        ImageView ivResume;
        PhoneView phoneView;
        DistanceTextView distanceView;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvNameSubscript = itemView.findViewById(R.id.tvNameSubscript);
            tvSpecialType = itemView.findViewById(R.id.tvSpecialType);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            faceView = itemView.findViewById(R.id.faceView);
            ivResume = itemView.findViewById(R.id.ivResume);
            phoneView = itemView.findViewById(R.id.phoneView);
            distanceView = itemView.findViewById(R.id.distanceView);
        }
    }
}
