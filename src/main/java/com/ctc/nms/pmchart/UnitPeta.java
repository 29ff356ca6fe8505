/*
 * Unit variant with factor 10^15, written as a double literal, and prefix P.
 */
package com.ctc.nms.pmchart;

public class UnitPeta extends Unit {
  public UnitPeta() {
    factor = 1E15;
    prefix = "P";
  }
}
