package com.evlavio.csj.ct.bean

/**
 * Equality covers every field. Content is the only nullable field, and favoriteTime is a String,
 * unlike the Long timestamps.
 */
data class TurboNovStory(
    val id: Int,            // 故事ID
    val actionTime: Long,   // 动作时间戳
    val author: String,     // 作者名称
    val categoryId: Int,    // 分类ID
    val categoryName: String, // 分类名称
    val content: String?,   // 内容（可能为空）
    val coverImage: String, // 封面图片
    val createTime: Long,   // 创建时间戳
    val imageType: Int,     // 封面图片类型
    val desc: String,        // 描述
    val favoriteTime: String,   // 收藏时间
    val index: Int,         // 索引值
    val isFavorite: Boolean,         // 是否收藏
    val progress: Float,   // 进度值
    val statsCount: Int,   // 统计数
    val title: String,      // 标题
    val total: Int          // 总量值
)
