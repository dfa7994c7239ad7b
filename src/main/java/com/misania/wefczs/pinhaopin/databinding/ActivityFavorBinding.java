/*
 * Gives typed access to the activity_favor layout, exposing its rcvList RecyclerView. It also
 * offers static helpers that inflate the layout or bind a view that is already inflated, both
 * through the default binding component. The runtime builds the concrete ActivityFavorBindingImpl
 * through the app's mapper.
 */
package com.misania.wefczs.pinhaopin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misania.wefczs.pinhaopin.R;

// Hand-written in the shape the data binding compiler generates for layout/activity_favor.
public abstract class ActivityFavorBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the Impl's mapped view array.
   */
  public final RecyclerView rcvList;

  protected ActivityFavorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
  }

  public static ActivityFavorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFavorBinding>inflateInternal(inflater, R.layout.activity_favor, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the layout's root and carry its activity_favor tag, or the mapper throws.
   */
  public static ActivityFavorBinding bind(View view) {
    return (ActivityFavorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_favor);
  }
}
