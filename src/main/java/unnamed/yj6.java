/*
 * Encodes and decodes Float values: descriptor b is named kotlin.Float, b returns decoder.q(), and
 * c writes floatValue() through encoder.x.
 */
package unnamed;

public final class yj6 implements gu8 {
    public static final yj6 a = new yj6();
    public static final akc b = new akc("kotlin.Float", ujc.f);

    @Override
    public final tce a() {
        return b;
    }

    @Override
    public final Object b(ui4 decoder) {
        return decoder.q();
    }

    @Override
    public final void c(km5 encoder, Object value) {
        encoder.x(((Number) value).floatValue());
    }
}
