/*
 * Holds a RichTextActionHandler and a ContentCallback, both null until assigned.
 */
package unnamed;

public final class StateHolder4 {
   public RichTextActionHandler dispatcher;
   public ContentCallback contentState;

}
