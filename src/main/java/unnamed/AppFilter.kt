package unnamed

/**
 * The app list's current filter choice on the dashboard: the filter option (1 all my
 * applications, 2 owned by me, 3 shared with me, 4 shared with my groups, 6 created by me), the
 * search text typed in the toolbar, and a custom filter set from outside the fixed options.
 */
class AppFilter {
    var selectedOption: Int = 1
    var searchText: String? = null
    var customFilter: Any? = null
}
