/*
 * Maps pseudo-class and attribute-operator ordinals to fixed case numbers for switching on them.
 * The pseudo-class table gives 1 to 24 in the order listed, and the operator table gives 1 to 3.
 * Both tables are built in one static block, each entry in its own guard, so a constant missing at
 * runtime leaves only its own slot at 0.
 */
package unnamed;

public abstract class SelectorSwitchMap {
    /**
     * Sized from the current PseudoClass values, so every ordinal has a slot; slots not set below
     * stay 0.
     */
    public static final int[] $SwitchMap$unnamed$PseudoClass = new int[PseudoClass.values().length];
    public static final int[] $SwitchMap$unnamed$AttributeOperator;

    static {
        // Each try guards one constant: a NoSuchFieldError is swallowed and the remaining entries
        // still fill in.
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.first_child.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.last_child.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.only_child.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.first_of_type.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.last_of_type.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.only_of_type.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // root is 7 and empty is 8.
            $SwitchMap$unnamed$PseudoClass[PseudoClass.root.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.empty.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // The nth forms take 9 to 12, in the order child, last child, of type, last of type.
            $SwitchMap$unnamed$PseudoClass[PseudoClass.nth_child.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.nth_last_child.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.nth_of_type.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.nth_last_of_type.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // not is 13; target through indeterminate then run from 14 to 24.
            $SwitchMap$unnamed$PseudoClass[PseudoClass.not.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.target.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.lang.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.link.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.visited.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.hover.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.active.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.focus.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.enabled.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.disabled.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.checked.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PseudoClass[PseudoClass.indeterminate.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // The operator table is created only after every pseudo-class entry has been attempted.
        $SwitchMap$unnamed$AttributeOperator = new int[AttributeOperator.values().length];
        // EQUALS, INCLUDES and DASHMATCH map to 1, 2 and 3; any other operator keeps 0.
        try {
            $SwitchMap$unnamed$AttributeOperator[AttributeOperator.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeOperator[AttributeOperator.INCLUDES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AttributeOperator[AttributeOperator.DASHMATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
