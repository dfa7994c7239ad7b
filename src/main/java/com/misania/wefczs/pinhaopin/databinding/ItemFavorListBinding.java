/*
 * Typed binding for the item_favor_list row. It holds one TurboDrama variable, which the Impl
 * class draws into the row's views. inflate and bind go through the default binding component, so
 * the app's mapper picks ItemFavorListBindingImpl for this layout.
 */
package com.misania.wefczs.pinhaopin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evlavio.csj.ct.bean.TurboDrama;
import com.misania.wefczs.pinhaopin.R;

// Hand-written in the shape the data binding compiler generates for layout/item_favor_list.
public abstract class ItemFavorListBinding extends ViewDataBinding {

  /**
   * Read by the Impl's executeBindings and may be null. In that case the row's texts and cover are
   * set from null values.
   */
  protected TurboDrama mData;

  protected ItemFavorListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the Impl, which stores the drama and schedules a rebind.
   */
  public abstract void setData(TurboDrama data);

  public TurboDrama getData() {
    return mData;
  }

  public static ItemFavorListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFavorListBinding>inflateInternal(inflater, R.layout.item_favor_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemFavorListBinding bind(View view) {
    return (ItemFavorListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_favor_list);
  }
}
