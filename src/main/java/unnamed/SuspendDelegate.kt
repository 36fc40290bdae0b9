/*
 * Binds a suspend function to one input and calls it on invoke.
 */
package unnamed

class SuspendDelegate(private val delegate: suspend (DelegateInput) -> Any?, private val input: DelegateInput) {
    suspend operator fun invoke(): Any? {
        return delegate.invoke(input)
    }
}
