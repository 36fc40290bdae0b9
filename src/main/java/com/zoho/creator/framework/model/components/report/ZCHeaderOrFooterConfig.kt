package com.zoho.creator.framework.model.components.report

/**
 * One header or footer slot of a PDF export ("left", "center" or "right" in
 * ExportConfig.headers/footers): the chosen field or label (first) and its text (second).
 */
typealias ZCHeaderOrFooterConfig = Pair<String, String>
