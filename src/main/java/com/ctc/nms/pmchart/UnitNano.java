/*
 * Unit variant with factor one billionth and the lowercase prefix n.
 */
package com.ctc.nms.pmchart;

public class UnitNano extends Unit {
  public UnitNano() {
    factor = 0.000000001;
    prefix = "n";
  }
}
