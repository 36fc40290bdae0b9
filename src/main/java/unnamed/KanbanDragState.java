/*
 * Two states of a kanban drag: started and ended.
 */
package unnamed;

public enum KanbanDragState {
    DRAG_STARTED,
    DRAG_ENDED;


    KanbanDragState() {}
}
