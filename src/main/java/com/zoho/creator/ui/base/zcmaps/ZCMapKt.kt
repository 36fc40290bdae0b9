package com.zoho.creator.ui.base.zcmaps
