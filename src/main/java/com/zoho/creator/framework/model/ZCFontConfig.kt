/*
 * Holds a font's name and version, and whether it is custom.
 */
package com.zoho.creator.framework.model

class ZCFontConfig(val fontName: String, val fontVersion: String, val isCustomFont: Boolean) {
    companion object
}
