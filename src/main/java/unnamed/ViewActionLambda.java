/*
 * Bundles many small callbacks into one class: kind selects the branch, and action is the
 * Function0 that branch runs. Most branches check or cast the argument, run action, and return
 * UnitValue.INSTANCE. Others return the action's result, pack it into a LongValue, attach it to a
 * retry click listener, or set it as a progress semantics value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.location.LocationProviderImpl;
import com.zoho.creator.ui.report.base.R;

public final class ViewActionLambda implements UnaryFunction {
	public final int kind;
	public final Function0 action;
	public ViewActionLambda(int kind, Function0 action) {
		super();
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Object invoke(final Object o) { switch (this.kind) {
		// The default branch and kinds 13 and 14 accept a null action; every other branch calls it
		// directly.
		default: {
			((Boolean)o).booleanValue();
			final Function0 action = this.action;
			if (action != null) action.invoke();
			break;
		}
		// Calling getClass on the argument works as a null check here and in the similar branches:
		// a null argument throws NullPointerException before action runs.
		case 28: {
			((EventPayload)o).getClass();
			this.action.invoke();
			break;
		}
		case 27: {
			final DensityConverter density = (DensityConverter)o;
			return (ColorScheme)this.action.invoke();
		}
		case 26: {
			final DensityConverter density = (DensityConverter)o;
			// The float is rounded to the nearest int and shifted into the high 32 bits, so 3.6f
			// becomes 4L << 32.
			return new LongValue((long)DiffCallbackBase.roundToInt(((Number)this.action.invoke()).floatValue()) << 32);
		}
		case 25: {
			o.getClass();
			return this.action.invoke();
		}
		case 24: {
			final ColorScheme colorScheme = (ColorScheme)o;
			this.action.invoke();
			break;
		}
		case 23: {
			((ContentScope)o).getClass();
			return this.action.invoke();
		}
		case 22: {
			final Emitter emitter = (Emitter)o;
			final Object value = this.action.invoke();
			// A NaN result becomes 0 before the range info is built. Values outside 0 to 1 pass
			// through unchanged.
			final Float progress = (Float)(!Float.isNaN(((Number)value).floatValue()) ? value : null);
			float floatValue = 0.0f;
			if (progress != null) {
				floatValue = progress.floatValue();
			}
			final ClosedFloatingPointRange range = new ClosedFloatingPointRange(0.0f, 1.0f);
			final ProgressBarRangeInfo rangeInfo = new ProgressBarRangeInfo(floatValue, range, 0);
			final PropertyReference[] properties = SemanticsDelegates.properties;
			final SemanticsProperty progressBarRangeInfoKey = SemanticsProperties.PROGRESS_BAR_RANGE_INFO;
			final PropertyReference property = SemanticsDelegates.properties[1];
			emitter.set(progressBarRangeInfoKey, rangeInfo);
			break;
		}
		case 21: {
			((Boolean)o).booleanValue();
			this.action.invoke();
			break;
		}
		case 20: {
			((Boolean)o).booleanValue();
			this.action.invoke();
			break;
		}
		case 19: {
			((DensityConverter)o).getClass();
			// The float is truncated toward zero, and only the low 32 bits are kept, with no sign
			// extension. So 3.6f gives 3, and -2.5f gives -2, stored as 0xFFFFFFFEL.
			final long packed = (int)((Number)this.action.invoke()).floatValue() & 0xFFFFFFFFL;
			return new LongValue(packed);
		}
		case 18: {
			((EventPayload)o).getClass();
			this.action.invoke();
			break;
		}
		case 17: {
			final Throwable t = (Throwable)o;
			this.action.invoke();
			break;
		}
		case 16: {
			((Modifier2)o).getClass();
			// action is wrapped in an ActionWrapper of kind 0 and handed, along with
			// ModifierCompanion.INSTANCE, to InsertionAdapterBase.create, whose result is
			// returned.
			return InsertionAdapterBase.create(15, new ActionWrapper(0, this.action), ModifierCompanion.INSTANCE, null, false);
		}
		case 15: {
			return LocationProviderImpl.onLocationResult(this.action, (LocationUpdate)o);
		}
		case 14: {
			((EventPayload)o).getClass();
			final Function0 action = this.action;
			if (action != null) {
				action.invoke();
			}
			break;
		}
		case 13: {
			((EventPayload)o).getClass();
			final Function0 action = this.action;
			if (action != null) {
				action.invoke();
			}
			break;
		}
		case 12: {
			final StateUpdate stateUpdate = (StateUpdate)o;
			this.action.invoke();
			break;
		}
		case 11: {
			final View view = (View)o;
			final Context context = view.getContext();
			// Kinds 11 and 10 differ only in the last RetryClickListener argument, 1 versus 0. The
			// view must contain R.id.retryLayout, otherwise findViewById returns null.
			view.findViewById(R.id.retryLayout).setOnClickListener(new RetryClickListener(context, this.action, 1));
			break;
		}
		case 10: {
			final View view = (View)o;
			final Context context = view.getContext();
			view.findViewById(R.id.retryLayout).setOnClickListener(new RetryClickListener(context, this.action, 0));
			break;
		}
		case 9: {
			((Boolean)o).booleanValue();
			this.action.invoke();
			break;
		}
		case 8: {
			final Throwable t = (Throwable)o;
			// Kinds 3 through 8 run action only when the Throwable is null, while kind 17 runs it
			// even when one is passed.
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 7: {
			final Throwable t = (Throwable)o;
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 6: {
			final Throwable t = (Throwable)o;
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 5: {
			final Throwable t = (Throwable)o;
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 4: {
			final Throwable t = (Throwable)o;
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 3: {
			final Throwable t = (Throwable)o;
			if (t == null) {
				this.action.invoke();
			}
			break;
		}
		case 2: {
			((ListHolder)o).getClass();
			this.action.invoke();
			break;
		}
		case 1: {
			final Scalable scalable = (Scalable)o;
			// The argument must be a ScalableView, and the action's number becomes its scale.
			final float floatValue = ((Number)this.action.invoke()).floatValue();
			((ScalableView)scalable).setScale(floatValue);
			break;
		}
		case 0: {
			((EventPayload)o).getClass();
			this.action.invoke();
			break;
		}
	}
		return UnitValue.INSTANCE;
	}
}
