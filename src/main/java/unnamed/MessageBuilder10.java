/*
 * Builds a message by editing a mutable copy of an immutable default instance, and copies again
 * whenever the current instance has been frozen. buildPartial freezes the instance in place and
 * hands it out, so ensureMutable must run before any later change to it.
 */
package unnamed;

public abstract class MessageBuilder10 implements Cloneable {
    public LiteMessage instance;
    public final LiteMessage defaultInstance;

    public MessageBuilder10(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Only an immutable default is accepted; for a mutable one, Logger8.raise runs and the
        // constructor throws.
        if (!defaultInstance.isMutable()) {
            this.instance = defaultInstance.newMutableInstance();
        } else {
            Logger8.raise("Default instance must be immutable.");
            throw null;
        }
    }

    public final void ensureMutable() {
        // Copy-on-write: a frozen instance is merged into a fresh mutable one, which leaves
        // messages already handed out untouched.
        if (!this.instance.isMutable()) {
            LiteMessage newInstance = this.defaultInstance.newMutableInstance();
            LiteMessage oldInstance = this.instance;
            SchemaRegistry soTargetLevelSensitive = SchemaRegistry.INSTANCE;
            soTargetLevelSensitive.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);
            this.instance = newInstance;
        }
    }

    public final LiteMessage build() {
        LiteMessage builtMessage = buildPartial();
        // Differs from buildPartial only in rejecting a message that isInitialized reports as
        // incomplete.
        if (LiteMessage.isInitialized(builtMessage, true)) {
            return builtMessage;
        }
        throw new MessageNotInitializedException();
    }

    public final LiteMessage buildPartial() {
        if (!this.instance.isMutable()) {
            return this.instance;
        } else {
            LiteMessage result = this.instance;
            SchemaRegistry.INSTANCE.schemaFor(result.getClass()).makeImmutable(result);
            result.markImmutable();
            return this.instance;
        }
    }

    @Override
    public final Object clone() {
        MessageOperation operation;
        operation = MessageOperation.NEW_BUILDER;
        // The clone shares the frozen instance, so a later ensureMutable in either builder copies
        // it before any change.
        MessageBuilder10 msgBuilder = (MessageBuilder10) this.defaultInstance.dynamicMethod(operation);
        msgBuilder.instance = buildPartial();
        return msgBuilder;
    }
}
