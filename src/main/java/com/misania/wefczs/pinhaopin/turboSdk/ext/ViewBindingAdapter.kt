/*
 * Gathers Android helpers for data binding: extension functions that show a short toast, set an
 * Activity's content view, or inflate a binding from a Context or Fragment, plus binding adapters
 * that let layouts load an image URL and toggle visibility through custom attributes.
 */
package com.misania.wefczs.pinhaopin.turboSdk.ext

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * @desc toast extension
 */
fun Context.toast(text: CharSequence){
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * @desc 简化Activity中setContentView，便于复用使用DataBinding的视图
 */
fun <T : ViewDataBinding> Activity.forContentView(@LayoutRes layoutId: Int): T {
    return DataBindingUtil.setContentView(this, layoutId)
}

/**
 * @desc 配合[forContentView] 使用，加载复用视图
 */
fun <T : ViewDataBinding> Context.binding(
    @LayoutRes layoutId: Int,
    parent: ViewGroup? = null,
    attach: Boolean = false
): T {
    // With the defaults, no parent and attach false, the root comes back detached and the caller
    // must add it to a view tree.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(this), layoutId, parent, attach)
}

/**
 * @desc 配合[forContentView] 使用，加载复用视图
 */
fun <T : ViewDataBinding> Fragment.binding(
    @LayoutRes layoutId: Int,
    parent: ViewGroup? = null,
    attach: Boolean = false
): T {
    // Takes the inflater from the host Activity, so calling this before the fragment is attached
    // throws IllegalStateException.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(requireActivity()), layoutId, parent, attach)
}

/**
 * @desc 图片加载
 */
@BindingAdapter(
    requireAll = false,
    value = ["android:bind_imageUrl"]
)
fun imagePath(imageView: ImageView, url: String?) {
    // Caches both the source and the transformed image on disk and crops the image to fill the
    // view's bounds.
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
    // The url goes to Glide unchanged, even when null, and cross-fading is enabled so the new
    // image fades in over what the view showed before.
    Glide.with(imageView.context)
        .load(url)
        .apply(options)
        .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
        .into(imageView)
}

/**
 * @desc 可见非可见
 */
@BindingAdapter("android:bind_isVisible")
fun isVisible(v: View, isVisible: Boolean) {
    // False uses GONE, so the view also gives up its space in the layout.
    v.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * @desc 可见非可见
 */
@BindingAdapter("android:bind_isInvisible")
fun isInvisible(v: View, isInvisible: Boolean) {
    // True hides the view but keeps its space.
    v.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}
