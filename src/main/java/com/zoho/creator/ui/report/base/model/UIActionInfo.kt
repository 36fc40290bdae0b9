package com.zoho.creator.ui.report.base.model

/**
 * The data a report UI action needs (the image to load, the URL to open, the blueprint transition
 * to run...); each action passes its own implementation along with its ReportUIActionType.
 */
interface UIActionInfo
