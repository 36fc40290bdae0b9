/*
 * Declares how an application's environment list is stored with a timestamp and later loaded back
 * into that same application object.
 */
package com.zoho.creator.framework.databases.user.daos

import com.zoho.creator.framework.model.ZCApplication

interface AccessibleEnvironmentsTable {
    fun insertAccessibleEnvironmentList(application: ZCApplication,
                                        updatedTime: Long): Unit
    fun fillAccessibleEnvironmentListInZCApplication(application: ZCApplication): Unit
}
