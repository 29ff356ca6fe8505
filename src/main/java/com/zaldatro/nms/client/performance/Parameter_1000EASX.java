/*
 * Supplies performance parameters for one model code, 42; any other code makes getParameters
 * return null. The builder produces 18 entries: fiber codes 1, 2, 5, 6, 7, 8 and 9 for ports 1 and
 * 2, then UTP codes 3 and 4 for indexes 1 and 2, labelled "UTP 3" and "UTP 4".
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_1000EASX extends PerformanceParameter{
	private int model;

	public Parameter_1000EASX(int model){
		this.model=model;
	}
	
	@Override
	protected Parameter[] getParameters() {	
		switch(model){
		case 42: return getParameters_1000EASX();
		default: return null;
		}
	}

	private Parameter[] getParameters_1000EASX() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=2;i++){
			ls.add(new Parameter(1, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(2, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(5, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(6, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber+" "+i));			
		}
		for(int i=1;i<=2;i++){
			ls.add(new Parameter(3, Interface.UTP, i, Language.UTP+" "+(i+2)));
			ls.add(new Parameter(4, Interface.UTP, i, Language.UTP+" "+(i+2)));
		}
		return ls.toArray(new Parameter[0]);
	}
}
