package com.zoho.creator.framework.model

/** The demo user an application is being viewed as: the user's id and name. */
open class ZCDemoUserIdNamePair(val id: String, val name: String)
