package com.zoho.creator.a.localstorage.impl.db.utils

/**
 * A DAO that writes more than one kind of row (a table and its partial views): insertGeneric and
 * updateGeneric pick the typed insert or update from the row's class.
 */
interface GenericDaoOperation {

    fun insertGeneric(obj: Any?): Long

    fun updateGeneric(obj: Any?)
}
