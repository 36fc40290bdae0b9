package com.zoho.creator.framework.model

import com.zoho.creator.framework.model.components.ZCComponent

/** Components fetched by link name, with the application details the reply carried. */
class ComponentDetailsInfo(val appInfo: AppDetailsWithoutSections?, val components: List<ZCComponent>)
