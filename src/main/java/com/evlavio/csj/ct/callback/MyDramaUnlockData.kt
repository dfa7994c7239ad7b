/*
 * Bundles the activity, codeId, nullable user fields and nullable unlock callback as read-only
 * properties, each stored as passed to the constructor.
 */
package com.evlavio.csj.ct.callback

import android.app.Activity

class MyDramaUnlockData(mActivity: Activity, codeId: String, userId: String?, userData: String?, unlock: DJXUnlockCallback?) {
    val mActivity = mActivity
    val codeId = codeId
    val userId = userId
    val userData = userData
    val unlock = unlock
}
