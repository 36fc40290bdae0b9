/*
 * Passed to openInSheets; adds nothing to the UICallback interface.
 */
package com.zoho.creator.ui.base

class OpenInSheetUiCallback : FilePreviewUtil.UICallback
