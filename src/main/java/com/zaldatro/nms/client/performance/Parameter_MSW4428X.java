/*
 * Supplies a fixed parameter list: three fan entries, then three entries (7, 8, 9) on each of 28
 * port indices. That makes 84 port entries and 87 entries in all, in the order they are added.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_MSW4428X extends PerformanceParameter {

	@Override
	protected Parameter[] getParameters() {
		ArrayList<Parameter> ls = new ArrayList<PerformanceParameter.Parameter>();

		
		for (int i = 1; i <= 3; i++) {
			ls.add(new Parameter(10, PerformanceParameter.Interface.FAN, i, Language.Fan
					+ " " + i));
		}
		
		for (int i = 1; i <= 24; i++) {
			ls.add(new Parameter(7, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
			ls.add(new Parameter(8, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
			ls.add(new Parameter(9, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
		}
		
		// Port indices jump from 24 to 29, so 25 to 28 get no entries. Labels use the index
		// itself, for example Language.Port2 followed by 29.
		for (int i = 29; i <= 32; i++) {
			ls.add(new Parameter(7, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
			ls.add(new Parameter(8, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
			ls.add(new Parameter(9, PerformanceParameter.Interface.FIBER, i,
					Language.Port2 + " " + i));
		}
		
		return ls.toArray(new Parameter[0]);
	}

}
