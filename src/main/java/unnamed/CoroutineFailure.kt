package unnamed

/**
 * Thrown out of a token fetch that ended without a token; the status says why.
 */
class CoroutineFailure(val status: CrmScopeStatus) : Exception(status.message)
