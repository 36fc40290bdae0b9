/*
 * Carries a blueprint transition, its blueprint and the target record id as one UI action.
 */
package com.zoho.creator.ui.report.base.model

import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition

class BluePrintTransitionInfo(val blueprintInfo: ZCBlueprintInfo,val transition: ZCBlueprintTransition,
                                   val recordId: String ):UIActionInfo
