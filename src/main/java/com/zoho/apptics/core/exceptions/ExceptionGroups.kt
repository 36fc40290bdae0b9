package com.zoho.apptics.core.exceptions

/**
 * One (device, user) pair that has stored crashes or non-fatals; exceptions are sent per group.
 */
class ExceptionGroups(val deviceRowId: Int, val userRowId: Int)
