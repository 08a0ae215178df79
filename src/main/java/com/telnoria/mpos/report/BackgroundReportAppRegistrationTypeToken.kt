/*
 * Gson type token carrying AppRegistrationDetail; its internal constructor restricts creation to
 * this module.
 */
package com.telnoria.mpos.report

import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.reflect.TypeToken

class BackgroundReportAppRegistrationTypeToken internal constructor() : TypeToken<AppRegistrationDetail>()
