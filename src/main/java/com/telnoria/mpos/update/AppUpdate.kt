package com.telnoria.mpos.update

/**
 * Answer of update/check: versionStatus 1 means a newer APK is offered, of fileSize bytes.
 */
data class AppUpdate(val versionStatus: Int, val fileSize: Long)
