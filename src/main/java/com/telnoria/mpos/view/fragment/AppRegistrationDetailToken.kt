/*
 * Wraps AppRegistrationDetail in a Gson TypeToken so that Gson sees its full type.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.reflect.TypeToken

internal class AppRegistrationDetailToken: TypeToken<AppRegistrationDetail>()
