/*
 * Reads NFC tags in reader mode for an activity and reports each one as a tag id plus the text of
 * its NDEF records. initialize fetches the device adapter, setNfcCallBack stores the receiver, and
 * enableReaderMode registers this object so that onTagDiscovered runs processTag. processTag turns
 * the id bytes into hex and decodes each record, adding an empty string when a record fails.
 */
package com.zoho.creator.ui.nfc

import android.app.Activity
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Parcelable
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.nfc.NfcTagData
import java.nio.charset.Charset

internal class NfcManager(private val activity: Activity) : INfcManager, NfcAdapter.ReaderCallback {

    /**
     * Must be set through setNfcCallBack before a tag is scanned, or processTag throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTagScanned: (NfcTagData) -> Unit
    private var nfcAdapter: NfcAdapter? = null
    private val flags = NfcAdapter.FLAG_READER_NFC_A or
                            NfcAdapter.FLAG_READER_NFC_B or
                            NfcAdapter.FLAG_READER_NFC_F or
                                NfcAdapter.FLAG_READER_NFC_V

    override fun onTagDiscovered(tag: Tag?) {
        if (tag != null) {
            processTag(tag)
        }
    }

    override fun setNfcCallBack(callBack: (NfcTagData) -> Unit) {
        this.onTagScanned = callBack
    }

    /**
     * Until this runs the adapter is null, so enable and disable do nothing and both availability
     * checks report false.
     */
    override fun initialize() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
    }

    override fun isNfcAdapterAvailable(): Boolean {
        return nfcAdapter != null
    }

    override fun clearNdefMessages() {
        activity.intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>())
    }

    override fun enableReaderMode() {
        nfcAdapter?.enableReaderMode(activity, this, flags, null)
    }

    override fun disableReaderMode() {
        nfcAdapter?.disableReaderMode(activity)
    }

    override fun isNfcEnabled(): Boolean {
        return nfcAdapter?.isEnabled == true
    }

    private fun processTag(tag: Tag) {
        val ndefRecordPayload = ArrayList<String>()

        // Null for tags without NDEF support; the list then stays empty and only the id is
        // reported.
        val ndef = Ndef.get(tag)

        if (ndef != null) {
            try {
                ndef.connect()
                if(ndef.ndefMessage != null) {
                    for (i in 0 until ndef.ndefMessage.records.size) {
                        try {
                            if (ndef.ndefMessage.records[i].type.contentEquals(NdefRecord.RTD_URI)) {
                                ndefRecordPayload.add(String(ndef.ndefMessage.records[i].payload))
                            } else {
                                val payload = ndef.ndefMessage.records[i].payload
                                // In a text record's status byte, bit 7 selects UTF-16 and the low
                                // six bits give the language code length.
                                val textEncoding: Charset = if ((payload[0].toInt() and 0x7f.inv()) == 0
                                ) Charsets.UTF_8 else Charsets.UTF_16
                                val languageCodeLength =
                                    (payload[0].toInt() and 63)
                                // Only status byte 2 (UTF-8 with a two-letter language code) skips
                                // the code: [0x02,'e','n','H','i'] decodes bytes 3 and 4 to "Hi".
                                // Other records keep the whole payload.
                                if (payload[0].toInt() == 2){
                                    ndefRecordPayload.add(
                                        String(
                                            payload,
                                            languageCodeLength + 1,
                                            payload.size - languageCodeLength - 1,
                                            textEncoding
                                        )
                                    )
                                }else {
                                    ndefRecordPayload.add(
                                        String(
                                            ndef.ndefMessage.records[i].payload
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // An empty payload or a bad offset ends up here, and the empty entry
                            // keeps the list positions in record order.
                            ndefRecordPayload.add("")
                        }
                    }
                }
            } catch (e: Exception) {
            } finally {
                ndef.close()
            }
        }

        // Each id byte becomes two uppercase hex digits: bytes 04, A1 and 0F give "04:A1:0F".
        val tagId = tag.id.joinToString(":") { String.format("%02X", it) }

        val data = NfcTagData(tagId, ndefRecordPayload)
        // Called on the reader-mode callback thread, not the main thread.
        onTagScanned(data)
    }
}
