package com.zoho.quartz.util.tooltip;

/**
 * Immutable look and behavior settings for a tooltip; all fields are set once in the constructor.
 */
public final class TooltipProperties {
  private final int tooltipColor;
  private final boolean isBackgroundTouchable;
  private final int arrowWidth;
  private final int arrowHeight;
  private final int cornerRadius;
  private final int elevation;
  private final int arrowRadius;
  private final int shadowColor;

  /**
   * Tooltip properties to customize.
   *
   * @param tooltipColor         Color as an int to represent the tooltip color.
   * @param isBackgroundTouchable Determines whether outside touch events are
   *                             intercepted by the tooltip.
   * @param arrowWidth           Width of the tip to be represented in the tooltip.
   * @param arrowHeight          Height of the tip to be represented in the tooltip.
   * @param cornerRadius         Corner radius for the tooltip background.
   * @param elevation            Elevation of the tooltip.
   * @param arrowRadius          Corner radius of the tip represented in the
   *                             tooltip.
   * @param shadowColor          Color as an int to represent the shadow color.
   */
  public TooltipProperties(
    int tooltipColor,
    boolean isBackgroundTouchable,
    int arrowWidth,
    int arrowHeight,
    int cornerRadius,
    int elevation,
    int arrowRadius,
    int shadowColor
  ) {
    // Colors are packed ARGB ints; sizes are plain ints whose units are up to the caller.
    this.tooltipColor = tooltipColor;
    this.isBackgroundTouchable = isBackgroundTouchable;
    this.arrowWidth = arrowWidth;
    this.arrowHeight = arrowHeight;
    this.cornerRadius = cornerRadius;
    this.elevation = elevation;
    this.arrowRadius = arrowRadius;
    this.shadowColor = shadowColor;
  }
  public int getTooltipColor() {
    return tooltipColor;
  }
  /**
   * When true, outside touches are intercepted by the tooltip, as the constructor docs say.
   */
  public boolean isBackgroundTouchable() {
    return isBackgroundTouchable;
  }
  public int getArrowWidth() {
    return arrowWidth;
  }
  public int getArrowHeight() {
    return arrowHeight;
  }
  public int getCornerRadius() {
    return cornerRadius;
  }
  public int getElevation() {
    return elevation;
  }
  public int getArrowRadius() {
    return arrowRadius;
  }
  public int getShadowColor() {
    return shadowColor;
  }
}
