/*
 * A message builder wrapper whose variant selects a branch in clone and getDefaultInstanceForType,
 * though every branch gives the same result: a copy from cloneBuilder and the shared
 * defaultInstance.
 */
package unnamed;

public final class DefaultInstanceMessage extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    public final int variant;

    public DefaultInstanceMessage(ProtoMessage protoMessage, int i) {
        super(protoMessage);
        this.variant = i;
    }

    @Override
    public final Object clone() {
        // All six branches call cloneBuilder, so the variant does not change what is returned.
        switch (this.variant) {
            case 0:
                return cloneBuilder();
            case 1:
                return cloneBuilder();
            case 2:
                return cloneBuilder();
            case 3:
                return cloneBuilder();
            case 4:
                return cloneBuilder();
            default:
                return cloneBuilder();
        }
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        // Every branch returns the inherited defaultInstance field, whatever the variant.
        switch (this.variant) {
            case 0:
                return defaultInstance;
            case 1:
                return defaultInstance;
            case 2:
                return defaultInstance;
            case 3:
                return defaultInstance;
            case 4:
                return defaultInstance;
            default:
                return defaultInstance;
        }
    }
}
