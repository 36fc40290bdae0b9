/*
 * Holds one value and, when it is set, runs work chosen by discriminator. Type 1 logs a warning if
 * the owning renderer options are locked, but still stores the value. Type 0 turns the new
 * TextStyleSet into a dimension element and writes it into the holder's root under the property's
 * name.
 */
package unnamed;

public final class ObservableProperty {
    // 0: mirrors style changes into the holder's root; 1: guards locked renderer options
    public int discriminator;
    public Object owner;
    public Object value;

    public ObservableProperty(Object value) {
        this.value = value;
    }

    public ObservableProperty(Object obj, RendererOptions renderer) {
        this(obj);
        this.discriminator = 1;
        this.owner = renderer;
    }

    /**
     * The style becomes the initial value; nothing is written to root until setValue runs.
     */
    public ObservableProperty(DescriptorHolder descriptor, TextStyleSet style) {
        this(style);
        this.discriminator = 0;
        this.owner = descriptor;
    }

    public final void setValue(SourceProvider4 property, Object value) {
        Object owner = this.owner;
        int discriminator = this.discriminator;
        switch (discriminator) {
            case 1:
                if (((RendererOptions) owner).locked) {
                    Logger8.warn("Cannot modify readonly DescriptorRendererOptions");
                }
                break;
            default:
                break;
        }
        this.value = value;
        switch (discriminator) {
            case 0: {
                TextStyleSet textStyleSet = (TextStyleSet) value;
                CLContainer root = ((DescriptorHolder) owner).root;
                // The key comes from the property passed in, not from the holder.
                String name = property.getName();
                MultiRoleTask baseStyle = textStyleSet.baseStyle;
                MultiRoleTask maxStyle = textStyleSet.maxStyle;
                MultiRoleTask minStyle = textStyleSet.minStyle;
                CLElement element;
                // With no min or max part set, only the base style's dimension is written.
                // Otherwise an object is written with optional min and max entries and a value
                // entry; for example, setting only max gives the keys max and value.
                if (minStyle.primary == null && minStyle.secondary == null && maxStyle.primary == null && maxStyle.secondary == null) {
                    element = baseStyle.toDimension();
                } else {
                    CLContainer node = new CLObjectNode(new char[0]);
                    if (minStyle.primary != null || minStyle.secondary != null) {
                        node.put("min", minStyle.toDimension());
                    }
                    if (maxStyle.primary != null || maxStyle.secondary != null) {
                        node.put("max", maxStyle.toDimension());
                    }
                    node.put("value", baseStyle.toDimension());
                    element = node;
                }
                root.put(name, element);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
