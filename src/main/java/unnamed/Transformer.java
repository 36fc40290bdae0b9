/*
 * Contract that returns a Payload for a given Payload and TransformOptions.
 */
package unnamed;

public interface Transformer extends TransformBase {
   Payload transform(Payload payload, TransformOptions options);
}
