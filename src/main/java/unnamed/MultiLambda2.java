/*
 * Packs many small one-argument functions into one class: kind picks the behavior and captured
 * holds the object that behavior works on. invoke casts both the argument and captured according
 * to kind. The behaviors include equality tests, color clamping, applying view transforms, error
 * handling, path segment masking, clipped drawing and calendar navigation. Most return the unit
 * value, while some return a Boolean, a String, a color, an Integer or a found item. Each kind
 * must be paired with its matching captured type, because a mismatch fails with a
 * ClassCastException at invoke time.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.zoho.apptics.feedback.annotation.IZAImageAnnotation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class MultiLambda2 extends AbstractFunctionBase implements UnaryFunction {
    public final int kind;

    public final Object captured;

    /**
     * Fixes kind to 17, the case that draws the captured scope's content, and captures the draw
     * scope.
     */
    public MultiLambda2(DrawScope drawScope, DrawParams drawParams, DrawOptions drawOptions) {
        super(1);
        this.kind = 17;
        this.captured = drawScope;
    }

    /**
     * Kind values 0 to 18 pick their own case; any other value falls to the calendar case.
     */
    public MultiLambda2(Object obj, int kind) {
        super(1);
        this.kind = kind;
        this.captured = obj;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        Object target = this.captured;
        switch (this.kind) {
            case 0:
                // Kind 0 gives true when the argument equals the captured object under areEqual.
                return Boolean.valueOf(MediaUtils2.areEqual(obj, target));
            case 1:
                ColorComponents colorComponents = (ColorComponents) obj;
                // Kind 1 clamps the first channel and alpha to 0..1 and the other two channels to
                // -0.5..0.5 before converting, so channelB 0.7 becomes 0.5 and alpha -0.2 becomes
                // 0.
                float channelA = colorComponents.channelA;
                if (channelA < 0.0f) {
                    channelA = 0.0f;
                }
                if (channelA > 1.0f) {
                    channelA = 1.0f;
                }
                float channelB = colorComponents.channelB;
                if (channelB < -0.5f) {
                    channelB = -0.5f;
                }
                if (channelB > 0.5f) {
                    channelB = 0.5f;
                }
                float channelC = colorComponents.channelC;
                if (channelC < -0.5f) {
                    channelC = -0.5f;
                }
                if (channelC > 0.5f) {
                    channelC = 0.5f;
                }
                float alpha = colorComponents.alpha;
                if (alpha < 0.0f) {
                    alpha = 0.0f;
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                // The clamped values are converted in sRGB, then packed together with the captured
                // color space.
                long rgb = ColorUtils.toRgb(channelA, channelB, channelC, alpha, ColorSpaces.SRGB);
                return new ColorValue(ColorValue.pack(rgb, (ColorSpace2) target));
            case 2:
                Scalable scalable = (Scalable) obj;
                TransformParams transformParams = (TransformParams) target;
                // In kind 2, NaN means not set for every transform field, so only set fields are
                // applied. If either origin coordinate is set, the missing one defaults to 0.5, so
                // originX 0.2 with a NaN originY gives the origin (0.2, 0.5).
                if (!Float.isNaN(transformParams.originX) || !Float.isNaN(transformParams.originY)) {
                    float originX = Float.isNaN(transformParams.originX) ? 0.5f : transformParams.originX;
                    float originY = Float.isNaN(transformParams.originY) ? 0.5f : transformParams.originY;
                    ((ScalableView) scalable).setTransformOrigin(OffsetUtils.pack(originX, originY));
                }
                if (!Float.isNaN(transformParams.scaleX)) {
                    float scaleX = transformParams.scaleX;
                    ((ScalableView) scalable).setScaleX(scaleX);
                }
                if (!Float.isNaN(transformParams.scaleY)) {
                    float scaleY = transformParams.scaleY;
                    ((ScalableView) scalable).setScaleY(scaleY);
                }
                if (!Float.isNaN(transformParams.rotationZ)) {
                    float rotationZ = transformParams.rotationZ;
                    ((ScalableView) scalable).setRotationZ(rotationZ);
                }
                if (!Float.isNaN(transformParams.translationX)) {
                    float translationX = transformParams.translationX;
                    ((ScalableView) scalable).setTranslationX(translationX);
                }
                if (!Float.isNaN(transformParams.translationY)) {
                    float translationY = transformParams.translationY;
                    ((ScalableView) scalable).setTranslationY(translationY);
                }
                if (!Float.isNaN(transformParams.alpha)) {
                    float alphaValue = transformParams.alpha;
                    ((ScalableView) scalable).setAlpha(alphaValue);
                }
                // If only one of the two rotations is given, the other is set to 0.0 instead of
                // being left as it was.
                if (!Float.isNaN(transformParams.rotationX) || !Float.isNaN(transformParams.rotationY)) {
                    float rotationX = Float.isNaN(transformParams.rotationX) ? 0.0f : transformParams.rotationX;
                    float rotationY = Float.isNaN(transformParams.rotationY) ? 0.0f : transformParams.rotationY;
                    ScalableView scalableView = (ScalableView) scalable;
                    scalableView.setRotationX(rotationX);
                    scalableView.setRotationY(rotationY);
                }
                if (!Float.isNaN(transformParams.elevation)) {
                    float elevation = transformParams.elevation;
                    ((ScalableView) scalable).setElevation(elevation);
                }
                return UnitValue.INSTANCE;
            case 3:
                // Kind 3 gives true when the argument differs from the captured animatable's
                // current state value.
                return Boolean.valueOf(!MediaUtils2.areEqual(obj, ((Animatable3) target).state.getValue()));
            case 4:
                Scalable scalable2 = (Scalable) obj;
                // Kind 4 sets the elevation from the captured holder's numeric value, read fresh
                // on each call.
                float floatValue = ((Number) ((ValueHolder3) target).getValue()).floatValue();
                ((ScalableView) scalable2).setElevation(floatValue);
                return UnitValue.INSTANCE;
            case 5:
                Throwable throwable = (Throwable) obj;
                CommentsRepository commentsRepository = (CommentsRepository) target;
                LazyValue lazyValue = commentsRepository.lazyResource;
                // In kind 5, a non-null throwable is emitted as an error state first; the lazy
                // resource is closed only if it was already created, so closing never forces its
                // creation.
                if (throwable != null) {
                    commentsRepository.events.emit(new ErrorState(throwable));
                }
                if (lazyValue.isInitialized()) {
                    ((Closeable3) lazyValue.getValue()).close();
                }
                return UnitValue.INSTANCE;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // Kind 6 gives true when the entry's view has a transition name found in the
                // captured collection.
                View view = (View) entry.getValue();
                WeakHashMap weakHashMap = ViewStateCache.viewMap;
                return Boolean.valueOf(ListUtils3.containsItem((Collection) target, view.getTransitionName()));
            case 7:
                String str = (String) obj;
                str.getClass();
                // Kind 7 returns the segment unchanged, or "*" when its classified kind is a
                // wildcard. A case-insensitive match against the configured segments keeps STATIC;
                // otherwise the segment is tested as a numeric id, then a UUID, then a JWT, and
                // falls back to STATIC.
                PathPattern pathPattern = ((RequestUrl) target).pathBuilder;
                pathPattern.getClass();
                Iterable segments = (Iterable) pathPattern.config.segments;
                PathKind pathKind = PathKind.STATIC;
                // An empty segment collection skips the loop and runs the same pattern tests
                // directly, giving the same result as a list with no match.
                if (!(segments instanceof Collection) || !((Collection) segments).isEmpty()) {
                    Iterator iterator = segments.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only after the whole list was checked with no match; the
                            // order of the tests decides a segment that fits several patterns.
                            if (!PathPattern.numericIdPattern.matches(str)) {
                                if (!PathPattern.uuidPattern.matches(str)) {
                                    pathKind = PathPattern.jwtPattern.matches(str) ? PathKind.JWT : PathKind.STATIC;
                                } else {
                                    pathKind = PathKind.UUID;
                                }
                            } else {
                                pathKind = PathKind.NUMERIC_ID;
                            }
                            break;
                        } else {
                            // A listed static segment is never replaced by a wildcard
                            if (StringUtils3.equalsIgnoreCase((String) iterator.next(), str, true)) {
                                break;
                            }
                        }
                    }
                } else if (!PathPattern.numericIdPattern.matches(str)) {
                    if (!PathPattern.uuidPattern.matches(str)) {
                        pathKind = PathPattern.jwtPattern.matches(str) ? PathKind.JWT : PathKind.STATIC;
                    } else {
                        pathKind = PathKind.UUID;
                    }
                } else {
                    pathKind = PathKind.NUMERIC_ID;
                }
                return pathKind.isWildcard() ? "*" : str;
            case 8:
                ((ErrorHolder) target).error = (Throwable) obj;
                return UnitValue.INSTANCE;
            case 9:
                DrawScope2 drawScope2 = (DrawScope2) obj;
                ClipDrawer clipDrawer = (ClipDrawer) target;
                AndroidPath androidPath = clipDrawer.clipPath;
                // Kind 9 clips only when clipping is enabled, active and a path exists. The canvas
                // is begun before the clip, and the state is restored with the saved size in
                // finally, so the clip ends with this draw even if drawing throws.
                if (clipDrawer.clipEnabled && clipDrawer.clipActive && androidPath != null) {
                    DensityScope drawContext$ui_release = drawScope2.getDrawContext$ui_release();
                    long previousSize = drawContext$ui_release.getSize();
                    drawContext$ui_release.getCanvas$ui_release().begin();
                    try {
                        ((TypedHolder) drawContext$ui_release.transform).applyClip(androidPath, 1);
                        clipDrawer.draw(drawScope2);
                        return UnitValue.INSTANCE;
                    } finally {
                        DrawContextUtils.restoreState(drawContext$ui_release, previousSize);
                    }
                } else {
                    clipDrawer.draw(drawScope2);
                    return UnitValue.INSTANCE;
                }
            case 10:
                Canvas canvas = (Canvas) obj;
                canvas.getClass();
                ((IZAImageAnnotation) target).draw(canvas);
                return UnitValue.INSTANCE;
            case 11:
                Emitter emitter = (Emitter) obj;
                emitter.getClass();
                // Kind 11 applies the captured shape's border to the emitter, then sets its level
                // to 5.
                Borders.apply(emitter, ((ComposeShape) target).border);
                Borders.setLevel(emitter, 5);
                return UnitValue.INSTANCE;
            case 12:
                MeasuredBox measuredBox = (MeasuredBox) obj;
                measuredBox.getClass();
                // Kind 12 only null-checks the measured box, through getClass, and returns the
                // captured integer.
                return (Integer) target;
            case 13:
                Label label = (Label) obj;
                label.getClass();
                // Kind 13 returns the first DetailsPresenter in the captured list whose controller
                // equals the label, or null if there is none.
                for (Object item : ((ReorderableItemList) target).items) {
                    if (item instanceof DetailsPresenter) {
                        if (((DetailsPresenter) item).controller.equals(label)) {
                            return (DetailsPresenter) item;
                        }
                    }
                }
                return null;
            case 14:
                // Kinds 14 to 16 turn an element into text, writing "(this)" when the element is
                // the captured collection itself, so printing does not recurse into it.
                return obj != ((ObjectArrayList) target) ? String.valueOf(obj) : "(this)";
            case 15:
                return obj != ((ArrayListWrapper) target) ? String.valueOf(obj) : "(this)";
            case 16:
                return obj != ((SharedInstance) target) ? String.valueOf(obj) : "(this)";
            case 17:
                DrawScope2 contentDrawScope = (DrawScope2) obj;
                ((DrawScope) target).drawContent();
                return UnitValue.INSTANCE;
            case 18:
                Scalable scalable3 = (Scalable) obj;
                Function0 function0 = (Function0) target;
                ((ScalableView) scalable3).setVisible(((Boolean) function0.invoke()).booleanValue());
                return UnitValue.INSTANCE;
            default:
                CalendarSelection calendarSelection = (CalendarSelection) obj;
                calendarSelection.getClass();
                CalendarDatePickerDialog calendarDatePickerDialog = (CalendarDatePickerDialog) target;
                // The default kind moves the dialog to the selected year and month and sets
                // navigation visibility to 0.
                calendarDatePickerDialog.currentMonth = new CalendarDate(calendarSelection.year, calendarSelection.month);
                calendarDatePickerDialog.setNavigationVisibility(0);
                return UnitValue.INSTANCE;
        }
    }
}
