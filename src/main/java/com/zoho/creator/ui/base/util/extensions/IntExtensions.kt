package com.zoho.creator.ui.base.util.extensions
