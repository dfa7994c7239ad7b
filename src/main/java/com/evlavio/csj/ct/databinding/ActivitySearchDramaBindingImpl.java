/*
 * Turns an inflated search layout into a binding. mapBindings walks the tree once and fills a
 * nine-slot array: slot 0 is the root LinearLayout and slots 1 to 8 are the id-mapped views. The
 * constructor casts these and passes them to the parent. The layout declares no variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flags.
 */
package com.evlavio.csj.ct.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.evlavio.csj.ct.R;

public class ActivitySearchDramaBindingImpl extends ActivitySearchDramaBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this map, not the parent's parameter order: etKeyword is slot 3 yet the
    // first argument, so a change here must be mirrored in the casts below.
    sViewsWithIds.put(R.id.llTitle, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.etKeyword, 3);
    sViewsWithIds.put(R.id.ivDelete, 4);
    sViewsWithIds.put(R.id.llRecord, 5);
    sViewsWithIds.put(R.id.refresh, 6);
    sViewsWithIds.put(R.id.rcvList, 7);
    sViewsWithIds.put(R.id.tvNoData, 8);
  }

  private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySearchDramaBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySearchDramaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EditText) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[6], (TextView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it, so several invalidations before the next
    // pass lead to one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and resets the flags under the lock, so a change that arrives during binding marks the
    // binding dirty again rather than being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No variables: nothing to bind.
  }
}
