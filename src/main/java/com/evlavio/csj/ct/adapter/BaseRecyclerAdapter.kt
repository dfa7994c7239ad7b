/*
 * Base for data-binding RecyclerView adapters: subclasses supply the layout id and fill each row,
 * while this class inflates the binding, holds the list and routes item clicks and long clicks to
 * optional callbacks. Each list method changes the list first and then sends the matching notify
 * call, so the view stays in step with the data.
 */
package com.evlavio.csj.ct.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<V : ViewDataBinding, D>(dataList: MutableList<D>?) : RecyclerView.Adapter<BaseVH<V>>() {
    lateinit var mContext: Context
    /**
     * A null constructor argument becomes an empty list, but setDataList can still store null, and
     * then getItemCount returns 0.
     */
    private var dataList: MutableList<D>? = dataList ?: ArrayList()
    fun getDataList(): MutableList<D>? {
        return dataList
    }

    /**
     * Replaces the list without notifying, so the view shows stale rows until a notify call
     * follows.
     */
    fun setDataList(dataList: MutableList<D>?) {
        this.dataList = dataList
    }

    protected fun getData(position: Int): D? {
        return dataList?.get(position)
    }

    // 刷新数据
    fun refreshData(data: MutableList<D>?) {
        // A null argument leaves both list and view untouched; otherwise the given list object
        // itself becomes the backing list.
        data?.apply {
            dataList = this
            notifyDataSetChanged()
        }
    }

    // 加载更多数据
    fun loadMore(moreData: MutableList<D>?) {
        moreData?.apply {
            // Insertion starts at the old size: with 5 rows and 3 new ones, rows 5 to 7 are
            // announced as inserted.
            val position = dataList?.size ?: 0
            dataList?.addAll(this)
            notifyItemRangeInserted(position, size)
        }
    }

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    fun removedItem(position: Int) {
        dataList?.removeAt(position)
        notifyItemRemoved(position)
        // The rows below move up one: they are bound again, so their listeners get the new positions.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun insertedItem(position: Int, data: D) {
        dataList?.add(position, data)
        notifyItemInserted(position)
        // The rows below move down one: they are bound again, so their listeners get the new positions.
        notifyItemRangeChanged(position + 1, itemCount - position - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<V> {
        // Captured here, so mContext is only set once the first view holder is created; reading it
        // earlier throws because it is lateinit.
        mContext = parent.context
        val binding = DataBindingUtil.inflate<V>(LayoutInflater.from(mContext), layoutId(), parent, false)
        return BaseVH(binding)
    }

    override fun onBindViewHolder(holder: BaseVH<V>, position: Int) {
        // Listeners are reset on every bind because each one captures the position it was bound
        // at.
        setCommonListener(holder, position)
        bindData(holder, position)
        holder.binding.executePendingBindings()
    }

    private fun setCommonListener(holder: RecyclerView.ViewHolder, position: Int) {
        // The callback is looked up at click time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener { view: View? -> getOnItemClick()?.invoke(view!!, position) }
        holder.itemView.setOnLongClickListener { view: View? ->
            getOnItemLongClick()?.invoke(view!!, position)
            // Marks the long press as handled even when no callback is set.
            true
        }
    }

    abstract fun bindData(holder: BaseVH<V>, position: Int)
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    abstract fun layoutId(): Int

    private var onItemClick: ((view: View, position: Int) -> Unit)? = null

    /**
     * Open so subclasses can supply their own callback instead of the stored one.
     */
    open fun getOnItemClick(): ((view: View, position: Int) -> Unit)? {
        return onItemClick
    }

    open fun setOnItemClick(onItemClick: ((view: View, position: Int) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun setOnItemClickListener(onItemClick: (view: View, position: Int) -> Unit) {
        setOnItemClick(onItemClick)
    }

    private var onItemLongClick: ((view: View, position: Int) -> Unit)? = null

    open fun getOnItemLongClick(): ((view: View, position: Int) -> Unit)? {
        return onItemLongClick
    }

    open fun setOnItemLongClick(onItemLongClick: ((view: View, position: Int) -> Unit)?) {
        this.onItemLongClick = onItemLongClick
    }

    fun setOnItemLongClickListener(onItemLongClick: (view: View, position: Int) -> Unit) {
        setOnItemLongClick(onItemLongClick)
    }
}
