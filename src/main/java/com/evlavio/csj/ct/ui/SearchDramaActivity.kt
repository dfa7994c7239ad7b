/*
 * Lets the user search dramas by keyword, lists the results in a three-column grid paged twenty at
 * a time, and keeps up to ten recent keywords in preferences as one comma-joined string. onCreate
 * styles the status bar, draws the saved keywords and wires the listeners. The keyboard search
 * action, a tap on a saved keyword, pull-to-refresh and scrolling to the end all lead into
 * getList. getList reads the keyword from the text field at call time. Its callback updates the
 * grid, the empty view and the saved keywords, while page and loading carry the paging state
 * between requests.
 */
package com.evlavio.csj.ct.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.evlavio.csj.ct.R
import com.evlavio.csj.ct.adapter.BaseRecyclerAdapter
import com.evlavio.csj.ct.adapter.BaseVH
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.databinding.ActivitySearchDramaBinding
import com.evlavio.csj.ct.databinding.ItemDramaListBinding
import com.evlavio.csj.ct.ext.hideKeyboard
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.csj.ct.utils.Internals
import com.evlavio.csj.ct.utils.SPUtil

class SearchDramaActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchDramaBinding

    private var page = 1

    /** True while a page request is out, so scrolling asks for no further page until it answers. */
    private var loading = false

    /**
     * Preference key under which keywords are stored as one comma-separated string, newest first.
     */
    private val record_key = "djx_search_record"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first call sets dark status bar text. The second runs after the layout exists, so it
        // can hand the title row to ImmersionBar to sit clear of the status bar.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .init()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_drama)
        ImmersionBar.with(this, false)
            .titleBar(binding.llTitle)
            .init()

        getRecords()
        setListeners()
    }

    private fun getRecords() {
        // Rebuilt from scratch each time, so the row always matches the stored string.
        binding.llRecord.removeAllViews()
        val color = Color.parseColor("#999999")
        // Empty pieces from a trailing comma or an empty stored value are dropped, so "a," yields
        // just "a" and "" yields nothing.
        val record = SPUtil[record_key, ""].toString().split(",").filter { it.isNotEmpty()}
        record.forEach {
            binding.llRecord.addView(TextView(this).apply {
                textSize = 15f
                text = it
                setTextColor(color)
                // The keyword is put in the field first, because getList reads the keyword from
                // there.
                setOnClickListener {
                    binding.refresh.isRefreshing = true
                    page = 1
                    binding.etKeyword.setText(text)
                    getList()
                }
            })
        }
        // The clear button shows only while there is a keyword to clear.
        binding.ivDelete.visibility = if (record.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setListeners() {
        binding.ivBack.setOnClickListener { finish() }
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
                if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
                    page++
                    getList()
                }
            }
        })
        // Only the search action starts a query; returning false leaves the event unconsumed, so
        // default handling of the action still runs.
        binding.etKeyword.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                binding.refresh.isRefreshing = true
                v.hideKeyboard()
                getList()
            }
            return@setOnEditorActionListener false
        }
        // Clears both the stored keywords and the shown row, then hides its own button.
        binding.ivDelete.setOnClickListener {
            it.visibility = View.GONE
            SPUtil.put(record_key, "")
            binding.llRecord.removeAllViews()
        }
    }

    private fun getList() {
        // Read at call time, so a later page uses whatever is in the field at that moment.
        val searchKey = binding.etKeyword.text.toString().trim()
        loading = true
        DjxHolder.searchDramaList(searchKey, page, 20, object : DJXFavorCallback {
            override fun success(list: MutableList<TurboDrama>) {
                loading = false
                binding.refresh.isRefreshing = false
                // The empty view needs this result to be empty and, for a later page, the list
                // already shown as well. Page 1 replaces that list, so its result alone decides.
                binding.tvNoData.visibility =
                    if (list.isNullOrEmpty() && (page == 1 || adapter?.getDataList().isNullOrEmpty()))
                        View.VISIBLE
                    else View.GONE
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
                //添加搜索记录
                val records = SPUtil[record_key, ""]
                    .toString().split(",")
                    .filter { it.isNotEmpty() }
                    .toMutableList()
                // This step runs after every success except an empty later page, so a search with
                // no results on page 1 is still recorded.
                if (records.isNotEmpty()) {
                    // A keyword already stored keeps its place and nothing is written; only the
                    // row is redrawn.
                    if (records.any { it == searchKey }) {
                        getRecords()
                        return
                    }
                    // Example: stored "b,a" and a new search "c" gives "c,b,a"; when ten are
                    // already stored, the eleventh entry drops the oldest at the end.
                    records.add(0, searchKey)
                    if (records.size > 10) {
                        records.removeLast()
                    }
                    SPUtil.put(record_key, records.joinToString(","))
                } else {
                    // The first keyword is written with a trailing comma, which the filter removes
                    // on read.
                    SPUtil.put(record_key, "$searchKey,")
                }
                getRecords()
            }

            override fun error(code: Int, message: String) {
                loading = false
                binding.refresh.isRefreshing = false
                // A failed later page is asked for again by the next scroll.
                if (page > 1) page--
            }

        })
    }

    private fun setAdapter(list: MutableList<TurboDrama>) {
        adapter = MyAdapter(list)
        binding.rcvList.layoutManager = GridLayoutManager(this, 3)
        binding.rcvList.adapter = adapter
        // The click reads the item from the adapter's current list when it happens, so it follows
        // later searches and appended pages.
        adapter?.setOnItemClickListener { _, position ->
            Internals.internalStartActivity(
                this@SearchDramaActivity,
                TurboDramaDetailActivity::class.java,
                arrayOf<Pair<String, Any?>>("drama" to adapter?.getDataList()?.get(position))
            )
        }
    }

    /**
     * Null until the first page-1 success; later searches and refreshes reuse it through
     * refreshData.
     */
    private var adapter: MyAdapter? =null

    private class MyAdapter(list: MutableList<TurboDrama>): BaseRecyclerAdapter<ItemDramaListBinding, TurboDrama>(list) {
        override fun layoutId(): Int {
            return R.layout.item_drama_list
        }

        override fun bindData(holder: BaseVH<ItemDramaListBinding>, position: Int) {
            holder.binding.data = getData(position)
            holder.binding.executePendingBindings()
        }

    }

}
