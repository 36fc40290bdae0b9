/*
 * Navigator registered under the "activity" name. It finds the hosting Activity from its context
 * and handles back presses by finishing it. Resolving any destination fails with an error that
 * names it.
 */
package unnamed

import android.app.Activity
import android.content.Context

@NavigatorName("activity")
public open class ActivityNavigator(
    context: Context
) : BackStackNavigator<androidx.navigation.a>() {
    /**
     * Null when no element of the generated sequence is an Activity.
     */
    val activity: Activity? =
        SequenceFactory.generate(FunctionDispatcher(28), context).firstOrNull { it is Activity } as Activity?

    override fun createState(): androidx.navigation.a =
        androidx.navigation.a(this)

    // A destination of this navigator cannot be resolved without an Intent.
    override fun resolve(destination: androidx.navigation.a): ListNode {
        throw IllegalStateException("Destination ${destination.descriptor.name} does not have an Intent set.")
    }

    /**
     * Returns false, finishing nothing, when no Activity was found.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return activity != null
    }
}
