/*
 * Holds the arguments for one of three composable calls and makes that call when invoked with a
 * Composer and an Integer. The constructor used fixes the mode: 0 calls FieldContent, 1 calls
 * RenderWidgetItem and 2 calls ActionButton. invoke casts the generic fields back to the types
 * that mode's constructor stored and passes a constant changed-flags value. The fields do not
 * follow constructor order: the second and third states or extra functions go into seventh and
 * eighth, after the three functions held in fourth to sixth.
 */
package unnamed;

public final class ComposeContentLambda6 implements TwoArgFunction {
    /**
     * Set only by the constructors; it decides how invoke casts first, second, third, seventh and
     * eighth.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Modifier2 theme;
    public final Object third;
    public final UnaryFunction fourth;
    public final UnaryFunction fifth;
    public final UnaryFunction sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * Mode 0 stores the three MutableStates in third, seventh and eighth; the trailing int is not
     * stored.
     */
    public ComposeContentLambda6(UiElement uiElement, FormField formField, Modifier2 modifier2,
            MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
            UnaryFunction unaryFunction, UnaryFunction unaryFunction2, UnaryFunction unaryFunction3, int i) {
        this.mode = 0;
        this.first = uiElement;
        this.second = formField;
        this.theme = modifier2;
        this.third = mutableState;
        this.fourth = unaryFunction;
        this.fifth = unaryFunction2;
        this.sixth = unaryFunction3;
        this.seventh = mutableState2;
        this.eighth = mutableState3;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = this.eighth;
        Object obj4 = this.seventh;
        Object obj5 = this.third;
        Object obj6 = this.second;
        Object obj7 = this.first;
        // Each branch casts blindly, so it works only for fields written by the constructor that
        // set the same mode.
        switch (i) {
            case 0:
                UiElement uiElement = (UiElement) obj7;
                FormField formField = (FormField) obj6;
                MutableState mutableState = (MutableState) obj5;
                MutableState mutableState2 = (MutableState) obj4;
                MutableState mutableState3 = (MutableState) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This call puts the states back in order: third, seventh and eighth come before
                // the functions held in fourth to sixth.
                FormFieldComposables.FieldContent(uiElement, formField, this.theme, mutableState, mutableState2, mutableState3, this.fourth,
                        this.fifth, this.sixth, composer, ComposeUtils.updateChangedFlags(224265));
                break;
            case 1:
                UiElement uiElement2 = (UiElement) obj7;
                FormField formField2 = (FormField) obj6;
                Modifier2 modifier2 = this.theme;
                MutableState mutableState4 = (MutableState) obj5;
                MutableState mutableState5 = (MutableState) obj4;
                UnaryFunction unaryFunction = (UnaryFunction) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // In mode 1, eighth holds the fourth function and is passed last, after fourth to
                // sixth; seventh is the second MutableState.
                MediaUtils2.RenderWidgetItem(uiElement2, formField2, modifier2, mutableState4, mutableState5,
                        this.fourth, this.fifth, this.sixth, unaryFunction, composer2, ComposeUtils.updateChangedFlags(27657));
                break;
            default:
                ActionItem actionItem = (ActionItem) obj7;
                String str = (String) obj6;
                Modifier2 modifier22 = this.theme;
                TimeResolver timeResolver = (TimeResolver) obj5;
                UnaryFunction unaryFunction2 = (UnaryFunction) obj4;
                UnaryFunction unaryFunction3 = (UnaryFunction) obj3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 2 passes seventh and eighth as the last two functions, after fourth to
                // sixth; here second is a String and third is a TimeResolver.
                ButtonContent.ActionButton(actionItem, str, modifier22, timeResolver, this.fourth, this.fifth, this.sixth,
                        unaryFunction2, unaryFunction3, composer3, ComposeUtils.updateChangedFlags(49));
                break;
        }
        // Every mode returns the Unit singleton, because the call yields no value.
        return UnitValue.INSTANCE;
    }

    /**
     * Mode 1 keeps its fourth function in eighth; the trailing int is not stored.
     */
    public ComposeContentLambda6(UiElement uiElement, FormField formField, Modifier2 modifier2,
            MutableState mutableState, MutableState mutableState2, UnaryFunction unaryFunction,
            UnaryFunction unaryFunction2, UnaryFunction unaryFunction3, UnaryFunction unaryFunction4, int i) {
        this.mode = 1;
        this.first = uiElement;
        this.second = formField;
        this.theme = modifier2;
        this.third = mutableState;
        this.fourth = unaryFunction;
        this.fifth = unaryFunction2;
        this.sixth = unaryFunction3;
        this.seventh = mutableState2;
        this.eighth = unaryFunction4;
    }

    /**
     * Mode 2 takes an ActionItem and a String first, keeps the TimeResolver in third and keeps its
     * fourth and fifth functions in seventh and eighth.
     */
    public ComposeContentLambda6(ActionItem actionItem, String str, Modifier2 modifier2, TimeResolver timeResolver,
            UnaryFunction unaryFunction, UnaryFunction unaryFunction2, UnaryFunction unaryFunction3,
            UnaryFunction unaryFunction4, UnaryFunction unaryFunction5, int i) {
        this.mode = 2;
        this.first = actionItem;
        this.second = str;
        this.theme = modifier2;
        this.third = timeResolver;
        this.fourth = unaryFunction;
        this.fifth = unaryFunction2;
        this.sixth = unaryFunction3;
        this.seventh = unaryFunction4;
        this.eighth = unaryFunction5;
    }
}
