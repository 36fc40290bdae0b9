/*
 * Builds lh3 values once, in the object's initializer. Each takes an integer, false, and an ii3 or
 * ci3 body made from a small number.
 */
package com.zoho.creator.ui.base.compose.common

import unnamed.ci3
import unnamed.ii3
import unnamed.lh3

object `ComposableSingletons$ToolbarUtilKt` {
    @JvmField
    val firstToolbarLambda: lh3

    @JvmField
    val secondToolbarLambda: lh3

    init {
        val firstToolbarLambdaBody = ii3(13)

        firstToolbarLambda = lh3(-949276391, false, firstToolbarLambdaBody)

        secondToolbarLambda = lh3(
            1300980814,
            false,
            ci3(
                24
            )
        )

        lh3(253468464, false, ii3(15))
        lh3(-1446524880, false, ci3(25))
        lh3(-2023671549, false, ii3(16))
        lh3(929120205, false, ci3(22))
        lh3(1165290028, false, ci3(23))
        lh3(1486112739, false, ii3(14))
    }

}
