package unnamed

import androidx.annotation.ColorInt

/**
 * The colours of one group of the new theme (text, backgrounds, icons, borders, ripple, toolbar,
 * alert and action accents), by the role each colour plays in that group. A group sets the roles it
 * has; a role the group does not define reads as [fallback].
 */
class ThemeColorRoles(@ColorInt private val fallback: Int, roles: Map<String, Int>) {

    private val roles: Map<String, Int> = HashMap(roles)

    private fun role(name: String): Int = roles[name] ?: fallback

    val primaryText: Int get() = role("primaryText")
    val secondaryText: Int get() = role("secondaryText")
    val textColor: Int get() = role("textColor")
    val surface: Int get() = role("surface")
    val base: Int get() = role("base")
    val fillColor: Int get() = role("fillColor")
    val backgroundColor: Int get() = role("backgroundColor")
    val accent: Int get() = role("accent")
    val iconColor: Int get() = role("iconColor")
    val strokeColor: Int get() = role("strokeColor")
    val pressedColor: Int get() = role("pressedColor")
    val container: Int get() = role("container")
    val content: Int get() = role("content")
}
