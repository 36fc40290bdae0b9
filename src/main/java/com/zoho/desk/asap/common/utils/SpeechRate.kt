/*
 * Lists the playback speeds on offer, each holding its rate multiplier, with Normal at 1.0.
 */
package com.zoho.desk.asap.common.utils

enum class SpeechRate(var rate: Float) {
    Low(0.50f),
    Normal(1.00f),
    Medium(1.50f),
    Fast(2.00f)
}
