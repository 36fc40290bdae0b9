/*
 * A closed set of six screen-region kinds, each carrying one UnaryFunction that the base class
 * exposes as prepareDataItem, so a when over them can be exhaustive.
 */
package com.zoho.desk.platform.binder.core.data

import unnamed.UnaryFunction

sealed class ZPScreenDataSource(val prepareDataItem: UnaryFunction) {


    /**
     * The private constructor copy is the data-class property, so equals, hashCode and toString
     * compare that function, while callers read it through prepareDataItem.
     */
    data class TopNavigation(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)
    data class BottomNavigation(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)
    data class Search(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)
    data class CollapsingHeader(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)
    data class FloatingHeader(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)
    data class Container(private val mPrepareDataItem: UnaryFunction): ZPScreenDataSource(mPrepareDataItem)

}
