/*
 * Holds a protocol-buffer-style message of configuration settings. Each setter stores a value and
 * sets a presence bit in bitField0, and a repeated list collects enum numbers. dispatchMethod
 * answers numbered requests for a new instance, a builder, the default instance, the schema info
 * or the shared parser. One default instance is registered at class load and is the starting point
 * for newBuilder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigDetails extends GeneratedMessageBase {
    private static final ConfigDetails DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits are 1 for kind, 2 for mode, 4 for orientation, 8 for policy, 16 for limit and
     * 64 for config.
     */
    private int bitField0;
    private int kind;
    private int mode;
    private ItemList items = ItemListImpl.EMPTY;
    private int orientation;
    private int policy;
    private int limit;
    private boolean enabled;
    private ConfigMessage config;

    static {
        ConfigDetails configDetails = new ConfigDetails();
        DEFAULT_INSTANCE = configDetails;
        GeneratedMessageBase.registerDefaultInstance(ConfigDetails.class, configDetails);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessageBase arg1) {
        // Request codes are 1-based, so code 1 maps to case 0, which returns 1.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                Object[] objectInfoFields = {
                    "", "", SsoApiHelper.VERIFIER, "", ReportSyncHelper.VERIFIER, "", AutomationIds.VERIFIER, "",
                    CustomerPortalHelper.VERIFIER, "", CreatorFormHelper.VERIFIER, "", "", ""
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectInfoFields);
            case 3:
                return new ConfigDetails();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser at most once,
                // even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigDetails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ConfigInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final void setMode(FlagMode value) {
        this.mode = value.getNumber();
        this.bitField0 |= 2;
    }

    public final void setOrientation(Orientation2 value) {
        this.orientation = value.getValue();
        this.bitField0 |= 4;
    }

    public final void addItems(Iterable values) {
        ItemList itemList = this.items;
        // An immutable list is first replaced by a mutable copy whose capacity is twice its size,
        // so 4 items give room for 8, before anything is appended.
        if (!((ItemListImpl) itemList).isMutable) {
            int size = ((ItemListImpl) itemList).size;
            this.items = ((ItemListImpl) itemList).mutableCopyWithCapacity(size + size);
        }
        // values must be an ArrayList of EnumValue; each element contributes its number, not the
        // enum itself.
        Iterator iterator = ((ArrayList) values).iterator();
        while (iterator.hasNext()) {
            ItemList list = this.items;
            int number = ((EnumValue) iterator.next()).getNumber();
            ((ItemListImpl) list).addInt(number);
        }
    }

    public final void setLimit(int value) {
        this.bitField0 |= 16;
        this.limit = value;
    }

    public final void setConfig(ConfigMessage configMessage) {
        this.config = configMessage;
        this.bitField0 |= 64;
    }

    public final void setKind(int value) {
        this.kind = 11;
        this.bitField0 |= 1;
    }

    public final void setPolicy(int value) {
        // Stores the argument less one, so 3 is stored as 2.
        this.policy = value - 1;
        this.bitField0 |= 8;
    }
}
