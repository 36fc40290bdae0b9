package com.zoho.creator.zml.android.model.board

/**
 * One record of a board's data: field name to trimmed value.
 */
class BoardRecord : HashMap<String, String>()
