/*
 * Rewrites an image request's header extras into plain string headers before passing it down the
 * chain: AuthorizationLazyHeader values are built at this point, String values are copied, and
 * values of any other type are dropped.
 */
package unnamed

import com.zoho.creator.ui.base.designstudio.image.AuthorizationLazyHeader

class AuthHeaderResolver : SuspendAction2 {
    override suspend fun execute(scope: SuspendOwner): Any? {
        val builder = scope.request as RequestBuilderState
        val jobReason = AccountMapper.getExtra(builder, ImageExtraKeys.headers) as HeaderExtras?

        if (jobReason == null) {
            // Requests without header extras pass through unchanged.
            return scope.proceed()
        }

        val headersBuilder = HeaderMap2(0)
        for ((name, value) in jobReason.headers) {
            when (value) {
                is AuthorizationLazyHeader -> headersBuilder.put(name, value.buildHeader() as String)
                is String -> headersBuilder.put(name, value)
            }
        }

        val requestBuilder = RequestBuilderState.newBuilder(builder)
        requestBuilder.extras().set(HttpMethods.GET, HeaderValue(ListUtils2.toImmutableMap(headersBuilder.headers)))
        val state = requestBuilder.build()

        // Only a step that is not first in the chain checks the rewritten request against the
        // interceptor before it.
        if (scope.index > 0) {
            scope.checkRequest(state, scope.interceptors[scope.index - 1])
        }

        return scope.copy(request = state).proceed()
    }
}
