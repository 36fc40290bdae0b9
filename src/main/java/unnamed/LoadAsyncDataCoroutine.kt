/*
 * Runs a view-model data load as a hand-built coroutine: it posts a loading event, awaits a
 * DataLoadTask through runAsync, then posts a success event with the resulting list or an error
 * event for an ApiException. label records where to resume, 0 on a fresh start and 1 after
 * suspension.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

/**
 * load the data asynchronously
 */
class LoadAsyncDataCoroutine(@JvmField val viewModel: AsyncDataViewModel,
                             @JvmField val asyncProperties: AsyncProperties,
                             @JvmField val request: DataRequest,
                             completion: CoroutineContinuation?) : CoroutineBlock(2, completion),
    TwoArgFunction {
    @JvmField
    var label = 0

    /**
     * Each call builds a fresh instance bound to the given continuation, so every run starts at
     * label 0.
     */
    override fun  invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as AsyncScope?, p2 as CoroutineContinuation) as LoadAsyncDataCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return LoadAsyncDataCoroutine(viewModel,
            asyncProperties,
            request,
            completion)
    }

	override fun invokeSuspend(`$result`: Any?): Any? {
		val events = viewModel.events
		val suspended = CoroutineState.COROUTINE_SUSPENDED
		val properties = asyncProperties
		var result = `$result`
		when (label) {
			0 -> {
				ResultUtils.throwOnFailure(result)
				events.setEvent(
					ViewModelEvent(
						Resource.loading(
							properties
						)
					)
				)
			}
			1 -> {
			}
			else -> {
				Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
		try {
			if (label == 0) {
				val application = viewModel.application
				val task = DataLoadTask(viewModel,
					request,
					null,
					8
				)
				// Set before runAsync so that, if it suspends, the resumed call skips the loading
				// event and the task and only checks the result.
				label = 1
				result = CoroutineExtensionKt.runAsync(
					application,
					properties,
					null, task,
					this)

				if (result == suspended)
					return suspended
			} else {
				ResultUtils.throwOnFailure(result)
			}


			events.setEvent(
				ViewModelEvent(
                    Resource.success(result as List<*>?,
                        properties
                    )
                )
			)


		} catch (apiException: ApiException) {
			// Only ApiException becomes an error event; any other exception from the try block
			// propagates.
			events.setEvent(
				ViewModelEvent(
                    Resource.error<Any?>(apiException,
                        properties
                    )
                )
			)
		}
		return UnitValue.INSTANCE
}
}
