/*
 * Lookup tables that turn AccessScope and HandshakeStatus ordinals into case numbers 1 to 3 and 1
 * to 4 for switch statements. Each assignment sits in its own try block, so a constant absent at
 * run time raises NoSuchFieldError, is skipped, and leaves its slot at 0.
 */
package unnamed;

public abstract class EnumSwitchMaps8 {
    public static final int[] $SwitchMap$unnamed$AccessScope;
    public static final int[] $SwitchMap$unnamed$HandshakeStatus;

    static {
        // Sized by values().length, so any constant not listed below maps to 0.
        int[] scopeMap = new int[AccessScope.values().length];
        try {
            scopeMap[AccessScope.EXTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[AccessScope.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[AccessScope.ORG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AccessScope = scopeMap;
        int[] statusMap = new int[HandshakeStatus.values().length];
        try {
            statusMap[HandshakeStatus.valid_client_public_key.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[HandshakeStatus.client_public_key_expired.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[HandshakeStatus.keystore_not_available.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[HandshakeStatus.handshake_failrue.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HandshakeStatus = statusMap;
    }
}
