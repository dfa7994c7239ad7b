package com.evlavio.csj.ct.example

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.misania.wefczs.pinhaopin.R

/** Plays a host app of the content library: a screen with a content container and, at its top end, a reward container. */
class HostActivity : FragmentActivity() {
    lateinit var container: FrameLayout
    lateinit var rewardContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        rewardContainer = FrameLayout(this)
        container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(FrameLayout(this).apply {
            addView(container)
            // Where DPActivity puts its fl_countDown: 60dp, at the top end, 60dp down.
            val size = (60 * resources.displayMetrics.density).toInt()
            addView(rewardContainer, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply { topMargin = size })
        })
    }
}
