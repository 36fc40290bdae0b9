/*
 * Plain mutable holder for a StatusInfo and primary and secondary text.
 */
package unnamed;

public final class ProgressHolder {
    public StatusInfo status;

    public String primaryText;

    public String secondaryText;
}
