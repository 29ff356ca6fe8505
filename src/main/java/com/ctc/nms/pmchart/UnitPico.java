/*
 * Unit variant with factor 10^-12 and the lowercase prefix p.
 */
package com.ctc.nms.pmchart;

public class UnitPico extends Unit {
  public UnitPico() {
    factor = 0.000000000001;
    prefix = "p";
  }
}
