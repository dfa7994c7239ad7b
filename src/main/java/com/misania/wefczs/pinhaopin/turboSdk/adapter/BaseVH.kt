package com.misania.wefczs.pinhaopin.turboSdk.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc 持有 item 的 DataBinding
 */
class BaseVH<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
