/*
 * Wraps eleven initialisation arguments captured at construction and, when run, passes them in the
 * same order to ReportViewModel.Companion.initialize, returning whatever that call returns.
 */
package unnamed

import android.app.Application

import com.zoho.creator.ui.base.AsyncProperties

internal class InitialiseSdkCoroutine(
    private val application: Application,
    private val repository: ViewComponent,
    private val debugMode: Boolean,
    private val navigator: ResultChannel,
    private val asyncProperties: AsyncProperties,
    private val offlineMode: Boolean,
    private val appId: String,
    private val secureMode: Boolean,
    private val preferences: ParcelableItem2,
    private val telemetry: ArityContinuation,
    private val resources: SuspendLambdaTask
) {
    /**
     * Suspends until initialize finishes; the argument order must match its parameters, since
     * three are Booleans and swapping them would still compile but change behaviour.
     */
    suspend fun run(): Any? =
        ReportViewModel.Companion.initialize(
            application,
            repository,
            debugMode,
            navigator,
            asyncProperties,
            offlineMode,
            appId,
            secureMode,
            preferences,
            telemetry,
            resources
        )
}
