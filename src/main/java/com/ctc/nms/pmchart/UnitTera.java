/*
 * Unit variant with factor 10^12, written as a double literal, and prefix T.
 */
package com.ctc.nms.pmchart;

public class UnitTera extends Unit {
  public UnitTera() {
    factor = 1E12;
    prefix = "T";
  }
}
