/*
 * Stand-in for the toolbar tools of the rich text editor library (com.zoho.rteditor), which no registry serves:
 * one constant per editor command the app sends; a tool is named by its lower-case constant name.
 */
package com.zoho.rteditor

import java.util.Locale

enum class ToolType {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT, ALIGNMENT, INDENT,
    HORIZONTAL_LINE, CODE_BLOCK, BLOCKQUOTE, FONT_COLOR, BACKGROUND_COLOR, CLEAR_FORMATTING;

    companion object {
        /** The tool named [value] (e.g. "bold"), or null for an unknown name. */
        fun fromValue(value: String): ToolType? = entries.firstOrNull { it.name.lowercase(Locale.ROOT) == value }
    }
}
