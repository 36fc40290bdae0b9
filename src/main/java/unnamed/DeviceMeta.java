/*
 * Value holder for four device description strings (orientation, screen name, type and source)
 * with field-by-field equality, a combined hash and a readable text form.
 */
package unnamed;

public final class DeviceMeta {
    public final String orientation;
    public final String screenName;
    public final String type;
    public final String source;

    public DeviceMeta(String orientation, String screenName, String type, String source) {
        this.orientation = orientation;
        this.screenName = screenName;
        this.type = type;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal only to another DeviceMeta whose four strings all match by equals. Because the
            // fields of this object are dereferenced directly, each one must be non-null.
            if (!(other instanceof DeviceMeta) || !this.orientation.equals(((DeviceMeta)other).orientation) || !this.screenName.equals(((DeviceMeta)other).screenName) || !this.type.equals(((DeviceMeta)other).type) || !this.source.equals(((DeviceMeta)other).source)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from orientation's hash times 31, folds in screenName and then type through
        // mixHash with factor 31, and adds source's hash last.
        return this.source.hashCode() + ViewAndMathUtils.mixHash(ViewAndMathUtils.mixHash(this.orientation.hashCode() * 31, 31, this.screenName), 31, this.type);
    }

    @Override
    public String toString() {
        // Builds the text "DeviceMeta(orientation=…, screenName=…, type=…, source=…)" in two
        // helper calls.
        StringBuilder builder = ObjectUtils.startBuilder("DeviceMeta(orientation=", this.orientation, ", screenName=", this.screenName, ", type=");
        return ListUtil.finishBuilder(builder, this.type, ", source=", this.source, ")");
    }
}
