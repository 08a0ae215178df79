package com.telnoria.mpos.update

/**
 * Version of an APK: sent to update/check, and read from the "apkInfo" of a local output.json.
 */
data class ApkInfo(val versionCode: Int, val versionName: String?)
