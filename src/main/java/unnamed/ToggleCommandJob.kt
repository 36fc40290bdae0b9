/*
 * Runs toggleUL() in the editor for variant 0 and toggleOL() for any other variant, then prints
 * the toolbar state's list value.
 */
package unnamed

internal class ToggleCommandJob(private val variant: Int, private val runner: RichTextEditor, private val stateFlow: ValueHolder3) {
    suspend fun run() {
        val command = if (variant == 0) "toggleUL()" else "toggleOL()"
        runner.runScript(ScriptUtil.of(command))
        val toolbarState = stateFlow.value as ToolbarState
        println(toolbarState.list.value)
    }
}
