package unnamed

/**
 * The app-wide hook kept in ZCBaseUtil.pendingCallback: told when a secure dialog (alert dialog,
 * dialog fragment, bottom sheet, Compose dialog) is about to show, and asked whether the
 * feedback features it drives are available. The dialog types call the start signal under several
 * names; they all reach [onSecureDialogStart].
 */
abstract class CallbackHolder {

    abstract fun onSecureDialogStart()

    abstract fun isAvailable(): Boolean

    abstract fun isShakeFeedbackAvailable(): Boolean

    fun flush() = onSecureDialogStart()

    fun close() = onSecureDialogStart()

    fun onBeforeDialogShow() = onSecureDialogStart()
}
