/*
 * Decides whether two FunctionDescriptor values stand for the same item.
 */
package unnamed;

public interface ItemComparator {
    boolean isSameItem(FunctionDescriptor callback, FunctionDescriptor llist);
}
