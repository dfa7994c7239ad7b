/*
 * Shows the dramas the user has watched, fetched from DjxService's history list, and reloads them
 * each time the screen resumes. onCreate sets up the layout and toolbar, and onResume calls
 * initData. initData then fills or refreshes a single adapter, or shows an empty message when
 * nothing comes back. A tapped row opens DramaActivity with that drama's id plus the userId and
 * userdata extras received here, and the service is destroyed with the activity.
 */
package com.misania.wefczs.pinhaopin.turboSdk

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.misania.wefczs.pinhaopin.R
import com.misania.wefczs.pinhaopin.databinding.ActivityHistoryBinding
import com.misania.wefczs.pinhaopin.databinding.ItemFavorListBinding
import com.misania.wefczs.pinhaopin.turboSdk.adapter.BaseRecyclerAdapter
import com.misania.wefczs.pinhaopin.turboSdk.adapter.BaseVH
import com.misania.wefczs.pinhaopin.turboSdk.ext.toast
import com.evlavio.csj.ct.DjxService
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.utils.Internals

class HistoryActivity : AppCompatActivity() {
    /**
     * Obtained on first access, which is normally the initData call made from onResume.
     */
    private val djxService by lazy { DjxService.obtain() }
    /**
     * A null value tells initData that no non-empty result has arrived yet, so a new adapter must
     * be created.
     */
    private var adapter: MyAdapter? = null
    private lateinit var binding: ActivityHistoryBinding
    private lateinit var rcvList: RecyclerView
    private lateinit var emptyMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@HistoryActivity, R.layout.activity_history)
        ImmersionBar.with(this@HistoryActivity, false).statusBarDarkFont(true).titleBar(R.id.toolbar)
            .init()


        rcvList = findViewById(R.id.rcvList)
        emptyMessage = findViewById(R.id.empty_message)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(com.evlavio.csj.ct.R.drawable.vector_back)
        findViewById<TextView>(R.id.toolbar_title).text = "观看记录"


    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume lets the list pick up dramas watched in DramaActivity once the
        // user returns.
        initData()
    }

    private fun initData() {
        // Requests page 0 with at most 100 entries; older history beyond that is not loaded.
        djxService.getDJHistoryList(page = 0, pageSize = 100, success = { list ->
            if (list.isEmpty()) {
                // 如果没有数据，则显示文本提示
                emptyMessage.visibility = View.VISIBLE
                // Hiding the list leaves any existing adapter's data in place until a later
                // non-empty result replaces it.
                rcvList.visibility = View.GONE
            } else {
                // 如果有数据，则创建或刷新数据列表
                emptyMessage.visibility = View.GONE
                rcvList.visibility = View.VISIBLE
                // Creates the adapter once; later results go through refreshData instead of
                // replacing it.
                if (adapter == null) {
                    setAdapter(list)
                } else {
                    adapter?.refreshData(list)
                }
            }
        }, error = { _, msg ->
            toast(msg)
        })
    }

    private fun setAdapter(list: MutableList<TurboDrama>) {
        // Either extra is null when the starting intent did not include it, and it is forwarded as
        // is.
        val userId = intent.getStringExtra("userId")
        val userdata = intent.getStringExtra("userdata")
        adapter = MyAdapter(list)
        binding.rcvList.adapter = adapter
        adapter?.setOnItemClickListener { _, position ->
            val item = adapter?.dataList?.get(position)
            Internals.internalStartActivity(
                this@HistoryActivity,
                DramaActivity::class.java,
                arrayOf(
                    "type" to 2,
                    "id" to item?.id,
                    "userId" to userId,
                    "userdata" to userdata
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar's up arrow as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reuses the favorites item layout and binding type, putting each TurboDrama into its data
     * variable.
     */
    inner class MyAdapter(list: MutableList<TurboDrama>) :
        BaseRecyclerAdapter<ItemFavorListBinding, TurboDrama>(list) {

        override fun layoutId() = R.layout.item_favor_list
        override fun bindData(
            holder: BaseVH<ItemFavorListBinding>,
            position: Int
        ) {
            holder.binding.data = getData(position)
            // Runs the pending binding now, so a reused row shows the new item immediately.
            holder.binding.executePendingBindings()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the service when the screen is destroyed.
        djxService.destroy()
    }
}
