/*
 * A sealed holder for UI data, which is either several input streams or one byte array.
 */
package com.zoho.desk.platform.sdk.util

sealed class ZPUIData {
    class InputStream(val data: List<java.io.InputStream>) : ZPUIData()
    class ByteArray(val data: kotlin.ByteArray) : ZPUIData()
}
