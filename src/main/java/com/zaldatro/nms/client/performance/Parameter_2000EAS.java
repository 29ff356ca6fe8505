/*
 * Builds the performance parameter list for a 2000EAS card, taking the fiber port count from
 * EmsAgent_FRM220A_2000EAS.getFibers for the stored model.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_2000EAS extends PerformanceParameter {
	private int model;
	
	public Parameter_2000EAS(int model) {
		this.model = model;
	}
	
	@Override
	protected Parameter[] getParameters() {
		int ports = EmsAgent_FRM220A_2000EAS.getFibers(model);
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		// Adds three entries per port, with type codes 7, 8 and 9. For example, 2 ports give 6
		// entries labelled with Language.Fiber plus the port number. A count of zero or less gives
		// an empty array.
		for(int i = 1; i<= ports; i++) {
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber + " " + i));
		}		
		return ls.toArray(new Parameter[0]);
	}
	
	
}
