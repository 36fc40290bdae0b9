package com.zoho.creator.framework.model.components.report

/** The form a blueprint transition opens during the transition, its title and its action. */
data class BlueprintDuringConfig(val formLinkName: String, val title: String, val action: Int)
