/*
 * Holds the image, circular progress bar and time text of layout_reward_view as typed fields,
 * which the subclass constructor sets once. inflate and bind route through ViewDataBinding with
 * the default component, so the registered mapper supplies the concrete class.
 */
package com.evlavio.csj.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evlavio.csj.ct.R;
import com.evlavio.csj.ct.widget.CircularProgressBar;

// Hand-written in the shape the data binding compiler generates for layout/layout_reward_view.
public abstract class LayoutRewardViewBinding extends ViewDataBinding {
  public final ImageView ivReward;
  public final CircularProgressBar progressBar;
  public final TextView tvTime;

  protected LayoutRewardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivReward, CircularProgressBar progressBar, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReward = ivReward;
    this.progressBar = progressBar;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true, the inflated views join root at once, and the returned binding still
   * refers to this layout's own root.
   */
  public static LayoutRewardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutRewardViewBinding>inflateInternal(inflater, R.layout.layout_reward_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRewardViewBinding bind(View view) {
    return (LayoutRewardViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_reward_view);
  }
}
