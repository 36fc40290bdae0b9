/*
 * Packs five different composable restart calls into one two-argument function object, chosen by
 * the kind field that each constructor fixes to a value from 0 to 4. Each constructor stores its
 * composable's arguments in the shared slots firstArg, secondArg, flag and intArg. invoke casts
 * those slots back to the types that constructor stored and forwards them, with its first argument
 * used as the composer. The second invoke argument is never read, and every branch returns the
 * unit value.
 */
package unnamed;

import com.zoho.creator.ui.report.map.MapComposables;

public final class ComposeLambda12 implements TwoArgFunction {

    /**
     * Selects the branch in invoke and must match the constructor used, because the casts of
     * firstArg and secondArg depend on it.
     */
    public final int kind;
    public final int intArg;
    public final Object firstArg;
    public final boolean flag;
    public final Object secondArg;

    /**
     * Kind 2: the label goes in firstArg and the callback in secondArg; the trailing int is not
     * stored.
     */
    public ComposeLambda12(int intArg, String label, boolean flag, Function0 function0, int i) {
        this.kind = 2;
        this.intArg = intArg;
        this.firstArg = label;
        this.flag = flag;
        this.secondArg = function0;
    }

    /**
     * Kind 0: the trailing int is not stored.
     */
    public ComposeLambda12(ChatAgentUi chatAgentUi, int intArg, Function0 function0, boolean flag, int i) {
        this.kind = 0;
        this.firstArg = chatAgentUi;
        this.intArg = intArg;
        this.secondArg = function0;
        this.flag = flag;
    }

    /**
     * Kind 1: intArg later reaches SelectionLayout, with its lowest bit set, through
     * updateChangedFlags as the final argument.
     */
    public ComposeLambda12(Modifier2 modifier2, Function0 function0, boolean flag, int intArg) {
        this.kind = 1;
        this.firstArg = modifier2;
        this.secondArg = function0;
        this.flag = flag;
        this.intArg = intArg;
    }

    /**
     * Kind 3: the trailing int is not stored.
     */
    public ComposeLambda12(TestingScreenComponents testingScreenComponents, int intArg, boolean flag, UnaryFunction unaryFunction, int i) {
        this.kind = 3;
        this.firstArg = testingScreenComponents;
        this.intArg = intArg;
        this.flag = flag;
        this.secondArg = unaryFunction;
    }

    /**
     * Kind 4, which invoke handles in its default branch; intArg is treated the same way as in
     * kind 1.
     */
    public ComposeLambda12(boolean flag, TextLine textLine, EditorState editorState, int intArg) {
        this.kind = 4;
        this.flag = flag;
        this.firstArg = textLine;
        this.secondArg = editorState;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ChatAgentUi chatAgentUi = (ChatAgentUi) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Composer composer = (Composer) obj;
                // Kinds 0, 2 and 3 feed a fixed literal into updateChangedFlags and pass intArg to
                // the composable as an ordinary argument.
                int changed = ComposeUtils.updateChangedFlags(3121);
                chatAgentUi.MoreItemsLabel(this.intArg, changed, composer, function0, this.flag);
                return unitValue;
            }
            case 1: {
                Modifier2 modifier2 = (Modifier2) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Composer composer = (Composer) obj;
                // Kinds 1 and 4 instead OR intArg with 1 before updating, so the stored value
                // travels on as the composable's final flags argument.
                MainKt.SelectionLayout(modifier2, function0, this.flag, composer, ComposeUtils.updateChangedFlags(this.intArg | 1));
                return unitValue;
            }
            case 2: {
                String str = (String) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Composer composer = (Composer) obj;
                int changed = ComposeUtils.updateChangedFlags(1);
                MapComposables.MapLegendItem(this.intArg, str, this.flag, function0, composer, changed);
                return unitValue;
            }
            case 3: {
                TestingScreenComponents testingScreenComponents = (TestingScreenComponents) this.firstArg;
                UnaryFunction unaryFunction = (UnaryFunction) this.secondArg;
                Composer composer = (Composer) obj;
                int changed = ComposeUtils.updateChangedFlags(24625);
                testingScreenComponents.ToggleItem(this.intArg, this.flag, unaryFunction, composer, changed);
                return unitValue;
            }
            // Any kind outside 0 to 3 lands here, and for objects built by the last constructor
            // that is kind 4.
            default: {
                TextLine textLine = (TextLine) this.firstArg;
                EditorState editorState = (EditorState) this.secondArg;
                Composer composer = (Composer) obj;
                SectionContent.LineContent(this.flag, textLine, editorState, composer, ComposeUtils.updateChangedFlags(this.intArg | 1));
                return unitValue;
            }
        }
    }
}
