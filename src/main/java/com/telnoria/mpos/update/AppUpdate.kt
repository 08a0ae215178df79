package com.telnoria.mpos.update

/**
 * The server's answer to an update check: versionStatus 1 means a newer apk is available, and
 * fileSize is its size in bytes, used for the download progress.
 */
class AppUpdate {
    var versionStatus: Int = 0
    var fileSize: Long = 0
}
