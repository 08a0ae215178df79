/*
 * Retrofit service for the back-office calls, with each path taken from an AppPref constant. Gson
 * converts the bodies. Four of the five calls return RxJava 2 Observables through the
 * RxJava2CallAdapterFactory.
 */
package com.telnoria.mpos.api;

import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.misc.Menu;
import com.telnoria.mpos.misc.Sale;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.network.RestResponse;
import com.telnoria.mpos.network.SalesResponse;
import com.telnoria.mpos.update.ApkInfo;
import com.telnoria.mpos.update.AppUpdate;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Back-office REST calls; the paths are relative to the base URL ending in "/mpos/api/".
 */
public interface APIInterface {

    @POST(AppPref.URL_APPREGISTER)
    Observable<RestResponse<AppRegistrationDetail>> getAppRegistrationDetail(@Body AppRegistrationDetail appRegistrationDetail);

    /** headers carries the "apos" Authorization value signed by AppAuthorization */
    @GET(AppPref.URL_MENU)
    Observable<RestResponse<Menu>> getFetchMenuDetail(@HeaderMap Map<String, String> headers);

    /**
     * Returns a Call, not an Observable, so the caller runs it with execute() or enqueue().
     */
    @POST(AppPref.URL_SALES_TRANSFER)
    Call<RestResponse<SalesResponse>> recordSales(@Body Sale sale);

    @POST(AppPref.URL_UPDATE_CHECKER)
    Observable<RestResponse<AppUpdate>> checkForUpdate(@Body ApkInfo apkInfo);

    /**
     * phoneNumber goes out as the phoneNumber query parameter; Retrofit leaves the parameter out
     * when it is null.
     */
    @GET(AppPref.URL_CUSTOMER_SEARCH)
    Observable<RestResponse<List<Customer>>> fetchCustomer(@HeaderMap Map<String, String> headers, @Query("phoneNumber") String phoneNumber);
}
