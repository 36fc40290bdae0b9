/*
 * Declares byte-input operations over a source with a position and a length. Most operations take
 * a target array with an offset and a length, or a length alone, and several take an
 * allowEndOfInput flag.
 */
package unnamed;

public interface m36 extends wa4 {
    boolean c(int length, boolean allowEndOfInput);

    boolean e(byte[] target, int offset, int length, boolean allowEndOfInput);

    long getLength();

    long getPosition();

    void j();

    boolean o(byte[] target, int offset, int length, boolean allowEndOfInput);

    long q();

    void r(int length);

    void readFully(byte[] target, int offset, int length);

    int t(int length);

    int u(byte[] target, int offset, int length);

    void w(int length);

    void z(byte[] target, int offset, int length);
}
