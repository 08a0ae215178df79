/*
 * Uploads every sale not yet synced, together with its child rows, to the server in one request,
 * then marks the sales the server accepts as synced. doWork first injects the Retrofit instance
 * and DaoMaster through MposApp's component, so it does nothing when the context is another type.
 * Unsynced master rows are read, and their detail, sub-item, payment, stage, course and cancelled
 * rows are gathered by SalesID into flat lists that all go into one Sale body. The call runs
 * synchronously and its callback object is invoked by hand; an IOException or a non-2xx reply
 * makes WorkManager retry.
 */
package com.telnoria.mpos.work

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.api.APIInterface
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.SalesCancelledDetails
import com.telnoria.mpos.dao.SalesCancelledDetailsDao
import com.telnoria.mpos.dao.SalesCourseDetails
import com.telnoria.mpos.dao.SalesCourseDetailsDao
import com.telnoria.mpos.dao.SalesDetails
import com.telnoria.mpos.dao.SalesDetailsDao
import com.telnoria.mpos.dao.SalesMasterDao
import com.telnoria.mpos.dao.SalesPaymentDetails
import com.telnoria.mpos.dao.SalesPaymentDetailsDao
import com.telnoria.mpos.dao.SalesStageDetails
import com.telnoria.mpos.dao.SalesStageDetailsDao
import com.telnoria.mpos.dao.SalesSubItemDetails
import com.telnoria.mpos.dao.SalesSubItemDetailsDao
import com.telnoria.mpos.misc.Sale
import com.telnoria.mpos.network.RestResponse
import com.telnoria.mpos.network.SalesResponse
import java.io.IOException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SalesTransferWorker(val context: Context, val params : WorkerParameters) :Worker(context,params) {

    /**
     * Filled only by the inject call in doWork; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var master : DaoMaster


    override fun doWork(): Result {

        if(applicationContext is MposApp){
            (applicationContext as MposApp).appComponent.inject(this)
            val session=master.newSession()
            val salesMasterDao=session.salesMasterDao
            val detailsDao=session.salesDetailsDao
            val subItemDetailsDao=session.salesSubItemDetailsDao
            val paymentDetailsDao=session.salesPaymentDetailsDao
            val salesStageDetailsDao=session.salesStageDetailsDao
            val salesCourseDetailsDao=session.salesCourseDetailsDao
            val salesCancelledDetailsDao=session.salesCancelledDetailsDao

            // Only rows with SyncStatus false are sent, so sales that an earlier run marked as
            // synced are not sent again.
            val salesList=salesMasterDao.queryBuilder().where(SalesMasterDao.Properties.SyncStatus.eq(false)).build().list()
            val sales_details_list=ArrayList<SalesDetails>()
            val sales_subitems_list=ArrayList<SalesSubItemDetails>()
            val sales_payment_list=ArrayList<SalesPaymentDetails>()
            val sales_stages_list=ArrayList<SalesStageDetails>()
            val sales_courses_list=ArrayList<SalesCourseDetails>()
            val sales_cancelled_list=ArrayList<SalesCancelledDetails>()

            // Six queries run for each sale: 10 unsynced sales mean 60 child queries, all appended
            // to the same lists in sale order.
            salesList.forEach {
                val salesDetails=detailsDao.queryBuilder().where(SalesDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_details_list.addAll(salesDetails)
                
                val salesSubitems=subItemDetailsDao.queryBuilder()
                    .where(SalesSubItemDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_subitems_list.addAll(salesSubitems)
                
                val salesPayment=paymentDetailsDao.queryBuilder()
                    .where(SalesPaymentDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_payment_list.addAll(salesPayment)

                val salesStage=salesStageDetailsDao.queryBuilder()
                    .where(SalesStageDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_stages_list.addAll(salesStage)

                val salesCourse=salesCourseDetailsDao.queryBuilder()
                    .where(SalesCourseDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_courses_list.addAll(salesCourse)

                val salesCancelled=salesCancelledDetailsDao.queryBuilder()
                    .where(SalesCancelledDetailsDao.Properties.SalesID.eq(it.id)).build().list()
                sales_cancelled_list.addAll(salesCancelled)

            }

            // With no unsynced sales, no request is made and the worker still reports success.
            if(salesList.isNotEmpty()){
                var sale= Sale(
                    salesList,
                    sales_details_list,
                    sales_subitems_list,
                    sales_payment_list,
                    sales_stages_list,
                    sales_courses_list,
                    sales_cancelled_list

                )


                val apiInterface=retrofit.create(APIInterface::class.java)
                // The request runs on this worker thread, so a failed upload is reported to
                // WorkManager as a retry.
                val call=apiInterface.recordSales(sale)
                // The callback is never passed to enqueue; doWork calls its methods directly after
                // execute, so both run on this worker thread and update the database before doWork
                // returns.
                val callback=(object :Callback<RestResponse<SalesResponse>>{
                        override fun onFailure(
                            call: Call<RestResponse<SalesResponse>>,
                            t: Throwable
                        ) {
                            Log.v("Failure",t.message)
                        }

                        override fun onResponse(
                            call: Call<RestResponse<SalesResponse>>,
                            response: Response<RestResponse<SalesResponse>>
                        ) {
                            if(response.isSuccessful){
                                val salesResponse=response.body()
                                // Mark every sale the server accepted as synced
                                val successArray=(salesResponse?.data?.successIDS?:"").split(",")
                                successArray.forEach {
                                    val salesL=salesMasterDao.queryBuilder()
                                        .where(SalesMasterDao.Properties.Id.eq(it)).build().list()
                                    if(salesL.isNotEmpty()){
                                        val sale=salesL[0]
                                        sale.syncStatus=true
                                        salesMasterDao.update(sale)
                                    }
                                }
                            }


                        }

                    })
                // execute blocks until the reply arrives; an IOException is logged through
                // onFailure and turns into a retry of the whole upload.
                val response=try{ call.execute() }catch(e: IOException){ callback.onFailure(call,e); return Result.retry() }
                callback.onResponse(call,response)
                // onResponse ignores unsuccessful replies, so these also retry; a successful reply
                // with no accepted Ids still ends in success.
                if(!response.isSuccessful) return Result.retry()
            }else{
                Log.v("test","Sales list empty")
            }



        }else{
            // Without the injection, retrofit and master stay unset, so no database or network
            // work happens on this path.
            Log.v("test","Cannot cast  mposapp")
        }

        // Success once the upload is answered, and also when the context is not MposApp.
        return Result.success()
    }
}
