/*
 * Single-method contract that maps one Wrapper2 to another Wrapper2.
 */
package unnamed;

public interface Transformer3 {
    Wrapper2 transform( Wrapper2 wrapper);
}
