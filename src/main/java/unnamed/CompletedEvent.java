/*
 * Immutable navigation event holding an element id and an error flag, with value equality over
 * both fields. The element id must be non-null; the constructor dereferences it, so a null fails
 * at creation.
 */
package unnamed;

public final class CompletedEvent implements NavigationEvent {
    public final String elementId;
    public final boolean isError;

    public CompletedEvent(String elementId, boolean isError) {
        super();
        elementId.getClass();
        this.elementId = elementId;
        this.isError = isError;
    }

    @Override
    public String getElementId() {
        return this.elementId;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof CompletedEvent)) {
            return false;
        }

        CompletedEvent event = (CompletedEvent)obj;
        if(!MediaUtils2.areEqual(this.elementId, event.elementId)) {
            return false;
        }
        if(this.isError != event.isError) {
            return false;
        }

        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // The hash is 31 times the id's hash plus Boolean.hashCode (1231 for true, 1237 for
        // false), so equal ids with different flags hash differently.
        return Boolean.hashCode(this.isError) + this.elementId.hashCode() * 0x1F;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "Completed(elementId=" + this.elementId + ", isError=" + this.isError + ")";
    }
}
