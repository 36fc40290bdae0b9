/*
 * Vector path element that fills and strokes a path, optionally trimmed to a fraction of its
 * length. Path data is rebuilt into measurePath only when pathDirty is set. updateTrimmedPath then
 * derives outputPath, which is either measurePath itself or a separate path holding the trimmed
 * segments. The stroke style is cached and rebuilt only when strokeDirty is set or no style exists
 * yet. Both draw calls use outputPath, so the trim applies to fill and stroke alike.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class TrimPathContent extends VectorElement {

    public float alpha;
    public BorderBrush fillBrush;
    public List dashIntervals;
    public float dashPhase;
    public BorderBrush strokeBrush;
    public StrokeStyle strokeStyle;
    public int strokeCap;
    public int strokeJoin;
    public float strokeWidth;
    public float miterLimit;
    /**
     * Fractions of the path length. The defaults, trimStart 0 and trimEnd 1, mean no trim, and
     * trimOffset shifts both ends.
     */
    public float trimStart;
    public float trimEnd;
    public float trimOffset;
    /**
     * pathDirty forces measurePath to be rebuilt, while dashDirty only recomputes the trim.
     */
    public boolean pathDirty;
    public boolean dashDirty;
    public boolean strokeDirty;

    /**
     * Holds the full path; outputPath points to this same object whenever no trim applies.
     */
    public final AndroidPath measurePath;
    public AndroidPath trimmedPath;
    public AndroidPath outputPath;
    /**
     * Created on the first getValue call rather than in the constructor.
     */
    public final OnDemandValue pathMeasure;

    public TrimPathContent() {
        super();
        this.alpha = 1.0f;
        int defaultFillType = VectorDefaults.fillType;
        this.dashIntervals = EmptyList.INSTANCE;
        this.dashPhase = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.pathDirty = true;
        this.strokeDirty = true;
        AndroidPath createdPath = PathFactory.create();
        this.measurePath = createdPath;
        this.outputPath = createdPath;
        this.pathMeasure = ColorResources.lazy(LazyMode.NONE, new IndexedSupplier(29));
    }

    @Override
    public void draw(DrawScope2 drawScope) {
        // Path nodes from dashIntervals are re-added only when pathDirty is set; a trim-only
        // change goes straight to updateTrimmedPath.
        if (this.pathDirty) {
            AdapterFactory.addPathNodes(this.dashIntervals, this.measurePath);
            updateTrimmedPath();
        } else if (this.dashDirty) {
            updateTrimmedPath();
        }
        // Both flags are cleared after each draw, so later draws reuse outputPath unchanged until
        // a flag is set again.
        this.pathDirty = false;
        this.dashDirty = false;

        BorderBrush fill = this.fillBrush;
        if (fill != null) {
            DrawScope2.drawPathDefaults$default(drawScope, this.outputPath, fill, this.alpha, null, null, 0, 56);
        }

        BorderBrush stroke = this.strokeBrush;
        if (stroke != null) {
            StrokeStyle ss = this.strokeStyle;
            // Reuses the cached stroke style unless a stroke property changed or no style has been
            // built yet.
            if (this.strokeDirty || ss == null) {
                ss = new StrokeStyle(this.strokeWidth, this.miterLimit, this.strokeCap, this.strokeJoin, null, 16);
                this.strokeStyle = ss;
                this.strokeDirty = false;
            }
            DrawScope2.drawPathDefaults$default(drawScope, this.outputPath, stroke, this.dashPhase, ss, null, 0, 48);
        }
    }

    /**
     * Recomputes outputPath from measurePath using trimStart, trimEnd and trimOffset.
     */
    public final void updateTrimmedPath() {
        float t0 = this.trimStart;
        AndroidPath mp = this.measurePath;
        // With trimStart 0 and trimEnd 1, the full path is used directly and nothing is measured.
        boolean trimmed = (t0 != 0.0f) || (this.trimEnd != 1.0f);
        if (!trimmed) {
            this.outputPath = mp;
            return;
        }
        // If outputPath still points to measurePath from an untrimmed pass, a new path is created
        // so the source is not rewound. Otherwise the existing output is rewound and keeps its
        // fill type.
        if (MediaUtils2.areEqual(this.outputPath, mp)) {
            this.outputPath = PathFactory.create();
        } else {
            int fillType = this.outputPath.path.getFillType() == Path.FillType.EVEN_ODD ? 1 : 0;
            this.outputPath.rewind();
            this.outputPath.setFillType(fillType);
        }

        OnDemandValue pmLazy = this.pathMeasure;
        SvgPathParser pm = (SvgPathParser) pmLazy.getValue();
        android.graphics.Path p = mp != null ? mp.path : null;
        // Measures the path as unclosed, and the resulting length scales both ends.
        pm.pathMeasure.setPath(p, false);
        float pathLength = ((SvgPathParser) pmLazy.getValue()).pathMeasure.getLength();
        float t0Trimmed = this.trimStart + this.trimOffset;
        float t1Trimmed = this.trimEnd + this.trimOffset;
        // Fractions wrap with % 1. For example, trimStart 0.8, trimEnd 1.1 and offset 0 on a path
        // of length 100 give start 80 and end 10.
        float start = (t0Trimmed % 1.0f) * pathLength;
        float end = (t1Trimmed % 1.0f) * pathLength;
        // When the window crosses the end of the path, the segment from start to the end is
        // appended first, then the segment from 0 to end, both through the reusable trimmedPath.
        if (start > end) {
            AndroidPath tp = this.trimmedPath;
            if (tp == null) {
                tp = PathFactory.create();
                this.trimmedPath = tp;
            }
            tp.reset();
            ((SvgPathParser) pmLazy.getValue()).extractSegment(start, pathLength, tp);
            AndroidPath.addPath(this.outputPath, tp);
            tp.reset();
            ((SvgPathParser) pmLazy.getValue()).extractSegment(0.0f, end, tp);
            AndroidPath.addPath(this.outputPath, tp);
        } else {
            ((SvgPathParser) pmLazy.getValue()).extractSegment(start, end, this.outputPath);
        }
    }

    @Override
    public String toString() {
        return this.measurePath.toString();
    }
}
