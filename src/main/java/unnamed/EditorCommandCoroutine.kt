/*
 * Turns a numeric case into one editor action on the host. Most cases send a script string to
 * runScript, many of them passed through ScriptUtil.wrap first. Case 2 instead focuses the web
 * view and asks for the soft keyboard. execute suspends only in case 2, but it still needs a
 * coroutine caller.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

class EditorCommandCoroutine(
    private val host: EditorHost,
    private val caseIndex: Int,
) {
    suspend fun execute() {
        // This assignment compiles only if EditorHost is a RichTextEditor, so every call below
        // goes to the host itself.
        val editor: RichTextEditor = host
        // Indexes 0 to 18 each map to one action; every other value, negative ones included, falls
        // through to clearFormatting.
        when (caseIndex) {
            0 -> editor.runScript(ScriptUtil.wrap("removeBackgroundColor()"))
            1 -> editor.runScript(ScriptUtil.wrap("removeFontColor()"))
            // Focuses the view, then the script editor, then the view again before the keyboard
            // request, suspending 50 ms twice, 100 ms in all.
            2 -> {
                delay(50)
                editor.getWebView().requestFocus()
                editor.runScript("editor.focus();")
                delay(50)
                editor.getWebView().apply {
                    requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            3 -> editor.runScript("editor.scrollIntoView()")
            4 -> editor.runScript(ScriptUtil.wrap("toggleBold()"))
            5 -> editor.runScript(ScriptUtil.wrap("alignPara('left')"))
            6 -> editor.runScript(ScriptUtil.wrap("alignPara('center')"))
            7 -> editor.runScript(ScriptUtil.wrap("alignPara('right')"))
            8 -> editor.runScript(ScriptUtil.wrap("alignPara('justify')"))
            9 -> editor.runScript(ScriptUtil.wrap("decreaseIndent()"))
            10 -> editor.runScript(ScriptUtil.wrap("increaseIndent()"))
            11 -> editor.runScript(ScriptUtil.wrap("toggleItalic()"))
            12 -> editor.runScript(ScriptUtil.wrap("toggleSubScript()"))
            13 -> editor.runScript(ScriptUtil.wrap("toggleSuperScript()"))
            14 -> editor.runScript(ScriptUtil.wrap("insertHr()"))
            15 -> editor.runScript(ScriptUtil.wrap("insertCodeBlock()"))
            16 -> editor.runScript("editor.commands.insertBlockquote();")
            17 -> editor.runScript(ScriptUtil.wrap("toggleUnderline()"))
            18 -> editor.runScript(ScriptUtil.wrap("toggleStrikethrough()"))
            else -> editor.runScript(ScriptUtil.wrap("clearFormatting()"))
        }
    }
}
