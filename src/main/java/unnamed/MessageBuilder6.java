/*
 * Mutable builder for soc messages. Its fields hold mode, items, options and frequency. bitField
 * records which of them were set (bits 1, 4 and 8) and whether items is a private mutable copy
 * (bit 2). mergeFromImpl folds another message in, b parses a message from input and merges it,
 * and buildPartial copies the fields into a new soc, translating builder bits into message bits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder6 extends f77 implements rba {
    public int bitField;
    public qoc mode;
    public List items;
    public xoc options;
    public roc frequency;

    public static MessageBuilder6 create() {
        MessageBuilder6 builder = new MessageBuilder6();

        builder.mode = qoc.RETURNS_CONSTANT;

        List list = Collections.EMPTY_LIST;
        builder.items = list;

        builder.options = xoc.l;
        builder.frequency = roc.AT_MOST_ONCE;

        return builder;
    }

    @Override
    public final vi a() {
        soc buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Thrown when the built message fails its isInitialized check; buildPartial skips that
        // check.
        throw new tb2(25);
    }

    @Override
    public final f77 b(o73 input, e26 extensionRegistry) throws jh8 {
        soc parsedMessage = null;
        soc parsedMessage2;
        try {
            try {
                soc.j.getClass();
                parsedMessage2 = new soc(input, extensionRegistry);
            } catch (jh8 e) {
                // On a parse error, the partly read message in e.a is merged before the error is
                // rethrown, so fields read before the failure are kept.
                parsedMessage = (soc) e.a;
                throw e;
            }
        } catch (Throwable t) {
            if (parsedMessage != null) {
                mergeFromImpl(parsedMessage);
            }
            throw t;
        }
        mergeFromImpl(parsedMessage2);
        return this;
    }

    @Override
    public final f77 c(u77 mergeableMessage) {
        mergeFromImpl((soc) mergeableMessage);
        return this;
    }

    @Override
    public final Object clone() {
        MessageBuilder6 defaultInstanceForType = create();
        defaultInstanceForType.mergeFromImpl(buildPartial());
        return defaultInstanceForType;
    }

    public final soc buildPartial() {
        soc message = new soc(this);
        int i = this.bitField;
        // Builder bits map to message bits as 1 to 1, 4 to 2 and 8 to 4; for example, a bitField
        // of 13 (1 | 4 | 8) gives a message.b of 7.
        int i2 = (i & 1) != 1 ? 0 : 1;

        message.c = this.mode;

        if ((i & 2) == 2) {
            // The list is frozen and bit 2 is cleared, so a later merge copies it again instead of
            // changing a list the message now holds.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -3;
        }

        message.d = this.items;
        if ((i & 4) == 4) {
            i2 |= 2;
        }

        message.e = this.options;
        if ((i & 8) == 8) {
            i2 |= 4;
        }

        message.f = this.frequency;
        message.b = i2;
        return message;
    }

    public final void mergeFromImpl(soc message) {
        roc frequencyValue;
        xoc optionsValue;
        // Merging the default instance soc.i changes nothing.
        if (message == soc.i) {
            return;
        }
        if ((message.b & 1) == 1) {
            qoc modeValue = message.c;
            modeValue.getClass();
            this.bitField |= 1;

            this.mode = modeValue;
        }
        if (!message.d.isEmpty()) {
            // An empty builder list simply takes the incoming list. A non-empty one is copied
            // once, which sets bit 2, before the new items are appended.
            if (this.items.isEmpty()) {
                this.items = message.d;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 2;
                }
                this.items.addAll(message.d);
            }
        }
        if ((message.b & 2) == 2) {
            optionsValue = message.e;
            // Incoming options replace ours unless both sides hold non-default options, in which
            // case voc merges ours first and theirs second.
            if ((this.bitField & 4) != 4 || this.options == xoc.l) {
                this.options = optionsValue;
            } else {
                voc merged = voc.e();
                merged.f(this.options);
                merged.f(optionsValue);
                this.options = merged.d();
            }
            this.bitField |= 4;
        }
        if ((message.b & 4) == 4) {
            frequencyValue = message.f;
            frequencyValue.getClass();
            this.bitField |= 8;

            this.frequency = frequencyValue;
        }
        // The a field of the incoming message is also combined into this builder through f.
        this.a = this.a.f(message.a);
    }
}
