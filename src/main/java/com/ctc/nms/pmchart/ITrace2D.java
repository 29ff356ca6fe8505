package com.ctc.nms.pmchart;

import java.awt.Color;
import java.util.List;

/**
 * A named, coloured series of points that a Chart2D draws as one line.
 */
public interface ITrace2D {
  /**
   * Points are drawn in the order added, joined by a line.
   */
  void addPoint(double x, double y);

  void addPoint(TracePoint2D point);

  /** The points in the order they were added (a copy, safe to read while points are added). */
  List<TracePoint2D> getPoints();

  void setColor(Color color);

  Color getColor();

  void setName(String name);

  /**
   * A null or blank name gets no legend entry in Chart2D.
   */
  String getName();

  /** Sets the chart to repaint when a point is added; Chart2D.addTrace calls it. */
  void setRenderer(Chart2D chart);
}
