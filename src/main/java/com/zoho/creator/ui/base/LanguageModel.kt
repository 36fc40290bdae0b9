/*
 * Holds one language choice: its code, text direction and default flag.
 */
package com.zoho.creator.ui.base

class LanguageModel(val languageCode : String?, val isRightToLeft : Boolean, val isDefault : Boolean)
