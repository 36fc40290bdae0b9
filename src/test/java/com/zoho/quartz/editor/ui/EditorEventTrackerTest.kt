/*
 * Drives EditorEventTracker with SetValue edits that write an old or a new value into a shared
 * one-slot array, so each undo or redo is checked by reading that slot. A counter in the listener
 * records how often the tracker reports an executed event.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.events.EditorEventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The editor's undo history: edits are undone last first, undone edits can be redone, and a new
 * edit drops what could be redone.
 */
class EditorEventTrackerTest {

    /**
     * Holds the array rather than an int, so undo and redo change the value the test reads.
     */
    private class SetValue(private val target: IntArray, private val old: Int, private val new: Int) : EditEvent {
        override fun undo() { target[0] = old }
        override fun redo() { target[0] = new }
    }

    @Test
    fun undoRedoAndNewEditDropsRedo() {
        var executed = 0
        val tracker = EditorEventTracker(object : EditorEventTracker.EventExecutionListener {
            override fun onEventExecuted() { executed++ }
        })
        val value = intArrayOf(0)

        // The test applies each edit itself and then records it, so the slot already holds the new
        // value when addEvent is called.
        value[0] = 1; tracker.addEvent(SetValue(value, 0, 1))
        value[0] = 2; tracker.addEvent(SetValue(value, 1, 2))
        tracker.undoEvent()
        assertEquals(1, value[0])
        tracker.undoEvent()
        assertEquals(0, value[0])
        assertFalse(tracker.isEventsAvailableToUndo())
        tracker.redoEvent()
        assertEquals(1, value[0])
        assertTrue(tracker.isEventsAvailableToRedo())

        value[0] = 5; tracker.addEvent(SetValue(value, 1, 5))
        assertFalse(tracker.isEventsAvailableToRedo())
        // Six reports: two adds, two undos, one redo and the final add. The listener fires for
        // each of these calls.
        assertEquals(6, executed)
    }

    @Test
    fun undoWithEmptyHistoryDoesNothing() {
        val tracker = EditorEventTracker(object : EditorEventTracker.EventExecutionListener {
            // Throwing makes any report from undo or redo on an empty history fail the test.
            override fun onEventExecuted() = throw AssertionError("nothing was executed")
        })
        tracker.undoEvent()
        tracker.redoEvent()
        assertFalse(tracker.isEventsAvailableToUndo())
    }
}
