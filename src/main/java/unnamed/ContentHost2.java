/*
 * Encoder that is also a composite encoder, with a settable host and a model getter.
 */
package unnamed;

public interface ContentHost2 extends Encoder, CompositeEncoder {
    void setHost(SerializedValue2 host);

    ParserConfig getModel();
}
