package com.ctc.nms.pmchart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A trace that keeps every point added. Points may come from another thread (a data collector);
 * the chart showing the trace is repainted after each one.
 */
public class Trace2DSimple implements ITrace2D {
  private final List<TracePoint2D> points = new ArrayList<TracePoint2D>();
  private Color color = Color.black;
  /**
   * The default empty name gives the trace no legend entry.
   */
  private String name = "";
  private Chart2D renderer;

  public void addPoint(final double x, final double y) {
    addPoint(new TracePoint2D(x, y));
  }

  /** Adds a point; missing marks a value that could not be read (drawn hollow). */
  public void addPoint(final double x, final double y, final boolean missing) {
    addPoint(new TracePoint2D(x, y, missing));
  }

  public void addPoint(final TracePoint2D point) {
    // points is the lock. A collector thread adds under it while paint copies under it.
    synchronized (points) {
      points.add(point);
    }
    // Outside the lock, so a repaint never runs while the lock is held.
    if (renderer != null) {
      renderer.repaint();
    }
  }

  public List<TracePoint2D> getPoints() {
    synchronized (points) {
      // The copy lets the chart loop over the points without holding the lock or seeing later
      // adds.
      return new ArrayList<TracePoint2D>(points);
    }
  }

  public void setColor(final Color color) {
    this.color = color;
  }

  public Color getColor() {
    return color;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setRenderer(final Chart2D chart) {
    renderer = chart;
  }
}
