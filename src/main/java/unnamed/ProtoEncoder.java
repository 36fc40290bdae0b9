package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes objects into the protobuf wire format. Nested objects are handed to the registered
 * encoders, which write their fields back through this sink.
 */
public final class ProtoEncoder implements EncodingSink {

  public static final Charset UTF8 = Charset.forName("UTF-8");

  /**
   * Map entries are nested messages with the key at tag 1 and the value at tag 2. Readers expect
   * these two tag numbers, so they must not change.
   */
  public static final FieldDescriptor KEY_FIELD;

  public static final FieldDescriptor VALUE_FIELD;

  // Encodes each map entry as a nested key/value message.
  public static final IndexedEncoder MAP_ENTRY_ENCODER;

  static {
    Keys keyConfig = Keys.builder();
    keyConfig.tag = 1;
    HashMap keyAnnotations = MapUtils.hashMapOf(Protobuf.class, keyConfig.build());
    KEY_FIELD = new FieldDescriptor("key", MapUtils.unmodifiable(keyAnnotations));
    Keys valueConfig = Keys.builder();
    valueConfig.tag = 2;
    HashMap valueAnnotations = MapUtils.hashMapOf(Protobuf.class, valueConfig.build());
    VALUE_FIELD = new FieldDescriptor("value", MapUtils.unmodifiable(valueAnnotations));
    MAP_ENTRY_ENCODER = new IndexedEncoder(1);
  }

  /**
   * Throws EncodingException rather than returning a default, so a field without a Protobuf
   * annotation fails the whole encode.
   */
  public static int tagOf(FieldDescriptor field) {
    Protobuf
        annotation = field.getAnnotation(Protobuf.class);
    if (annotation != null) {
      return annotation.tag();
    } else {
      throw new EncodingException("Field has no @Protobuf config");
    }
  }

  /**
   * The ValueEncoder context used during encoding.
   */
  public final
      ValueEncoderContext
      valueContext =
      new ValueEncoderContext(this);

  public final HashMap<Class<?>, SessionMarker> objectEncoders;
  public final HashMap<Class<?>, ResultCallback7>
      valueEncoders;
  public final SessionMarker fallbackEncoder;

  public OutputStream out;

