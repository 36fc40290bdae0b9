/*
 * Holds five boolean settings as a lite message, and a bit mask records which of them were set.
 * The message runtime reaches the parse marker, message info, new instances, builders, the default
 * instance and the parser through one-based codes sent to dispatchMethod. The default instance is
 * registered when the class loads, and newBuilder starts from it.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    /**
     * Created on first request in dispatchMethod; volatile so the unlocked first read there sees a
     * fully built parser.
     */
    private static volatile MessageParser parser;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField0;
    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;
    private boolean fifthFlag;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // The message runtime passes a method code starting at 1
    @Override
    public final Object dispatchMethod(int methodToInvoke, LiteMessage message) {
        // Shifts the one-based code to a zero-based case: code 7, for example, lands in case 6 and
        // yields the parser.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                throw null;
            }
            case 2: {
                return new RawMessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the second read inside the lock keeps two threads from
                // each installing their own parser.
                MessageParser result = ConfigMessage.parser;
                if(result == null) {
                    synchronized(ConfigMessage.class) {
                        result = ConfigMessage.parser;
                        if(result == null) {
                            result = new DefaultMessageParser();
                            ConfigMessage.parser = result;
                        }
                    }
                }

                return result;
            }
            default: {
                throw null;
            }
        }
    }

    public final void setFifthFlag(boolean fifthFlag) {
        // Bits 1, 2, 4, 8 and 16 mark the first through fifth flags as set, even when set to
        // false; OR keeps bits set earlier.
        this.bitField0 = 16 | this.bitField0;
        this.fifthFlag = fifthFlag;
    }

    public final void setFirstFlag(boolean firstFlag) {
        this.bitField0 = 1 | this.bitField0;
        this.firstFlag = firstFlag;
    }

    public final void setFourthFlag(boolean fourthFlag) {
        this.bitField0 = 8 | this.bitField0;
        this.fourthFlag = fourthFlag;
    }

    public final void setSecondFlag(boolean secondFlag) {
        this.bitField0 = 2 | this.bitField0;
        this.secondFlag = secondFlag;
    }

    public final void setThirdFlag(boolean thirdFlag) {
        this.bitField0 = 4 | this.bitField0;
        this.thirdFlag = thirdFlag;
    }
}
