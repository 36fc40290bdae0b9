package unnamed;

/**
 * Corner treatment that draws a quarter-circle arc.
 */
public final class CirclePathShape extends ArgumentChecker {

  /**
   * Builds the corner as a 90 degree arc starting at 180 degrees, sized by the radius scaled with
   * the interpolation value.
   */
  @Override
  public final void applyPageTransform(
      ShapePath shapePath, float interpolation, float radius) {
    // An interpolation of 0 collapses the corner to a zero radius, and 1 gives the full radius.
    float scaledRadius = radius * interpolation;
    shapePath.reset(scaledRadius, 180f, 90f);
    float diameter = scaledRadius * 2f;

    OvalShape curveTo = new OvalShape(0, 0, diameter, diameter);
    curveTo.startAngle = 180f;
    curveTo.sweepAngle = 90;
    shapePath.operations.add(curveTo);
    ShapeMeasures angles = new ShapeMeasures(curveTo);
    shapePath.addConnectingShadow(180f);
    shapePath.shadowOperations.add(angles);
    shapePath.endShadowAngle = 270f;

    // Center and halfSize both equal scaledRadius, so the end point at 270 degrees is
    // (scaledRadius, 0). For example, radius 10 with interpolation 0.5 ends at (5, 0).
    float center = (diameter + 0) * 0.5f;
    float halfSize = (diameter - 0) / 2f;
    shapePath.endX = (float) Math.cos(Math.toRadians(270)) * halfSize + center;
    shapePath.endY = halfSize * (float) Math.sin(Math.toRadians(270)) + center;
  }
}
