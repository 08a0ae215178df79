/*
 * Gives Gson a concrete subclass that captures the AppRegistrationDetail type.
 */
package com.telnoria.mpos.report

import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.reflect.TypeToken

class AppRegistrationDetailTypeToken : TypeToken<AppRegistrationDetail>()
