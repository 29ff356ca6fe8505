package com.ctc.nms.pmchart;

import javax.swing.JFrame;

/**
 * A window showing several traces in one chart; traces may be added and filled after it is shown.
 */
public class MultiTracing extends JFrame {
  private final Chart2D chart = new Chart2D();

  public MultiTracing() {
    super("Performance Chart");
    // Both grids are on by default; getChart gives access to the other settings.
    chart.setGridX(true);
    chart.setGridY(true);
    getContentPane().add(chart);
    // Closing frees only this window; the application keeps running.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public void addTrace(final ITrace2D trace) {
    chart.addTrace(trace);
  }

  public Chart2D getChart() {
    return chart;
  }
}
