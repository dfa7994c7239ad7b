/*
 * Shows a TurboDrama in a list row. setData or setVariable stores the drama and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. When either bit is set, the scheduled executeBindings
 * writes the title and an episode-count text into the two TextViews. These views carry no ids, so
 * mapBindings fills slots 0 to 2 from their binding tags.
 */
package com.evlavio.csj.ct.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evlavio.csj.ct.BR;
import com.evlavio.csj.ct.R;
import com.evlavio.csj.ct.bean.TurboDrama;

public class ItemDramaListBindingImpl extends ItemDramaListBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Null because no view here is reached by id; every bound view is found through its tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private final TextView mboundView2;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDramaListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemDramaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Accepts only BR.data; any other id returns false, telling the caller that the variable isn't
    // in this layout.
    if (BR.data == variableId) {
      setData((TurboDrama) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(TurboDrama data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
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
    TurboDrama data = mData;
    if ((dirtyFlags & 0x3L) != 0) {
      String title = null;
      String episodes = null;
      if (data != null) {
        title = data.getTitle();
        // For a drama whose getTotal is 12, the text is the gong string, then 12, then the ji
        // string.
        episodes = mboundView2.getResources().getString(R.string.gong) + data.getTotal()
            + mboundView2.getResources().getString(R.string.ji);
      }
      // With null data, both views are given null text, so a row rebound without a drama keeps no
      // earlier drama's text.
      TextViewBindingAdapter.setText(mboundView1, title);
      TextViewBindingAdapter.setText(mboundView2, episodes);
    }
  }
}
