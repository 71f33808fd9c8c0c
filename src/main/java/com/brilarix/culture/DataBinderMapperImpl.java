/*
 * Maps this package's seven binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local number from 1 to 7. It then requires the root view's tag to be
 * "layout/<name>_0" for that same layout before building its binding. getLayoutId looks up the
 * resource id from such a tag, and convertBrIdToString names the variable ids from
 * BindingVariables. Layouts or tags outside the tables yield null or 0, and no other mappers are
 * collected.
 */
package com.brilarix.culture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.databinding.CultureItemBindingImpl;
import com.brilarix.culture.databinding.CultureItemDetailBindingImpl;
import com.brilarix.culture.databinding.CultureItemInfoBinding;
import com.brilarix.culture.databinding.CultureTitleBindingImpl;
import com.brilarix.culture.databinding.ItemVideoBindingImpl;
import com.brilarix.culture.databinding.MessageItemBindingImpl;
import com.brilarix.culture.databinding.SuperBannerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * lookups below read as not in this table.
   */
  private static final int LAYOUT_CULTUREITEM = 1;

  private static final int LAYOUT_CULTUREITEMDETAIL = 2;

  private static final int LAYOUT_CULTUREVIEWCULTUREITEMINFO = 3;

  private static final int LAYOUT_CULTURETITLE = 4;

  private static final int LAYOUT_MESSAGEITEM = 5;

  private static final int LAYOUT_ITEMVIDEO = 6;

  private static final int LAYOUT_CULTUREBANNER = 7;

  /**
   * Resource id to local number; initial size 7, one per layout registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.culture_item, LAYOUT_CULTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.culture_item_detail, LAYOUT_CULTUREITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.culture_view_culture_item_info, LAYOUT_CULTUREVIEWCULTUREITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.culture_title, LAYOUT_CULTURETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.culture_banner, LAYOUT_CULTUREBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.culture_title gives 4, while any layout not registered above gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root throws rather than returning null, since its layout cannot be confirmed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CULTUREITEM: {
          // Each case accepts only the tag of its own layout with suffix _0; any other tag throws
          // instead of building a mismatched binding.
          if ("layout/culture_item_0".equals(tag)) {
            return new CultureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for culture_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CULTUREITEMDETAIL: {
          if ("layout/culture_item_detail_0".equals(tag)) {
            return new CultureItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for culture_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CULTUREVIEWCULTUREITEMINFO: {
          if ("layout/culture_view_culture_item_info_0".equals(tag)) {
            // culture_view_culture_item_info builds CultureItemInfoBinding, the one case here
            // without an Impl class.
            return new CultureItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for culture_view_culture_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CULTURETITLE: {
          if ("layout/culture_title_0".equals(tag)) {
            return new CultureTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for culture_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEM: {
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CULTUREBANNER: {
          if ("layout/culture_banner_0".equals(tag)) {
            // culture_banner is bound by SuperBannerItemBindingImpl, whose name differs from the
            // layout.
            return new SuperBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for culture_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id not in the table above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form returns null for null or empty input; for known layouts it still returns
    // null, after requiring the first view to carry a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // null and unknown tags both give 0, the same absent value used by the lookup table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1, 4 and 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Variable id to name; all shares id 0 with _all, so one entry covers both.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BindingVariables._all, "_all");
      sKeys.put(BindingVariables.adapter, "adapter");
      sKeys.put(BindingVariables.item, "item");
      sKeys.put(BindingVariables.viewModel, "viewModel");
    }
  }

  /**
   * Tag to layout resource id, keyed by the same seven tags the switch accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/culture_item_0", R.layout.culture_item);
      sKeys.put("layout/culture_item_detail_0", R.layout.culture_item_detail);
      sKeys.put("layout/culture_view_culture_item_info_0", R.layout.culture_view_culture_item_info);
      sKeys.put("layout/culture_title_0", R.layout.culture_title);
      sKeys.put("layout/message_item_0", R.layout.message_item);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/culture_banner_0", R.layout.culture_banner);
    }
  }
}
