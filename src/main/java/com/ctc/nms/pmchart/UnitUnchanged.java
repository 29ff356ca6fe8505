/*
 * Unit variant with factor one and an empty prefix string.
 */
package com.ctc.nms.pmchart;

public class UnitUnchanged extends Unit {
  public UnitUnchanged() {
    factor = 1;
    prefix = "";
  }
}
