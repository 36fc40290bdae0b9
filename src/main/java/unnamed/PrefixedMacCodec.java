/*
 * MAC over a keyset whose tags normally start with a 5-byte key prefix. computeMac uses the
 * primary entry and puts its output prefix in front of the inner MAC. verifyMac splits the tag and
 * tries each entry that matches the prefix, then tries entries stored under the raw prefix against
 * the whole tag. It reports through Logger5.fail only when every attempt fails. For LEGACY
 * entries, MacConstants.LEGACY_SUFFIX is appended to the data on both paths.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class PrefixedMacCodec implements CipherEngine {

    public final KeysetHandle keysetHandle;
    public final ApiHelper decryptMonitor;
    public final ApiHelper verifyMonitor;

    public PrefixedMacCodec(KeysetHandle keysetHandle) {
        this.keysetHandle = keysetHandle;
        // Both monitor fields end up as MonitoringRegistry.defaultMonitor either way. A non-empty
        // annotation set also registers the keyset with MonitoringRegistry.
        boolean empty = ((KeysetAnnotations) keysetHandle.annotations).entries.isEmpty();
        ApiHelper defaultMonitor = MonitoringRegistry.defaultMonitor;
        if (!empty) {
            MonitoringClient registeredClient = (MonitoringClient) MonitoringClientRegistry.globalInstance.clientReference.get();
            MonitoringClient client = registeredClient == null ? MonitoringClientRegistry.defaultClient : registeredClient;
            MonitoringRegistry.register(keysetHandle);
            client.getClass();
            this.decryptMonitor = defaultMonitor;
            this.verifyMonitor = defaultMonitor;
            return;
        }
        this.decryptMonitor = defaultMonitor;
        this.verifyMonitor = defaultMonitor;
    }

    @Override
    public final void verifyMac(byte[] digest, byte[] data) {
        ApiHelper monitor = this.verifyMonitor;
        // A tag of 5 bytes or fewer cannot hold a prefix and a MAC. It is reported as too short,
        // and the method returns without trying raw keys.
        if (digest.length <= 5) {
            monitor.getClass();
            Logger5.fail("tag too short");
            return;
        }
        // A 15-byte tag splits into the 5-byte prefix used to look up entries and a 10-byte MAC
        // handed to each matching entry.
        byte[] copyOf = Arrays.copyOf(digest, 5);
        byte[] copyOfRange = Arrays.copyOfRange(digest, 5, digest.length);
        KeysetHandle keysetHandle = this.keysetHandle;
        for (KeysetEntry entry : (List<KeysetEntry>) keysetHandle.getEntries(copyOf)) {
            // LEGACY entries check the data with LEGACY_SUFFIX appended; other prefix types use
            // the data as given.
            byte[] legacyFullMacAndData = entry.outputPrefixType.equals(OutputPrefixType.LEGACY) ? Assertions.concat(data, MacConstants.LEGACY_SUFFIX) : data;
            try {
                ((CipherEngine) entry.primitive).verifyMac(copyOfRange, legacyFullMacAndData);
                monitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
                // The failure is logged and the loop goes on to the next matching entry.
                MacConstants.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }
        // Keys without an output prefix are checked against the whole tag
        for (KeysetEntry entry : (List<KeysetEntry>) keysetHandle.getEntries(CoroutineScopes.rawPrefix)) {
            // Raw entries see the full tag and the unmodified data, and their failures are dropped
            // without logging.
            try {
                ((CipherEngine) entry.primitive).verifyMac(digest, data);
                monitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
            }
        }
        // Reached only when no entry verified the tag.
        monitor.getClass();
        Logger5.fail("invalid MAC");
    }

    @Override
    public final byte[] computeMac(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        ApiHelper monitor = this.decryptMonitor;
        KeysetEntry primary = (KeysetEntry) keysetHandle.primary;
        // Applies the same LEGACY suffix rule as verifyMac, so tags made here check out there.
        byte[] macValue = primary.outputPrefixType.equals(OutputPrefixType.LEGACY) ? Assertions.concat(data, MacConstants.LEGACY_SUFFIX) : data;
        try {
            byte[] outputPrefix = primary.outputPrefix;
            // The prefix is copied first, so the entry's own outputPrefix array is never passed to
            // concat; a null prefix is passed as null.
            byte[] mac = Assertions.concat(outputPrefix == null ? null : Arrays.copyOf(outputPrefix, outputPrefix.length), ((CipherEngine) primary.primitive).computeMac(macValue));
            int keyId = primary.keyId;
            monitor.getClass();
            return mac;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            // Exceptions from the primary primitive are rethrown unchanged.
            throw e;
        }
    }
}
