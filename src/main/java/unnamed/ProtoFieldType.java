/*
 * Enumerates field kinds, each carrying its default value; ENUM and MESSAGE have none, so theirs
 * is null.
 */
package unnamed;

import java.io.Serializable;

public enum ProtoFieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteStringValue.EMPTY),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultDefault;

    ProtoFieldType(Serializable serializable) {
        this.defaultDefault = serializable;
    }
}
