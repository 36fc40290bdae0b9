/*
 * Packs many small zero-argument actions into one callable: the constructor stores a target object
 * and an integer kind, and invoke switches on the kind, casts target to the type that branch
 * expects and returns that branch's value, or Unit for branches run only for their side effect.
 * Branches cover UI state updates, fragment argument lookups, opening a database, building paints,
 * rectangles and path effects, ViewModel retrieval, SVG decoding into a bitmap drawable and a
 * night-mode check. Any throwable raised inside a branch leaves invoke unchanged, checked
 * exceptions included, through a generic rethrow helper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextPaint;

import com.zoho.apptics.appupdates.AppUpdateDialogFragment;
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.quartz.ui.VideoPlayerActivity;

import java.io.File;
import java.util.Collection;
import java.util.Objects;
import java.util.Stack;

public final class DispatchingCallable extends AbstractFunctionBase implements Function0 {
	/**
	 * Chooses the invoke branch and with it the type target is cast to; a mismatched pair fails
	 * with ClassCastException at invoke time.
	 */
	public final int kind;
	public final Object target;
	
	public DispatchingCallable(Object target, int kind) {
		super(0);
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final Object invoke() {
		// Every failure below, checked or not, is caught at the end and rethrown as is.
		try {
			Object result = null;
			switch (this.kind) {
			case 0:
				((MutableState) this.target).setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			case 1: {
				VisibilityTransition transition = (VisibilityTransition) this.target;
				Object currentState = transition.state.getCurrentState();
				EnterExitState postExit = EnterExitState.PostExit;
				// True only when the transition has both reached PostExit and is still targeting
				// it.
				return currentState == postExit && transition.targetState.getValue() == postExit;
			}
			case 2: {
				Parcelable parcelable = ((AppUpdateDialogFragment) this.target).requireArguments()
						.getParcelable("updateData");
				// getClass null-checks the parcelable, so a missing updateData argument throws
				// NullPointerException.
				parcelable.getClass();
				return (AppUpdateData) parcelable;
			}
			case 3:
				try {
					// Flag 1 is SQLiteDatabase.OPEN_READONLY, so the database is opened read-only
					// and not created if absent.
					result = SQLiteDatabase.openDatabase(((DatabaseHolder) this.target).context.getDatabasePath("crazy_db").getAbsolutePath(),
							null, 1);
				} catch (Exception e) {
					// an unavailable database yields null
				}
				return result;
			case 4: {
				Parcelable parcelable = ((UpdateDataFragment) this.target).requireArguments().getParcelable("updateData");
				parcelable.getClass();
				return (AppUpdateData) parcelable;
			}
			case 5: {
				HostComponent host = (HostComponent) this.target;
				Context context = host.context;
				// The context must be non-null; the helper keeps a back-reference to its host.
				HostHelper helper = new HostHelper(Objects.requireNonNull(context));
				helper.host = host;
				return helper;
			}
			case 6: {
				// Flag 1 is Paint.ANTI_ALIAS_FLAG; text size and color come from the renderer's
				// style.
				Paint paint = new TextPaint(1);
				TextStyleSpec style = ((TextLabelRenderer) this.target).style;
				paint.setTextSize(style.textSize);
				paint.setColor(style.textColor);
				return paint;
			}
			case 7: {
				ItemSource source = (ItemSource) this.target;
				return new ItemSourceCallback(source, 1);
			}
			case 8: {
				Object lock = FileLockRegistry.lock;
				File file = (File) this.target;
				// The path is removed while holding the registry's shared lock object.
				synchronized (lock) {
					FileLockRegistry.activePaths.remove(file.getAbsolutePath());
				}
				return Unit.INSTANCE;
			}
			case 9: {
				// The action configures a fresh builder, which is then returned.
				BuilderTarget builder = new BuilderTarget();
				((BuilderAction) this.target).invoke(builder);
				return builder;
			}
			case 10: {
				ViewModelStoreOwner owner = (IZAFeedbackDiagnosticsActivity) this.target;
				ViewModelStore store = owner.getViewModelStore();
				ViewModelFactory factory = ViewModelDefaults.defaultFactory(owner);
				CreationExtras defaultExtras = ViewModelDefaults.defaultExtras(owner);
				store.getClass();
				factory.getClass();
				defaultExtras.getClass();
				ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
				KotlinClassRef modelClass = ClassReflection.factory.kotlinClass(FeedbackDiagnosticsViewModel.class);
				String canonicalName = modelClass.qualifiedName();
				// Local and anonymous classes have no qualified name and are rejected.
				if (canonicalName != null) {
					// The key is the default-key prefix plus the qualified class name, so lookups
					// for this class in the same store return one shared instance.
					result = (FeedbackDiagnosticsViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
				} else {
					Errors.fail("Local and anonymous classes can not be ViewModels");
				}
				return result;
			}
			case 11:
				((IZAImageAnnotationActivity) this.target).finish();
				return Unit.INSTANCE;
			case 12:
				return (ProvidedValue) this.target;
			case 13:
				// Delegates to another callable and casts its result to a store owner.
				return (ViewModelStoreOwner) ((DispatchingCallable) this.target).invoke();
			case 14: {
				RectF rect = new RectF();
				LineSegment segment = (LineSegment) this.target;
				PointF start = segment.start;
				float x = start.x;
				float y = start.y;
				PointF end = segment.end;
				rect.set(x, y, end.x, end.y);
				// sort swaps coordinates so left is at most right and top at most bottom; for
				// example start (5,2) and end (1,8) give (1,2,5,8).
				rect.sort();
				return rect;
			}
			case 15:
				// Short-circuits: the request's sync check runs only when analytics is enabled,
				// not in debug mode, and the app context is ready and enabled.
				return AnalyticsModule.enabled && !AnalyticsModule.debugMode && AppContext2.isReady() && AppContext2.getInstance().isEnabled() && SyncUtils.shouldSync(((SyncRequest) this.target).request);
			case 16:
				return ((Number) ((ReadableState) this.target).getValue()).floatValue();
			case 17:
				return ((Producer) this.target).invoke();
			case 18:
				return ((ValueSupplier) this.target).invoke();
			case 19: {
				DashSpec dashSpec = (DashedLineStyle) this.target;
				float[] intervals = {dashSpec.dashOn, dashSpec.dashOff};
				// One on-length and one off-length, repeated starting at phase 0.
				return new DashPathEffect(intervals, 0.0f);
			}
			case 20: {
				OverlayElement element = (OverlayElement) this.target;
				Context context = element.context;
				Bounds itemBounds = element.boundsProvider.get();
				return new OverlayRenderer(context, element, element, itemBounds);
			}
			case 21: {
				File file = (File) ((FileProvider) this.target).invoke();
				// Only a file with extension preferences_pb is accepted; any other fails with a
				// message naming the file.
				if (FileUtils.getExtension(file).equals("preferences_pb")) {
					result = file.getAbsoluteFile();
					result.getClass();
				} else {
					Preconditions.fail("File extension for file: ", file,
							" does not match required extension for Preferences file: preferences_pb");
				}
				return result;
			}
			case 22: {
				Iterable iterable = (Iterable) ((HostState) this.target).stateHolder.getState().entries.values();
				// stops at the first entry that is pending or done; the outcome is not used
				if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
					for (SpanHolder holder : (Iterable<SpanHolder>) iterable) {
						if (!holder.isPending() && !holder.isDone()) {
							continue;
						}
						break;
					}
				}
				return Unit.INSTANCE;
			}
			case 23: {
				DecodeInput input = (DecodeInput) this.target;
				ResponseBody2 responseBody = input.body;
				SessionOptions options = input.options;
				BufferedSource bufferedSource = responseBody.source();
				SvgDocument document;
				try {
					// On a parse failure the source is closed with the exception attached and the
					// exception propagates; on success it is closed right after.
					document = SvgDocument.fromInputStream(bufferedSource.inputStream());
				} catch (Throwable e) {
					try {
						throw e;
					} finally {
						CloseableUtils.closeFinally(bufferedSource, e);
					}
				}
				bufferedSource.close();
				SvgViewBoxContainer root = (SvgFormat) document.rootElement;
				if (root != null) {
					ViewBox viewBox = root.viewBox;
					RectF rectF;
					if (viewBox == null) {
						rectF = null;
					} else {
						float left = viewBox.x;
						float top = viewBox.y;
						float right = viewBox.right();
						float bottom = viewBox.bottom();
						rectF = new RectF(left, top, right, bottom);
					}
					float width;
					float height;
					// Intrinsic size comes from the viewBox when present, otherwise from the
					// document's declared size.
					if (rectF != null) {
						width = rectF.width();
						height = rectF.height();
					} else {
						if ((SvgFormat) document.rootElement == null) {
							Errors.fail("SVG document is empty");
							return result;
						}
						width = document.getDocumentSize().width;
						if ((SvgFormat) document.rootElement == null) {
							Errors.fail("SVG document is empty");
							return result;
						}
						height = document.getDocumentSize().height;
					}
					ScaleMode2 scale = options.scaleMode;
					Size2 sizeInfo = options.size;
					Pair3 pair3;
					// With no requested size the intrinsic size is used, replacing any
					// non-positive dimension with 512.
					if (RootEncoding.areEqual(sizeInfo, Size2.UNSPECIFIED)) {
						float fallbackHeight = height > 0.0f ? height : 512.0f;
						Float targetWidth = width > 0.0f ? width : 512.0f;
						Float targetHeight = fallbackHeight;
						pair3 = new Pair3(targetWidth, targetHeight);
					} else {
						Dimension widthDimension = sizeInfo.width;
						Dimension heightDimension = sizeInfo.height;
						Float resolvedWidth = ApiCompat.resolveScale(widthDimension, scale);
						Float resolvedHeight = ApiCompat.resolveScale(heightDimension, scale);
						pair3 = new Pair3(resolvedWidth, resolvedHeight);
					}
					float dstWidth = ((Number) pair3.first).floatValue();
					float dstHeight = ((Number) pair3.second).floatValue();
					int bitmapWidth;
					int bitmapHeight;
					// Example: intrinsic 100x50 into 200x200 gives ratios 2 and 4; FIT takes 2 for
					// a 200x100 bitmap, FILL takes 4 for 400x200. Without a positive intrinsic
					// size the target size is just rounded.
					if (width > 0.0f && height > 0.0f) {
						ScaleMode2 scaleMode = options.scaleMode;
						float widthRatio = dstWidth / width;
						float heightRatio = dstHeight / height;
						float multiplier;
						switch (scaleMode) {
							case FILL:
								multiplier = Math.max(widthRatio, heightRatio);
								break;
							case FIT:
								multiplier = Math.min(widthRatio, heightRatio);
								break;
							default:
								IllegalStateHandler.fail();
								return result;
						}
						bitmapWidth = (int) (multiplier * width);
						bitmapHeight = (int) (multiplier * height);
					} else {
						bitmapWidth = MathUtils.roundToInt(dstWidth);
						bitmapHeight = MathUtils.roundToInt(dstHeight);
					}
					// A synthesized viewBox lets the 100% root size set below map the content onto
					// the viewport instead of drawing it at its own size.
					if (rectF == null && width > 0.0f && height > 0.0f) {
						SvgViewBoxContainer viewBoxRoot = (SvgFormat) document.rootElement;
						if (viewBoxRoot == null) {
							Errors.fail("SVG document is empty");
							return result;
						}
						viewBoxRoot.viewBox = new ViewBox(0.0f, 0.0f, width, height);
					}
					SvgFormat svgFormat4 = (SvgFormat) document.rootElement;
					if (svgFormat4 != null) {
						svgFormat4.width = LengthParser.parse("100%");
						SvgFormat svgFormat5 = (SvgFormat) document.rootElement;
						if (svgFormat5 != null) {
							svgFormat5.height = LengthParser.parse("100%");
							Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, ApiCompat.sanitizeBitmapConfig(options.config));
							bitmap.getClass();
							// Requests carrying custom CSS in their extras are not supported here.
							if (options.extras.values.get("coil#css") == null) {
								Canvas canvas = new Canvas(bitmap);
								float canvasWidth = canvas.getWidth();
								float canvasHeight = canvas.getHeight();
								ViewBox canvasBox = new ViewBox(0.0f, 0.0f, canvasWidth, canvasHeight);
								SvgRenderer renderer = new SvgRenderer();
								renderer.canvas = canvas;
								renderer.document = document;
								SvgFormat svgFormat6 = (SvgFormat) document.rootElement;
								if (svgFormat6 != null) {
									ViewBox rootViewBox = svgFormat6.viewBox;
									AspectRatioMode aspectRatio = svgFormat6.preserveAspectRatio;
									renderer.state = new RendererState();
									renderer.stateStack = new Stack<>();
									renderer.applyStyle((RendererState) renderer.state, SvgImpl.defaultStyle());
									RendererState state = (RendererState) renderer.state;
									// The base state starts with no bounds and hidden; a copy is
									// pushed as the bottom of the state stack, and the root's own
									// visibility, when set, then overrides the live state.
									state.bounds = null;
									state.visible = false;
									((Stack) renderer.stateStack).push(new RendererState(state));
									renderer.parentStack = new Stack<>();
									renderer.matrixStack = new Stack<>();
									Boolean visible = svgFormat6.visible;
									if (visible != null) {
										((RendererState) renderer.state).visible = visible;
									}
									renderer.pushState();
									// The viewport starts at the canvas size and the root's
									// percentage lengths resolve against it, so 100% fills the
									// bitmap.
									ViewBox viewPort = new ViewBox(canvasBox);
									Length rootWidth = svgFormat6.width;
									if (rootWidth != null) {
										viewPort.width = rootWidth.toPixelsPercent(renderer, viewPort.width);
									}
									Length rootHeight = svgFormat6.height;
									if (rootHeight != null) {
										viewPort.height = rootHeight.toPixelsPercent(renderer, viewPort.height);
									}
									renderer.renderElement(svgFormat6, viewPort, rootViewBox, aspectRatio);
									renderer.finish();
								}
								Resources resources = options.context.getResources();
								BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
								result = new ImageResult(drawable, true);
							} else {
								FeatureChecks.unsupported();
							}
						} else {
							Errors.fail("SVG document is empty");
						}
					} else {
						Errors.fail("SVG document is empty");
					}
				} else {
					Errors.fail("SVG document is empty");
				}
				return result;
			}
			case 24: {
				Looper mainLooper = Looper.getMainLooper();
				Section section = (Section) this.target;
				// The handler is bound to the main looper.
				return new ScopedHandler(section, mainLooper);
			}
			case 25: {
				VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
				return new VideoPlayerController(activity, 0);
			}
			default:
				// Masks uiMode with UI_MODE_NIGHT_MASK and compares with UI_MODE_NIGHT_YES, so
				// this is true only in night mode.
				return (((ThemeHolder) this.target).getContext().getResources().getConfiguration().uiMode & 0x30) == 0x20;
			}
		} catch (Throwable throwable) {
			// The original throwable is rethrown without wrapping.
			throw DispatchingCallable.rethrowUnchecked(throwable);
		}
	}
	
	/**
	 * T is erased, so the cast is unchecked and checked exceptions pass compile-time checks; the
	 * RuntimeException return type lets callers write throw, though the method never returns
	 * normally.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
