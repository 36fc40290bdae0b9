/*
 * Holds a palette of twelve colors plus a light flag, each in its own MutableState2 built with the
 * same policy object. Colors are stored as Color2 wrappers around a long. They are read back by
 * unboxing the state's current value, so getters and toString report whatever each state holds at
 * call time rather than the constructor argument. toString prints every entry through
 * Color2.format.
 */
package unnamed;

public final class Colors
{
  /**
   * Each long is boxed into a Color2 and the boolean into a Boolean before wrapping; the parameter
   * order is the same order toString prints.
   */
  public Colors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight)
  {
    // This one policy instance is shared by all thirteen state holders.
    OfflineFormUtils policy = OfflineFormUtils.typeEight;
    this.primary = new MutableState2(new Color2(primary), policy);
    this.primaryVariant = new MutableState2(new Color2(primaryVariant), policy);
    this.secondary = new MutableState2(new Color2(secondary), policy);
    this.secondaryVariant = new MutableState2(new Color2(secondaryVariant), policy);
    this.background = new MutableState2(new Color2(background), policy);
    this.surface = new MutableState2(new Color2(surface), policy);
    this.error = new MutableState2(new Color2(error), policy);
    this.onPrimary = new MutableState2(new Color2(onPrimary), policy);
    this.onSecondary = new MutableState2(new Color2(onSecondary), policy);
    this.onBackground = new MutableState2(new Color2(onBackground), policy);
    this.onSurface = new MutableState2(new Color2(onSurface), policy);
    this.onError = new MutableState2(new Color2(onError), policy);
    this.isLight = new MutableState2(Boolean.valueOf(isLight), policy);
  }
  
  /**
   * Getters exist for only four colors and the light flag; each casts the state's value back, so a
   * state holding a non-Color2 value would throw ClassCastException here.
   */
  public final long getOnSurface()
  {
    return ((Color2)this.onSurface.getValue()).value;
  }
  
  public final long getPrimary()
  {
    return ((Color2)this.primary.getValue()).value;
  }
  
  public final long getSecondaryVariant()
  {
    return ((Color2)this.secondaryVariant.getValue()).value;
  }
  
  public final long getSurface()
  {
    return ((Color2)this.surface.getValue()).value;
  }
  
  public final boolean isLight()
  {
    return ((Boolean)this.isLight.getValue()).booleanValue();
  }
  
  /**
   * Colors without a getter are read straight from their fields, which gives the same unboxed
   * long. Every value is formatted before the builder starts, in output order.
   */
  public final String toString()
  {
    String primaryText = Color2.format(getPrimary());
    String primaryVariantText = Color2.format(((Color2)this.primaryVariant.getValue()).value);
    String secondaryText = Color2.format(((Color2)this.secondary.getValue()).value);
    String secondaryVariantText = Color2.format(getSecondaryVariant());
    String backgroundText = Color2.format(((Color2)this.background.getValue()).value);
    String surfaceText = Color2.format(getSurface());
    String errorText = Color2.format(((Color2)this.error.getValue()).value);
    String onPrimaryText = Color2.format(((Color2)this.onPrimary.getValue()).value);
    String onSecondaryText = Color2.format(((Color2)this.onSecondary.getValue()).value);
    String onBackgroundText = Color2.format(((Color2)this.onBackground.getValue()).value);
    String onSurfaceText = Color2.format(getOnSurface());
    String onErrorText = Color2.format(((Color2)this.onError.getValue()).value);
    boolean light = isLight();
    StringBuilder builder = new StringBuilder("Colors(primary=");
    builder.append(primaryText);
    builder.append(", primaryVariant=");
    builder.append(primaryVariantText);
    builder.append(", secondary=");
    builder.append(secondaryText);
    builder.append(", secondaryVariant=");
    builder.append(secondaryVariantText);
    builder.append(", background=");
    builder.append(backgroundText);
    builder.append(", surface=");
    builder.append(surfaceText);
    builder.append(", error=");
    builder.append(errorText);
    builder.append(", onPrimary=");
    builder.append(onPrimaryText);
    builder.append(", onSecondary=");
    builder.append(onSecondaryText);
    builder.append(", onBackground=");
    builder.append(onBackgroundText);
    builder.append(", onSurface=");
    builder.append(onSurfaceText);
    builder.append(", onError=");
    builder.append(onErrorText);
    builder.append(", isLight=");
    builder.append(light);
    builder.append(")");
    return builder.toString();
  }
  
  /**
   * Final references to the state holders; the values inside them are fetched with getValue on
   * every read, never cached in this class.
   */
  public final MutableState2 background;
  public final MutableState2 error;
  public final MutableState2 isLight;
  public final MutableState2 onBackground;
  public final MutableState2 onError;
  public final MutableState2 onPrimary;
  public final MutableState2 onSecondary;
  public final MutableState2 onSurface;
  public final MutableState2 primary;
  public final MutableState2 primaryVariant;
  public final MutableState2 secondary;
  public final MutableState2 secondaryVariant;
  public final MutableState2 surface;
}
