package com.zoho.creator.ui.base.compose.common
