package com.zoho.creator.ui.base.nfc

/**
 * What one NFC tag read gives a form: the tag's id ("04:A2:..." hex pairs) and the text of each
 * NDEF record, in record order.
 */
class NfcTagData(@JvmField val uid: String, @JvmField val records: List<String>)
