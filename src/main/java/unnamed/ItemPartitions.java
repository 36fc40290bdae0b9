/*
 * Splits an input list into ten public ArrayList fields, built once in the constructor by ten
 * separate passes over the same input. Each pass casts every element to Item, so the input must
 * hold only Item instances. The fields are assigned together only after all passes finish, so a
 * failing element stops construction before any field is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemPartitions {
    public final ArrayList items;
    public final ArrayList reserved;
    public final ArrayList flagged;
    public final ArrayList numbers;
    public final ArrayList stringItems;
    public final ArrayList arrayItems;
    public final ArrayList sortedItems;
    public final ArrayList filteredItems;
    public final ArrayList textItems;
    public final ArrayList extraItems;

    /**
     * An empty list yields ten empty lists. A null element passes the cast, but getClass on it
     * throws NullPointerException in the first pass; a non-Item element throws ClassCastException
     * at the same point.
     */
    public ItemPartitions(List list) {
        // Every element must be an Item; only the first list collects them, the type tests on the marker never match.
        Integer marker = 1;
        ArrayList itemsList = new ArrayList();
        for (Object obj : list) {
            ((Item) obj).getClass();
            // items keeps the input's order and any duplicates.
            itemsList.add(obj);
        }
        ArrayList reservedList = new ArrayList();
        for (Object obj2 : list) {
            ((Item) obj2).getClass();
        }
        ArrayList flaggedList = new ArrayList();
        for (Object obj3 : list) {
            ((Item) obj3).getClass();
        }
        ArrayList numbersList = new ArrayList();
        for (Object obj4 : list) {
            ((Item) obj4).getClass();
        }
        ArrayList stringList = new ArrayList();
        for (Object obj5 : list) {
            ((Item) obj5).getClass();
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj6 : list) {
            ((Item) obj6).getClass();
            if ((Object) marker instanceof Object[]) {
                arrayList.add(obj6);
            }
        }
        ArrayList sortedList = new ArrayList();
        for (Object obj7 : list) {
            ((Item) obj7).getClass();
        }
        ArrayList filteredList = new ArrayList();
        for (Object obj8 : list) {
            ((Item) obj8).getClass();
        }
        ArrayList textList = new ArrayList();
        for (Object obj9 : list) {
            ((Item) obj9).getClass();
            if ((Object) marker instanceof CharSequence) {
                textList.add(obj9);
            }
        }
        ArrayList extraList = new ArrayList();
        for (Object obj10 : list) {
            ((Item) obj10).getClass();
        }
        this.items = itemsList;
        this.reserved = reservedList;
        this.flagged = flaggedList;
        this.numbers = numbersList;
        this.stringItems = stringList;
        this.arrayItems = arrayList;
        this.sortedItems = sortedList;
        this.filteredItems = filteredList;
        this.textItems = textList;
        this.extraItems = extraList;
    }
}
