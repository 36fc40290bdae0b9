// Stand-in for ML Kit's text recognition entry point (com.google.mlkit.vision.text.TextRecognition, of
// play-services-mlkit-text-recognition-common): the served recogniser runs its model in a native pipeline
// (libmlkit_google_ocr_pipeline, an Android library) that does not load on the host. The recogniser handed out
// here reads printed text set upright in the system's sans-serif typeface, dark on a light ground (or light on a
// dark one), as on a business card or a screenshot: it finds the lines of ink, cuts each line into glyphs at the
// columns without ink (so the letters must stand apart), and names each glyph by the character of that typeface
// whose drawing matches it best at the line's text size; words part where a gap is wider than the letters' own
// spacing by half a space. Each line is a block of one line. The rest of ML Kit's text API (Text, TextRecognizer,
// the options) is the served one.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new GlyphTextRecognizer();
    }
}

/** Reads the text of bitmaps on a thread of its own; the task's listeners run on the main thread, as ML Kit's do. */
final class GlyphTextRecognizer implements TextRecognizer {

    /** Lower case first: where two drawings are alike (l and I), the lower case one is read. */
    private static final String CHARACTERS =
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ@.,:;-+/&#()'_";
    private static final ExecutorService READER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-recognition");
        thread.setDaemon(true);
        return thread;
    });
    /** The characters drawn at each text size met so far. */
    private static final Map<Integer, Glyph[]> DRAWN = new HashMap<>();

    /** A character as the typeface draws it: its ink, placed against the pen's origin on the baseline. */
    private static final class Glyph {
        final char character;
        final boolean[][] ink;
        final int width, height, top, bottom, leftBearing, rightBearing, inkCount;

        Glyph(char character, boolean[][] ink, int top, int leftBearing, int advance, int inkCount) {
            this.character = character;
            this.ink = ink;
            this.height = ink.length;
            this.width = ink[0].length;
            this.top = top;
            this.bottom = top + height - 1;
            this.leftBearing = leftBearing;
            this.rightBearing = advance - leftBearing - width;
            this.inkCount = inkCount;
        }
    }

    @Override
    public Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            return Tasks.forException(new MlKitException("Only bitmap images are read", MlKitException.INVALID_ARGUMENT));
        }
        int rotation = image.getRotationDegrees();
        return Tasks.call(READER, () -> read(upright(bitmap, rotation)));
    }

    @Override
    public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
        return Tasks.call(READER, () -> read(upright(bitmap, rotationDegrees)));
    }

    @Override
    public Task<Text> process(MlImage image) {
        return Tasks.forException(new MlKitException("Only bitmap images are read", MlKitException.INVALID_ARGUMENT));
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees) {
        return Tasks.forException(new MlKitException("Only bitmap images are read", MlKitException.INVALID_ARGUMENT));
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees, Matrix coordinatesMatrix) {
        return Tasks.forException(new MlKitException("Only bitmap images are read", MlKitException.INVALID_ARGUMENT));
    }

    @Override
    public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return Tasks.forException(new MlKitException("Only bitmap images are read", MlKitException.INVALID_ARGUMENT));
    }

    @Override
    public int getDetectorType() {
        return TYPE_TEXT_RECOGNITION;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }

    private static Bitmap upright(Bitmap bitmap, int rotation) {
        if (rotation == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Dark pixels (or light ones, on a dark ground) as ink. */
    private static boolean[][] inkOf(int[] pixels, int width, int height) {
        boolean[][] ink = new boolean[height][width];
        int dark = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                // a transparent pixel is ground
                ink[y][x] = Color.alpha(pixel) >= 128 && luminance < 128;
                if (ink[y][x]) dark++;
            }
        }
        if (dark * 2 > width * height) {
            for (boolean[] row : ink) for (int x = 0; x < width; x++) row[x] = !row[x];
        }
        return ink;
    }

    private static Text read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[][] ink = inkOf(pixels, width, height);
        List<Text.TextBlock> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (int[] band : lineBands(ink, width, height)) {
            Text.Line line = readLine(ink, width, band[0], band[1]);
            if (line == null) continue;
            blocks.add(new Text.TextBlock(line.getText(), line.getBoundingBox(), corners(line.getBoundingBox()), "und", null,
                    Collections.singletonList(line)));
            if (all.length() > 0) all.append('\n');
            all.append(line.getText());
        }
        return new Text(all.toString(), blocks);
    }

    /** The rows of each line of ink, top to bottom. */
    private static List<int[]> lineBands(boolean[][] ink, int width, int height) {
        List<int[]> bands = new ArrayList<>();
        int y = 0;
        while (y < height) {
            if (!rowHasInk(ink[y], 0, width - 1)) {
                y++;
                continue;
            }
            int start = y;
            while (y < height && rowHasInk(ink[y], 0, width - 1)) y++;
            bands.add(new int[]{start, y - 1});
        }
        // A band much shorter than the one just below it (the dots of i and j over a line with no tall letter)
        // belongs to that line.
        for (int i = 0; i + 1 < bands.size(); ) {
            int[] above = bands.get(i);
            int[] below = bands.get(i + 1);
            int aboveHeight = above[1] - above[0] + 1;
            int belowHeight = below[1] - below[0] + 1;
            if (aboveHeight * 3 < belowHeight && below[0] - above[1] - 1 < belowHeight / 2) {
                below[0] = above[0];
                bands.remove(i);
            } else {
                i++;
            }
        }
        List<int[]> lines = new ArrayList<>();
        for (int[] band : bands) if (band[1] - band[0] >= 3) lines.add(band);
        return lines;
    }

    private static boolean rowHasInk(boolean[] row, int from, int to) {
        for (int x = from; x <= to; x++) if (row[x]) return true;
        return false;
    }

    private static Text.Line readLine(boolean[][] ink, int width, int top, int bottom) {
        // the glyphs: runs of columns with ink, each as {left, right, ink top, ink bottom}
        List<int[]> cuts = new ArrayList<>();
        int x = 0;
        while (x < width) {
            if (!columnHasInk(ink, x, top, bottom)) {
                x++;
                continue;
            }
            int left = x;
            while (x < width && columnHasInk(ink, x, top, bottom)) x++;
            int right = x - 1;
            int inkTop = bottom, inkBottom = top;
            for (int y = top; y <= bottom; y++) {
                if (rowHasInk(ink[y], left, right)) {
                    inkTop = Math.min(inkTop, y);
                    inkBottom = Math.max(inkBottom, y);
                }
            }
            cuts.add(new int[]{left, right, inkTop, inkBottom});
        }
        if (cuts.isEmpty()) return null;
        // Most glyphs stand on the baseline: the most common bottom below them.
        Map<Integer, Integer> bottoms = new HashMap<>();
        int baseline = bottom + 1;
        int most = 0;
        for (int[] cut : cuts) {
            int count = bottoms.merge(cut[3] + 1, 1, Integer::sum);
            if (count > most || count == most && cut[3] + 1 > baseline) {
                most = count;
                baseline = cut[3] + 1;
            }
        }
        int highest = bottom;
        for (int[] cut : cuts) highest = Math.min(highest, cut[2]);
        int above = baseline - highest;
        // The line's text size is one at which some character reaches as high as its highest glyph.
        Glyph[] reference = drawn(100);
        List<Integer> sizes = new ArrayList<>();
        for (Glyph glyph : reference) {
            // only letters and figures reach as high as the line's tallest (points and commas do not)
            if (glyph.top > -45) continue;
            int size = Math.round(above * 100f / -glyph.top);
            for (int candidate = size - 1; candidate <= size + 1; candidate++) {
                if (candidate >= 6 && !sizes.contains(candidate)) sizes.add(candidate);
            }
        }
        Glyph[] best = null;
        float bestScore = Float.MAX_VALUE;
        int bestSize = 0;
        for (int size : sizes) {
            Glyph[] read = new Glyph[cuts.size()];
            float score = 0;
            for (int i = 0; i < cuts.size() && score < bestScore; i++) {
                float[] glyphScore = new float[1];
                read[i] = match(ink, cuts.get(i), top, bottom, baseline, drawn(size), glyphScore);
                score += glyphScore[0];
            }
            if (score < bestScore) {
                bestScore = score;
                best = read;
                bestSize = size;
            }
        }
        if (best == null) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(bestSize);
        float space = paint.measureText(" ");
        List<Text.Element> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        StringBuilder text = new StringBuilder();
        Rect wordBox = null;
        for (int i = 0; i < cuts.size(); i++) {
            int[] cut = cuts.get(i);
            if (i > 0) {
                int gap = cut[0] - cuts.get(i - 1)[1] - 1;
                int spacing = (best[i - 1] == null ? 0 : best[i - 1].rightBearing) + (best[i] == null ? 0 : best[i].leftBearing);
                if (gap - spacing > space / 2) {
                    words.add(element(word.toString(), wordBox));
                    text.append(word).append(' ');
                    word.setLength(0);
                    wordBox = null;
                }
            }
            word.append(best[i] == null ? '?' : best[i].character);
            Rect box = new Rect(cut[0], cut[2], cut[1] + 1, cut[3] + 1);
            if (wordBox == null) wordBox = box; else wordBox.union(box);
        }
        words.add(element(word.toString(), wordBox));
        text.append(word);
        Rect lineBox = new Rect(words.get(0).getBoundingBox());
        for (Text.Element element : words) lineBox.union(element.getBoundingBox());
        return new Text.Line(text.toString(), lineBox, corners(lineBox), "und", null, words, 1f, 0f);
    }

    private static Text.Element element(String text, Rect box) {
        return new Text.Element(text, box, corners(box), "und", null, 1f, 0f, Collections.emptyList());
    }

    private static List<Point> corners(Rect box) {
        return Arrays.asList(new Point(box.left, box.top), new Point(box.right, box.top),
                new Point(box.right, box.bottom), new Point(box.left, box.bottom));
    }

    private static boolean columnHasInk(boolean[][] ink, int x, int top, int bottom) {
        for (int y = top; y <= bottom; y++) if (ink[y][x]) return true;
        return false;
    }

    /**
     * The character whose drawing differs least from the glyph in [cut] (its share of unlike pixels, a pixel's
     * shift either way allowed), that share going into score[0]; null (and a full share) when none is of its size.
     */
    private static Glyph match(boolean[][] ink, int[] cut, int top, int bottom, int baseline, Glyph[] glyphs, float[] score) {
        int left = cut[0], right = cut[1];
        int width = right - left + 1;
        int glyphTop = cut[2] - baseline, glyphBottom = cut[3] - baseline;
        int glyphInk = 0;
        for (int y = cut[2]; y <= cut[3]; y++) for (int x = left; x <= right; x++) if (ink[y][x]) glyphInk++;
        Glyph best = null;
        score[0] = 1f;
        for (Glyph glyph : glyphs) {
            int slack = 2 + glyph.height / 12;
            if (Math.abs(glyph.width - width) > 2 + width / 10 || Math.abs(glyph.top - glyphTop) > slack
                    || Math.abs(glyph.bottom - glyphBottom) > slack) continue;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int originX = left + dx, originY = baseline + glyph.top + dy;
                    int fromX = Math.min(left, originX), toX = Math.max(right, originX + glyph.width - 1);
                    int fromY = Math.min(cut[2], originY), toY = Math.max(cut[3], originY + glyph.height - 1);
                    int unlike = 0;
                    for (int y = fromY; y <= toY; y++) {
                        for (int x = fromX; x <= toX; x++) {
                            boolean seen = x >= left && x <= right && y >= top && y <= bottom && ink[y][x];
                            int gx = x - originX, gy = y - originY;
                            boolean drawn = gx >= 0 && gx < glyph.width && gy >= 0 && gy < glyph.height && glyph.ink[gy][gx];
                            if (seen != drawn) unlike++;
                        }
                    }
                    float share = unlike / (float) (glyphInk + glyph.inkCount);
                    if (share < score[0]) {
                        score[0] = share;
                        best = glyph;
                    }
                }
            }
        }
        return best;
    }

    /** Each character drawn at [size] in the default typeface, as ink against the pen's origin. */
    private static Glyph[] drawn(int size) {
        synchronized (DRAWN) {
            Glyph[] glyphs = DRAWN.get(size);
            if (glyphs != null) return glyphs;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(size);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int originX = size / 2, originY = -metrics.top + 2;
            int height = metrics.bottom - metrics.top + 4;
            List<Glyph> made = new ArrayList<>();
            for (char character : CHARACTERS.toCharArray()) {
                String text = String.valueOf(character);
                int advance = Math.round(paint.measureText(text));
                int width = advance + size;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                new Canvas(bitmap).drawText(text, originX, originY, paint);
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                boolean[][] ink = inkOf(pixels, width, height);
                int inkLeft = width, inkRight = -1, inkTop = height, inkBottom = -1, count = 0;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (!ink[y][x]) continue;
                        count++;
                        inkLeft = Math.min(inkLeft, x);
                        inkRight = Math.max(inkRight, x);
                        inkTop = Math.min(inkTop, y);
                        inkBottom = Math.max(inkBottom, y);
                    }
                }
                if (count == 0) continue;
                boolean[][] crop = new boolean[inkBottom - inkTop + 1][inkRight - inkLeft + 1];
                for (int y = inkTop; y <= inkBottom; y++) {
                    System.arraycopy(ink[y], inkLeft, crop[y - inkTop], 0, inkRight - inkLeft + 1);
                }
                made.add(new Glyph(character, crop, inkTop - originY, inkLeft - originX, advance, count));
            }
            glyphs = made.toArray(new Glyph[0]);
            DRAWN.put(size, glyphs);
            return glyphs;
        }
    }
}
