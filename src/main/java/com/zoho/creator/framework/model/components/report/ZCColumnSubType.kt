package com.zoho.creator.framework.model.components.report

/** Columns a report adds of its own: a blueprint's current stage and its stage field. */
enum class ZCColumnSubType {
    BLUEPRINT,
    BLUEPRINT_STAGE_FIELD
}
