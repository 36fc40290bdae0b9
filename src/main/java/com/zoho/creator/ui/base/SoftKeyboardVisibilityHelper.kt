package com.zoho.creator.ui.base

/**
 * This class has no members, constructor parameters or state.
 */
class SoftKeyboardVisibilityHelper
