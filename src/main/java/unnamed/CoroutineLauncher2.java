/*
 * A one-argument callback bound to a RichTextEditor. Each call treats its argument as JsData and
 * launches a StageCoroutine in the editor's scope. Mode 0 passes stage 0; any other mode passes
 * stage 1.
 */
package unnamed;

public final class CoroutineLauncher2 implements UnaryFunction {

    public final int mode;
    public final RichTextEditor owner;

    public CoroutineLauncher2(RichTextEditor owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        RichTextEditor rich = owner;
        int mode = this.mode;
        JsData data = (JsData) o;
        switch (mode) {
            case 0:
                // getClass() is a null check, so a null argument fails before anything is
                // launched.
                data.getClass();
                CoroutineLauncher.launch(rich.scope, null, null, new StageCoroutine(
                        rich, data, null, 0), 3);
                return unit;

            default:
                data.getClass();
                CoroutineLauncher.launch(rich.scope, null, null, new StageCoroutine(
                        rich, data, null, 1), 3);
                return unit;
        }
    }

}
