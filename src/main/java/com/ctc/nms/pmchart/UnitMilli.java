/*
 * Unit variant with factor one thousandth and the lowercase prefix m.
 */
package com.ctc.nms.pmchart;

public class UnitMilli extends Unit {
  public UnitMilli() {
    factor = 0.001;
    prefix = "m";
  }
}
