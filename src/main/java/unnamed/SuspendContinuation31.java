/*
 * Holds the resumable state of a DeviceInfoReporter.flushPendingEvents call. Resuming stores the
 * incoming value and re-enters that method with this same continuation.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation31 extends ContinuationImpl2
{
	public List items;

	public Object pendingValue;

	public int label;

	public Object result;

	public List extraItems;

	public final DeviceInfoReporter owner;

	public SuspendContinuation31(DeviceInfoReporter owner, ContinuationImpl2 continuationImpl2)
	{
		super(continuationImpl2);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// Sets the sign bit of label before re-entering, while the low bits keep whatever value
		// they held.
		this.label |= Integer.MIN_VALUE;
		return this.owner.flushPendingEvents(this);
	}
}
