/*
 * Adds email, role, profile, admin, demo and type details to the id and name passed to
 * ZCDemoUserIdNamePair.
 */
package com.zoho.creator.framework.model

class ZCDemoUser(
    id: String,
    name: String,
    val emailId: String,
    val roleName: String,
    val roleId: String,
    val profileName: String,
    val profileId: String,
    val isAdmin: Boolean,
    val isDemoUser: Boolean,
    val userType: ZCDemoUserType
) : ZCDemoUserIdNamePair(id, name)
