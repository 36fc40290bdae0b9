/*
 * Declares an empty internal abstract class that has no members or behavior.
 */
package com.zoho.quartz.editor.ui

internal abstract class EditorToolbarManagerExternalSyntheticApiModelOutline0 {
}
