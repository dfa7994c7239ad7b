/*
 * Declares the data variable of item_drama_list and holds its TurboDrama in mData for the subclass
 * to read in its binding pass. setData is abstract so the subclass can flag the change and
 * schedule a rebind. getData returns the last value set, which is null before any set.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evlavio.csj.ct.R;
import com.evlavio.csj.ct.bean.TurboDrama;

// Hand-written in the shape the data binding compiler generates for layout/item_drama_list.
public abstract class ItemDramaListBinding extends ViewDataBinding {

  protected TurboDrama mData;

  protected ItemDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(TurboDrama data);

  public TurboDrama getData() {
    return mData;
  }

  public static ItemDramaListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDramaListBinding>inflateInternal(inflater, R.layout.item_drama_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a row view already inflated from item_drama_list.
   */
  public static ItemDramaListBinding bind(View view) {
    return (ItemDramaListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_drama_list);
  }
}
