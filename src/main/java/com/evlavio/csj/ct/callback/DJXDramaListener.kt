/*
 * Receives playback pause, play and close events; the drama info map may be null.
 */
package com.evlavio.csj.ct.callback

interface DJXDramaListener {
    fun onVideoPause(dramaInfo: MutableMap<String, Any>?)
    fun onVideoPlay(dramaInfo: MutableMap<String, Any>?)
    fun onVideoClose()
}
