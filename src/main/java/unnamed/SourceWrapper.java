/*
 * Carries a single EmptyMarker6 source as a SubmitRequest, adding no behavior.
 */
package unnamed;

public final class SourceWrapper implements SubmitRequest {

   public final EmptyMarker6 source;

   public SourceWrapper(EmptyMarker6 source) {
      this.source = source;
   }
}
