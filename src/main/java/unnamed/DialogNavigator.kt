package unnamed

/**
 * Navigator for destinations registered under the "dialog" name.
 */
@jya("dialog")
public class DialogNavigator : kya() {

    override fun a(): zva = e15(this)

    override fun d(entries: List<jva>, navOptions: owa) {
        entries.forEach { entry ->
            b().f(entry)
        }
    }

    /**
     * The popped entry goes to the state first; its index is then looked up in the updated entry
     * list.
     */
    override fun e(entries: jva, saveState: Boolean) {
        b().e(entries, saveState)
        // Every entry after the popped one is reported to the state.
        val launchIndex = b().f.a.value.indexOf(entries)
        b().f.a.value.forEachIndexed { index, entry ->
            if (index > launchIndex) {
                b().c(entry)
            }
        }
    }
}
