/*
 * Sealed base for list options, each carrying an optional untyped tag.
 */
package com.zoho.quartz.editor.ui

sealed class Option(val tag: Any?)
