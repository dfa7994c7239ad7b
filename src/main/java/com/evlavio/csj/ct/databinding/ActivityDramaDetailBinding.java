/*
 * Exposes the four views of the activity_drama_detail layout as typed fields, which the subclass
 * constructor sets once. Callers get an instance from inflate or bind rather than a constructor.
 * Both pass the layout id to ViewDataBinding with the default component, so the registered mapper
 * builds the concrete subclass.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evlavio.csj.ct.R;
import com.evlavio.csj.ct.widget.CircularProgressBar;

// Hand-written in the shape the data binding compiler generates for layout/activity_drama_detail.
public abstract class ActivityDramaDetailBinding extends ViewDataBinding {
  public final FrameLayout flRewardContainer;
  public final FrameLayout flUserContent;
  public final CircularProgressBar progressBar;
  public final TextView tvTime;

  protected ActivityDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRewardContainer, FrameLayout flUserContent, CircularProgressBar progressBar, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRewardContainer = flRewardContainer;
    this.flUserContent = flUserContent;
    this.progressBar = progressBar;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds the returned
   * root view itself, as LayoutInflater does.
   */
  public static ActivityDramaDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityDramaDetailBinding>inflateInternal(inflater, R.layout.activity_drama_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout; the layout id tells the mapper which binding
   * to build.
   */
  public static ActivityDramaDetailBinding bind(View view) {
    return (ActivityDramaDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_drama_detail);
  }
}
