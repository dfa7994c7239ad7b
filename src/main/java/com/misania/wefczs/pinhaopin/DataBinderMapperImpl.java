/*
 * Turns an inflated view into the binding for one of three layouts in the app module, and maps
 * layout tags and BR ids to their ids and names. getDataBinder first maps the resource id to a
 * local constant from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root's tag
 * is the exact "layout/<name>_0" string before building the matching Impl class. getLayoutId and
 * convertBrIdToString read the two inner tables. collectDependencies adds the library's mapper, so
 * the data binding runtime can also look up layouts that this mapper does not know.
 */
package com.misania.wefczs.pinhaopin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misania.wefczs.pinhaopin.databinding.ActivityFavorBindingImpl;
import com.misania.wefczs.pinhaopin.databinding.ActivityHistoryBindingImpl;
import com.misania.wefczs.pinhaopin.databinding.ItemFavorListBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app module's mapper, in the shape the data binding compiler generates. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFAVOR = 1;

  private static final int LAYOUT_ACTIVITYHISTORY = 2;

  private static final int LAYOUT_ITEMFAVORLIST = 3;

  /**
   * SparseIntArray.get returns 0 for an id it does not hold, so the local constants start at 1 and
   * 0 can mean "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favor, LAYOUT_ACTIVITYFAVOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favor_list, LAYOUT_ITEMFAVORLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout outside these three, the lookup gives 0 and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so it is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag its own layout root carries. Any other tag throws
      // IllegalArgumentException instead of falling through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFAVOR: {
          if ("layout/activity_favor_0".equals(tag)) {
            return new ActivityFavorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORLIST: {
          if ("layout/item_favor_list_0".equals(tag)) {
            return new ItemFavorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favor_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is read. For a known layout the method throws when that tag is
    // missing, and otherwise it returns null for every layout id.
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
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's mapper, which in turn brings the base adapters mapper.
    result.add(new com.evlavio.csj.ct.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexed by BR id, with the field name as the value; sized 2 for the two ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the tag string that a layout's root carries. The values are R.layout ids, which the
     * outer lookup then turns into local constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_favor_0", R.layout.activity_favor);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/item_favor_list_0", R.layout.item_favor_list);
    }
  }
}
