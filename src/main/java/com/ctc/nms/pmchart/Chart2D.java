package com.ctc.nms.pmchart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * A line chart on a panel: every trace is drawn as a line in its colour over axes scaled to the
 * points (or to a forced Y range), with an optional grid, a unit prefix for large Y values and a
 * legend of the trace names under the X axis.
 */
public class Chart2D extends JPanel {
  /**
   * Traces are drawn, and listed in the legend, in the order they were added.
   */
  private final List<ITrace2D> traces = new ArrayList<ITrace2D>();
  private boolean gridX;
  private boolean gridY;
  private Color gridColor = Color.lightGray;
  /** Most decimals of the axis labels (as many as the tick step needs, up to this); negative: no limit. */
  private int decimalsX = -1;
  private int decimalsY = -1;
  /** Labels of the X axis: row i labels x = i, each string of a row on its own line. */
  private String[][] stringX;
  private Range forceYRange;

  public Chart2D() {
    setBackground(Color.white);
    setPreferredSize(new Dimension(400, 300));
  }

  public void addTrace(final ITrace2D trace) {
    traces.add(trace);
    trace.setRenderer(this);
    repaint();
  }

  public List<ITrace2D> getTraces() {
    return traces;
  }

  public void setGridX(final boolean gridX) {
    this.gridX = gridX;
  }

  public void setGridY(final boolean gridY) {
    this.gridY = gridY;
  }

  public void setGridColor(final Color gridColor) {
    this.gridColor = gridColor;
  }

  public void setDecimalsX(final int decimalsX) {
    this.decimalsX = decimalsX;
  }

  public void setDecimalsY(final int decimalsY) {
    this.decimalsY = decimalsY;
  }

  public void setStringX(final String[][] stringX) {
    this.stringX = stringX;
  }

  /** Fixes the Y axis to the range whatever the points; null scales it to the points again. */
  public void setForceYRange(final Range range) {
    forceYRange = range;
  }

