/*
 * Shows the user's favorited dramas, fetched from DjxService, in a list that is reloaded each time
 * the screen resumes. onCreate only binds the layout and sets up the toolbar; onResume calls
 * initData, which requests one page and then either shows the empty message or creates or
 * refreshes the adapter. Tapping a row opens DramaActivity with the row's drama id and the userId
 * and userdata extras this screen was started with. The lazily obtained service is destroyed in
 * onDestroy.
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
import com.misania.wefczs.pinhaopin.databinding.ActivityFavorBinding
import com.misania.wefczs.pinhaopin.databinding.ItemFavorListBinding
import com.misania.wefczs.pinhaopin.turboSdk.adapter.BaseRecyclerAdapter
import com.misania.wefczs.pinhaopin.turboSdk.adapter.BaseVH
import com.misania.wefczs.pinhaopin.turboSdk.ext.toast
import com.evlavio.csj.ct.DjxService
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.utils.Internals

class FavorActivity : AppCompatActivity() {
    /**
     * Lazy, so the service is obtained on first access, normally the first initData call from
     * onResume.
     */
    private val djxService by lazy { DjxService.obtain() }
    /**
     * Stays null until the first non-empty result arrives; initData checks it to choose between
     * creating and refreshing.
     */
    private var adapter: MyAdapter? = null
    private lateinit var binding: ActivityFavorBinding
    private lateinit var rcvList: RecyclerView
    private lateinit var emptyMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@FavorActivity, R.layout.activity_favor)
        ImmersionBar.with(this@FavorActivity, false).statusBarDarkFont(true).titleBar(R.id.toolbar)
            .init()


        rcvList = findViewById(R.id.rcvList)
        emptyMessage = findViewById(R.id.empty_message)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(com.evlavio.csj.ct.R.drawable.vector_back)
        findViewById<TextView>(R.id.toolbar_title).text = "我的收藏"


    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate fetches the list again every time the user comes
        // back, for example from DramaActivity.
        initData()
    }

    private fun initData() {
        // Only page 0 with up to 100 entries is requested, so any favorites past the first 100 are
        // not shown.
        djxService.getDJFavorList(page = 0, pageSize = 100, success = { list ->
            if (list.isEmpty()) {
                // 如果没有数据，则显示文本提示
                emptyMessage.visibility = View.VISIBLE
                // The list is only hidden, so an adapter created earlier keeps its old data until
                // a later non-empty result refreshes it.
                rcvList.visibility = View.GONE
            } else {
                // 如果有数据，则创建或刷新数据列表
                emptyMessage.visibility = View.GONE
                rcvList.visibility = View.VISIBLE
                // The first non-empty result builds the adapter; later results reuse it through
                // refreshData.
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
        // These extras may be null if the caller did not set them; they are passed on to
        // DramaActivity unchanged.
        val userId = intent.getStringExtra("userId")
        val userdata = intent.getStringExtra("userdata")
        adapter = MyAdapter(list)
        binding.rcvList.adapter = adapter
        adapter?.setOnItemClickListener { _, position ->
            val item = adapter?.dataList?.get(position)
            Internals.internalStartActivity(
                this@FavorActivity,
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
        // Makes the toolbar's up arrow behave like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Binds each TurboDrama to the data variable of item_favor_list.
     */
    inner class MyAdapter(list: MutableList<TurboDrama>) :
        BaseRecyclerAdapter<ItemFavorListBinding, TurboDrama>(list) {

        override fun layoutId() = R.layout.item_favor_list
        override fun bindData(
            holder: BaseVH<ItemFavorListBinding>,
            position: Int
        ) {
            holder.binding.data = getData(position)
            // Applies the binding at once so a recycled row does not briefly show its previous
            // item.
            holder.binding.executePendingBindings()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        djxService.destroy()
    }
}
