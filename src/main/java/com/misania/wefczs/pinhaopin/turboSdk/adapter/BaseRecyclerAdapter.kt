/*
 * Supplies a generic RecyclerView adapter over data-binding layouts: a subclass gives one layout
 * id and fills each row in bindData, while the base inflates the binding, wires click and
 * long-click callbacks, and flushes pending bindings. The list lives in dataList and is changed
 * through refreshData, loadMore, removedItem and insertedItem, each of which sends the matching
 * notify call so the view stays in step with the data.
 */
package com.misania.wefczs.pinhaopin.turboSdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc 通用型adapter，封装常见操作
 */
abstract class BaseRecyclerAdapter<V : ViewDataBinding, D>(dataList: MutableList<D>? = ArrayList()) :
    RecyclerView.Adapter<BaseVH<V>>() {

    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first holder is created
     * throws.
     */
    lateinit var mContext: Context

    /**
     * A null constructor argument falls back to an empty list, but the public property can still
     * be set to null later, so every reader uses a safe call.
     */
    var dataList: MutableList<D>? = dataList ?: ArrayList()

    /**
     * @desc item点击
     */
    open var onItemClick: ((View, Int) -> Unit)? = null

    /**
     * @desc item长按
     */
    open var onItemLongClick: ((View, Int) -> Unit)? = null


    /**
     * @desc 绑定item数据
     */
    abstract fun bindData(holder: BaseVH<V>, position: Int)

    /**
     * @desc 获取当前数据源的data对象
     */
    protected fun getData(position: Int): D? {
        // Throws IndexOutOfBoundsException for a position outside the list and returns null only
        // when the list itself is null.
        return dataList?.get(position)
    }

    /**
     * @desc 返回item布局的layoutId
     */
    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * @desc 刷新数据
     */
    fun refreshData(data: MutableList<D>?) {
        // A null argument is ignored and the current list stays; a non-null list is kept by
        // reference, not copied.
        data?.let {
            this.dataList = it
            notifyDataSetChanged()
        }
    }

    /**
     * @desc 加载更多务数据
     */
    fun loadMore(moreData: MutableList<D>?) {
        moreData?.let {
            // The old size is the first new position: with 10 rows and 5 added, positions 10 to 14
            // are announced as inserted.
            val positionStart = dataList?.size ?: 0
            dataList?.addAll(it)
            notifyItemRangeInserted(positionStart, it.size)
        }
    }

    /**
     * @desc 刷新position位的数据
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * @desc 删除position位的数据
     */
    fun removedItem(position: Int) {
        dataList?.removeAt(position)
        notifyItemRemoved(position)
        // The rows below move up one: they are bound again, so their listeners get the new positions.
        notifyItemRangeChanged(position, itemCount - position)
    }

    /**
     * @desc 刷新position位插入的新数据
     */
    fun insertedItem(position: Int, data: D) {
        this.dataList?.add(position, data)
        notifyItemInserted(position)
        // The rows below move down one: they are bound again, so their listeners get the new positions.
        notifyItemRangeChanged(position + 1, itemCount - position - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<V> {
        this.mContext = parent.context
        val binding = DataBindingUtil.inflate<V>(
            LayoutInflater.from(mContext),
            layoutId(),
            parent,
            false
        )
        return BaseVH(binding!!)
    }

    override fun onBindViewHolder(holder: BaseVH<V>, position: Int) {
        setCommonListener(holder, position)
        bindData(holder, position)
        holder.binding.executePendingBindings()
    }

    private fun setCommonListener(holder: RecyclerView.ViewHolder, position: Int) {
        // The lambda captures the position from bind time, so it is correct only while rows are
        // bound again after items shift.
        holder.itemView.setOnClickListener { view -> onItemClick?.invoke(view, position) }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClick?.invoke(view, position)
            // Returning true consumes the long press, so no click follows it, even when no
            // long-click callback is set.
            true
        }
    }

    override fun getItemCount() = dataList?.size ?: 0


    /**
     * @desc 设置Item点击事件
     */
    fun setOnItemClickListener(onItemClick: (View, Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * @desc 设置Item长按事件
     */
    fun setOnItemLongClickListener(onItemLongClick: (View, Int) -> Unit) {
        this.onItemLongClick = onItemLongClick
    }

}
