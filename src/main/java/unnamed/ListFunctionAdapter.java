/*
 * Two-mode UnaryFunction over a ChoiceList. Mode 0 maps an Integer index to the hashCode of the
 * AIAppCreationUseCase at that index. Any other mode replaces the list's contents with p1 alone
 * and returns vlg.a; for example, [a, b] becomes [p1].
 */
package unnamed;

public final class ListFunctionAdapter implements UnaryFunction {
    public final int mode;
    public final ChoiceList list;

    public ListFunctionAdapter(ChoiceList choiceList, int i) {
        this.mode = i;
        this.list = choiceList;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object p1) {
        Object result;
        int i = this.mode;
        ChoiceList choiceList = this.list;
        switch (i) {
            case 0:
                result = Integer.valueOf(((AIAppCreationUseCase) choiceList.get(((Integer) p1).intValue())).hashCode());
                break;
            default:
                choiceList.clear();
                choiceList.add((jjb) p1);
                result = vlg.a;
                break;
        }
        return result;
    }
}
