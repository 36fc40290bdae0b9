/*
 * Mutable holder for a status code, a done flag and an AppDataManager body, with no logic.
 */
package unnamed;

public final class StatusHolder {
    public int code;
    public boolean done;
    public AppDataManager body;
}
