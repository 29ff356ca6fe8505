/*
 * Unit variant with factor one million and prefix M, computed as an int product.
 */
package com.ctc.nms.pmchart;

public class UnitMega extends Unit {
  public UnitMega() {
    factor = 1000*1000;
    prefix = "M";
  }
}
