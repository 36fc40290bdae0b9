/*
 * Builder for ConfigurationMessage with three optional sub-messages and a repeated entries list.
 * In bitField, bits 1, 2 and 4 mark the three settings as present, and bit 8 marks entries as a
 * mutable copy owned by this builder. mergeFromPayload folds another message in, merging each
 * sub-message field by field when both sides hold one. buildPartial snapshots the builder into a
 * message and freezes entries, so later merges cannot change a built message. build adds an
 * initialization check, and clone replays buildPartial into a fresh builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigurationBuilder extends ExtendableBuilder {
    public int bitField;
    public RepeatedBytesMessage firstSettings;
    public SecondSettingsMessage secondSettings;
    public ThirdSettingsMessage thirdSettings;
    public List entries;

    /**
     * Starts with bitField 0, every sub-message at its default instance and entries at the shared
     * immutable empty list, so nothing is present and entries is not owned.
     */
    public static ConfigurationBuilder create() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.firstSettings = RepeatedBytesMessage.DEFAULT_INSTANCE;
        builder.secondSettings = SecondSettingsMessage.DEFAULT_INSTANCE;
        builder.thirdSettings = ThirdSettingsMessage.DEFAULT_INSTANCE;
        builder.entries = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBaseline build() {
        ConfigurationMessage buildPartial = buildPartial();
        // When isInitialized reports missing required content, build throws ErrorCodeException(25)
        // instead of returning a partial message.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new ErrorCodeException(25);
    }

    @Override
    public final Object clone() {
        // Clones by merging a partial build into a fresh builder. Because the fresh builder is
        // empty, it adopts the built message's frozen entries list and sub-message instances
        // directly.
        ConfigurationBuilder create = ConfigurationBuilder.create();
        create.mergeFromPayload(buildPartial());
        return create;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // unfinishedMessage holds whatever the parser built before failing, so fields read before
        // the error are still merged before the exception is rethrown.
        ConfigurationMessage unfinishedMessage = null;
        ConfigurationMessage configurationMessage;
        try {
            try {
                ConfigurationMessage.PARSER.getClass();
                configurationMessage = new ConfigurationMessage(codedInputStream, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                unfinishedMessage = (ConfigurationMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (unfinishedMessage != null) {
                mergeFromPayload(unfinishedMessage);
            }
            throw th;
        }
        // On success the fully parsed message is merged, and the builder returns itself for
        // chaining.
        mergeFromPayload(configurationMessage);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        mergeFromPayload((ConfigurationMessage) generatedMessageLite);
        return this;
    }

    public final ConfigurationMessage buildPartial() {
        ConfigurationMessage configurationMessage = new ConfigurationMessage(this);
        int i = this.bitField;
        // i2 becomes the message's presence bits, copying bits 1, 2 and 4 only where the builder
        // has them set. Example: builder bitField 13 (bits 1, 4, 8) gives message bits 5, because
        // bit 8 only tracks builder ownership.
        int i2 = (i & 1) != 1 ? 0 : 1;
        configurationMessage.firstSettings = this.firstSettings;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        configurationMessage.secondSettings = this.secondSettings;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        configurationMessage.thirdSettings = this.thirdSettings;
        // If the builder owns a mutable entries list, it is wrapped as unmodifiable and bit 8 is
        // cleared (-9 masks off only that bit). The next merge that appends then copies the list
        // instead of mutating the one the built message now holds.
        if ((this.bitField & 8) == 8) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField &= -9;
        }
        configurationMessage.entries = this.entries;
        configurationMessage.bitField = i2;
        return configurationMessage;
    }

    public final void mergeFromPayload(ConfigurationMessage configurationMessage) {
        // Merging the default instance changes nothing.
        if (configurationMessage == ConfigurationMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((configurationMessage.bitField & 1) == 1) {
            RepeatedBytesMessage repeatedBytesMessage = configurationMessage.firstSettings;
            RepeatedBytesMessage repeatedBytesMessage2 = this.firstSettings;
            // A field-level merge happens only when this builder already holds a non-default
            // value; otherwise the incoming sub-message is taken as is. The existing value is
            // merged first, then the incoming one.
            if ((this.bitField & 1) == 1 && repeatedBytesMessage2 != RepeatedBytesMessage.DEFAULT_INSTANCE) {
                MessageMerger merger = new MessageMerger(3);
                merger.values = LazyStringList.EMPTY;
                merger.mergeRepeatedBytes(repeatedBytesMessage2);
                merger.mergeRepeatedBytes(repeatedBytesMessage);
                this.firstSettings = merger.buildRepeatedBytes();
            } else {
                this.firstSettings = repeatedBytesMessage;
            }
            this.bitField |= 1;
        }
        if ((configurationMessage.bitField & 2) == 2) {
            SecondSettingsMessage secondSettingsMessage = configurationMessage.secondSettings;
            SecondSettingsMessage secondSettingsMessage2 = this.secondSettings;
            if ((this.bitField & 2) == 2 && secondSettingsMessage2 != SecondSettingsMessage.DEFAULT_INSTANCE) {
                MessageMerger merger2 = new MessageMerger(1);
                merger2.values = Collections.EMPTY_LIST;
                merger2.mergeSecondSettings(secondSettingsMessage2);
                merger2.mergeSecondSettings(secondSettingsMessage);
                this.secondSettings = merger2.buildSecondSettings();
            } else {
                this.secondSettings = secondSettingsMessage;
            }
            this.bitField |= 2;
        }
        if ((configurationMessage.bitField & 4) == 4) {
            ThirdSettingsMessage thirdSettingsMessage = configurationMessage.thirdSettings;
            ThirdSettingsMessage thirdSettingsMessage2 = this.thirdSettings;
            if ((this.bitField & 4) == 4 && thirdSettingsMessage2 != ThirdSettingsMessage.DEFAULT_INSTANCE) {
                MessageBuilder create3 = MessageBuilder.create();
                create3.mergeDescriptor(thirdSettingsMessage2);
                create3.mergeDescriptor(thirdSettingsMessage);
                this.thirdSettings = create3.buildPartial();
            } else {
                this.thirdSettings = thirdSettingsMessage;
            }
            this.bitField |= 4;
        }
        // Entries append. An empty builder list adopts the incoming list without copying and
        // leaves bit 8 clear (not owned); otherwise the list is copied into an ArrayList once,
        // setting bit 8, before addAll. Example: merging [a] and then [b] adopts [a], then copies
        // it and adds b, giving [a, b].
        if (!configurationMessage.entries.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = configurationMessage.entries;
                this.bitField &= -9;
            } else {
                if ((this.bitField & 8) != 8) {
                    this.entries = new ArrayList(this.entries);
                    this.bitField |= 8;
                }
                this.entries.addAll(configurationMessage.entries);
            }
        }
        // Extension fields and unknown fields are merged after all known fields.
        mergeExtensionFields(configurationMessage);
        this.unknownFields = this.unknownFields.mergeFrom(configurationMessage.unknownFields);
    }
}
