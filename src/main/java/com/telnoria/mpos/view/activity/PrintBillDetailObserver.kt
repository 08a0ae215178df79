/*
 * Handles the result of a Single by casting the success value to Boolean and passing it to the
 * Boolean onSuccess overload. Subscription and errors are ignored.
 */
package com.telnoria.mpos.view.activity

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PrintBillDetailObserver : SingleObserver<Any> {


    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(t: Any) {
             // A success value that is not a Boolean throws ClassCastException here.
             onSuccess(t as Boolean)
    }

    override fun onError(e: Throwable) {

    }

    fun onSuccess(status : Boolean){

    }
}
