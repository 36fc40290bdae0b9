/*
 * Type-transformation strategy with three shared instances picked by type: code 0 takes the lower
 * bound of a flexible type and code 1 rejects every call. Code 2, or any other code, takes the
 * upper bound. Both bounds come from the context's type system, which must be a RecordStore.
 */
package unnamed;

public final class DispatchOperation extends RequestHeaders {
	public final int type;
	public static final DispatchOperation FIRST_VARIANT = new DispatchOperation(0);
	public static final DispatchOperation UNSUPPORTED_VARIANT = new DispatchOperation(1);
	public static final DispatchOperation SECOND_VARIANT = new DispatchOperation(2);

	public DispatchOperation(int i) {
		super();
		this.type=i;
	}

	@Override
	public final TypeAttributes transformType(TypeCheckContext context, TypeMarker type) {
		switch (this.type) {
			case 0:
				// Both arguments are null-checked first in every branch, so a null argument gives
				// a NullPointerException even for code 1.
				context.getClass();
				type.getClass();
				RecordStore recordStore = (RecordStore) context.typeSystem;
				return recordStore.lowerBoundIfFlexible(type);
			case 1:
				context.getClass();
				type.getClass();
				throw new UnsupportedOperationException("Should not be called");
			// SECOND_VARIANT (code 2) lands here, as does any code other than 0 and 1.
			default:
				context.getClass();
				type.getClass();
				RecordStore recordStore2 = (RecordStore) context.typeSystem;
				return recordStore2.upperBoundIfFlexible(type);
		}
	}
}
