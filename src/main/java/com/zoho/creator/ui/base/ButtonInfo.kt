package com.zoho.creator.ui.base

/** How one button of a new-theme alert dialog looks: its text colour and style, and its ripple. */
class ButtonInfo() {
    lateinit var textInfo: TextInfo
    var rippleInfo: RippleInfo = RippleInfo()

    constructor(buttonStyle: TextInfo, rippleInfo: RippleInfo) : this() {
        this.textInfo = buttonStyle
        this.rippleInfo = rippleInfo
    }
}
