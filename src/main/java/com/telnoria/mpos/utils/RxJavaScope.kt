package com.telnoria.mpos.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.telnoria.mpos.view.fragment.ProgressVBarWindow
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Runs a caller's function on the RxJava io scheduler and hands its result to a callback on the
 * Android main thread, optionally showing a ProgressVBarWindow while it runs. Every method has the
 * same shape: open the window, compute off the main thread, dismiss the window, deliver. Failures
 * become a fallback value (false, null or an empty list) and are not rethrown to the caller.
 */
class RxJavaScope {

    /**
     * These are weak references so this helper does not keep a screen alive. They stay null when
     * the no-argument constructor is used.
     */
    private var contextRef: WeakReference<Context>? = null
    private var parentViewRef: WeakReference<View>? = null
    /**
     * Holds only the window from the most recent openWindow call; a later call replaces this
     * reference.
     */
    private var progressVBarWindow: ProgressVBarWindow? = null

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     * @param successMsg : Success Message
     * @param failureMsg : Failure Message
     */
    fun rxJava(
        isNeedProgressBar: Boolean,
        startFunctionCall: () -> Boolean,
        endFunctionCall: () -> Unit,
        successMsg: String,
        failureMsg: String
    ) {
        if (isNeedProgressBar)
            openWindow()

        // An exception thrown by startFunctionCall inside create is routed to onError. In RxJava 2
        // a null passed to onSuccess is also turned into onError, so a null result takes the same
        // path as a throw.
        Single.create { e -> e.onSuccess(startFunctionCall()) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                SingleObserver<Boolean> {
                override fun onSuccess(details: Boolean) {
                    // The returned status picks the success or failure message. A false return
                    // also skips endFunctionCall.
                    dismissWindow(details, successMsg, failureMsg)
                    if (details) {
                        endFunctionCall()
                    }
                }

                // The Disposable is not kept, so nothing here can cancel the work. The callbacks
                // run whenever it finishes, even after the screen has gone.
                override fun onSubscribe(d: Disposable) {

                }

                // On error endFunctionCall is never called; the only signal is the failure message
                // in the window.
                override fun onError(e: Throwable) {
                    dismissWindow(false, successMsg, failureMsg)
                }
            })
    }

