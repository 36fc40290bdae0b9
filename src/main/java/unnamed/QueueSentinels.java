/*
 * Two shared marker options named REMOVED_TASK and CLOSED_EMPTY, each built once when the class
 * loads.
 */
package unnamed;

public abstract class QueueSentinels {
    public static final LabelledOption removedTask = new LabelledOption( "REMOVED_TASK", 2 );
    public static final LabelledOption closedEmpty = new LabelledOption( "CLOSED_EMPTY", 2 );
}
