/*
 * Links each button kind to a fixed integer code; toString gives that code as text, and the
 * companion map turns a code back into its constant.
 */
package com.zoho.creator.framework.model.components.form

enum class ZCButtonType(private val buttonType: Int) {
    BUTTON(61), SUBMIT(62), RESET(63), CANCEL(64), DRAFT(65);

    override fun toString(): String {
        return "" + buttonType
    }

    companion object {

        private var typeMap: HashMap<Int, ZCButtonType> = HashMap()

        init {
            for (type in ZCButtonType.values()) {
                typeMap[type.buttonType] = type
            }
        }

        /**
         * Returns null for any code other than 61–65.
         */
        fun getButtonType(type: Int): ZCButtonType? {
            return typeMap[type]
        }
    }
}
