/*
 * Loads the choice or lookup data that a lookup bottom sheet needs, as a two-step resumable
 * routine selected by caseIndex. invoke makes a fresh copy through create, keeping the same
 * fragment and caseIndex, and starts it with a unit result; label then tracks whether the one
 * suspending call has already run. Variant 0 loads choices for the sheet's lookup field and hands
 * them to the fragment's applyChoices, returning unit. Any other index fetches lookup data for the
 * field and the view model's lookup form, passing the current landscape flag, and returns that
 * data.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormHostFragment

class FragmentSetupCoroutine( val fragment: LookUpChoiceBottomSheet,
                                              completion: Continuation2?,
                                              val caseIndex: Int) : ArityContinuation(2, completion), BinaryFunction {
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 { return (when (caseIndex) {
        0 -> FragmentSetupCoroutine( fragment, completion, 0 )
        else -> FragmentSetupCoroutine( fragment, completion, 1 )
    })
}

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope2
        val continuation = completion as Continuation2
        return when (caseIndex) {
            0 -> (create(scope, continuation) as FragmentSetupCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(scope, continuation) as FragmentSetupCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? { when (caseIndex) {
        0 -> {
            var outcome = result
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(outcome)

                    val provider = fragment.fragmentProvider
                    // The context comes from the provider's hosted fragment when a provider is
                    // set, otherwise from the host fragment, which must then be a FormHostFragment
                    // or the cast throws.
                    val context: Context = if (provider != null) {
                        (provider as HostedFragmentProvider).fragment.requireContext()
                    } else {
                        (fragment.hostFragment as FormHostFragment).requireContext()
                    }

                    val cache1 = AutomationIds.instance
                    val field = fragment.lookupField
                    // label is set before the load so that a suspended load resumes in branch 1,
                    // where outcome already holds the loaded result.
                    label = 1
                    outcome = cache1.loadChoices(field, context, this)
                    if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    ResultUtils.throwOnFailure(outcome)
                }
                else -> {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                }
            // Reached both when loadChoices returns at once and after a resume; in both cases
            // outcome must be a ChoiceResult or the cast throws.
            fragment.applyChoices(outcome as ChoiceResult)
            return UnitValue.INSTANCE
        }
        else -> {
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)

                    val helper = FormLookupHelper.instance
                    val lookupForm = fragment.lookupViewModel().lookupForm

                    val field = fragment.lookupField

                    // The landscape flag is read from the fragment's own context at the moment the
                    // fetch starts.
                    val isLandscape: Boolean = ZCBaseUtil.isLandscape(fragment.requireContext())

                    label = 1
                    // The helper's return value, suspension marker or data, is passed straight to
                    // the caller; after a resume, branch 1 returns the delivered data instead.
                    return helper.fetchLookup(this, field, lookupForm, isLandscape)
                }
                1 -> {
                    ResultUtils.throwOnFailure(result)

                    return result
                }
                else -> {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                }
        }
    } }
}
