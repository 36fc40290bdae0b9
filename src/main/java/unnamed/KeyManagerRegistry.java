/*
 * Registers key managers and their parameter and key serializers and parsers with global
 * registries when the class loads. The static initializer first checks eight single-entry factory
 * maps, one at a time, for primitive codes 1, 4, 5, 3, 9, 10, 7 and 11. These are the same entries
 * later passed to registerKeyManagers, and a clash raises a duplicate-factory error. Only when
 * every check passes does it call registerKeyManagers. That method registers a wrapper and MAC
 * support first, then the first two managers and the AES-GCM serialization in all modes, and the
 * rest only outside restricted FIPS mode.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class KeyManagerRegistry {

    static {
        // Each step builds a fresh map keyed by the entry's primitive class and wraps it as
        // unmodifiable before the next step. Because the steps are nested, a clash stops all later
        // steps.
        FactoryEntry[] eus = {new FactoryEntry(1, KeyPrimitive.class)};
        HashMap map = new HashMap();
        FactoryEntry entry = eus[0];
        if (!map.containsKey(entry.primitiveClass)) {
            map.put(entry.primitiveClass, entry);
            Collections.unmodifiableMap(map);
            FactoryEntry[] eus2 = {new FactoryEntry(4, KeyPrimitive.class)};
            HashMap map2 = new HashMap();
            FactoryEntry entry2 = eus2[0];
            if (!map2.containsKey(entry2.primitiveClass)) {
                map2.put(entry2.primitiveClass, entry2);
                Collections.unmodifiableMap(map2);
                FactoryEntry[] eus3 = {new FactoryEntry(5, KeyPrimitive.class)};
                HashMap hashMap = new HashMap();
                FactoryEntry entry3 = eus3[0];
                if (!hashMap.containsKey(entry3.primitiveClass)) {
                    hashMap.put(entry3.primitiveClass, entry3);
                    Collections.unmodifiableMap(hashMap);
                    FactoryEntry[] eus4 = {new FactoryEntry(3, KeyPrimitive.class)};
                    HashMap hashMap2 = new HashMap();
                    FactoryEntry entry4 = eus4[0];
                    if (!hashMap2.containsKey(entry4.primitiveClass)) {
                        hashMap2.put(entry4.primitiveClass, entry4);
                        Collections.unmodifiableMap(hashMap2);
                        FactoryEntry[] eus5 = {new FactoryEntry(9, KeyPrimitive.class)};
                        HashMap hashMap3 = new HashMap();
                        FactoryEntry entry5 = eus5[0];
                        if (!hashMap3.containsKey(entry5.primitiveClass)) {
                            hashMap3.put(entry5.primitiveClass, entry5);
                            Collections.unmodifiableMap(hashMap3);
                            FactoryEntry[] eus6 = {new FactoryEntry(10, KeyPrimitive.class)};
                            HashMap hashMap4 = new HashMap();
                            FactoryEntry entry6 = eus6[0];
                            if (!hashMap4.containsKey(entry6.primitiveClass)) {
                                hashMap4.put(entry6.primitiveClass, entry6);
                                Collections.unmodifiableMap(hashMap4);
                                FactoryEntry[] eus7 = {new FactoryEntry(7, KeyPrimitive.class)};
                                HashMap hashMap5 = new HashMap();
                                FactoryEntry entry7 = eus7[0];
                                if (!hashMap5.containsKey(entry7.primitiveClass)) {
                                    hashMap5.put(entry7.primitiveClass, entry7);
                                    Collections.unmodifiableMap(hashMap5);
                                    FactoryEntry[] eus8 = {new FactoryEntry(11, KeyPrimitive.class)};
                                    HashMap hashMap6 = new HashMap();
                                    FactoryEntry entry8 = eus8[0];
                                    if (!hashMap6.containsKey(entry8.primitiveClass)) {
                                        hashMap6.put(entry8.primitiveClass, entry8);
                                        Collections.unmodifiableMap(hashMap6);
                                        int i = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
                                        // Registration runs only after all eight checks. A
                                        // GeneralSecurityException is wrapped in
                                        // ExceptionInInitializerError, so the class fails to
                                        // initialize and later uses of it fail as well.
                                        try {
                                            registerKeyManagers();
                                        } catch (GeneralSecurityException e) {
                                            throw new ExceptionInInitializerError(e);
                                        }
                                    } else {
                                        // Each else branch reports the clashing primitive class
                                        // with the same duplicate-factory message.
                                        Logger8.raise(ClassNames.appendName(entry8.primitiveClass,
                                                new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                                    }
                                } else {
                                    Logger8.raise(ClassNames.appendName(entry7.primitiveClass,
                                            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                                }
                            } else {
                                Logger8.raise(ClassNames.appendName(entry6.primitiveClass,
                                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                            }
                        } else {
                            Logger8.raise(ClassNames.appendName(entry5.primitiveClass,
                                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                        }
                    } else {
                        Logger8.raise(ClassNames.appendName(entry4.primitiveClass,
                                new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                    }
                } else {
                    Logger8.raise(ClassNames.appendName(entry3.primitiveClass,
                            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                }
            } else {
                Logger8.raise(ClassNames.appendName(entry2.primitiveClass,
                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
            }
        } else {
            Logger8.raise(ClassNames.appendName(entry.primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }

    /**
     * Registers in a fixed order: the wrapper, MAC support, two managers, the AES-GCM
     * serialization, and then the branch that depends on restricted mode. Every registerKeyManager
     * call passes true as its second argument.
     */
    public static void registerKeyManagers() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(AeadWrapping.INSTANCE);
        MacRegistration.register();
        // Each TypeManager gets a message class, a one-entry factory array holding a primitive
        // code, and an integer; here codes 1 and 4 are paired with 2 and 4.
        FactoryEntry[] eus = {new FactoryEntry(1, KeyPrimitive.class)};
        KeyRegistry.registerKeyManager(new TypeManager(AeadKeyMessage.class, eus, 2), true);
        FactoryEntry[] eus2 = {new FactoryEntry(4, KeyPrimitive.class)};
        KeyRegistry.registerKeyManager(new TypeManager(VersionedKeyValue.class, eus2, 4), true);
        SerializerEntry keyManager = AesGcmSerialization.aesGcmKeyManager;
        SerializationRegistry registry = SerializationRegistry.GLOBAL;
        // The AES-GCM serialization is registered in all modes, in the order serializer, parser,
        // key serializer, key parser, and every group below repeats that order.
        registry.registerSerializer(AesGcmSerialization.aesGcmKeyManager);
        registry.registerParser(AesGcmSerialization.aesGcmKeyFactory);
        registry.registerKeySerializer(AesGcmSerialization.aesGcmParamsManager);
        registry.registerKeyParser(AesGcmSerialization.aesGcmKeyTemplate);
        // In restricted FIPS mode the method returns after AES-GCM and skips every later manager
        // and serializer group.
        if (!FipsMode.isRestricted()) {
            FactoryEntry[] eus3 = {new FactoryEntry(3, KeyPrimitive.class)};
            KeyRegistry.registerKeyManager(new TypeManager(NonFipsKeyMessage.class, eus3, 3), true);
            registry.registerSerializer(NonFipsKeySerialization.paramsSerializer);
            registry.registerParser(NonFipsKeySerialization.paramsParser);
            registry.registerKeySerializer(NonFipsKeySerialization.keySerializer);
            registry.registerKeyParser(NonFipsKeySerialization.keyParser);
            // Only registered when the platform provides AES/GCM-SIV
            boolean gcmSivAvailable = true;
            // Cipher.getInstance throws NoSuchAlgorithmException or NoSuchPaddingException when no
            // installed provider offers the transformation. Only those two are caught, so other
            // failures propagate.
            try {
                Cipher.getInstance("AES/GCM-SIV/NoPadding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException unused) {
                gcmSivAvailable = false;
            }
            // Without the cipher, the manager for code 5 and the KeyValueSerialization group are
            // skipped, and the rest of the registration continues.
            if (gcmSivAvailable) {
                FactoryEntry[] eus4 = {new FactoryEntry(5, KeyPrimitive.class)};
                KeyRegistry.registerKeyManager(new TypeManager(KeyValueMessage.class, eus4, 5), true);
                registry.registerSerializer(KeyValueSerialization.paramsSerializer);
                registry.registerParser(KeyValueSerialization.paramsParser);
                registry.registerKeySerializer(KeyValueSerialization.keySerializer);
                registry.registerKeyParser(KeyValueSerialization.keyParser);
            }
            FactoryEntry[] eus5 = {new FactoryEntry(7, KeyPrimitive.class)};
            // ChaCha20Poly1305 registration follows whatever the GCM-SIV result was.
            KeyRegistry.registerKeyManager(new TypeManager(ChaCha20Poly1305KeyMessage.class, eus5, 7), true);
            SerializerEntry chaChaKeyManager = ChaCha20Poly1305Keys.keyManager;
            // registry2 is the same GLOBAL registry as registry.
            SerializationRegistry registry2 = SerializationRegistry.GLOBAL;
            registry2.registerSerializer(ChaCha20Poly1305Keys.keyManager);
            registry2.registerParser(ChaCha20Poly1305Keys.keyTemplate);
            registry2.registerKeySerializer(ChaCha20Poly1305Keys.primitiveManager);
            registry2.registerKeyParser(ChaCha20Poly1305Keys.keyTemplateFactory);
            FactoryEntry[] eus6 = {new FactoryEntry(9, KeyPrimitive.class)};
            // Codes 9, 10 and 11 are paired with 8, 9 and 10, and only the last of these has a
            // serialization group.
            KeyRegistry.registerKeyManager(new TypeManager(ConfigMessage2.class, eus6, 8), true);
            FactoryEntry[] eus7 = {new FactoryEntry(10, KeyPrimitive.class)};
            KeyRegistry.registerKeyManager(new TypeManager(VersionedParamsConfig.class, eus7, 9), true);
            FactoryEntry[] eus8 = {new FactoryEntry(11, KeyPrimitive.class)};
            KeyRegistry.registerKeyManager(new TypeManager(KeyValueMessage2.class, eus8, 10), true);
            registry2.registerSerializer(KeyValueSerialization2.paramsSerializer);
            registry2.registerParser(KeyValueSerialization2.paramsParser);
            registry2.registerKeySerializer(KeyValueSerialization2.keySerializer);
            registry2.registerKeyParser(KeyValueSerialization2.keyParser);
        }
    }
}
