/*
 * Shows the drama home page in fl_container under a custom toolbar. The toolbar's back arrow
 * returns through onBackPressed, and its right button opens a popup menu leading to the favorites
 * or history screen. userId comes from the intent, while userdata is a fixed URL-encoded JSON
 * string. Both go to the home-page loader and into the extras of each screen opened from the menu,
 * and the service is released on destroy.
 */
package com.misania.wefczs.pinhaopin.turboSdk

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.misania.wefczs.pinhaopin.R
import com.evlavio.csj.ct.DjxService
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.misania.wefczs.pinhaopin.turboSdk.ext.toast
import java.net.URLEncoder

class DramaHomeActivity : AppCompatActivity() {

    private var mActivity: AppCompatActivity? = null

    private val djxService: DjxService by lazy {
        DjxService.obtain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drama_home)

        // statusBarDarkFont(true) draws the status-bar icons dark, and titleBar offsets the
        // toolbar so the status bar does not cover it.
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(R.id.toolbar)
            init()
        }

        val userId = intent.getStringExtra("userId")
        // URLEncoder form-encodes the JSON, so the opening brace becomes %7B, each quote becomes
        // %22 and each space becomes +. The same encoded string is used for the loader and for
        // both menu intents.
        val userdata =
            URLEncoder.encode("""{"placementId": "103544044", "type": "daily-task-ad-dj"}""", "UTF-8")

        // 设置Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(com.evlavio.csj.ct.R.drawable.vector_back) // 可选自定义返回图标
        }
        
        // 设置工具栏标题
        val title = findViewById<TextView>(R.id.toolbar_title)
        title.text = "短剧剧场"
        
        // 设置"我的"按钮
        val myButton = findViewById<Button>(R.id.toolbar_r_title)
        myButton.text = "我的"
        // With no userId extra a tap does nothing, because showPopupMenu takes a non-null userId.
        myButton.setOnClickListener { view: View ->
            if(userId!=null)
                showPopupMenu(view,userId,userdata)
        }

        mActivity = this@DramaHomeActivity
        djxService.loadDramaHomePage(
            this, supportFragmentManager, R.id.fl_container,"103544044",
            unlock,userId,userdata
        )
    }

    // 弹出菜单的方法
    private fun showPopupMenu(view: View,userId: String,userdata: String) {
        // 创建Intent跳转到另一个Activity
        val favorIntent = Intent(this, FavorActivity::class.java)
        // Both intents are built each time the popup opens, before any item is chosen, and they
        // carry identical extras.
        favorIntent.putExtra("userId", userId)
        favorIntent.putExtra("userdata", userdata)
        val historyIntent = Intent(this, HistoryActivity::class.java)
        historyIntent.putExtra("userId", userId)
        historyIntent.putExtra("userdata", userdata)

        // 创建 PopupMenu 并加载菜单项
        val popupMenu = PopupMenu(this, view)
        popupMenu.getMenuInflater().inflate(R.menu.toolbar_menu, popupMenu.getMenu())

        // 设置菜单项点击事件
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Every branch returns true, including items other than the two known ids, so any
                // click counts as handled.
                R.id.menu_favorites -> {
                    // 处理“我的收藏”菜单项点击事件
                    startActivity(favorIntent) // 跳转到“我的收藏”Activity
                    true
                }

                R.id.menu_history -> {
                    // 处理“我的历史”菜单项点击事件
                    startActivity(historyIntent) // 跳转到“我的历史”Activity
                    true
                }

                else -> true
            }
        }

        // 显示菜单
        popupMenu.show()
    }
    
    // 处理Toolbar的返回按钮点击事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow reports android.R.id.home, and routing it to onBackPressed
            // makes it act like the system back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        djxService.destroy()
    }

    /**
     * This callback is created at construction, before onCreate, so loadDramaHomePage receives an
     * initialized object. On failure, the toast shows the SDK's message after the fixed prefix,
     * and the error code is not shown.
     */
    private val unlock = object : DJXUnlockCallback {
        override fun unlockSuccess() {
            Toast.makeText(this@DramaHomeActivity, "解锁成功", Toast.LENGTH_LONG).show()
        }

        override fun unlockError(code: Int, msg: String) {
            this@DramaHomeActivity.toast("解锁失败：$msg")
        }

    }
}
