/*
 * Exposes the list and its SwipeRefreshLayout from fragment_drama_list as typed fields. Instances
 * come from inflate or bind, which pass the layout id to ViewDataBinding with the default
 * component so the registered mapper creates the concrete subclass.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.evlavio.csj.ct.R;

// Hand-written in the shape the data binding compiler generates for layout/fragment_drama_list.
public abstract class FragmentDramaListBinding extends ViewDataBinding {
  public final RecyclerView rcvList;
  public final SwipeRefreshLayout refresh;

  protected FragmentDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvList, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
    this.refresh = refresh;
  }

  /**
   * Inflates fresh views on each call; pass attachToRoot false when a fragment returns the root
   * from onCreateView.
   */
  public static FragmentDramaListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDramaListBinding>inflateInternal(inflater, R.layout.fragment_drama_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the already inflated root, which for this layout is the SwipeRefreshLayout itself.
   */
  public static FragmentDramaListBinding bind(View view) {
    return (FragmentDramaListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_drama_list);
  }
}
