/*
 * Hosts a short-drama player in fl_container and releases the service on destroy. Intent extras
 * choose between a general drama load and a load of one drama by id. The unlock callback answers
 * unlock results with a toast, and the intent's userId and userdata are passed on unchanged, so
 * either may be null.
 */
package com.misania.wefczs.pinhaopin.turboSdk

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.misania.wefczs.pinhaopin.R
import com.evlavio.csj.ct.DjxService
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.misania.wefczs.pinhaopin.turboSdk.ext.toast

class DramaActivity : AppCompatActivity() {

    private var mActivity: AppCompatActivity? = null

    private val djxService: DjxService by lazy {
        DjxService.obtain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drama)
        ImmersionBar.with(this, false).run {
            transparentStatusBar()
            fitsSystemWindows(false)  // 设置是否让内容从系统窗口顶部开始
            init()
        }
        mActivity = this@DramaActivity
        // A missing type extra reads as 1, so the loadDJ branch runs. Any other value, such as 2,
        // takes the loadDJById branch, where a missing id extra gives 6210.
        val type = intent.getIntExtra("type", 1)
        val id = intent.getLongExtra("id", 6210)
        val userId = intent.getStringExtra("userId")
        val userdata = intent.getStringExtra("userdata")
        if (type == 1) {
            djxService.loadDJ(
                this, supportFragmentManager, R.id.fl_container, "103544044",
                unlock, userId, userdata
            )
        } else {
            djxService.loadDJById(
                id, this, R.id.fl_container, "103544044",
                unlock, userId, userdata
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        djxService.destroy()
    }

    /**
     * This property is set during construction, before onCreate runs, so it is already initialized
     * when the loaders above receive it.
     */
    private val unlock = object : DJXUnlockCallback {
        override fun unlockSuccess() {
            Toast.makeText(this@DramaActivity, "解锁成功", Toast.LENGTH_LONG).show()
        }

        override fun unlockError(code: Int, msg: String) {
            this@DramaActivity.toast("解锁失败：$msg")
        }

    }
}
