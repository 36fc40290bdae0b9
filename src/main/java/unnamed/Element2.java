/*
 * Serializable value holding an element's layout, data, style, events and text content, with
 * structural equals, hashCode and toString. The mask constructor takes each field from its
 * argument only when the matching bit is set. Otherwise layout gets a fresh Layout3 and every
 * other field gets null.
 */
package unnamed;

@SerializableMarker
public final class Element2 {
    public static final SerializerHolder11 Companion = new SerializerHolder11();
    public final ElementData data;
    public final ElementEvents events;
    public final Layout3 layout;
    public final Style style;
    public final String content;

    /**
     * Presence bits: 1 layout, 2 data, 4 style, 8 events, 16 content. For example, i = 5 keeps the
     * given layout and style and nulls data, events and content. i = 0 gives the same defaults as
     * Element2().
     */
    public Element2(int i, Layout3 layout3, ElementData elementData, Style style, ElementEvents elementEvents, String str) {
        this.layout = (i & 1) == 0 ? new Layout3() : layout3;
        if ((i & 2) == 0) {
            this.data = null;
        } else {
            this.data = elementData;
        }
        if ((i & 4) == 0) {
            this.style = null;
        } else {
            this.style = style;
        }
        if ((i & 8) == 0) {
            this.events = null;
        } else {
            this.events = elementEvents;
        }
        if ((i & 16) != 0) {
            this.content = str;
        } else {
            this.content = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Element2)) {
            return false;
        }
        Element2 element2 = (Element2) obj;
        if (MediaUtils2.areEqual(this.layout, element2.layout) && MediaUtils2.areEqual(this.data, element2.data) && MediaUtils2.areEqual(this.style, element2.style) && MediaUtils2.areEqual(this.events, element2.events) && MediaUtils2.areEqual(this.content, element2.content)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // layout.hashCode() is called without a null check, so hashing needs a non-null layout.
        // The other four fields add 0 when null, and each step multiplies by 31.
        int layoutHash = this.layout.hashCode() * 31;
        ElementData elementData = this.data;
        int i = 0;
        int dataHash = (layoutHash + (elementData == null ? 0 : elementData.hashCode())) * 31;
        Style style = this.style;
        int styleHash = (dataHash + (style == null ? 0 : style.hashCode())) * 31;
        ElementEvents elementEvents = this.events;
        int hashCode = (styleHash + (elementEvents == null ? 0 : elementEvents.hashCode())) * 31;
        String str = this.content;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Element(layout=");
        sb.append(this.layout);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", content=");
        return StringBuilders.appendAndBuild(sb, this.content, ")");
    }

    public Element2(Layout3 layout3, ElementData elementData, Style style, ElementEvents elementEvents, String str) {
        this.layout = layout3;
        this.data = elementData;
        this.style = style;
        this.events = elementEvents;
        this.content = str;
    }

    /**
     * Default instance: a new Layout3 with every other field null.
     */
    public Element2() {
        this(new Layout3(), null, null, null, null);
    }
}
