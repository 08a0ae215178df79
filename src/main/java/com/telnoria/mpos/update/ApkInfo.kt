package com.telnoria.mpos.update

/**
 * Version of an apk: sent to the server's update check, and read from the local output.json
 * (ApkDetails.apkInfo).
 */
class ApkInfo(
    val versionCode: Int,
    val versionName: String?)
