package com.ctc.nms.pmchart;

/**
 * A prefix for axis labels: a value is shown divided by factor and followed by prefix, e.g.
 * 2500000 with UnitMega reads "2.5" and "M".
 */
public abstract class Unit {
  protected double factor;
  protected String prefix;

  public double getFactor() {
    return factor;
  }

  public String getPrefix() {
    return prefix;
  }

  public double getScaledValue(final double value) {
    return value / factor;
  }

  /**
   * The largest of the units from kilo to peta whose factor does not exceed the given magnitude,
   * or UnitUnchanged below 1000.
   */
  public static Unit getUnit(final double magnitude) {
    // Checked largest first, so the first match is the biggest fitting unit. E.g. 2500000 passes
    // peta, tera and giga and stops at mega.
    Unit[] units = {new UnitPeta(), new UnitTera(), new UnitGiga(), new UnitMega(), new UnitKilo()};
    for (Unit unit : units) {
      // abs lets a negative magnitude pick a unit as well.
      if (Math.abs(magnitude) >= unit.factor) {
        return unit;
      }
    }
    return new UnitUnchanged();
  }
}
