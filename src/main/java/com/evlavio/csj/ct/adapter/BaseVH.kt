/*
 * Holds a data binding and hands its root view to RecyclerView.
 */
package com.evlavio.csj.ct.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseVH<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
