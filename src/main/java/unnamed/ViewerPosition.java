/*
 * Serializable, immutable 3D point. equals compares x, y and z with Float.compare, so NaN equals
 * NaN and 0.0 differs from -0.0. This matches the Float.hashCode values used in hashCode.
 */
package unnamed;

@SerializedAnnotation
public final class ViewerPosition {
	public static final SerializerProvider5 Companion = new SerializerProvider5();
	public final float x;
	public final float y;
	public final float z;

	/**
	 * index is a presence mask in which bits 1, 2 and 4 mark x, y and z as supplied, and an absent
	 * coordinate becomes 0. For example, mask 5 keeps x and z and sets y to 0.
	 */
	public ViewerPosition(int index, float x, float y, float z) {
		if ((index & 1) == 0) {
			this.x = 0.0F;
		} else {
			this.x = x;
		}

		if ((index & 2) == 0) {
			this.y = 0.0F;
		} else {
			this.y = y;
		}

		if ((index & 4) == 0) {
			this.z = 0.0F;
		} else {
			this.z = z;
		}

	}

	public ViewerPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof ViewerPosition)) {
			return false;
		} else {
			ViewerPosition other = (ViewerPosition) obj;
			if (Float.compare(this.x, other.x) != 0) {
				return false;
			} else if (Float.compare(this.y, other.y) != 0) {
				return false;
			} else {
				return Float.compare(this.z, other.z) == 0;
			}
		}
	}

	@Override
	public final int hashCode() {
		int hash = BaseRequestBuilder.hashWithFloat(Float.hashCode(this.x) * 31, this.y, 31);
		return Float.hashCode(this.z) + hash;
	}

	@Override
	public final String toString() {
		StringBuilder builder = ObjectUtils.startToString("ViewerPosition(x=", this.x, ", y=", this.y, ", z=");
		return ObjectUtils.endToString(this.z, ")", builder);
	}
}
