/*
 * Provides the ChaCha20 mixing steps. quarterRound updates four words of a 16-int state in place,
 * and doubleRounds applies ten column-and-diagonal double rounds to it. toIntArray turns bytes
 * into little-endian ints, and callers must pass a state of at least 16 ints.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaCha20Core {
    /**
     * Sixteen bytes read as four little-endian ints.
     */
    public static final int[] KEY_CONSTANTS = toIntArray(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});


    public static void quarterRound(int a, int b, int c, int d, int[] i){
        i[a] += i[b];
        i[d] ^= i[a];
        i[d] = Integer.rotateLeft(i[d], 16);
        i[c] += i[d];
        i[b] ^= i[c];
        i[b] = Integer.rotateLeft(i[b], 12);
        i[a] += i[b];
        i[d] ^= i[a];
        i[d] = Integer.rotateLeft(i[d], 8);
        i[c] += i[d];
        i[b] ^= i[c];
        i[b] = Integer.rotateLeft(i[b], 7);
    }

    /**
     * Each pass does four column quarter rounds and then four diagonal ones, giving twenty rounds
     * over the ten passes. The array is changed in place.
     */
    public static void doubleRounds(int[] i){
        for (int round = 0; round < 10; ++round) {
            quarterRound(0, 4, 8, 12, i);
            quarterRound(1, 5, 9, 13, i);
            quarterRound(2, 6, 10, 14, i);
            quarterRound(3, 7, 11, 15, i);
            quarterRound(0, 5, 10, 15, i);
            quarterRound(1, 6, 11, 12, i);
            quarterRound(2, 7, 8, 13, i);
            quarterRound(3, 4, 9, 14, i);
        }
    }

    /**
     * Reads four bytes per int, least significant first, so 16 bytes give 4 ints. Any trailing
     * bytes beyond a multiple of four are dropped.
     */
    public static int[] toIntArray(byte[] bytes) {
        IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] ints = new int[buffer.remaining()];
        buffer.get(ints);
        return ints;
    }

}
