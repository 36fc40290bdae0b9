/*
 * Lists the theme choices: follow the system setting, light, or dark.
 */
package com.zoho.desk.asap.common.utils

enum class ZDPThemeType {
    SYSTEM,
    LIGHT,
    DARK
}
