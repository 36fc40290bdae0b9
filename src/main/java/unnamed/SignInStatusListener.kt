package unnamed

/**
 * Hears a device-verification sign-in (the sign-in provider's signIn): [setActive] while it runs,
 * [reset] when the user is verified, [attach] with the status that stopped it.
 */
interface SignInStatusListener {
    fun setActive(activated: Boolean)

    fun reset()

    fun attach(status: CrmScopeStatus)
}
