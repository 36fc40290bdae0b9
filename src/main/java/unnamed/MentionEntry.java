/*
 * Pairs a text range with the mentioned user record. Both are required to be non-null, and
 * equality and hashing use both.
 */
package unnamed;

public final class MentionEntry {
    public final wd8 range;
    public final RecordItem user;

    public MentionEntry(wd8 range, RecordItem user) {
        // Fails with NullPointerException at construction if either value is null.
        range.getClass();
        user.getClass();
        this.range = range;
        this.user = user;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MentionEntry)) {
            return false;
        }
        MentionEntry mentionEntry = (MentionEntry) other;
        if (!ug8.p(this.range, mentionEntry.range)) {
            return false;
        }
        if (!ug8.p(this.user, mentionEntry.user)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, a range hash of 2 and a user hash of 5 give 2 * 31 + 5 = 67.
        return (this.range.hashCode() * 31) + this.user.hashCode();
    }

    public String toString() {
        return "MentionEntry(range=" + this.range + ", user=" + this.user + ')';
    }
}