    /**
     * RxJava Check Status and Update UI without Progress Bar (Result Type : List)
     * @param startFunctionCall : Call Function in background
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U> getDetail1(
        invList: List<T>,
        startFunctionCall: (List<T>) -> List<U>,
        endFunctionCall: (List<U>) -> Unit,

        ) {
        // No window is opened in this method, so it works with the no-argument constructor.
        Single.create { e -> e.onSuccess(startFunctionCall(invList)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<U>> {
                override fun onSuccess(details: List<U>) {
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    // A failure is delivered as an empty list, so the callback cannot tell an
                    // error from a call that found nothing.
                    val list = ArrayList<U>()
                    endFunctionCall(list)
                }
            })
    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : List)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U> getDetail2(
        isNeedProgressBar: Boolean,
        invList: T,
        startFunctionCall: (T) -> List<U>,
        endFunctionCall: (List<U>) -> Unit,

        ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(invList)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<U>> {
                override fun onSuccess(details: List<U>) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                    dismissWindow()
                    val list = ArrayList<U>()
                    endFunctionCall(list)
                }
            })
    }


    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     * @param successMsg : Success Message
     * @param failureMsg : Failure Message
     */
    fun <T, U> getDetail(
        isNeedProgressBar: Boolean,
        itemId: T,
        startFunctionCall: (T) -> U,
        endFunctionCall: (U?) -> Unit,
        successMsg: String,
        failureMsg: String,
    ) {
        if (isNeedProgressBar)
            openWindow()

        // A null result from startFunctionCall ends up in onError. So endFunctionCall(null) means
        // either a throw or a null return, and the window shows the failure message in both cases.
        Single.create { e -> e.onSuccess(startFunctionCall(itemId)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow()
                    endFunctionCall(details)

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    // As in onSuccess, the window is dismissed before the callback runs.
                    dismissWindow(false, successMsg, failureMsg)
                    endFunctionCall(null)
                }
            })

    }


    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Boolean)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U> rxDetail1(
        isNeedProgressBar: Boolean,
        detail1: U,
        detail2: List<T>,
        startFunctionCall: (U, List<T>) -> Boolean,
        endFunctionCall: (Boolean) -> Unit,

        ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(detail1, detail2)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(details: Boolean) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                // A throw is reported as false, the same value a normal false result produces.
                override fun onError(e: Throwable) {
                    dismissWindow()
                    endFunctionCall(false)
                }
            })
    }


    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U> getDetail(
        isNeedProgressBar: Boolean,
        itemId: T,
        startFunctionCall: (T) -> U,
        endFunctionCall: (U?) -> Unit
    ) {

        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(itemId)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dismissWindow()
                    endFunctionCall(null)
                }
            })

    }


    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     * @param successMsg : Success Message
     * @param failureMsg : Failure Message
     */
    fun <T, U> rxDetail(
        isNeedProgressBar: Boolean,
        detail: T,
        startFunctionCall: (T) -> U,
        endFunctionCall: (U?) -> Unit,
        successMsg: String,
        failureMsg: String,
    ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(detail)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow(true, successMsg, failureMsg)
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                // Here the callback runs first and the window is dismissed with the failure
                // message after it.
                override fun onError(e: Throwable) {
                    endFunctionCall(null)
                    dismissWindow(false, successMsg, failureMsg)
                }
            })

    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     * @param successMsg : Success Message
     * @param failureMsg : Failure Message
     */
    fun <T,U,S> rxDetail(
        isNeedProgressBar: Boolean,
        detail1: T,
        detail2: S,
        startFunctionCall: (T,S) -> U,
        endFunctionCall: (U?) -> Unit,
        successMsg: String,
        failureMsg: String,
    ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(detail1,detail2)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow(true, successMsg, failureMsg)
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    endFunctionCall(null)
                    dismissWindow(false, successMsg, failureMsg)
                }
            })

    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T,U,S> rxDetail(
        isNeedProgressBar: Boolean,
        detail1: T,
        detail2: S,
        startFunctionCall: (T,S) -> U,
        endFunctionCall: (U?) -> Unit
    ) {

        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(detail1,detail2)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                // Callback before dismissal on error, dismissal before callback on success.
                override fun onError(e: Throwable) {
                    endFunctionCall(null)
                    dismissWindow()
                }
            })

    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View (Result Type : Array List)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U, S> getDetail3(
        isNeedProgressBar: Boolean,
        detail1: T,
        detail2: List<S>,
        startFunctionCall: (T, List<S>) -> List<U>,
        endFunctionCall: (List<U>) -> Unit,
    ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall(detail1,detail2)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<U>> {
                override fun onSuccess(details: List<U>) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dismissWindow()
                    val list = ArrayList<U>()
                    endFunctionCall(list)
                }
            })
    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : ArrayList)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T> getDetail4(
        isNeedProgressBar: Boolean,
        startFunctionCall: () -> List<T>,
        endFunctionCall: (List<T>) -> Unit,

        ) {
        if (isNeedProgressBar)
            openWindow()

        Single.create { e -> e.onSuccess(startFunctionCall()) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<T>> {
                override fun onSuccess(details: List<T>) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                    dismissWindow()
                    val list = ArrayList<T>()
                    endFunctionCall(list)
                }
            })
    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View  (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */

    fun <T> getDetail5(
        isNeedProgressBar: Boolean,
        startFunctionCall: () -> T,
        endFunctionCall: (T?) -> Unit,
    ) {
        if (isNeedProgressBar)
            openWindow()
        Single.create { e -> e.onSuccess((startFunctionCall)()) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<T> {
                override fun onSuccess(details: T) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dismissWindow()
                    endFunctionCall(null)
                }
            })

    }

    /**
     * RxJava Open Progress Bar and Check Status and Update UI and Close View (Result Type : Any)
     * @param isNeedProgressBar : Progress bar Or not
     * @param detail            : Passing detail to Rx Java function
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function
     */
    fun <T, U> getDetail6(
        isNeedProgressBar: Boolean,
        detail: T,
        startFunctionCall: (T) -> U,
        endFunctionCall: (U?) -> Unit,
    ) {
        if (isNeedProgressBar)
            openWindow()
        Single.create { e -> e.onSuccess(startFunctionCall(detail)) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<U> {
                override fun onSuccess(details: U) {
                    dismissWindow()
                    endFunctionCall(details)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dismissWindow()
                    endFunctionCall(null)
                }
            })
    }

    /**
     * RxJava Open Progress Bar and Run Function and Update UI and Close View  (No Result)
     * @param isNeedProgressBar : Progress bar Or not
     * @param startFunctionCall : Call Function after start Progress Bar
     * @param endFunctionCall   : CallBack Function, called on success and on error
     */
    fun <T, U> getDetail7(
        isNeedProgressBar: Boolean,
        detail1: T,
        detail2: U?,
        startFunctionCall: (T,U?) -> Unit,
        endFunctionCall: () -> Unit,
    ) {
        if (isNeedProgressBar)
            openWindow()

        // The emitted Boolean only signals completion; true is sent once startFunctionCall has
        // returned.
        Single.create { e ->
            startFunctionCall(detail1,detail2)
            e.onSuccess(true)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(details: Boolean) {
                    dismissWindow()
                    endFunctionCall()
                }

                override fun onSubscribe(d: Disposable) {

                }

                // endFunctionCall runs on both paths with no argument, so callers cannot tell
                // whether startFunctionCall failed.
                override fun onError(e: Throwable) {
                    dismissWindow()
                    endFunctionCall()
                }
            })
    }

    /**
     * Runs synchronously on the calling thread before the work is scheduled. It needs the
     * two-argument constructor and a parent view that has not been collected. Otherwise the !!
     * operators throw here and no work starts.
     */
    private fun openWindow() {
        dismissWindow()
        progressVBarWindow = ProgressVBarWindow(WeakReference(contextRef!!.get()))
        progressVBarWindow?.showAtLocation(
            parentViewRef!!.get()!!, Gravity.CENTER, 0, 0)
    }


    /**
     * The null check makes this a no-op when no window was opened. Exceptions from dismiss are
     * caught so the result callback that follows still runs.
     */
    private fun dismissWindow(status: Boolean, successMsg: String, failureMsg: String) {
        try {
            if (progressVBarWindow != null) {
                progressVBarWindow?.dismiss(status, successMsg, failureMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the overload above, but closes the window without a status message.
     */
    private fun dismissWindow() {
        try {
            if (progressVBarWindow != null) {
                progressVBarWindow?.dismissWin()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves both references null, so this instance only works with isNeedProgressBar false, or
     * with getDetail1.
     */
    constructor()

    constructor(contextRef: WeakReference<Context>, parentViewRef: WeakReference<View>) : this() {
        this.contextRef = contextRef
        this.parentViewRef = parentViewRef
    }

}
