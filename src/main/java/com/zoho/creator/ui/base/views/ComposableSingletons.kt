/*
 * Exposes one shared lambda object as a static field, built once when this object is first loaded.
 */
package com.zoho.creator.ui.base.views

import unnamed.ComposableLambda3
import unnamed.TriggerLambda

object `ComposableSingletons$ZCScreenContainerKt` {
    @JvmField
    val `lambda-1` = ComposableLambda3(1749954522, false, TriggerLambda(3))
}
