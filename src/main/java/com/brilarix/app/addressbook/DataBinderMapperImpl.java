/*
 * Turns a layout resource id and a root view's tag into the generated binding object for one of
 * this module's seven layouts. getDataBinder first maps the R.layout id to a local index 1 to 7
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view's tag to equal "layout/<name>_0"
 * before constructing the matching binding class. getLayoutId does the reverse, from tag to
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names binding variables by id.
 * collectDependencies returns nine mappers from other packages, which the data binding library
 * combines with this one.
 */
package com.brilarix.app.addressbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.databinding.ActivityCallSettingBindingImpl;
import com.brilarix.app.addressbook.databinding.CallerInfoOrgBinding;
import com.brilarix.app.addressbook.databinding.ClockBindingImpl;
import com.brilarix.app.addressbook.databinding.EmailListBindingImpl;
import com.brilarix.app.addressbook.databinding.FileContainerBinding;
import com.brilarix.app.addressbook.databinding.ItemEmailListBindingImpl;
import com.brilarix.app.addressbook.databinding.MailTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYCALLSETTING = 1;

  private static final int LAYOUT_ACTIVITYCLOCK = 2;

  private static final int LAYOUT_ACTIVITYEMAILLIST = 3;

  private static final int LAYOUT_ACTIVITYFILEOPEN = 4;

  private static final int LAYOUT_CALLERINFODEPPON = 5;

  private static final int LAYOUT_ITEMEMAILLIST = 6;

  private static final int LAYOUT_VIEWMAILTITLE = 7;

  /**
   * Keyed by R.layout id, with the local index as value; the capacity of 7 matches the seven
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_setting, LAYOUT_ACTIVITYCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock, LAYOUT_ACTIVITYCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_list, LAYOUT_ACTIVITYEMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_open, LAYOUT_ACTIVITYFILEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caller_info_brilarix, LAYOUT_CALLERINFODEPPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_list, LAYOUT_ITEMEMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mail_title, LAYOUT_VIEWMAILTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id owned by another package is absent, so get yields 0, the if is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is an error for every layout in the table, and it is raised before the
      // switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0; any other tag for a known layout throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALLSETTING: {
          if ("layout/activity_call_setting_0".equals(tag)) {
            return new ActivityCallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCK: {
          if ("layout/activity_clock_0".equals(tag)) {
            return new ClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLIST: {
          if ("layout/activity_email_list_0".equals(tag)) {
            return new EmailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEOPEN: {
          if ("layout/activity_file_open_0".equals(tag)) {
            return new FileContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_open is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLERINFODEPPON: {
          if ("layout/caller_info_brilarix_0".equals(tag)) {
            return new CallerInfoOrgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for caller_info_brilarix is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMAILLIST: {
          if ("layout/item_email_list_0".equals(tag)) {
            return new ItemEmailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_email_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAILTITLE: {
          if ("layout/view_mail_title_0".equals(tag)) {
            return new MailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mail_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for a binding built from several root views; a null or empty array yields null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag of views[0] is checked, and no case constructs a binding here, so every path
    // that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the result for any tag this module does not own, null included.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is turned into 0 instead of being unboxed, which
    // would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 6 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brilarix.culture.DataBinderMapperImpl());
    result.add(new com.brilarix.mine.DataBinderMapperImpl());
    result.add(new com.brilarix.setting.DataBinderMapperImpl());
    result.add(new com.brilarix.web.DataBinderMapperImpl());
    result.add(new com.jalnotix.base.DataBinderMapperImpl());
    result.add(new com.jalnotix.image.DataBinderMapperImpl());
    result.add(new com.jalnotix.lib_animtext.DataBinderMapperImpl());
    result.add(new com.ret.ex.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by id, with id 0 reserved for "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "draft");
      sKeys.put(3, "geoFence");
      sKeys.put(4, "item");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "webItem");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of the checks in getDataBinder. Because
   * it is a nested class, the map is filled only on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_call_setting_0", R.layout.activity_call_setting);
      sKeys.put("layout/activity_clock_0", R.layout.activity_clock);
      sKeys.put("layout/activity_email_list_0", R.layout.activity_email_list);
      sKeys.put("layout/activity_file_open_0", R.layout.activity_file_open);
      sKeys.put("layout/caller_info_brilarix_0", R.layout.caller_info_brilarix);
      sKeys.put("layout/item_email_list_0", R.layout.item_email_list);
      sKeys.put("layout/view_mail_title_0", R.layout.view_mail_title);
    }
  }
}
