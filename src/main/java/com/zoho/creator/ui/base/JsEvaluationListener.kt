package com.zoho.creator.ui.base

/**
 * Marker interface with no members.
 */
interface JsEvaluationListener
