/*
 * Runs coroutines on the main dispatcher under a SupervisorJob, so one failed child does not
 * cancel the others. As a lifecycle observer, it cancels all running children on ON_PAUSE.
 */
package com.telnoria.mpos.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class ViewScope : CoroutineScope, LifecycleObserver {

    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun destroy() {
        // Only the children are cancelled; the job itself stays active, so the scope can launch
        // again after the owner resumes.
        coroutineContext.cancelChildren()
    }
}
