/*
 * Holds info either as an ordered list of string pairs or as a single text string.
 */
package com.zoho.creator.ui.base.alertdialog

import java.util.ArrayList

sealed interface InfoModel {
    data class PairInfoModel(val items: ArrayList<Pair<String, String>>) : InfoModel
    data class TextInfoModel(val text: String) : InfoModel
}
