/*
 * Holds a background image value plus integer codes for its position, repeat mode, alignments and
 * type, each with a fixed default code.
 */
package com.zoho.creator.zml.android.model

class BackgroundImage(val bgImageValue: String) {
    var position: Int = 50002
    var repeatMode: Int = 50014
    var verticalAlign: Int = 50025
    var horizontalAlign: Int =
        50022
    var bgType: Int =
        50030

    companion object
}
