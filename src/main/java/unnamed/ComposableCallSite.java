/*
 * Re-invokes one of four composables, chosen by switchId, with the captured arguments. invoke
 * treats its first argument as the Composer and hands each target the stored changed flags with
 * bit 0 set through ComposeUtils.updateChangedFlags. It always returns Unit.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;

public final class ComposableCallSite implements TwoArgFunction {
  public final int switchId;
  public final Object arg0;
  public final Object arg1;
  public final long longArg;
  public final int changed;

  public ComposableCallSite(Object arg0, long longArg, Object arg1, int changed, int switchId) {
    this.switchId = switchId;
    this.arg0 = arg0;
    this.longArg = longArg;
    this.arg1 = arg1;
    this.changed = changed;
  }

  /**
   * This constructor fills the same fields as the first one; only the parameter order differs,
   * with a Function0 as the second argument.
   */
  public ComposableCallSite(Object arg0, Function0 arg1, long longArg, int changed, int switchId) {
    this.switchId = switchId;
    this.arg0 = arg0;
    this.arg1 = arg1;
    this.longArg = longArg;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object o0, Object o1) {
    Unit unit = Unit.INSTANCE;
    Composer composer = (Composer) o0;

    switch (switchId) {
      case 0:
        DataSourceComposeUIKt.ConfigurationSection((Catalog) arg0, (Function0) arg1, longArg, composer, ComposeUtils.updateChangedFlags(changed | 1));
        return unit;
      case 1:
        // DataSourceItem takes the flags first and takes arg0, as a String, last.
        DataSourceComposeUIKt.DataSourceItem(ComposeUtils.updateChangedFlags(changed | 1), longArg, composer, (Function0) arg1, (String) arg0);
        return unit;
      case 2:
        LabelKt.Label((String) arg0, longArg, (LabelStyle) arg1, composer, ComposeUtils.updateChangedFlags(changed | 1));
        return unit;
      // Any id other than 0, 1 or 2 ends up at ItemRow.
      default:
        ItemRowKt.ItemRow((ItemSpec) arg0, longArg, (OneArgFunction) arg1, composer, ComposeUtils.updateChangedFlags(changed | 1));
        return unit;
    }
  }
}
