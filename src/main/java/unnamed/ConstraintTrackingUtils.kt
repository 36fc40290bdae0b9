/*
 * Wraps the repository's flow for the spec in two flow layers, converts the result with
 * FlowConvert.L and returns its integer field as the count.
 */
package unnamed

object ConstraintTrackingUtils {
    val TAG = Logger3.k("ConstraintTrkngWrkr")
    suspend fun countConstraints(repository: FormRepository, spec: FormSpec): Int {
        val projected = ConstrainedFlow(repository.j(spec), SuspendTaskRunner3(spec, null, 9), 1)
        val upstream = UpstreamFlow(projected, 0)
        val constraints = FlowConvert.L(upstream)
        return (constraints as CountResult).a
    }
}
