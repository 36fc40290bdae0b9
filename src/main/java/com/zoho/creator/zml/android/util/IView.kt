package com.zoho.creator.zml.android.util

/**
 * Marks an item of a ZML layout: either a real View (the custom views of this package) or a
 * VirtualLayout that only arranges its children. Holders check which one it is before measuring,
 * laying out or drawing it.
 */
interface IView
