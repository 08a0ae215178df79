/*
 * Callback receiving the path of a finished download, which may be null.
 */
package com.telnoria.mpos.interfaces

interface DownloadCompletionListener {
    fun downloadCompleted(path:String?)
}
