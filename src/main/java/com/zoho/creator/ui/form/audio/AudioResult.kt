/*
 * Holds one recording outcome: a Status code plus a count, file path and name, which are set only
 * on success.
 */
package com.zoho.creator.ui.form.audio

class AudioResult(val status: Int) {
    var decreasecount:Int = 0
    var targetFilePath: String = ""
    var fileName: String = ""

    companion object{
        object Status {
            const val STATUS_SUCCESS: Int = 100
            const val STATUS_OTHER_FAILURE: Int = 10
        }
    }
}
