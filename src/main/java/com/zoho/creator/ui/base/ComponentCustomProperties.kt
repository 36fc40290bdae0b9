package com.zoho.creator.ui.base

import java.io.Serializable

/**
 * Display settings a host passes to a component fragment (ZCComponentBaseFragment); each module
 * extends it with its own (ReportCustomProperties, ...).
 */
open class ComponentCustomProperties : Serializable
