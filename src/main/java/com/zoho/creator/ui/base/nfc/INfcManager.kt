package com.zoho.creator.ui.base.nfc


/**
 * NFC tag reading for a screen (the form's NFC-filled fields): the screen sets the callback that
 * gets each tag read, and turns reader mode on while it is in front.
 */
interface INfcManager {
    fun setNfcCallBack(callBack: (NfcTagData) -> Unit)

    fun initialize()

    fun isNfcAdapterAvailable(): Boolean

    fun clearNdefMessages()

    fun enableReaderMode()

    fun disableReaderMode()

    fun isNfcEnabled(): Boolean
}