  protected void paintComponent(final Graphics g) {
    super.paintComponent(g);
    // Draws on a copy, so the hints and colours set here do not leak into the caller's Graphics.
    // The copy is disposed on every return path.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    FontMetrics fm = g2.getFontMetrics();
    int lineH = fm.getHeight();

    // value ranges: Y always takes in 0, as the values charted are counts
    double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
    double minY = 0, maxY = 0;
    boolean hasNames = false;
    for (ITrace2D trace : traces) {
      hasNames |= trace.getName() != null && trace.getName().trim().length() > 0;
      for (TracePoint2D p : trace.getPoints()) {
        minX = Math.min(minX, p.getX());
        maxX = Math.max(maxX, p.getX());
        minY = Math.min(minY, p.getY());
        maxY = Math.max(maxY, p.getY());
      }
    }
    // No points at all: X spans 0 to 1, so the axes are still drawn.
    if (minX > maxX) {
      minX = 0;
      maxX = 1;
    }
    // A single x value would make max - min zero and divide by zero in toPixel.
    if (maxX == minX) {
      maxX = minX + 1;
    }
    // A forced range replaces the points' range, including the rule that Y takes in 0.
    if (forceYRange != null) {
      minY = forceYRange.getMin();
      maxY = forceYRange.getMax();
    }
    if (maxY == minY) {
      maxY = minY + 1;
    }

    // layout: unit line on top, X labels and legend at the bottom, Y labels on the left
    int xLines = 1;
    if (stringX != null) {
      for (String[] row : stringX) {
        xLines = Math.max(xLines, row == null ? 0 : row.length);
      }
    }
    int top = lineH + 4;
    // E.g. lineH 15, two-line X labels and a legend: 6 + 30 + 21 + 4 = 61 px.
    int bottom = 6 + lineH * xLines + (hasNames ? lineH + 6 : 0) + 4;
    int plotH = getHeight() - top - bottom;
    // The panel is too low to plot; nothing is drawn but the background.
    if (plotH <= 0) {
      g2.dispose();
      return;
    }
    // The unit follows the largest absolute Y, e.g. minY -3000000 picks mega even if maxY is
    // small.
    Unit unit = Unit.getUnit(Math.max(Math.abs(minY), Math.abs(maxY)));
    // About one tick per two text lines, at least one. E.g. plotH 200 and lineH 15 give 6, and
    // extent 73 then gets step 20.
    double stepY = niceStep(maxY - minY, Math.max(1, plotH / (lineH * 2)));
    List<Double> ticksY = ticks(minY, maxY, stepY);
    int left = 0;
    for (double v : ticksY) {
      // The left margin fits the widest Y label in scaled units.
      left = Math.max(left, fm.stringWidth(format(unit.getScaledValue(v), decimalsY, stepY / unit.getFactor())));
    }
    left += 10;
    int plotW = getWidth() - left - 15;
    if (plotW <= 0) {
      g2.dispose();
      return;
    }

    // Y axis: grid, ticks and labels
    g2.setColor(getForeground());
    if (unit.getPrefix().length() > 0) {
      g2.drawString("[" + unit.getPrefix() + "]", 2, lineH);
    }
    for (double v : ticksY) {
      // The size is negative because pixel y grows downward, so minY lands at the bottom edge and
      // maxY at the top.
      int y = toPixel(v, minY, maxY, top + plotH, -plotH);
      if (gridY) {
        g2.setColor(gridColor);
        g2.drawLine(left + 1, y, left + plotW, y);
      }
      g2.setColor(getForeground());
      g2.drawLine(left - 3, y, left, y);
      // Decimals follow the scaled step, e.g. step 500000 under mega is 0.5, which gives one
      // decimal.
      String label = format(unit.getScaledValue(v), decimalsY, stepY / unit.getFactor());
      g2.drawString(label, left - 5 - fm.stringWidth(label), y + fm.getAscent() / 2);
    }

    // X axis: string labels at whole x values (thinned out so they do not overlap), else numbers
    List<Double> ticksX;
    double stepX;
    if (stringX != null) {
      int widest = 1;
      for (String[] row : stringX) {
        for (int i = 0; row != null && i < row.length; i++) {
          widest = Math.max(widest, fm.stringWidth(row[i] == null ? "" : row[i]));
        }
      }
      // The widest label plus 8 px, converted to x units and rounded up to a whole step. E.g.
      // widest 40 px, extent 10 and plotW 200 give ceil(2.4) = 3.
      stepX = Math.max(1, Math.ceil((widest + 8) * (maxX - minX) / plotW));
      // Starting at ceil(minX) keeps every tick on a whole x, which is the row index of stringX.
      ticksX = ticks(Math.ceil(minX), maxX, stepX);
    } else {
      // About one numeric X tick per 80 px.
      stepX = niceStep(maxX - minX, Math.max(1, plotW / 80));
      ticksX = ticks(minX, maxX, stepX);
    }
    for (double v : ticksX) {
      int x = toPixel(v, minX, maxX, left, plotW);
      if (gridX) {
        g2.setColor(gridColor);
        g2.drawLine(x, top, x, top + plotH - 1);
      }
      g2.setColor(getForeground());
      g2.drawLine(x, top + plotH, x, top + plotH + 3);
      String[] label = {format(v, decimalsX, stepX)};
      if (stringX != null) {
        int i = (int) Math.round(v);
        // An x outside stringX, or with a null row, gets a tick but no label.
        label = i >= 0 && i < stringX.length && stringX[i] != null ? stringX[i] : new String[0];
      }
      for (int k = 0; k < label.length; k++) {
        String s = label[k] == null ? "" : label[k];
        g2.drawString(s, x - fm.stringWidth(s) / 2, top + plotH + 4 + fm.getAscent() + k * lineH);
      }
    }
    g2.drawLine(left, top, left, top + plotH);
    g2.drawLine(left, top + plotH, left + plotW, top + plotH);

    // traces, clipped to the plot; a missing point is drawn as a hollow square
    Graphics2D gp = (Graphics2D) g2.create();
    // The clip reaches 3 px past the plot so marks on the edges are not cut. Points outside a
    // forced Y range are cut off.
    gp.clipRect(left, top - 3, plotW + 4, plotH + 6);
    gp.setStroke(new BasicStroke(1.5f));
    for (ITrace2D trace : traces) {
      gp.setColor(trace.getColor());
      int lastX = 0, lastY = 0;
      boolean first = true;
      for (TracePoint2D p : trace.getPoints()) {
        int x = toPixel(p.getX(), minX, maxX, left, plotW);
        int y = toPixel(p.getY(), minY, maxY, top + plotH, -plotH);
        // The first point of a trace has no line leading into it.
        if (!first) {
          gp.drawLine(lastX, lastY, x, y);
        }
        if (p.isMissing()) {
          gp.drawRect(x - 3, y - 3, 6, 6);
        }
        lastX = x;
        lastY = y;
        first = false;
      }
    }
    gp.dispose();

    // legend
    if (hasNames) {
      int x = left;
      // The legend sits on the last line of the bottom margin reserved in bottom.
      int y = getHeight() - 6 - fm.getDescent();
      for (ITrace2D trace : traces) {
        if (trace.getName() == null || trace.getName().trim().length() == 0) {
          continue;
        }
        g2.setColor(trace.getColor());
        g2.fillRect(x, y - fm.getAscent() / 2 - 1, 12, 3);
        g2.setColor(getForeground());
        g2.drawString(trace.getName(), x + 16, y);
        // Each entry takes a 16 px swatch and gap, the name, and 12 px before the next.
        x += 16 + fm.stringWidth(trace.getName()) + 12;
      }
    }
    g2.dispose();
  }

  private static int toPixel(final double v, final double min, final double max, final int origin, final int size) {
    // E.g. v 5 in 0..10 with origin 100 and size 200 gives pixel 200. max must differ from min,
    // which the widening above ensures.
    return origin + (int) Math.round((v - min) / (max - min) * size);
  }

  /** A step of 1, 2 or 5 times a power of ten that cuts the extent into about the given count. */
  static double niceStep(final double extent, final int count) {
    // extent must be positive, or log10 has no finite value. E.g. extent 73 and count 6: raw
    // 12.17, magnitude 10, n 1.217, step 20.
    double raw = extent / count;
    double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
    double n = raw / magnitude;
    return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
  }

  private static List<Double> ticks(final double min, final double max, final double step) {
    List<Double> ticks = new ArrayList<Double>();
    // Ticks start at the first multiple of step at or above min. The 1e-9 terms keep rounding from
    // dropping an end tick, e.g. 0, 20, 40, 60 for 0..73 at step 20.
    for (double v = Math.ceil(min / step - 1e-9) * step; v <= max + step * 1e-9; v += step) {
      ticks.add(v);
    }
    return ticks;
  }

  static String format(final double value, final int decimals, final double step) {
    // Enough decimals to tell ticks apart: step 20 gives 0, step 0.5 gives 1, step 0.05 gives 2.
    int d = Math.max(0, (int) Math.ceil(-Math.log10(step) - 1e-9));
    d = decimals >= 0 ? Math.min(decimals, d) : d;
    // Locale.ROOT keeps '.' as the decimal point whatever the default locale.
    return String.format(Locale.ROOT, "%." + d + "f", value);
  }
}