  public ProtoEncoder(
      ByteArrayOutputStream out,
      HashMap<Class<?>, SessionMarker>
          objectEncoders,
      HashMap<Class<?>, ResultCallback7>
          valueEncoders,
      SessionMarker fallbackEncoder) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * When skipDefault is true a zero value writes nothing at all, not even the tag. With any
   * intEncoding other than the three cases, nothing is written.
   */
  public final void encodeInt(
      FieldDescriptor fieldDescriptor, int value, boolean skipDefault)
      throws IOException {
    if (!skipDefault || value != 0) {
      Protobuf
          annotation = fieldDescriptor.getAnnotation(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      switch (annotation.intEncoding()) {
        case DEFAULT:
          // 0 prefix for varint encoding type
          writeVarInt32(annotation.tag() << 3);
          // A negative value takes five bytes here. For example, -1 is written as FF FF FF FF 0F.
          writeVarInt32(value);
          return;
        // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3, so small negative numbers stay one byte long.
        case SIGNED:
          // 0 prefix for varint encoding type
          writeVarInt32(annotation.tag() << 3);
          // zigzag encode signed integers
          writeVarInt32((value << 1) ^ (value >> 31));
          return;
        case FIXED:

          // 5 prefix for 32-bit encoding type
          writeVarInt32((annotation.tag() << 3) | 5);
          // Wire type 5 expects exactly four bytes, least significant first.
          out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value) // fixed 32
          .array()
          );
          return;
        default:
          break;
      }
    }
  }

  public final void encodeLong(
      FieldDescriptor fieldDescriptor, long value, boolean skipDefault)
      throws IOException {
    if (!skipDefault || value != 0L) {
      Protobuf
          annotation = fieldDescriptor.getAnnotation(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      switch (annotation.intEncoding()) {
        case DEFAULT:
          // 0 prefix for varint encoding type
          writeVarInt32(annotation.tag() << 3);
          writeVarInt64(value);
          return;
        case SIGNED:
          // 0 prefix for varint encoding type
          writeVarInt32(annotation.tag() << 3);
          // zigzag encode signed integers
          writeVarInt64((value << 1) ^ (value >> 63));
          return;
        case FIXED:
          // 1 prefix for 64-bit encoding type
          writeVarInt32((annotation.tag() << 3) | 1);
          out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value) // fixed 64
          .array()
          );
          return;
        default:
          break;
      }
    }
  }

  public final void encodeValue(
      FieldDescriptor fieldDescriptor, Object value, boolean skipDefault)
      throws IOException {
    // A null value writes nothing, even when skipDefault is false.
    if (value == null) {
      return;
    }
    if (value instanceof CharSequence) {
      CharSequence chars = (CharSequence) value;
      if (!skipDefault || chars.length() != 0) {
        // The length prefix counts UTF-8 bytes, not chars. For example, "é" is one char but two
        // bytes.
        writeVarInt32((tagOf(fieldDescriptor) << 3) | 2);
        final byte[] bytes = chars.toString().getBytes(UTF8);
        writeVarInt32(bytes.length);
        out.write(bytes);
      }
    } else if (value instanceof Collection) {
      // Each element is written as its own field under the same tag. Passing false keeps zero or
      // empty elements, so the element count survives.
      for (Object o : (Collection<?>) value) {
        encodeValue(fieldDescriptor, o, false);
      }
    } else if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        // Each entry becomes one nested message under the field's tag. Passing false keeps entries
        // whose nested content is empty.
        encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
      }
    } else if (value instanceof Double) {
      double d = (Double) value;
      // -0.0 compares equal to 0, so negative zero is skipped as well when skipDefault is set.
      if (!skipDefault || d != 0) {

        // 1 prefix for 64-bit wire format
        writeVarInt32((tagOf(fieldDescriptor) << 3) | 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
      }
    } else if (value instanceof Float) {
      float f = (Float) value;
      if (!skipDefault || f != 0) {
        // 5 prefix for 32-bit wire format
        writeVarInt32((tagOf(fieldDescriptor) << 3) | 5);
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
      }
    } else if (value instanceof Number) {
      // Other Number types go through longValue, so BigInteger keeps only its low 64 bits. The
      // field's intEncoding still applies.
      encodeLong(fieldDescriptor, ((Number) value).longValue(), skipDefault);
    } else if (value instanceof Boolean) {
      encodeInt(fieldDescriptor, ((Boolean) value) ? 1 : 0, skipDefault);
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (!skipDefault || bytes.length != 0) {
        writeVarInt32((tagOf(fieldDescriptor) << 3) | 2);
        writeVarInt32(bytes.length);
        out.write(bytes);
      }
    } else {
      // Lookup uses the exact runtime class, so a subclass does not match an encoder registered
      // for its parent.
      SessionMarker
          objectEncoder =
          objectEncoders.get(value.getClass());
      if (objectEncoder != null) {
        encodeNested(objectEncoder, fieldDescriptor, value, skipDefault);
      } else {
        Marker5
            valueEncoder =
            valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
          // The same context object serves every value, so its fields are reset before each call.
          ValueEncoderContext context = valueContext;
          context.encoded = false;
          context.field = fieldDescriptor;
          context.skipDefault = skipDefault;
          valueEncoder.encode(value, context);
        } else if (value instanceof NumberedEnum) {
          NumberedEnum protoEnum = (NumberedEnum) value;
          // Enums always skip their default, so number or ordinal 0 is never written, whatever
          // skipDefault says.
          encodeInt(fieldDescriptor, protoEnum.getNumber(), true);
        } else if (value instanceof Enum<?>) {
          encodeInt(fieldDescriptor, ((Enum<?>) value).ordinal(), true);
        } else {
          encodeNested(fallbackEncoder, fieldDescriptor, value, skipDefault);
        }
      }
    }
  }

  /**
   * The encoder runs twice: once to count bytes for the length prefix, once for real. Both runs
   * must produce the same bytes, or the prefix will not match the payload.
   */
  public final void encodeNested(
      SessionMarker encoder, FieldDescriptor fieldDescriptor, Object value, boolean skipDefault)
      throws IOException {
    final long size;
    // Stream the output of the encoder to count bytes
    try (ByteCounterStream counter = new ByteCounterStream()) {
      counter.count = 0L;
      OutputStream backup = out;
      out = counter;
      try {
        encoder.encode(value, this);
      } finally {
        // Restoring in finally keeps an exception from leaving the counter as the output stream.
        out = backup;
      }
      size = counter.count;
    }
    // An empty nested message is dropped only when skipDefault is set. Otherwise it is written as
    // the tag followed by a zero length.
    if (skipDefault && size == 0) {
      return;
    }
    // 2 prefix for length delimited format
    writeVarInt32((tagOf(fieldDescriptor) << 3) | 2);
    // stream output of nested object
    writeVarInt64(size);
    encoder.encode(value, this);
  }

  /**
   * Writes an integer as a VarInt. A VarInt is an integer who has an arbitrary amount of
   * bytes based on it's value. Whenever the most significant bit is set in a byte, the data
   * contains more
   * bytes.
   */
  public final void writeVarInt32(int value) throws IOException {
    // For example, 300 is written as 0xAC 0x02: the low seven bits first, with the high bit
    // marking that more bytes follow.
    while (true) {
      if ((value & ~0x7F) == 0) {
        out.write(value);
        return;
      } else {
        out.write((value & 0x7F) | 0x80);
        // The unsigned shift makes negative values end after five bytes. A signed shift would
        // refill the sign bits and never reach zero.
        value >>>= 7;
      }
    }
  }

  /**
   * Writes an long as a VarInt. A VarInt is an integer who has an arbitrary amount of
   * bytes based on it's value. Whenever the most significant bit is set in a byte, the data
   * contains more
   * bytes.
   */
  public final void writeVarInt64(long value) throws IOException {
    while (true) {
      if ((value & ~0x7FL) == 0) {
        // Only the low byte is written. A negative long always takes ten bytes.
        out.write((int) value);
        return;
      } else {
        out.write(((int) value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  /**
   * A sink for keys and values to encode.
   */
  @Override
  public final EncodingSink add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
    // Values added through the sink always skip proto defaults.
    encodeValue(fieldDescriptor, value, true);
    return this;
  }

  /**
   * A sink for keys and values to encode.
   */
  @Override
  public final EncodingSink add(FieldDescriptor fieldDescriptor, int value) throws IOException {
    encodeInt(fieldDescriptor, value, true);
    return this;
  }

  /**
   * A sink for keys and values to encode.
   */
  @Override
  public final EncodingSink add(FieldDescriptor fieldDescriptor, long value) throws IOException {
    encodeLong(fieldDescriptor, value, true);
    return this;
  }
}
