package com.zoho.quartz.editor.ui.events

import com.zoho.quartz.util.MutableStack

/**
 * Implements [EventTracker] to manage the state of events performed in the editor.
 * Maintains a stack of executed events and undone events, allowing undo and redo actions.
 *
 * @property listener The listener to notify when an event is executed.
 */
class EditorEventTracker(private val listener: EventExecutionListener) : EventTracker {

    /**
     * A stack to keep track of all executed edit events.
     */
    private val events: MutableStack by lazy { MutableStack() }

    /**
     * A stack to keep track of undone edit events for redo functionality.
     */
    private val undoEvents: MutableStack by lazy { MutableStack() }

    /**
     * Adds a new edit event to the tracker.
     * Clears the undo stack and pushes the event onto the stack of executed events.
     * Notifies the listener of the event execution.
     *
     * @param event The [EditEvent] to add to the tracker.
     */
    override fun addEvent(event: EditEvent) {
        addEventInternal(event, false)
    }

    /**
     * Internal function to manage adding or re-adding events to the tracker.
     *
     * @param event The [EditEvent] to be added or re-added to the tracker.
     * @param isRedo A flag indicating whether the event is being re-added as part of a redo action.
     * If set to `false`, the redo stack is cleared (standard behavior).
     */
    private fun addEventInternal(event: EditEvent, isRedo: Boolean) {
        // Only clear the redo events if this is a new event (not being re-added as part of redo)
        if (!isRedo) {
            // A new edit invalidates every undone event, so redo is possible only until the next
            // fresh edit.
            undoEvents.clear() // Clears all undone events, as no redo is possible after new actions.
        }
        events.push(event) // Adds the event to the main events stack.
        listener.onEventExecuted() // Notifies the listener that an event has been executed.
    }

    /**
     * Checks if there are any events available to undo.
     *
     * @return `true` if there are events in the executed events stack, `false` otherwise.
     */
    fun isEventsAvailableToUndo(): Boolean = events.size() > 0

    /**
     * Checks if there are any events available to redo.
     *
     * @return `true` if there are events in the undone events stack, `false` otherwise.
     */
    fun isEventsAvailableToRedo(): Boolean = undoEvents.size() > 0

    /**
     * Performs an undo operation on the last executed event.
     * Removes the event from the executed events stack and pushes it onto the undo stack.
     * Notifies the listener after the undo operation is completed.
     */
    fun undoEvent() {
        if (events.isEmpty()) return
        // The cast assumes only EditEvent instances are ever pushed; both push sites in this class
        // push EditEvent.
        val event = events.pop() as EditEvent // Removes the last executed event from the stack.
        // The event is undone before it moves stacks, so a throwing undo leaves it popped and on
        // neither stack.
        event.undo() // Invokes the undo function on the event.
        undoEvents.push(event) // Pushes the event onto the undo stack.
        // Undo and redo reuse the execution callback, so listeners refresh on all three kinds of
        // change.
        listener.onEventExecuted() // Notifies the listener of the executed undo operation.
    }

    /**
     * Performs a redo operation on the last undone event.
     * Removes the event from the undo stack and pushes it back onto the executed events stack.
     * Notifies the listener after the redo operation is completed.
     */
    fun redoEvent() {
        if (undoEvents.isEmpty()) return
        val event = undoEvents.pop() as EditEvent // Removes the last undone event from the stack.
        event.redo() // Invokes the redo function on the event.
        // Passing true keeps the remaining undone events, so several redos can run in a row after
        // several undos.
        addEventInternal(event, true) // Re-adds the event to the main events stack.
    }

    /**
     * Listener interface to notify when an edit event is executed.
     */
    interface EventExecutionListener {
        fun onEventExecuted()
    }
}
