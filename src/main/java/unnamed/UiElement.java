/*
 * A serializable model of a UI element with an id, a type, a nested element, an optional component
 * id and an optional child list. The mask constructor fills absent fields with defaults, while the
 * other constructor stores the given values. equals, hashCode and toString use all five fields.
 */
package unnamed;

import java.util.List;

@SerializableModel
public final class UiElement {
    public static final TabItemStyleSerializers Companion = new TabItemStyleSerializers();
    /**
     * Only the fifth property, the elements list, has a child serializer, created lazily in
     * publication mode. The other four slots are null.
     */
    public static final OnDemandValue[] $childSerializers = {null, null, null, null, DragCallback.lazy(LazyMode.PUBLICATION, new ResourceCaseProvider(23))};
    public final String elementId;
    public final String type;
    public final Element2 element;
    public final String componentId;
    public final List elements;

    /**
     * Each bit of i says whether an argument is present: 1, 2, 4, 8 and 16 cover elementId, type,
     * element, componentId and elements. Example: i = 3 keeps str and str2 and gives a new
     * Element2, a null componentId and null elements.
     */
    public UiElement(int i, String str, String str2, Element2 element2, String str3, List list) {
        if ((i & 1) == 0) {
            this.elementId = "";
        } else {
            this.elementId = str;
        }
        if ((i & 2) == 0) {
            this.type = "";
        } else {
            this.type = str2;
        }
        if ((i & 4) == 0) {
            // A missing element becomes a new Element2 instead of null. hashCode calls
            // element.hashCode with no null check, so it relies on this.
            this.element = new Element2();
        } else {
            this.element = element2;
        }
        if ((i & 8) == 0) {
            this.componentId = null;
        } else {
            this.componentId = str3;
        }
        if ((i & 16) == 0) {
            this.elements = null;
        } else {
            this.elements = list;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiElement)) {
            return false;
        }
        UiElement other = (UiElement) o;
        if (!StringUtils3.areEqual(this.elementId, other.elementId)) {
            return false;
        }
        if (!StringUtils3.areEqual(this.type, other.type)) {
            return false;
        }
        if (!StringUtils3.areEqual(this.element, other.element)) {
            return false;
        }
        if (!StringUtils3.areEqual(this.componentId, other.componentId)) {
            return false;
        }
        if (!StringUtils3.areEqual(this.elements, other.elements)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // elementId and element are hashed directly, while componentId and elements map null to 0.
        // Each step multiplies by 31.
        int hash = HashCodeHelper.mix(this.elementId.hashCode() * 31, 31, this.type);
        int i = (this.element.hashCode() + hash) * 31;
        String componentId = this.componentId;
        int i1 = (i + (componentId == null ? 0 : componentId.hashCode())) * 31;
        List elements = this.elements;
        return i1 + (elements != null ? elements.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.builderOf("UiElement(elementId=", this.elementId, ", type=", this.type, ", element=").append(this.element).append(", componentId=").append(this.componentId)
                .append(", elements=").append(this.elements).append(")").toString();
    }

    public UiElement(String elementId, String type, Element2 element, String str, List list) {
        // Only elementId and type are checked for null; element, componentId and elements are
        // stored exactly as given.
        elementId.getClass();
        type.getClass();
        this.elementId = elementId;
        this.type = type;
        this.element = element;
        this.componentId = str;
        this.elements = list;
    }
}
