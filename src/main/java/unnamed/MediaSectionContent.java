/*
 * Composable body for a media section. With a bitmap it shows an image preview row; otherwise the
 * upload mode's ordinal picks an upload section (0) or a capture button row (1). Each callback
 * passed down is a remembered IndexedCallback that wraps one of the four UnaryFunctions together
 * with the form field and a distinct integer tag. The constructor only stores its fourteen
 * arguments, and invoke reads them on each call, with the Composer as first argument and an
 * Integer of changed flags as second.
 */
package unnamed;

import android.graphics.Bitmap;

public final class MediaSectionContent implements TwoArgFunction {
    public final InputBoxConfig config;
    public final long first;
    public final long second;
    public final long third;
    public final UnaryFunction onFirst;
    public final FormField field;
    public final UnaryFunction onSecond;
    public final UploadMode mode;
    public final long fourth;
    public final long fifth;
    public final UnaryFunction onThird;
    public final UnaryFunction onFourth;
    public final Bitmap bitmap;
    public final String label;

/**
 * Arguments are stored by position: the three longs after label become first, second and third,
 * the InputBoxConfig becomes config, and the two longs after it become fourth and fifth.
 */
public MediaSectionContent(Bitmap bitmap, String label, long config, long mode, long imageSizeBytes, UnaryFunction onConfigchange2, FormField field, UnaryFunction onCompressionQualityChange, UploadMode uploadMode, InputBoxConfig onReset, long onModeChange, long onLongPress, UnaryFunction onThird, UnaryFunction onFourth) {
        this.bitmap = bitmap;
        this.label = label;
        this.first = config;
        this.second = mode;
        this.third = imageSizeBytes;
        this.onFirst = onConfigchange2;
        this.field = field;
        this.onSecond = onCompressionQualityChange;
        this.mode = uploadMode;
        this.config = onReset;
        this.fourth = onModeChange;
        this.fifth = onLongPress;
        this.onThird = onThird;
        this.onFourth = onFourth;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changedFlags = (Integer) changed;
        // Same flag test as elsewhere: dirty unless the two low bits are binary 10, force is bit
        // 0; the body runs only when P returns true.
        boolean dirty = (changedFlags & 3) != 2;
        int force = changedFlags & 1;
        ComposerImpl p = (ComposerImpl) composer2;
        if (p.P(force, dirty)) {
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // A non-null bitmap takes priority over mode, and this branch never reads mode,
            // config, fourth, fifth, onThird or onFourth.
            if (bitmap != null) {
                p.Y(2078068793);
                UnaryFunction f = onFirst;
                // Rebuilt when onFirst or field changed or the slot still holds EMPTY; otherwise
                // the callback stored on an earlier pass is reused.
                boolean h = p.f(f) | p.h(field);
                Object rememberedValue = p.M();
                if (h || rememberedValue == empty) {
                    // Each of the six wrappers in this method gets its own tag, from 20 through
                    // 25.
                    rememberedValue = new IndexedCallback(f, field, 20);
                    p.i0(rememberedValue);
                }
                Function0 a = (Function0) rememberedValue;

                UnaryFunction f2 = onSecond;
                boolean h2 = p.f(f2) | p.h(field);
                Object rememberedValue2 = p.M();
                if (h2 || rememberedValue2 == empty) {
                    rememberedValue2 = new IndexedCallback(f2, field, 21);
                    p.i0(rememberedValue2);
                }
                Function0 function02 = (Function0) rememberedValue2;
                MediaUtils2.ImagePreviewRow(bitmap, label, first, second, third, a, function02, p, 0);
                p.p(false);

            } else {

                p.Y(2078562034);
                // Only ordinals 0 and 1 are handled; any other mode throws the error built by
                // StringFormatter.unreachable.
                int position = mode.ordinal();
                long fourthValue = fourth;
                long size = fifth;
                UnaryFunction thirdCallback = onThird;
                UnaryFunction fourthCallback = onFourth;
                switch (position) {
                    case 0:
                        p.Y(-71495422);
                        boolean h3 = p.f(thirdCallback) | p.h(field);

                        Object rememberedValue3 = p.M();
                        if (h3 || rememberedValue3 == empty) {
                            rememberedValue3 = new IndexedCallback(thirdCallback, field, 22);
                            p.i0(rememberedValue3);
                        }
                        Function0 a4 = (Function0) rememberedValue3;
                        boolean name = p.f(fourthCallback) | p.h(field);

                        Object rememberedValue4 = p.M();
                        if (name || rememberedValue4 == empty) {
                            rememberedValue4 = new IndexedCallback(fourthCallback, field, 23);
                            p.i0(rememberedValue4);
                        }
                        Function0 function04 = (Function0) rememberedValue4;
                        int defaultFlags = InputBoxConfig.DEFAULT;
                        // The upload section gets config, first, fourth and fifth plus the
                        // callbacks tagged 22 and 23. Its last argument is InputBoxConfig.DEFAULT
                        // rather than anything derived from the incoming flags.
                        MediaUtils2.UploadImageSection(config, first, fourthValue, size, a4, function04, p, defaultFlags);

                        p.p(false);
                        break;
                    case 1:

                        p.Y(-71481458);
                        boolean name2 = p.f(thirdCallback) | p.h(field);

                        Object rememberedValue5 = p.M();
                        if (name2 || rememberedValue5 == empty) {
                            rememberedValue5 = new IndexedCallback(thirdCallback, field, 24);
                            p.i0(rememberedValue5);
                        }

                        Function0 a5 = (Function0) rememberedValue5;
                        boolean updateProgress = p.f(fourthCallback) | p.h(field);

                        Object rememberedValue6 = p.M();
                        if (updateProgress || rememberedValue6 == empty) {
                            rememberedValue6 = new IndexedCallback(fourthCallback, field, 25);
                            p.i0(rememberedValue6);
                        }
                        // The capture row gets all five longs, first through fifth, plus the
                        // callbacks tagged 24 and 25.
                        MediaUtils2.CaptureButtonRow(first, second, third, fourthValue, size, a5, (Function0) rememberedValue6, p, 0);

                        p.p(false);
                        break;
                    default:
                        throw StringFormatter.unreachable(p, -71496944, false);
                }
                // Every non-throwing path through this else branch makes two Y calls and two
                // p(false) calls.
                p.p(false);
            }
        } else {
            p.S();
        }

        return Unit.INSTANCE;
    }
}
