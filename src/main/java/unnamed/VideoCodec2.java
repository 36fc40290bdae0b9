/*
 * Four codec choices, each carrying an integer id equal to its declaration position, 0 to 3.
 */
package unnamed;

public enum VideoCodec2 {
    DEFAULT(0),
    H263(1),
    H264(2),
    MPEG_4_SP(3);

    private final int codecId;

    VideoCodec2(int codecId) {
        this.codecId = codecId;
    }

    public final int getCodecId() {
        return this.codecId;
    }
}
