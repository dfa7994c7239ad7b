/*
 * Typed access to the activity_history layout: its rcvList RecyclerView and two static helpers.
 * One inflates the layout and the other binds a view that is already inflated, both through the
 * default binding component. The app's mapper resolves both to ActivityHistoryBindingImpl.
 */
package com.misania.wefczs.pinhaopin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misania.wefczs.pinhaopin.R;

// Hand-written in the shape the data binding compiler generates for layout/activity_history.
public abstract class ActivityHistoryBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the Impl's mapped views.
   */
  public final RecyclerView rcvList;

  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
  }

  public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the layout's root view with its activity_history tag; any other tag makes the
   * mapper throw.
   */
  public static ActivityHistoryBinding bind(View view) {
    return (ActivityHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_history);
  }
}
