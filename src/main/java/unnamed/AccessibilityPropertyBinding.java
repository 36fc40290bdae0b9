/*
 * Adapts one accessibility property of a View to the fw9 contract, with kind choosing which
 * property: c reads it, d writes it and g reports whether a new value differs from the old one.
 * Kinds 0 and 3 and above carry Boolean values and kind 1 carries a CharSequence. Kind 2 is the
 * state description, read and written through ViewCompatHelper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Reads, writes and compares one accessibility property of a view; {@code kind} selects which.
 */
public final class AccessibilityPropertyBinding extends fw9 {
  public final int kind;

  /**
   * Stores the four values in fw9's inherited fields. kind must be set here because c, d and g
   * switch on it on every call.
   */
  public AccessibilityPropertyBinding(int type, Class valueType, int rid, int resourceId, int kind) {
    super(0);
    this.kind = kind;
    this.a = type;
    this.d = valueType;
    this.c = rid;
    this.b = resourceId;
  }

  @Override
  public final Object c(View view) {
    // Any kind outside 0 to 2 falls into the default branch, here and in d and g.
    switch (this.kind) {
      case 0:
        return a3h.c(view);
      case 1:
        return a3h.a(view);
      case 2:
        return ViewCompatHelper.getStateDescription(view);
      default:
        return a3h.b(view);
    }
  }

  @Override
  public final void d(View view, Object value) {
    switch (this.kind) {
      case 0:
        a3h.f(view, (Boolean) value);
        return;
      case 1:
        a3h.e(view, (CharSequence) value);
        return;
      case 2:
        ViewCompatHelper.setStateDescription(view, (CharSequence) value);
        return;
      default:
        a3h.d(view, (Boolean) value);
        return;
    }
  }

  /**
   * Returns true only when the values differ. The Boolean kinds treat null as false: null against
   * Boolean.FALSE is no change, but null against Boolean.TRUE is a change. The text kinds use
   * TextUtils.equals, which compares content and accepts nulls.
   */
  @Override
  public final boolean g(Object oldValue, Object newValue) {
    switch (this.kind) {
      case 0:
        boolean valA = oldValue != null ? ((Boolean) oldValue).booleanValue() : false;
        boolean valB = newValue != null ? ((Boolean) newValue).booleanValue() : false;
        if (!(valA == valB)) {
          return true;
        }
        return false;
      case 1:
        if (!TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue)) {
          return true;
        }
        return false;
      case 2:
        if (!TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue)) {
          return true;
        }
        return false;
      default:
        boolean otherA = oldValue != null ? ((Boolean) oldValue).booleanValue() : false;
        boolean otherB = newValue != null ? ((Boolean) newValue).booleanValue() : false;
        if (!(otherA == otherB)) {
          return true;
        }
        return false;
    }
  }
}
