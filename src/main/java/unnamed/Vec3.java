/*
 * Mutable three-float vector whose constructors copy from another Vec3, take three floats, or copy
 * a Source2's x, y and z.
 */
package unnamed;

public final class Vec3 {
    public float x;
    public float y;
    public float z;

    /**
     * getClass rejects a null argument with a NullPointerException before any field is read.
     */
    public Vec3(Vec3 vec3) {
        vec3.getClass();
        this.x = vec3.x;
        this.y = vec3.y;
        this.z = vec3.z;
    }

    public Vec3(float f, float f2, float f3) {
        this.x = f;
        this.y = f2;
        this.z = f3;
    }

    public Vec3(Source2 source2) {
        source2.getClass();
        float f = source2.x;
        float f2 = source2.y;
        float f3 = source2.z;
        this.x = f;
        this.y = f2;
        this.z = f3;
    }
}
