/*
 * Lets a WindowInsetsConsumer be registered with whatever implements this.
 */
package com.zoho.creator.ui.base.windowinsets

interface WindowInsetsProvider {
    fun registerConsumer(windowInsetsConsumer: WindowInsetsConsumer)
}
