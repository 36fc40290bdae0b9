/*
 * Value holder pairing a column title with its card list; equality, hashing and text form all use
 * both fields.
 */
package unnamed;

import java.util.List;

public final class KanbanColumn {
    public final List cards;
    public final String title;

    public KanbanColumn(String title, List cards) {
        this.title = title;
        this.cards = cards;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof KanbanColumn) {
            KanbanColumn kanbanColumn = (KanbanColumn) obj;
            if (this.title.equals(kanbanColumn.title) && this.cards.equals(kanbanColumn.cards)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as cards hash plus 31 times title hash, consistent with equals; a null field
        // would throw here.
        return this.cards.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "KanbanColumn(title=" + this.title + ", cards=" + this.cards + ")";
    }
}
