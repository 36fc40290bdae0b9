/*
 * Declares the class DataPositionInfoUtil, which holds no members or state.
 */
package com.zoho.creator.ui.base.fileutil

class DataPositionInfoUtil {



}
