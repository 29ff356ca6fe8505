/*
 * Unit variant with factor 10^9 and prefix G; the int product stays within int range.
 */
package com.ctc.nms.pmchart;

public class UnitGiga extends Unit {
  public UnitGiga() {
    factor = 1000*1000*1000;
    prefix = "G";
  }
}
