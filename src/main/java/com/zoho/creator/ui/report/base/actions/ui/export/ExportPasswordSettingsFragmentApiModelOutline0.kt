package com.zoho.creator.ui.report.base.actions.ui.export
