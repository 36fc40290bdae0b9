/*
 * When invoked, casts the provider to CommandBase and dispatches the source's first component.
 */
package unnamed

internal class HandlerDispatchCoroutine(
    private val variant: Int,
    private val provider: BaseOptionalProvider
) {
    suspend operator fun invoke(source: ContextualSource) {
        (provider as CommandBase).dispatch(source.component1())
    }
}
