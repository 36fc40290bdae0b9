package com.zoho.creator.ui.base.compose.common

// Define the state class
class CustomToolbarState
