/*
 * Declares the user database as an abstract AbstractZCDatabase. Each subclass must supply one
 * object for each of four tables: accessible environments, users, workspaces and applications.
 * Callers reach those tables through these properties.
 */
package com.zoho.creator.framework.databases.user

import com.zoho.creator.framework.databases.AbstractZCDatabase
import com.zoho.creator.framework.databases.common.daos.UserDao
import com.zoho.creator.framework.databases.user.daos.AccessibleEnvironmentsTable
import com.zoho.creator.framework.databases.user.daos.ZCAppTable
import com.zoho.creator.framework.databases.user.daos.ZCWorkSpaceTable

abstract class UserDatabase : AbstractZCDatabase() {
    abstract val accessibleEnvironmentTable: AccessibleEnvironmentsTable
    abstract val userTable: UserDao
    abstract val workSpaceTable: ZCWorkSpaceTable
    abstract val zCAppTable: ZCAppTable
}
