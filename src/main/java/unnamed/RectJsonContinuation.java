/*
 * Suspendable two-argument block whose constructor fixes one of two modes. Mode 0 parses a JSON
 * string holding an element's attrs and rect, scales the rect and reports both to the editor
 * bridge's bounds callback. Mode 1 stores a scaled copy of a ScaleSource into an EventSink. create
 * rebuilds the block on a new continuation, with mode 1 keeping its first argument as payload, and
 * invoke runs create then invokeSuspend and returns unit.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import org.json.JSONObject;

public final class RectJsonContinuation extends ArityContinuation implements TwoArgFunction {
	public final int mode;
	/**
	 * Holds a JSON string in mode 0, and in mode 1 the ScaleSource, which only create sets.
	 */
	public Object payload;
	public final float scale;
	public final Object target;

	public RectJsonContinuation(String str, float f, EditorJsBridge editorJsBridge, SuspendContinuation continuation) {
		super(2, continuation);
		this.mode = 0;
		this.payload = str;
		this.scale = f;
		this.target = editorJsBridge;
	}

	@Override
	public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
		switch (this.mode) {
			case 0:
				return new RectJsonContinuation((String) this.payload, this.scale, (EditorJsBridge) this.target, continuation);
			default:
				RectJsonContinuation rectJsonContinuation = new RectJsonContinuation((EventSink) this.target, this.scale, continuation);
				rectJsonContinuation.payload = obj;
				return rectJsonContinuation;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				((RectJsonContinuation) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			default:
				((RectJsonContinuation) create((ScaleSource) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			switch (this.mode) {
				case 0:
					FormUtils.throwIfFailed(obj);
					JSONObject json = new JSONObject((String) this.payload);
					JSONObject attrs = json.getJSONObject("attrs");
					RectF bounds = JsonRectParser.parseRect(json.getJSONObject("rect"));
					// Each edge is multiplied by scale, then roundOut floors left and top and
					// ceils right and bottom. Example with scale 2: left 1.2, top 0.3, right 3.4,
					// bottom 5.0 become 2.4, 0.6, 6.8, 10.0 and then 2, 0, 7, 10.
					RectF rectF = new RectF(bounds);
					float f = this.scale;
					rectF.top *= f;
					rectF.left *= f;
					rectF.right *= f;
					rectF.bottom *= f;
					Rect rect = new Rect();
					rectF.roundOut(rect);
					TwoArgFunction boundsCallback = ((EditorJsBridge) this.target).eventHandler.listener.onElementBounds;
					boundsCallback.invoke(attrs, rect);
					return UnitValue.INSTANCE;
				default:
					FormUtils.throwIfFailed(obj);
					((EventSink) this.target).value = ((ScaleSource) this.payload).scaledBy(this.scale);
					return UnitValue.INSTANCE;
			}
		} catch (Throwable thrown) {
			// Any failure, including a JSON parse error, reaches the caller unchanged.
			throw sneakyThrow(thrown);
		}
	}

	public RectJsonContinuation(EventSink eventSink, float f, SuspendContinuation continuation) {
		super(2, continuation);
		this.mode = 1;
		this.target = eventSink;
		this.scale = f;
	}

	// Rethrows checked exceptions such as JSONException without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
