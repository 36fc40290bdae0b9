@file:JvmName("HexColor")

package unnamed

/**
 * A colour string in the "#rrggbb" form the title bar parses: a leading '#' is added when
 * missing and surrounding blanks are dropped.
 */
fun String.normalizeHex(): String {
    val value = trim()
    return if (value.startsWith("#")) value else "#$value"
}
