/*
 * Concrete binding for activity_history. The views are mapped into two slots: the root
 * LinearLayout stays here and the RecyclerView goes to the base class. With no layout variables,
 * setVariable returns false for every id and executeBindings does nothing beyond resetting the
 * flags.
 */
package com.misania.wefczs.pinhaopin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.misania.wefczs.pinhaopin.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds rcvList, and slot 0 is left for the root.
    sViewsWithIds.put(R.id.rcvList, 1);
  }

  private final LinearLayout mboundView0;
  /**
   * Starting with every bit set makes hasPendingBindings true until the first bind pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has two entries, for the root and the one list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the root's layout tag after mapping, and setRootTag then attaches this binding to the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single flag bit. requestRebind queues executeBindings, which resets the flag.
      mDirtyFlags = 0x1L;
    }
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
    // The copy and reset happen under the lock used by invalidateAll and hasPendingBindings.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No variables: nothing to bind.
  }
}
