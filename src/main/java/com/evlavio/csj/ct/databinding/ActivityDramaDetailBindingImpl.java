/*
 * Builds the detail-activity binding from an inflated view tree. mapBindings collects views into a
 * five-slot array, with slot 0 the root and slots 1 to 4 the views listed by id, and the
 * constructor casts and passes those to the parent's fields. The layout has no variables, so the
 * dirty-flag methods only track whether the first, empty bind has run.
 */
package com.evlavio.csj.ct.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.evlavio.csj.ct.R;
import com.evlavio.csj.ct.widget.CircularProgressBar;

public class ActivityDramaDetailBindingImpl extends ActivityDramaDetailBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its array slot; these numbers must match the casts in the private
    // constructor, where progressBar is slot 3.
    sViewsWithIds.put(R.id.flRewardContainer, 1);
    sViewsWithIds.put(R.id.flUserContent, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
  }

  private final FrameLayout mboundView0;
  /**
   * Starts with every bit set, then invalidateAll narrows it to 0x1, so hasPendingBindings stays
   * true until executeBindings runs once.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (CircularProgressBar) bindings[3], (TextView) bindings[4]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No variables: nothing to bind.
  }
}
