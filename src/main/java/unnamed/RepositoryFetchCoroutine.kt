/*
 * Fetches the request through the holder, passing 0 for variant 0 and 1 otherwise.
 */
package unnamed

internal class RepositoryFetchCoroutine(
    private val variant: Int,
    private val holder: ContextHolder3,
    private val request: ImageRequest
) {
    suspend operator fun invoke(): Any? =
        holder.fetch(request, if (variant == 0) 0 else 1)
}
