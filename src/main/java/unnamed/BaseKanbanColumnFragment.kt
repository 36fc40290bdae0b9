package unnamed

/**
 * The kanban column screens (report.kanban.KanbanColumnFragment, NewThemeKanbanColumnFragment)
 * extend the column base under this name; the base itself is the abstract column fragment in
 * KanbanColumnFragment.kt of this package.
 */
typealias BaseKanbanColumnFragment = unnamed.KanbanColumnFragment
