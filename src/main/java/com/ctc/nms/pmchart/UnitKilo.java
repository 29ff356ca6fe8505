/*
 * Unit variant with factor one thousand and the display prefix K.
 */
package com.ctc.nms.pmchart;

public class UnitKilo extends Unit {
  public UnitKilo() {
    factor = 1000;
    prefix = "K";
  }
}
