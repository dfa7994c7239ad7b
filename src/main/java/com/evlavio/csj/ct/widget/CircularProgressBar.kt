/*
 * Draws a ring: a full background circle and, from the top clockwise, an arc whose sweep is 360
 * times progress over maxProgress. XML attributes set the maximum, start value, colors and stroke
 * width, which default to 60, 0, the two given colors and 4 times the density. Each setter stores
 * its value and calls invalidate, so onDraw picks it up on the next frame.
 */
package com.evlavio.csj.ct.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evlavio.csj.ct.R

/**
 * 领奖倒计时的圆环进度条：背景圆环上按 progress / maxProgress 画出进度弧
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var maxProgress = 60f
    private var progressValue = 0f
    private var progressColor = Color.parseColor("#FF4D4F")
    private var progressBgColor = Color.parseColor("#33FFFFFF")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        maxProgress = a.getFloat(R.styleable.CircularProgressBar_djx_maxProgress, maxProgress)
        progressValue = a.getFloat(R.styleable.CircularProgressBar_djx_progress, progressValue)
        progressColor = a.getColor(R.styleable.CircularProgressBar_djx_progressbarColor, progressColor)
        progressBgColor = a.getColor(R.styleable.CircularProgressBar_djx_progressbarBackgroundColor, progressBgColor)
        paint.strokeWidth = a.getDimension(R.styleable.CircularProgressBar_djx_strokeWidth, 4 * resources.displayMetrics.density)
        a.recycle()
    }

    var progress: Number
        get() = progressValue
        set(value) {
            // Clamps into 0..maxProgress, so 75 with the default max of 60 stores 60 and draws a
            // full ring, while 30 sweeps 180 degrees.
            progressValue = value.toFloat().coerceIn(0f, maxProgress)
            invalidate()
        }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setProgressBgColor(color: Int) {
        progressBgColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the stroke so the ring's outer edge stays inside the view; with
        // the default stroke at density 2, the stroke is 8 px and the inset is 4 px.
        val half = paint.strokeWidth / 2
        oval.set(half, half, width - half, height - half)
        paint.color = progressBgColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = progressColor
        canvas.drawArc(oval, -90f, 360f * progressValue / maxProgress, false, paint)
    }
}
