/*
 * Predicate that answers true when a list node's item key is not present in the target registry's
 * keyMap.
 */
package unnamed;

public final class MissingKeyPredicate implements UnaryFunction {
    public final int mode;
    public final KeyedRegistry target;

    public MissingKeyPredicate(KeyedRegistry registry, int i) {
        this.mode = i;
        this.target = registry;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ListNode listNode;
        // Both modes cast the same way, so mode never changes the result. Input that is not a
        // ListNode throws ClassCastException.
        switch (this.mode) {
            case 0:
                listNode = (ListNode) obj;
                break;
            default:
                listNode = (ListNode) obj;
                break;
        }
        return Boolean.valueOf(!this.target.keyMap.containsKey(listNode.item.key));
    }
}
