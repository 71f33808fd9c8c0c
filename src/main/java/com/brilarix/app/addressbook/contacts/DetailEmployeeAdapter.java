/*
 * Binds employee rows for a detail screen from a list of BaseItem, inflating the shared
 * contact-person row layout. Each bind first runs ContactDefaultsHelper.fillDefaults on the item,
 * then sets name, description, face, attention mark, resume icon and dial action from the item's
 * string flags. Row and resume clicks look up the item at the holder's current adapter position
 * and open either the employee detail screen, with the TabBean, or the resume.
 */
package com.brilarix.app.addressbook.contacts;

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
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.widgets.FaceView;
import com.brilarix.app.addressbook.contacts.widgets.PhoneView;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.List;

public class DetailEmployeeAdapter extends RecyclerView.Adapter<DetailEmployeeAdapter.EmployeeHolder> {

  private Activity activity;
  /**
   * Kept by reference, not copied; getItemCount reads its size on every call, so changes made by
   * the owner appear after a notify call.
   */
  private List<? extends BaseItem> items;
  private TabBean tabBean;

  DetailEmployeeAdapter(Activity activity, List<? extends BaseItem> items, TabBean tabBean) {
    this.activity = activity;
    this.items = items;
    this.tabBean = tabBean;
  }

  @Override
  public EmployeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_item_contacts_person, parent, false);
    return new EmployeeHolder(v);
  }

  @Override
  public void onBindViewHolder(final EmployeeHolder holder, int position) {
    final BaseItem item = items.get(position);
    // Runs before any getter is read, so the description checked below has already passed through
    // it; an empty description hides that line.
    ContactDefaultsHelper.fillDefaults(item, "");
    holder.tvName.setText(item.getName());
    holder.tvDesc.setText(item.getDesc());
    holder.tvDesc.setVisibility(item.getDesc().isEmpty() ? View.GONE : View.VISIBLE);
    // Flags are compared as exact strings: only "true" shows the face and resume icon and only "Y"
    // sets the attention mark, so null or "TRUE" counts as off.
    holder.faceView.setVisibility("true".equals(item.getHasFaceUrl()) ? View.VISIBLE : View.GONE);
    holder.faceView.setFace(item.getFaceUrl(), item.getGender());
    holder.faceView.setAttention("Y".equals(item.getAttention()));
    holder.ivResume.setVisibility("true".equals(item.getShowWebApp()) ? View.VISIBLE : View.GONE);
    holder.ivResume.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        // The position is read at click time rather than captured at bind time, so a row that
        // moved since binding opens the item now in that slot; NO_POSITION, for a row being
        // removed or not yet laid out, is ignored.
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
          return;
        }
        ContactsCtrl.openResume(items.get(pos).getEmpCode());
      }
    });
    holder.phoneView.setDialOnClick(item.getPhoneNum(), null);
    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Tracker.onClick(v);
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
              return;
            }
            UiUtil.startActivity(EmployeeDetailActivity.class,
                new Pair<>(tabBean, items.get(pos)));
          }
        });

    // The row stays clickable unless the flag is exactly "false"; null or any other value leaves
    // it clickable.
    holder.itemView.setClickable(!"false".equals(item.getClickAble()));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Looks up each child view once per inflated row so rebinding only sets values.
   */
  static class EmployeeHolder extends RecyclerView.ViewHolder {

    FaceView faceView;
    TextView tvName;
    TextView tvSpecialType;
    TextView tvDesc;
    ImageView ivResume;
    PhoneView phoneView;

    EmployeeHolder(View itemView) {
      super(itemView);
      faceView = itemView.findViewById(R.id.faceView);
      tvName = itemView.findViewById(R.id.tvName);
      tvSpecialType = itemView.findViewById(R.id.tvSpecialType);
      tvDesc = itemView.findViewById(R.id.tvDesc);
      ivResume = itemView.findViewById(R.id.ivResume);
      phoneView = itemView.findViewById(R.id.phoneView);
    }
  }
}
