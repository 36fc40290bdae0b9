/*
 * Fetches one page of task lists for the view model's application and search text as a hand-built
 * coroutine, suspending in TaskListsApi.fetchTaskLists, then turns the returned map into a
 * TaskListsResult. label is 0 on the first run and 1 when resumed with the fetched map.
 */
package unnamed

/**
 * Loads a page of task lists together with the form names.
 */
class LoadListsCoroutine(@JvmField val viewModel: TaskListsViewModel,
                         @JvmField val searchText: String,
                         @JvmField val limit: Int,
                         @JvmField val startIndex: Int,
                         @JvmField val loadMore: Boolean,
                         completion: CoroutineContinuation?) : CoroutineBlock(2, completion),
    TwoArgFunction {



    @JvmField
    var label = 0

    override fun  invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as AsyncScope?, p2 as CoroutineContinuation) as LoadListsCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return LoadListsCoroutine(viewModel,
            searchText, limit, startIndex, loadMore,
            completion)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val map: HashMap<String, Any?>
        val viewModel = viewModel
        var task: Any? = `$result`

		when (label) {
			0 -> {
                ResultUtils.throwOnFailure(task)
                val application = viewModel.zcApplication ?: run {
                    Checks.throwUninitialized("zcApplication")
                    throw NullPointerException()
                }
                // Set before the call so a suspended fetch resumes in the branch that only checks
                // the result.
                label = 1
                task =
                    TaskListsApi.fetchTaskLists(application,
                        viewModel.appLinkName,
                        searchText,
                        limit,
                        startIndex,
                        this)

				if (task == CoroutineState.COROUTINE_SUSPENDED) return CoroutineState.COROUTINE_SUSPENDED
			}
            1 -> {
                ResultUtils.throwOnFailure(task)
            }else -> {
				Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}

		map = task as HashMap<String, Any?>
        val taskLists = map["tasklists"]
        // Entries that are not lists become null instead of failing the cast.
        val arrayList1 = if (TypeChecks.isList(taskLists)) taskLists as List<TaskList> else null
        val displayNames = map["formdisplaynames"]
        val arrayList2 = if (TypeChecks.isList(displayNames)) displayNames as List<*> else null
        val linkNames = map["formlinknames"]
        val arrayList3 = if (TypeChecks.isList(linkNames)) linkNames as List<*> else null
        // A missing or non-Boolean loadmore entry fails this cast; without appInfo the flag is
        // forced to false, so the negated value passed on is true.
        var bool = map["loadmore"] as Boolean
        if (viewModel.appInfo == null) {
            bool = false
        }
        // The next start index: startIndex when loading more, 1 otherwise, plus each returned
        // list's task count, so a fresh load of lists with 3 and 4 tasks gives 1+3+4 = 8; with no
        // list the offset passes through unchanged.
        val offset = if (loadMore) {
            startIndex
        } else {
            1
        }
        return TaskListsResult(
            arrayList1,
            arrayList2,
            arrayList3, bool.not(),
            arrayList1?.fold(offset) { acc, taskList ->
                acc+taskList.tasks.size
            }?:offset)
    }
}
