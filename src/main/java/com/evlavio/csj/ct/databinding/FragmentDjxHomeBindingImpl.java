/*
 * Binds fragment_djx_home by collecting its root LinearLayout and three id-mapped views into a
 * four-slot array with mapBindings, then passing the typed views up to the parent. No variables
 * exist, so the flags only record whether the initial empty bind is still pending.
 */
package com.evlavio.csj.ct.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.evlavio.csj.ct.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentDjxHomeBindingImpl extends FragmentDjxHomeBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // tabLayout is slot 1 and cvSearch is slot 2, while the parent takes cvSearch first; the casts
    // below follow these slot numbers.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.cvSearch, 2);
    sViewsWithIds.put(R.id.vp, 3);
  }

  private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDjxHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDjxHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[2], (TabLayout) bindings[1], (ViewPager) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass, which is why hasPendingBindings
    // reports true right after construction.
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
