package unnamed

/** Hears how a sign-in (or a token request) started from the app's sign-in provider goes. */
interface LoadCallback {
    /** The request has started (e.g. the token is being fetched after the browser step). */
    fun onLoading()

    /** Signed in / the token was got. */
    fun onComplete()

    fun onError(errorType: SignInFailure)
}
