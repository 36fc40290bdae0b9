/*
 * Loads the current user for the feedback view model and posts the outcome to its resultData,
 * wrapped in a StateEvent: the user on success, or the CreatorException on failure.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResumeEmitter(
    private val kind: Int,
    private val owner: FeedbackViewModel,
) {
    private val queryTask = FuncTask

    suspend fun runFirst() {
        val taskResultChannel = owner.resultData
        try {
            Quartz.getEditor().checkInitialized()
            val account = queryTask.fetchAccount()
            val user = queryTask.fetchUser(account)
            taskResultChannel.postValue(StateEvent(SuccessResult2(user)))
        } catch (e: CreatorException) {
            taskResultChannel.postValue(StateEvent(ErrorState2(e)))
        }
    }

    suspend fun runSecond() {
        val taskResultChannel = owner.resultData
        // Posts the empty state first, so observers receive EmptyInstance before the result that
        // runFirst posts from the IO dispatcher.
        taskResultChannel.postValue(StateEvent(EmptyInstance))
        withContext(Dispatchers.IO) {
            runFirst()
        }
    }
}
