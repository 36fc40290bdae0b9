/*
 * Accumulates the five sub-settings of a SettingsMessage in a mutable builder and records in
 * presenceBits which ones have been set. Values arrive by merging a parsed stream or an existing
 * message through mergeFrom. When both sides mark a sub-setting present, mergeFrom combines it
 * with what is already held. buildPartial copies the five references and the matching presence
 * bits into a new SettingsMessage, and build and clone both go through it.
 */
package unnamed;

public final class ConfigBuilder extends ExtendableMessageBase implements ProtoMessageOrBuilder {
    /**
     * Bit 1 marks primarySettings present, 2 headerSettings, 4 bodySettings, 8 footerSettings and
     * 16 metaSettings; no higher bit is read in this class.
     */
    public int presenceBits;
    public PrimarySettings primarySettings;
    public SectionSettings headerSettings;
    public SectionSettings bodySettings;
    public SectionSettings footerSettings;
    public SectionSettings metaSettings;

    /**
     * Returns a builder with no presence bits set and every field pointing at its type's
     * DEFAULT_INSTANCE. The four section fields share that one instance, and mergeFrom compares
     * against it by identity to choose between replacing and merging.
     */
    public static ConfigBuilder create() {
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.primarySettings = PrimarySettings.DEFAULT_INSTANCE;
        SectionSettings sectionSettings = SectionSettings.DEFAULT_INSTANCE;
        configBuilder.headerSettings = sectionSettings;
        configBuilder.bodySettings = sectionSettings;
        configBuilder.footerSettings = sectionSettings;
        configBuilder.metaSettings = sectionSettings;
        return configBuilder;
    }

    @Override
    public final AbstractSpanItem build() {
        SettingsMessage settingsMessage = buildPartial();
        settingsMessage.isInitialized();
        return settingsMessage;
    }

