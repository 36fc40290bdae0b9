/*
 * Declares one method that produces an object from an XmlElementInfo, a FieldInfo and a
 * Continuation2.
 */
package unnamed;

public interface ValueFactory2 {

    public Object create(XmlElementInfo elementInfo, FieldInfo fieldInfo, Continuation2 continuation);
}
