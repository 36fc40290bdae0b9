package com.zoho.creator.ui.base.webview

internal interface FrameMessageReplier
