package com.ctc.nms.pmchart;

/**
 * One point of a trace. A missing point stands for a value that could not be read; it is kept at
 * its place (usually with y = 0) and drawn as a hollow mark.
 */
public class TracePoint2D {
  /**
   * All fields are final, so a point is shared between trace copies and threads without locking.
   */
  private final double x;
  private final double y;
  private final boolean missing;

  public TracePoint2D(final double x, final double y) {
    this(x, y, false);
  }

  public TracePoint2D(final double x, final double y, final boolean missing) {
    this.x = x;
    this.y = y;
    this.missing = missing;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public boolean isMissing() {
    return missing;
  }
}
