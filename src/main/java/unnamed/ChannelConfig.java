/*
 * Base configuration holding an app details reference, a name, a code and a description, with a
 * category derived from the code and shallow cloning.
 */
package unnamed;

public abstract class ChannelConfig implements Cloneable {
    public final AppDetails type;
    public final int code;
    public final int category;
    public String name;
    public final String description;
    public boolean enabled;

    public ChannelConfig(AppDetails appDetails, String name, int code, String description) {
        super();
        this.type = appDetails;
        this.name = name;
        this.code = code;
        this.description = description;
        // Codes 11–14 map to 1, 21–24 to 2, 31–34 to 3 and any other code to -1; code 22 gives 2
        // and code 15 gives -1.
        this.category = code == 11 || code == 12 || code == 13 || code == 14 ? 1 : (code == 21 || code == 22 || code == 23 || code == 24 ? 2 : (code == 31 || code == 32 || code == 33 || code == 34 ? 3 : -1));
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares type with the original; any
        // throwable is passed on unchecked through rethrow.
        try {
            return super.clone();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final AppDetails getType() {
        return this.type;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
