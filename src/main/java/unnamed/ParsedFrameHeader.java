/*
 * One boolean flag, isZooming, serves several uses chosen by type: the fixed ENABLED and DISABLED
 * instances, a quirk lookup, a looper registration and a bit-level parse of a frame payload. The
 * accepts overloads and isEnabled all return that flag, and setEnabled changes it. toString has
 * its own text only for types 0 and 2.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.nio.ByteBuffer;

public final class ParsedFrameHeader implements Matchable, ni7, Displayable {
    public static final ParsedFrameHeader DISABLED;
    public static final ParsedFrameHeader ENABLED;
    public boolean isZooming;
    public final int type;

    static {
        ENABLED = new ParsedFrameHeader(true, 0);
        DISABLED = new ParsedFrameHeader(false, 0);
    }

    public ParsedFrameHeader(boolean isZooming, int type) {
        this.type = type;
        this.isZooming = isZooming;
    }

    public ParsedFrameHeader(int type) {
        boolean hasQuirk;
        this.type = type;
        // Type 7 sets the flag when the registry holds a SurfaceOrderQuirk; type 2 leaves it at
        // false; every other type sets it true.
        switch (type) {
            case 2:
                break;
            case 7:
                hasQuirk = ListenerRegistry3.registry.find(SurfaceOrderQuirk.class) != null;
                this.isZooming = hasQuirk;
                return;
            default:
                this.isZooming = true;
                return;
        }
    }

    /**
     * Uses type 10 and registers resultHandler first on the given looper and then on the main
     * looper, each with a null second argument; the flag stays false.
     */
    public ParsedFrameHeader(Context context, Looper looper, ResultHandler resultHandler) {
        this.type = 10;
        Object database = ReportSyncHelper.database;
        context.getApplicationContext();
        resultHandler.register(looper, null);
        resultHandler.register(Looper.getMainLooper(), null);
    }

    public ParsedFrameHeader(FrameConfig config, FrameData data) throws FrameException {
        this.type = 6;
        int version = data.version;
        ByteBuffer payload = data.payload;
        // Only data versions 6 and 3 pass ColorUtils3.check.
        ColorUtils3.check(version == 6 || version == 3);
        // At most the first four payload bytes are copied, through a read-only view so the
        // payload's own position does not move.
        int length = Math.min(4, payload.remaining());
        byte[] array = new byte[length];
        payload.asReadOnlyBuffer().get(array);
        BitReader bitReader = new BitReader(length, array);
        // The config switches rejectFirst, rejectSecond and rejectThird, a false requireD, and a
        // set bit without allowE each end parsing with FrameException.
        if (config.rejectFirst) {
            throw new FrameException();
        }
        // A set first bit makes the flag false, and nothing more is read.
        if (bitReader.readBit()) {
            this.isZooming = false;
        } else {
            // Otherwise a two-bit mode and one more bit follow; if that bit is clear the flag
            // becomes true and parsing stops.
            int mode = bitReader.readBits(2);
            boolean flag = bitReader.readBit();
            if (config.rejectSecond) {
                throw new FrameException();
            }
            if (!flag) {
                this.isZooming = true;
            } else {
                boolean hasExtra = true;
                // Modes 0 and 3 skip this bit and treat hasExtra as true.
                if (mode != 3 && mode != 0) {
                    hasExtra = bitReader.readBit();
                }
                bitReader.skipBit();
                if (!config.requireD) {
                    throw new FrameException();
                }
                if (bitReader.readBit()) {
                    if (!config.allowE) {
                        throw new FrameException();
                    }
                    bitReader.skipBit();
                }
                if (config.rejectThird) {
                    throw new FrameException();
                }
                // Mode 3 has no bit here. Then config.skipBits bits are skipped, and only mode 1
                // with hasExtra false skips three more, since mode 3 always has hasExtra true.
                if (mode != 3) {
                    bitReader.skipBit();
                }
                bitReader.skipBits(config.skipBits);
                if (mode != 2 && mode != 0 && !hasExtra) {
                    bitReader.skipBits(3);
                }
                // Modes 0 and 3 take 255 without reading; modes 1 and 2 read an 8-bit value. The
                // flag is true unless that value is 0, e.g. mode 2 reading 0 gives false.
                int value = mode != 3 ? (mode == 0 ? 255 : bitReader.readBits(8)) : 255;
                this.isZooming = value != 0;
            }
        }
    }

    @Override
    public boolean accepts(Size2 size) {
        return this.isZooming;
    }

    @Override
    public boolean accepts(SizeValue size) {
        return this.isZooming;
    }

    @Override
    public boolean isEnabled() {
        // Both branches return the flag, so type has no effect here.
        switch (this.type) {
            case 3:
                return this.isZooming;
            default:
                return this.isZooming;
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.isZooming == enabled) {
            return;
        }
        this.isZooming = enabled;
    }

    @Override
    public String toString() {
        // Type 2 prints the flag as mIsReversedHorizontal, with fixed false and null for the other
        // fields. Type 0 prints the negated flag as expected, e.g. the static ENABLED prints
        // expected=false.
        switch (this.type) {
            default:
                return super.toString();
            case 2:
                StringBuilder builder = new StringBuilder();
                builder.append("Metadata{mIsReversedHorizontal=");
                builder.append(this.isZooming);
                builder.append(", mIsReversedVertical=");
                builder.append(false);
                builder.append(", mLocation=");
                builder.append((Object)null);
                builder.append("}");
                return builder.toString();
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("IncorrectFragmentation{expected=");
                sb.append(!this.isZooming);
                sb.append("}");
                return sb.toString();
        }
    }
}