    @Override
    public final ExtendableMessageBase mergeFromStream(ProtoInputStream inputStream, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        SettingsMessage partialMessage = null;
        SettingsMessage parsedMessage;
        try {
            try {
                SettingsMessage.PARSER.getClass();
                parsedMessage = new SettingsMessage(inputStream, extensionRegistry);
            } catch (ProtoParseException e) {
                partialMessage = (SettingsMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (partialMessage != null) {
                mergeFrom(partialMessage);
            }
            throw th;
        }
        mergeFrom(parsedMessage);
        return this;
    }

    @Override
    public final ExtendableMessageBase mergeFromMessage(MergeableMessage mergeableMessage) {
        mergeFrom((SettingsMessage) mergeableMessage);
        return this;
    }

    @Override
    public final Object clone() {
        ConfigBuilder configBuilder = create();
        configBuilder.mergeFrom(buildPartial());
        return configBuilder;
    }

    /**
     * Copies only bits 1 through 16 of presenceBits and passes each reference over as it stands:
     * primarySettings goes to header, headerSettings to body, bodySettings to footer,
     * footerSettings to sidebar and metaSettings to extras. For example, presenceBits 0b100101
     * (37) yields resultBits 0b00101 (5), because bit 32 is not one of the copied bits.
     */
    public final SettingsMessage buildPartial() {
        SettingsMessage settingsMessage = new SettingsMessage(this);
        int bits = this.presenceBits;
        int resultBits = (bits & 1) == 1 ? 1 : 0;
        settingsMessage.header = this.primarySettings;
        if ((bits & 2) == 2) {
            resultBits |= 2;
        }
        settingsMessage.body = this.headerSettings;
        if ((bits & 4) == 4) {
            resultBits |= 4;
        }
        settingsMessage.footer = this.bodySettings;
        if ((bits & 8) == 8) {
            resultBits |= 8;
        }
        settingsMessage.sidebar = this.footerSettings;
        if ((bits & 16) == 16) {
            resultBits |= 16;
        }
        settingsMessage.extras = this.metaSettings;
        settingsMessage.presenceBits = resultBits;
        return settingsMessage;
    }

    /**
     * Merging the shared DEFAULT_INSTANCE does nothing, and that check is by identity. Otherwise
     * each sub-setting marked present in the incoming message is taken in under the same field
     * pairing that buildPartial uses, so a build-then-merge round trip puts values back in their
     * original fields.
     */
    public final void mergeFrom(SettingsMessage settingsMessage) {
        PrimarySettings currentPrimary;
        if (settingsMessage == SettingsMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((settingsMessage.presenceBits & 1) == 1) {
            PrimarySettings incomingPrimary = settingsMessage.header;
            // A current value that is absent, or present but still the default instance, is simply
            // replaced. A non-default one is combined by feeding the current value and then the
            // incoming one into a fresh SettingsBuilder.
            if ((this.presenceBits & 1) == 1 && (currentPrimary = this.primarySettings) != PrimarySettings.DEFAULT_INSTANCE) {
                SettingsBuilder primaryBuilder = new SettingsBuilder(0);
                primaryBuilder.mergePrimary(currentPrimary);
                primaryBuilder.mergePrimary(incomingPrimary);
                this.primarySettings = primaryBuilder.buildPrimary();
            } else {
                this.primarySettings = incomingPrimary;
            }
            this.presenceBits |= 1;
        }
        if ((settingsMessage.presenceBits & 2) == 2) {
            SectionSettings incomingHeader = settingsMessage.body;
            SectionSettings currentHeader = this.headerSettings;
            // Sections are combined by starting a builder from the current value with toBuilder
            // and merging the incoming one into it; the next three bits repeat this pattern.
            if ((this.presenceBits & 2) == 2 && currentHeader != SectionSettings.DEFAULT_INSTANCE) {
                SettingsBuilder headerBuilder = SectionSettings.toBuilder(currentHeader);
                headerBuilder.mergeSection(incomingHeader);
                this.headerSettings = headerBuilder.buildSection();
            } else {
                this.headerSettings = incomingHeader;
            }
            this.presenceBits |= 2;
        }
        if ((settingsMessage.presenceBits & 4) == 4) {
            SectionSettings incomingBody = settingsMessage.footer;
            SectionSettings currentBody = this.bodySettings;
            if ((this.presenceBits & 4) == 4 && currentBody != SectionSettings.DEFAULT_INSTANCE) {
                SettingsBuilder bodyBuilder = SectionSettings.toBuilder(currentBody);
                bodyBuilder.mergeSection(incomingBody);
                this.bodySettings = bodyBuilder.buildSection();
            } else {
                this.bodySettings = incomingBody;
            }
            this.presenceBits |= 4;
        }
        if ((settingsMessage.presenceBits & 8) == 8) {
            SectionSettings incomingFooter = settingsMessage.sidebar;
            SectionSettings currentFooter = this.footerSettings;
            if ((this.presenceBits & 8) == 8 && currentFooter != SectionSettings.DEFAULT_INSTANCE) {
                SettingsBuilder footerBuilder = SectionSettings.toBuilder(currentFooter);
                footerBuilder.mergeSection(incomingFooter);
                this.footerSettings = footerBuilder.buildSection();
            } else {
                this.footerSettings = incomingFooter;
            }
            this.presenceBits |= 8;
        }
        if ((settingsMessage.presenceBits & 16) == 16) {
            SectionSettings incomingMeta = settingsMessage.extras;
            SectionSettings currentMeta = this.metaSettings;
            if ((this.presenceBits & 16) == 16 && currentMeta != SectionSettings.DEFAULT_INSTANCE) {
                SettingsBuilder metaBuilder = SectionSettings.toBuilder(currentMeta);
                metaBuilder.mergeSection(incomingMeta);
                this.metaSettings = metaBuilder.buildSection();
            } else {
                this.metaSettings = incomingMeta;
            }
            this.presenceBits |= 16;
        }
        // Unknown fields from the incoming message are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(settingsMessage.unknownFields);
    }
}
