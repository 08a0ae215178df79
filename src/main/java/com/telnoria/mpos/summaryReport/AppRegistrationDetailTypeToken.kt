/*
 * Subclassing TypeToken keeps the AppRegistrationDetail type readable at runtime, so Gson can use
 * it.
 */
package com.telnoria.mpos.summaryReport

import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.reflect.TypeToken

class  AppRegistrationDetailTypeToken: TypeToken<AppRegistrationDetail> ()
