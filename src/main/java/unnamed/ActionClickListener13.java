/*
 * Click listener that sends every click to the owning WrapperAdapter's onRowEvent, passing the
 * ActionInfo and FieldInfo it captured when it was built.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener13 implements View.OnClickListener {
  public final int kind;
  public final WrapperAdapter owner;
  public final ActionInfo item;
  public final FieldInfo target;

  public ActionClickListener13(
          WrapperAdapter wrapperAdapter,
          ActionInfo actionInfo,
          FieldInfo fieldInfo,
          int kind) {
    this.kind = kind;
    this.owner = wrapperAdapter;
    this.item = actionInfo;
    this.target = fieldInfo;
  }

  @Override
  public void onClick(View view) {
    // Every value of kind, including 0, 1 and any other, makes the same onRowEvent call with the
    // same two arguments.
    switch (this.kind) {
      case 0 -> this.owner.onRowEvent(this.item, this.target);
      case 1 -> this.owner.onRowEvent(this.item, this.target);
      default -> this.owner.onRowEvent(this.item, this.target);
    }
  }
}
