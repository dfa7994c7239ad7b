/*
 * Holds the eight views of the activity_search_drama layout as final fields, which the subclass
 * constructor fills once. The constructor takes them in the order etKeyword, ivBack, ivDelete,
 * llRecord, llTitle, rcvList, refresh, tvNoData. Callers obtain an instance through inflate or
 * bind, which go through ViewDataBinding with the default component so the data binding mapper
 * builds the concrete class.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.evlavio.csj.ct.R;

// Hand-written in the shape the data binding compiler generates for layout/activity_search_drama.
public abstract class ActivitySearchDramaBinding extends ViewDataBinding {
  public final EditText etKeyword;
  public final ImageView ivBack;
  public final ImageView ivDelete;
  public final LinearLayout llRecord;
  public final LinearLayout llTitle;
  public final RecyclerView rcvList;
  public final SwipeRefreshLayout refresh;
  public final TextView tvNoData;

  protected ActivitySearchDramaBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etKeyword, ImageView ivBack, ImageView ivDelete, LinearLayout llRecord, LinearLayout llTitle, RecyclerView rcvList, SwipeRefreshLayout refresh, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etKeyword = etKeyword;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llRecord = llRecord;
    this.llTitle = llTitle;
    this.rcvList = rcvList;
    this.refresh = refresh;
    this.tvNoData = tvNoData;
  }

  /**
   * With attachToRoot false, the parent only lends layout params, and the caller must add the
   * returned root itself.
   */
  public static ActivitySearchDramaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchDramaBinding>inflateInternal(inflater, R.layout.activity_search_drama, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a view already inflated from activity_search_drama; nothing is inflated
   * here.
   */
  public static ActivitySearchDramaBinding bind(View view) {
    return (ActivitySearchDramaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_drama);
  }
}
