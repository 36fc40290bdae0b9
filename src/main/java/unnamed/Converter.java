/*
 * Declares a two-way value conversion: forward with a ResultHolder4 for context, and back without
 * one.
 */
package unnamed;

public interface Converter {

    Object convert(ResultHolder4 holder, Object value);

    Object convertBack(Object value);
}
