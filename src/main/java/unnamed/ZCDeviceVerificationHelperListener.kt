package unnamed

/** Told how a device verification asked for by the app ended. */
interface ZCDeviceVerificationHelperListener {
    fun onVerificationSuccess()

    fun onVerificationFailure()
}
