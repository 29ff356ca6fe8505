package com.ctc.nms.pmchart;

/**
 * A closed interval of values, such as the fixed Y range given to Chart2D.setForceYRange.
 */
public class Range {
  private final double min;
  private final double max;

  public Range(final double min, final double max) {
    // The bounds may be given in either order; min never exceeds max, so the extent is never
    // negative.
    this.min = Math.min(min, max);
    this.max = Math.max(min, max);
  }

  public double getMin() {
    return min;
  }

  public double getMax() {
    return max;
  }

  public double getExtent() {
    return max - min;
  }
}
