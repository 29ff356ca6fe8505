/*
 * Unit variant with factor one millionth and the lowercase prefix u.
 */
package com.ctc.nms.pmchart;

public class UnitMicro extends Unit {
  public UnitMicro() {
    factor = 0.000001;
    prefix = "u";
  }
}
