package unnamed;

public final class EditHistory {
    public EditNode head;
    public Long lastEditTime;
    public boolean pending;
    public int totalLength;
    public EditNode tail;

    public EditHistory() {
    }

    /**
     * Pushes an edit onto a newest-first chain, with a cap on the total text length stored.
     */
    public final void recordEdit(Event event) {
        this.pending = false;
        EditNode editNode = this.head;
        // An edit equal to the newest one is ignored.
        if (MediaUtils2.areEqual(event, editNode != null ? (Event) editNode.value : null)) {
            return;
        }
        String str = event.content.text;
        EditNode editNode2 = this.head;
        Event event2 = editNode2 != null ? (Event) editNode2.value : null;
        // Same text as the newest entry: that entry is replaced in place, and the length total is
        // not changed.
        if (MediaUtils2.areEqual(str, event2 != null ? event2.content.text : null)) {
            EditNode editNode3 = this.head;
            if (editNode3 != null) {
                editNode3.value = event;
                return;
            }
            return;
        }
        this.head = new EditNode(2, this.head, event);
        // A new edit discards the redo side.
        this.tail = null;
        int length = event.content.text.length() + this.totalLength;
        this.totalLength = length;
        // Cap is 100000 characters, counted across all recorded texts.
        if (length <= 100000) {
            return;
        }
        // Over the size limit: cut off the oldest entry of the chain.
        EditNode editNode4 = this.head;
        // A single entry is always kept, even when it alone is over the limit.
        if ((editNode4 != null ? (EditNode) editNode4.next : null) == null) {
            return;
        }
        // Walks to the second-to-last node so its next link can be cut. Only one node is dropped
        // per call, and totalLength is reduced by the dropped text's length.
        while (true) {
            EditNode editNode5 = editNode4 != null ? (EditNode) editNode4.next : null;
            if ((editNode5 != null ? (EditNode) editNode5.next : null) == null) {
                break;
            }
            editNode4 = (EditNode) editNode4.next;
        }
        if (editNode4 != null) {
            this.totalLength -= ((Event) ((EditNode) editNode4.next).value).content.text.length();
            editNode4.next = null;
        }
    }
}
