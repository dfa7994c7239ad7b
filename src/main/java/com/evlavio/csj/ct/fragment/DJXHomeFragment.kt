/*
 * Sets up the drama home screen: the search card opens SearchDramaActivity, and the category list
 * fetched through DjxHolder becomes the tabs. Each tab is backed by a FragmentDramaList that
 * receives its category in its arguments. The recommended tab, 推荐, always comes first, and it is
 * the only tab if the fetch fails. binding is assigned in onCreateView, so it exists before
 * onViewCreated and the callbacks use it.
 */
package com.evlavio.csj.ct.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evlavio.csj.ct.R
import com.evlavio.csj.ct.callback.DJXCategoryCallback
import com.evlavio.csj.ct.databinding.FragmentDjxHomeBinding
import com.evlavio.csj.ct.ui.SearchDramaActivity
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.csj.ct.utils.Internals
import com.evlavio.main.TurboLog

/**
 * 短剧首页：推荐 + 分类标签，每个标签一个 FragmentDramaList，顶部搜索框进入搜索页
 */
class DJXHomeFragment : Fragment() {

    private lateinit var binding: FragmentDjxHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_djx_home, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cvSearch.setOnClickListener {
            Internals.internalStartActivity(requireActivity(), SearchDramaActivity::class.java, arrayOf())
        }
        DjxHolder.getDramaCategoryList(object : DJXCategoryCallback {
            override fun success(list: List<String>) {
                // The callback may arrive after the fragment is detached; isAdded guards setTabs,
                // whose childFragmentManager needs an attached fragment.
                if (isAdded) setTabs(listOf("推荐") + list)
            }

            override fun error(code: Int, message: String) {
                TurboLog.e("短剧分类获取失败：$message")
                if (isAdded) setTabs(listOf("推荐"))
            }
        })
    }

    private fun setTabs(categories: List<String>) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page while the other
        // pages stay started; each call replaces any earlier adapter.
        binding.vp.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = categories.size

            override fun getItem(position: Int) = FragmentDramaList().apply {
                arguments = Bundle().apply { putString("category", categories[position]) }
            }

            override fun getPageTitle(position: Int) = categories[position]
        }
        binding.tabLayout.setupWithViewPager(binding.vp)
        for (i in categories.indices) {
            // getTabAt can return null, and such a position is skipped.
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            tab.setCustomView(R.layout.tab_item)
            tab.customView?.findViewById<TextView>(R.id.tabTextView)?.text = categories[i]
        }
    }
}
