/*
 * Serializable value type for one drama record with cover, episode counts, category and favourite
 * data; as a data class it gets equality, hashing and copy from all its fields.
 */
package com.evlavio.csj.ct.bean

import java.io.Serializable

data class TurboDrama(

    val id: Long,
    val title: String,
    val coverImage: String,// 封面地址
    val status: Int,
    val total: Int,
    val index: Int,
    val type: String,
    val typeId: Int,
    val desc: String,
    val scriptName: String?,
    val scriptAuthor: String?,
    val createTime: Long,
    val actionTime: Long,
    val freeSet: Int,
    val lockSet: Int,

    val icpNumber: String?, // 备案号
    val isFavor: Boolean, // 是否收藏
    val favoriteTime: Long, // 收藏时间
    val favoriteCount: Long, // 收藏数量
    val levelLabel: Int,
    val isPotential: Boolean) : Serializable
