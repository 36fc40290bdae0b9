package com.zoho.creator.zml.android.model

/** An element (by id and type) that a component's script updates, so it is refreshed with it. */
class RelatedElement(val id: String, val type: String)
