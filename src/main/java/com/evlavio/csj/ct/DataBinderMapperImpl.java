/*
 * Resolves data binding classes for six layouts. A layout resource ID is first mapped to a small
 * local index, then the inflated root view's tag string is checked before the matching binding
 * implementation is built. Reverse lookups turn a tag string back into a layout ID and a BR
 * variable ID into its name, each from a lazily built holder table. The constants, the static
 * lookup table, the switch cases and both holder tables must list the same layouts and tags; a
 * layout added to only one of them is missed or mismatched at runtime.
 */
package com.evlavio.csj.ct;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlavio.csj.ct.databinding.ActivityDramaDetailBindingImpl;
import com.evlavio.csj.ct.databinding.ActivitySearchDramaBindingImpl;
import com.evlavio.csj.ct.databinding.FragmentDjxHomeBindingImpl;
import com.evlavio.csj.ct.databinding.FragmentDramaListBindingImpl;
import com.evlavio.csj.ct.databinding.ItemDramaListBindingImpl;
import com.evlavio.csj.ct.databinding.LayoutRewardViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDRAMADETAIL = 1;

  private static final int LAYOUT_ACTIVITYSEARCHDRAMA = 2;

  private static final int LAYOUT_FRAGMENTDJXHOME = 3;

  private static final int LAYOUT_FRAGMENTDRAMALIST = 4;

  private static final int LAYOUT_ITEMDRAMALIST = 5;

  private static final int LAYOUT_LAYOUTREWARDVIEW = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_detail, LAYOUT_ACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_drama, LAYOUT_ACTIVITYSEARCHDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_djx_home, LAYOUT_FRAGMENTDJXHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_list, LAYOUT_FRAGMENTDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list, LAYOUT_ITEMDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reward_view, LAYOUT_LAYOUTREWARDVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_drama_list maps to 4, the view's tag must then equal
    // "layout/fragment_drama_list_0", and a FragmentDramaListBindingImpl is built; a layout
    // outside the table gets 0 and the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag fails with a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRAMADETAIL: {
          // The tag is compared with equals, so a tag for any other layout throws
          // IllegalArgumentException naming the expected layout and the tag received.
          if ("layout/activity_drama_detail_0".equals(tag)) {
            return new ActivityDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drama_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDRAMA: {
          if ("layout/activity_search_drama_0".equals(tag)) {
            return new ActivitySearchDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDJXHOME: {
          if ("layout/fragment_djx_home_0".equals(tag)) {
            return new FragmentDjxHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_djx_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMALIST: {
          if ("layout/fragment_drama_list_0".equals(tag)) {
            return new FragmentDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAMALIST: {
          if ("layout/item_drama_list_0".equals(tag)) {
            return new ItemDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREWARDVIEW: {
          if ("layout/layout_reward_view_0".equals(tag)) {
            return new LayoutRewardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reward_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag and a tag absent from the holder table both give 0, the same value used for
    // unknown layouts above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID other than the two BR constants, since SparseArray.get is called
    // without a default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, naming the library's base adapters mapper as the only
    // dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only when first used, so these tables are built on the
   * first reverse lookup rather than when the mapper class itself is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder; values are the layout resource IDs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_drama_detail_0", com.evlavio.csj.ct.R.layout.activity_drama_detail);
      sKeys.put("layout/activity_search_drama_0", com.evlavio.csj.ct.R.layout.activity_search_drama);
      sKeys.put("layout/fragment_djx_home_0", com.evlavio.csj.ct.R.layout.fragment_djx_home);
      sKeys.put("layout/fragment_drama_list_0", com.evlavio.csj.ct.R.layout.fragment_drama_list);
      sKeys.put("layout/item_drama_list_0", com.evlavio.csj.ct.R.layout.item_drama_list);
      sKeys.put("layout/layout_reward_view_0", com.evlavio.csj.ct.R.layout.layout_reward_view);
    }
  }
}
