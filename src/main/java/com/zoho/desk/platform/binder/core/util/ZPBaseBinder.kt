package com.zoho.desk.platform.binder.core.util

/**
 * What a screen's binder is: the data provider prepares one for each screen it is asked for.
 */
interface ZPBaseBinder
