/*
 * Contract for supplying a group of unit types as an array of Class objects.
 */
package com.ctc.nms.pmchart;

public interface UnitSystem {
  Class[] getUnits();
}
