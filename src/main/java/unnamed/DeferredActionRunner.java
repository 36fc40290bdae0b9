/*
 * Wraps one CursorUtil.runActions call over three lists, each paired with its own Counter4, plus a
 * Function4, so the call can be stored as a UnaryFunction and run later.
 */
package unnamed;

import java.util.List;

public final class DeferredActionRunner implements UnaryFunction {
    public final int caseId;
    public final List first;
    public final Counter4 firstCounter;
    public final List second;
    public final Counter4 secondCounter;
    public final List third;
    public final Counter4 thirdCounter;
    public final Function4 action;

    public DeferredActionRunner(List list, Counter4 counter4, List list2, Counter4 counter42, List list3, Counter4 counter43, Function4 function4, int i) {
        this.caseId = i;
        this.first = list;
        this.firstCounter = counter4;
        this.second = list2;
        this.secondCounter = counter42;
        this.third = list3;
        this.thirdCounter = counter43;
        this.action = function4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        UnitValue unitValue = UnitValue.INSTANCE;
        // The argument is only null-checked: getClass() throws NullPointerException on null, and
        // the value is otherwise unused.
        obj.getClass();
        // Every case id runs the same call with the same arguments, so caseId does not change what
        // happens here.
        switch (i) {
            case 0:
                CursorUtil.runActions(first, this.firstCounter, second, secondCounter, third, thirdCounter, action);
                return unitValue;
            case 1:
                CursorUtil.runActions(first, this.firstCounter, second, secondCounter, third, thirdCounter, action);
                return unitValue;
            default:
                CursorUtil.runActions(first, this.firstCounter, second, secondCounter, third, thirdCounter, action);
                return unitValue;
        }
    }
}
