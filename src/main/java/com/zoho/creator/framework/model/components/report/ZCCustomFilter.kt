package com.zoho.creator.framework.model.components.report

/** A filter the report's author defined: its id, its name and its criteria. */
class ZCCustomFilter(val id: Long, val name: String, val criteria: String?)
