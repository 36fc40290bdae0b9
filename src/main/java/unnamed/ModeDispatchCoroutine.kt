/*
 * Fetches data for an AppDetails and prefsInProgress from one of two sources, chosen by prefix. A
 * prefix of 0 calls the app actions repository's fetch, and any other value calls the offline
 * store's fetchStored. Each run has two steps: label 0 starts the fetch and returns its value
 * directly, which may be COROUTINE_SUSPENDED, and label 1 returns the value delivered on resume.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ModeDispatchCoroutine(
    val field: AppDetails,
    val prefsInProgress: String,
    completion: Continuation<*>?,
    val prefix: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * create keeps prefix 0 and maps any other value to 1, so later steps take the same branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (prefix) {
            0 -> ModeDispatchCoroutine(field, prefsInProgress, completion,0)
            else -> ModeDispatchCoroutine(field, prefsInProgress, completion,1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (prefix) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ModeDispatchCoroutine).invokeSuspend(Unit)
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ModeDispatchCoroutine).invokeSuspend(
                Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
       return when (prefix) {
            0 -> {
                when {
                    label == 0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // label is set to 1 first so that, if fetch suspends, the resumed call
                        // returns its result instead of fetching again.
                        CreatorApiClient.getAppActionsRepository().fetch(field, prefsInProgress, this)
                    }
                    label == 1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
           else -> {
               when {
                   label == 0 -> {
                       ResultKt.throwOnFailure(result)
                       label = 1
                       CreatorApiClient.getOfflineStore().fetchStored(field, prefsInProgress, this)
                   }
                   label == 1 -> {
                       ResultKt.throwOnFailure(result)
                       result
                   }
                   else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
               }
           }
       }
    }

}
