/*
 * Builds Descriptor messages in the protocol buffers style: three repeated lists plus style and
 * visibility sub-messages, with presence and list ownership tracked in bitField0. Bits 0x1, 0x2
 * and 0x4 mean the matching list is a private ArrayList this builder may mutate; 0x8 and 0x10 mean
 * style and visibility were set. Input arrives through either mergeFrom and funnels into
 * mergeDescriptor; buildPartial hands the lists to the result, and build additionally requires
 * isInitialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends ExtendableBuilder {
  public int bitField0;
  public List items;
  public List extraItems;
  public List otherItems;
  public Style2 style;
  public Visibility visibility;

  public static MessageBuilder create() {
    final MessageBuilder builder = new MessageBuilder();
    builder.items = Collections.emptyList();
    builder.extraItems = Collections.emptyList();
    builder.otherItems = Collections.emptyList();
    builder.style = Style2.DEFAULT_INSTANCE;
    builder.visibility = Visibility.DEFAULT_INSTANCE;
    return builder;
  }

  @Override
  public final AbstractSpanItem build() {
    final Descriptor result = buildPartial();
    if (!result.isInitialized()) {
      // An uninitialized result fails with error code 25 instead of being returned.
      throw new ErrorCodeException(25);
    } else {
      return result;
    }
  }

  @Override
  public final MessageBuilderLite mergeFrom(
      final CodedInputStream input,
      final e26 extensionRegistry)
      throws InvalidProtocolBufferException {
    Descriptor parsedMessage = null;
    try {
      parsedMessage = new Descriptor(input, extensionRegistry);
      return this;
    } catch (final InvalidProtocolBufferException e) {
      // On a parse error the partially parsed message is taken from the exception, so the finally
      // block still merges whatever was read before the rethrow.
      parsedMessage = (Descriptor) e.unfinishedMessage;
      throw e;
    } finally {
      if (parsedMessage != null) {
        this.mergeDescriptor(parsedMessage);
      }
    }
  }


  @Override
  public final MessageBuilderLite mergeFrom(MergeableMessage other) {
    this.mergeDescriptor((Descriptor) other);
    return this;
  }

  @Override
  public final Object clone() {
    MessageBuilder builder = create();
    // Cloning goes through buildPartial, which freezes this builder's lists, so both builders copy
    // before any later append.
    builder.mergeDescriptor(buildPartial());
    return builder;
  }


  public final Descriptor buildPartial() {
    Descriptor result = new Descriptor(this);
    int from_bitField0 = this.bitField0;
    int to_bitField0_ = 0;

    // An owned list is wrapped unmodifiable and its ownership bit cleared, so the built message
    // and this builder share it and the next append here copies it first.
    if ((this.bitField0 & 0x00000001) == 0x00000001) {
      this.items = Collections.unmodifiableList(this.items);
      this.bitField0 = (this.bitField0 & 0xfffffffe);
    }
    result.items = this.items;
    if ((this.bitField0 & 0x00000002) == 0x00000002) {
      this.extraItems = Collections.unmodifiableList(this.extraItems);
      this.bitField0 = (this.bitField0 & 0xfffffffd);
    }
    result.extraItems = this.extraItems;
    if ((this.bitField0 & 0x00000004) == 0x00000004) {
      this.otherItems = Collections.unmodifiableList(this.otherItems);
      this.bitField0 = (this.bitField0 & 0xfffffffb);
    }
    result.otherItems = this.otherItems;
    // Builder presence bits 0x8 and 0x10 map to message bits 0x1 and 0x2; for example builder bits
    // 0x18 give message bits 0x3.
    if ((from_bitField0 & 0x00000008) == 0x00000008) {
      to_bitField0_ |= 0x00000001;
    }
    result.style = this.style;
    if ((from_bitField0 & 0x00000010) == 0x00000010) {
      to_bitField0_ |= 0x00000002;
    }
    result.visibility = (this.visibility);
    result.bitField0 = to_bitField0_;
    return result;
  }

  public final void mergeDescriptor(final Descriptor other) {
    if (other == Descriptor.DEFAULT_INSTANCE) {
      return;
    }
    if (!other.items.isEmpty()) {
      // An empty list here adopts the other's list without copying and marks it unowned; otherwise
      // it is made an owned ArrayList and appended to.
      if (this.items.isEmpty()) {
        this.items = other.items;
        this.bitField0 = (this.bitField0 & 0xfffffffe);
      } else {
        ensureItemsIsMutable();
        this.items.addAll(other.items);
      }

    }
    if (!other.extraItems.isEmpty()) {
      if (this.extraItems.isEmpty()) {
        this.extraItems = other.extraItems;
        this.bitField0 = (this.bitField0 & 0xfffffffd);
      } else {
        ensureExtraItemsIsMutable();
        this.extraItems.addAll(other.extraItems);
      }

    }
    if (!other.otherItems.isEmpty()) {
      if (this.otherItems.isEmpty()) {
        this.otherItems = other.otherItems;
        this.bitField0 = (this.bitField0 & 0xfffffffb);
      } else {
        ensureOtherItemsIsMutable();
        this.otherItems.addAll(other.otherItems);
      }

    }
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      Style2 value = other.style;
      // A non-default style already present is merged field by field with the incoming one;
      // otherwise the incoming style simply replaces it.
      if (((this.bitField0 & 0x00000008) == 0x00000008) &&
          (this.style != Style2.DEFAULT_INSTANCE)) {
        StyleBuilder styleBuilder = Style2.newBuilder(this.style);
        styleBuilder.mergeFrom(value);
        this.style = styleBuilder.buildPartial();
      } else {
        this.style = value;
      }

      this.bitField0 |= 0x00000008;
    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      Visibility value = other.visibility;
      if (((this.bitField0 & 0x00000010) == 0x00000010) &&
          (this.visibility != Visibility.DEFAULT_INSTANCE)) {
        // Visibility merges the same way, through a fresh ValueBuilder seeded with the current
        // value and then the incoming one.
        ValueBuilder valueBuilder = new ValueBuilder(2);
        valueBuilder.entries = Collections.emptyList();
        valueBuilder.mergeFrom(this.visibility);
        valueBuilder.mergeFrom(value);
        this.visibility = valueBuilder.buildPartial();
      } else {
        this.visibility = value;
      }

      this.bitField0 |= 0x00000010;
    }
    mergeExtensionFields(other);
    // Unknown fields accumulate by concatenation, this builder's before the other's.
    this.unknownFields = unknownFields.concat(other.unknownFields);
  }

  private void ensureItemsIsMutable() {
    // Copies only when the list is not yet owned, so repeated appends copy at most once after each
    // freeze.
    if (!((this.bitField0 & 0x00000001) == 0x00000001)) {
      this.items = new ArrayList<>(this.items);
      this.bitField0 |= 0x00000001;
    }
  }


  private void ensureExtraItemsIsMutable() {
    if (!((this.bitField0 & 0x00000002) == 0x00000002)) {
      this.extraItems = new ArrayList<>(this.extraItems);
      this.bitField0 |= 0x00000002;
    }
  }

  private void ensureOtherItemsIsMutable() {
    if (!((bitField0 & 0x00000004) == 0x00000004)) {
      otherItems = new ArrayList<>(otherItems);
      bitField0 |= 0x00000004;
    }
  }



}
