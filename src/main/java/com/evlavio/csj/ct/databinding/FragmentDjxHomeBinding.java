/*
 * Holds the search card, tab strip and pager of fragment_djx_home as typed fields, which the
 * subclass constructor sets once. Callers get an instance from inflate or bind. Both hand the
 * layout id to ViewDataBinding with the default component, so the registered mapper creates the
 * concrete class.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evlavio.csj.ct.R;
import com.google.android.material.tabs.TabLayout;

// Hand-written in the shape the data binding compiler generates for layout/fragment_djx_home.
public abstract class FragmentDjxHomeBinding extends ViewDataBinding {
  public final CardView cvSearch;
  public final TabLayout tabLayout;
  public final ViewPager vp;

  protected FragmentDjxHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvSearch, TabLayout tabLayout, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSearch = cvSearch;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  /**
   * DJXHomeFragment reaches the same result through DataBindingUtil.inflate with attachToRoot
   * false.
   */
  public static FragmentDjxHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDjxHomeBinding>inflateInternal(inflater, R.layout.fragment_djx_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDjxHomeBinding bind(View view) {
    return (FragmentDjxHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_djx_home);
  }
}
