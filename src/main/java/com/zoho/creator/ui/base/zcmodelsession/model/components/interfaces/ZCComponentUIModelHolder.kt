package com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces

/**
 * Held by [com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo].
 */
interface ZCComponentUIModelHolder
