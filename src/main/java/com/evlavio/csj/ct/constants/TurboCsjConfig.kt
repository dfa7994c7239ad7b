package com.evlavio.csj.ct.constants

/**
 * 内容 SDK 的配置
 */
object TurboCsjConfig {

    // 每次看完激励广告解锁的集数
    const val DJX_LOCK_SET = 2

    // 短故事中插广告：起始行数与间隔行数
    const val NOV_START_LINE_NUMBER = 3
    const val NOV_INSERT_INTERVAL = 8

    // 短视频是否隐藏关注频道
    var hideVideoFollow = false

    // 免费集数，-1 表示使用每部短剧自身的免费集数
    fun getDJX_FREE_SET() = -1

    // 解锁由激励广告完成，不展示 SDK 自带的解锁弹窗
    fun getHideDJXUnlockDialog() = true

    fun getHideDJXFavorButton() = false

    fun getHideDJXLikeButton() = false
}
