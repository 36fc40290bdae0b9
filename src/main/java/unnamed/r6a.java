/*
 * An immutable value of three longs and two floats, built from a q6a builder and turned back into
 * one by a(); equals compares all five fields.
 */
package unnamed;

public final class r6a {
  public final long a;
  public final long b;
  public final long c;
  public final float d;
  public final float e;

  static {
    new q6a().a();
    atg.D(0);
    atg.D(1);
    atg.D(2);
    atg.D(3);
    atg.D(4);
  }

  public r6a(q6a builder) {
    a = builder.a;
    b = builder.b;
    c = builder.c;
    d = builder.d;
    e = builder.e;
  }

  public final q6a a() {
    q6a builder = new q6a(0);
    builder.a = a;
    builder.b = b;
    builder.c = c;
    builder.d = d;
    builder.e = e;
    return builder;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof r6a)) {
      return false;
    }

    r6a that = (r6a) o;
    return a == that.a
        && b == that.b
        && c == that.c
        && d == that.d
        && e == that.e;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int by XORing its high and low 32-bit halves.
    int result = (int) (a ^ (a >>> 32));
    result = 31 * result + (int) (b ^ (b >>> 32));
    result = 31 * result + (int) (c >>> 32 ^ c);
    // A zero float hashes as 0, so 0.0f and -0.0f, which are equal under ==, also share a hash
    // code.
    result = 31 * result + (d != 0 ? Float.floatToIntBits(d) : 0);
    result = 31 * result + (e != 0 ? Float.floatToIntBits(e) : 0);
    return result;
  }
}
