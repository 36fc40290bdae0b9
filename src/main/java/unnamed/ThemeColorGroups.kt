package unnamed

/** The colour groups of one mode of the new theme. */
class ThemeColorGroups(
    @JvmField val textColors: ThemeColorRoles,
    @JvmField val backgroundColors: ThemeColorRoles,
    @JvmField val iconColors: ThemeColorRoles,
    @JvmField val border: ThemeColorRoles,
    @JvmField val content: ThemeColorRoles,
    @JvmField val surface: ThemeColorRoles
)
