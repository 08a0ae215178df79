/*
 * Wraps a single ApkInfo, with data-class equals, hashCode and copy generated.
 */
package com.telnoria.mpos.update

data class ApkDetails(
    val apkInfo: ApkInfo)
