package com.misania.wefczs.pinhaopin.turboSdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evlavio.csj.ct.DspService
import com.misania.wefczs.pinhaopin.R

/**
 * Shows DspService's short-video feed, with fl_countDown as its reward container, and releases it when destroyed.
 */
class DPActivity : AppCompatActivity() {

    private val dspService: DspService by lazy { DspService.obtain() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dp)
        dspService.loadVideo(supportFragmentManager, R.id.fl_container, findViewById(R.id.fl_countDown))
    }

    override fun onDestroy() {
        super.onDestroy()
        dspService.destroy()
    }
}
