/*
 * Lists four fix states, with entries wrapping values() in declaration order.
 */
package unnamed;

public enum FixStatus
{
    Unknown, 
    Fixed, 
    NotApplicable, 
    NotFixed;
    
    private static final ObservableList entries = new EntriesList(values());
}
