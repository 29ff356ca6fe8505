/*
 * Supplies a fixed list for a single-fiber device: three entries (7, 8 and 9) on fiber index 1,
 * each labelled with the plain fiber text and no port number.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_IWA_AR114 extends PerformanceParameter {

	@Override
	protected Parameter[] getParameters() {
		ArrayList<Parameter> ls = new ArrayList<PerformanceParameter.Parameter>();
		
		// 光口
		ls.add(new Parameter(7, PerformanceParameter.Interface.FIBER, 1,
				Language.Fiber));
		ls.add(new Parameter(8, PerformanceParameter.Interface.FIBER, 1,
				Language.Fiber));
		ls.add(new Parameter(9, PerformanceParameter.Interface.FIBER, 1,
				Language.Fiber));

		return ls.toArray(new Parameter[0]);
	}

}
