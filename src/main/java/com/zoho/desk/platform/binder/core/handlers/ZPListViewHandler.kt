/*
 * Extends ZPBaseHandler's refresh with selection and with insert, delete, update and move
 * operations addressed by list position.
 */
package com.zoho.desk.platform.binder.core.handlers

interface ZPListViewHandler : ZPBaseHandler
{
    fun select(position: Int, smoothScroll: Boolean = true)

    // itemCount defaults to one, here and in delete and update.
    fun insert(positionStart: Int, itemCount: Int = 1)

    fun delete(positionStart: Int, itemCount: Int = 1)

    fun update(positionStart: Int, itemCount: Int = 1)

    fun move(fromPosition: Int, toPosition: Int)

}
