/*
 * Encrypts and decrypts with a keyset of AEAD keys. Encryption always uses the primary entry and
 * prepends its prefix. Decryption picks candidate keys by the first five ciphertext bytes, then
 * falls back to entries with the raw prefix. The two monitoring fields are read around each
 * operation, but both hold the default registry monitor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class KeysetAeadWrapper implements Aead {
    public final KeysetHandle keysetHandle;
    public final Dispatchers2 monitoring;
    public final Dispatchers2 monitoringBackup;

    public KeysetAeadWrapper(KeysetHandle keysetHandle) {
        this.keysetHandle = keysetHandle;
        boolean empty = ((KeysetInfo) keysetHandle.keysetInfo).keys.isEmpty();
        Dispatchers2 defaultMonitor = MonitoringRegistry.DEFAULT;
        // Only a non-empty keyset is registered with MonitoringRegistry, yet both branches put the
        // default monitor in both fields.
        if (!empty) {
            MonitoringContext current = (MonitoringContext) MonitoringContexts.INSTANCE.reference.get();
            MonitoringContext context = current == null ? MonitoringContexts.DEFAULT : current;
            MonitoringRegistry.register(keysetHandle);
            context.getClass();
            this.monitoring = defaultMonitor;
            this.monitoringBackup = defaultMonitor;
            return;
        }
        this.monitoring = defaultMonitor;
        this.monitoringBackup = defaultMonitor;
    }

    @Override // unnamed.Aead
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        Dispatchers2 monitor = this.monitoring;
        KeysetEntry primaryEntry = (KeysetEntry) keysetHandle.primary;
        try {
            byte[] prefix = primaryEntry.prefix;
            // Output is a copy of the primary prefix followed by the primitive's ciphertext, so
            // decrypt can later split off the first five bytes to find the key.
            byte[] ciphertext = Assertions.concat(prefix == null ? null : Arrays.copyOf(prefix, prefix.length), ((Aead) primaryEntry.primitive).encrypt(plaintext, associatedData));
            int keyId = primaryEntry.keyId;
            monitor.getClass();
            return ciphertext;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            throw e;
        }
    }

    @Override // unnamed.Aead
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        byte[] raw = ciphertext;
        // The check needs strictly more than five bytes, so a ciphertext of exactly five skips the
        // prefixed lookup. For example, 20 bytes split into a 5-byte prefix and a 15-byte body.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(raw, 5);
            byte[] copyOfRange = Arrays.copyOfRange(raw, 5, raw.length);
            for (KeysetEntry entry : (List<KeysetEntry>) this.keysetHandle.getEntriesForPrefix(prefix)) {
                try {
                    byte[] plaintext = ((Aead) entry.primitive).decrypt(copyOfRange, associatedData);
                    this.monitoringBackup.getClass();
                    return plaintext;
                } catch (GeneralSecurityException e) {
                    // A failing match is logged and the next entry with the same prefix is tried.
                    AeadLog.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Raw entries get the whole ciphertext, prefix bytes included, and their failures are
        // ignored silently.
        for (KeysetEntry entry2 : (List<KeysetEntry>) this.keysetHandle.getEntriesForPrefix(CoroutineScopes.RAW_PREFIX)) {
            try {
                byte[] plaintext2 = ((Aead) entry2.primitive).decrypt(raw, associatedData);
                this.monitoringBackup.getClass();
                return plaintext2;
            } catch (GeneralSecurityException e2) {
            }
        }
        // Reached only when no candidate decrypts.
        this.monitoringBackup.getClass();
        Logger5.failSecurity("decryption failed");
        return null;
    }
}
