/*
 * Combines FragmentStateListener and ZCComponentEventListener into one type, adding no members.
 */
package com.zoho.creator.ui.base.interfaces

import com.zoho.creator.ui.base.FragmentStateListener

interface EmbeddableComponentStateListener : FragmentStateListener, ZCComponentEventListener
