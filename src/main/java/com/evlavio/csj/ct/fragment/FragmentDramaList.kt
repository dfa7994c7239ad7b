/*
 * Shows one category of dramas as a three-column grid, loads twenty items per page from DjxHolder
 * and opens a detail screen when an item is tapped. The category comes from the fragment arguments
 * in onAttach, and onActivityCreated then wires pull-to-refresh and scroll paging and asks for
 * page 1. Both triggers go through getList, which sets loading and passes the shared callback with
 * the request. The callback clears loading and the spinner, then uses the page field to decide
 * whether to replace the list, append to it or roll the page back. The page, loading and adapter
 * fields are the state these paths share.
 */
package com.evlavio.csj.ct.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlavio.csj.ct.R
import com.evlavio.csj.ct.adapter.BaseRecyclerAdapter
import com.evlavio.csj.ct.adapter.BaseVH
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.databinding.FragmentDramaListBinding
import com.evlavio.csj.ct.databinding.ItemDramaListBinding
import com.evlavio.csj.ct.ui.TurboDramaDetailActivity
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.csj.ct.utils.Internals
import androidx.fragment.app.Fragment

class FragmentDramaList : Fragment(){

    /**
     * Assigned only on the first onCreateView, together with rootView, so it keeps pointing at the
     * cached view.
     */
    private lateinit var binding: FragmentDramaListBinding

    /**
     * Kept across view destruction, so a return from the back stack reuses the same inflated
     * layout and binding instead of inflating again.
     */
    private var rootView: View? = null

    private var category = ""

    /**
     * One-based number of the latest page asked for. Refresh resets it to 1 and scrolling to the
     * end raises it. The callback lowers it again when a later page fails or comes back empty.
     */
    private var page = 1

    /** True while a page request is out, so scrolling asks for no further page until it answers. */
    private var loading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens once per fragment instance, and later calls return the cached root.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_drama_list,
                container,
                false
            )
            rootView = binding.root
        }

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If the arguments or the key are missing, category stays empty, and getList sends it
            // on as a category request.
            category = it.getString("category", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A view reused on return from the back stack already has its listeners and list.
        if (adapter != null) return
        setListeners()
        // Shows the spinner for the first load; the callback hides it on success or error.
        binding.refresh.isRefreshing = true
        getList()
    }

    private fun setListeners() {
        binding.refresh.setOnRefreshListener {
            page = 1
            getList()
        }
        binding.rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // With 20 items shown, positions run 0 to 19, so this fires once item 19 is fully
                // visible and asks for page 2.
                if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
                    page++
                    getList()
                }
            }
        })
    }

    private fun getList() {
        loading = true
        // One fixed category name goes to the recommendation call; every other name, including an
        // empty one, goes to the per-category call, both with a page size of 20.
        if (category == "推荐") {
            DjxHolder.getDramaByRecommend(page, 20, callback)
        } else {
            DjxHolder.getDramaByCategory(category, page, 20, callback)
        }
    }

    private fun setAdapter(list: MutableList<TurboDrama>) {
        adapter = MyAdapter(list)
        binding.rcvList.layoutManager = GridLayoutManager(context, 3)
        binding.rcvList.adapter = adapter
        // The click reads the item from the adapter's current list when it happens, so it follows
        // later refreshes and appended pages.
        adapter?.setOnItemClickListener { _, position ->
            Internals.internalStartActivity(
                requireActivity(),
                TurboDramaDetailActivity::class.java,
                arrayOf<Pair<String, Any?>>("drama" to adapter?.getDataList()?.get(position))
            )
        }
    }

    /**
     * Null until the first page-1 success; once set, it shows that listeners and the list already
     * exist.
     */
    private var adapter: MyAdapter? = null

    private class MyAdapter(list: MutableList<TurboDrama>): BaseRecyclerAdapter<ItemDramaListBinding, TurboDrama>(list) {
        override fun layoutId(): Int {
            return R.layout.item_drama_list
        }

        override fun bindData(holder: BaseVH<ItemDramaListBinding>, position: Int) {
            holder.binding.data = getData(position)
            holder.binding.executePendingBindings()
        }

    }


    /**
     * One callback object serves every request, so it reads page when the answer arrives, not when
     * the request was made.
     */
    private val callback = object : DJXFavorCallback {
        override fun success(list: MutableList<TurboDrama>) {
            loading = false
            binding.refresh.isRefreshing = false
            // Page 1 replaces the list, building the adapter on first use. Later pages append, and
            // an empty later page changes nothing but rolls the counter back, so the next scroll
            // asks for the same page.
            if (page == 1) {
                if (adapter == null) {
                    setAdapter(list)
                } else {
                    adapter?.refreshData(list)
                }
            } else {
                if (list.isNullOrEmpty()) {
                    page--
                    return
                }
                adapter?.loadMore(list)
            }
        }

        override fun error(code: Int, message: String) {
            loading = false
            binding.refresh.isRefreshing = false
            // A failed later page is asked for again by the next scroll.
            if (page > 1) page--
        }

    }

}
