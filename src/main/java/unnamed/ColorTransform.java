/*
 * Converts a packed color from one w93 space to another. The components are unpacked, passed
 * through d and e of the stored output space, optionally scaled per channel, then packed by the
 * connector's f. The intent constructor derives the spaces and the scale, and the second
 * constructor takes them ready-made.
 */
package unnamed;

public class ColorTransform {
    public final w93 input;
    public final w93 output;
    public final w93 connector;
    public final float[] scale;

    public ColorTransform(w93 input, w93 output, int intent) {
        // A space that passes the k4a.w test is replaced by the result of nta.h; any other space
        // is used as given.
        w93 input2 = k4a.w(input.b, 12884901888L) ? nta.h(input) : input;
        w93 output2 = k4a.w(output.b, 12884901888L) ? nta.h(output) : output;
        float[] inputScale = zsg.h;
        float[] scale = null;
        // A scale is computed only for intent 3; for every other intent it stays null and
        // transform skips scaling.
        if (intent == 3) {
            boolean inputIsRgb = k4a.w(input.b, 12884901888L);
            boolean outputIsRgb = k4a.w(output.b, 12884901888L);
            if (inputIsRgb && outputIsRgb || (!inputIsRgb && !outputIsRgb)) {
                scale = null;

            } else {
                // Exactly one side is RGB: scale by the ratio of the two white points.
                ach whitePoint = ((cnd) (inputIsRgb ? input : output)).d;
                float[] inputMatrix = inputIsRgb ? whitePoint.a() : inputScale;
                float[] outputMatrix = outputIsRgb ? whitePoint.a() : inputScale;
                // Per-channel ratio; for example, inputMatrix [2, 1, 4] and outputMatrix [1, 1, 2]
                // give a scale of [2, 1, 2].
                scale = new float[]{inputMatrix[0] / outputMatrix[0], inputMatrix[1] / outputMatrix[1], inputMatrix[2] / outputMatrix[2]};
            }
        }
        this.input = output;
        this.output = input2;
        this.connector = output2;
        this.scale = scale;
    }

    public long transform(long color) {
        float x = b93.h(color);
        float y = b93.g(color);
        float z = b93.e(color);
        float transform = b93.d(color);

        w93 output = this.output;
        // d packs two floats into one long, the first in the high 32 bits and the second in the
        // low 32, and the next two lines unpack them.
        long packRgb = output.d(x, y, z);
        float xOut = Float.intBitsToFloat((int) (packRgb >> 32));
        float yOut = Float.intBitsToFloat((int) (packRgb & 0xFFFFFFFFL));
        z = output.e(x, y, z);

        float[] scale = this.scale;
        if (scale != null) {
            xOut *= scale[0];
            yOut *= scale[1];
            z *= scale[2];
        }

        return this.connector.f(xOut, yOut, z, transform, this.input);
    }

    public ColorTransform(w93 input, w93 output, w93 connector, float[] scale) {
        this.input = input;
        this.output = output;
        this.connector = connector;
        this.scale = scale;
    }
}
