package com.zoho.creator.ui.base.compose.common

// Define the listener interface
interface CustomToolbarListener
