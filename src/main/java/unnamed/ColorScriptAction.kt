/*
 * Sends a color to the rich editor as a script call and then clears the loading state. Mode 0 sets
 * the font color, and any other mode sets the background color.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ColorScriptAction(
    val editor: RichEditor,
    val color: Long,
    val loading: LoadingState,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.mode) {
            0 -> {
                // Only the RGB part of the color is passed to the script
                val hex = String.format("#%06X", ColorValues.toArgb(color) and 0xffffff)
                editor.evaluate(ScriptCommand.of("setFontColor('" + hex + "')"))
                loading.setValue(false)
            }
            else -> {
                // Masking drops the alpha byte, so ARGB 0x80FF0000 formats as "#FF0000", the same
                // six-digit hex the font branch builds.
                val hex = String.format("#%06X", ColorValues.toArgb(color) and 0xffffff)
                editor.evaluate(ScriptCommand.of("setBackgroundColor('" + hex + "')"))
                loading.setValue(false)
            }
        }
    }
}
