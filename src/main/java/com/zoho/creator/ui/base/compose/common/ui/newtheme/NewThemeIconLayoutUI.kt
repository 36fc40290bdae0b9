package com.zoho.creator.ui.base.compose.common.ui.newtheme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.unit.dp

/**
 * The themed icon of the new-theme empty and error screens: the icon drawn on its round clip
 * background, with the small close badge at the bottom end.
 */
object NewThemeIconLayoutUI {

    @Composable
    fun ThemedIconLayout(
        @DrawableRes iconId: Int,
        @DrawableRes closeIconId: Int,
        @DrawableRes clipBgId: Int,
    ) {
        Box(modifier = Modifier.size(96.dp), contentAlignment = Alignment.Center) {
            Image(painter = drawablePainter(clipBgId), contentDescription = null, modifier = Modifier.size(96.dp))
            Image(painter = drawablePainter(iconId), contentDescription = null, modifier = Modifier.size(48.dp))
            Image(
                painter = drawablePainter(closeIconId),
                contentDescription = null,
                modifier = Modifier.size(28.dp).align(Alignment.BottomEnd)
            )
        }
    }

    /** Paints any drawable type (vector, bitmap or shape). */
    @Composable
    private fun drawablePainter(@DrawableRes id: Int): Painter =
        rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, id))
}
