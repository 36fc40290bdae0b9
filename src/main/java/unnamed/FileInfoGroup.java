/*
 * Wraps one raw list, stored as given and never reassigned.
 */
package unnamed;

import java.util.List;

public final class FileInfoGroup {
/**
 * The caller's list itself, not a copy; null is accepted.
 */
public final List items;
    public FileInfoGroup( List items) {this.items = items;}

}
