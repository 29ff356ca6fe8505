/*
 * Builds the performance parameter list that getParameters returns, choosing by the model code
 * given at construction. Model 1048 gets four fan entries plus four entries on each of two fiber
 * ports. Model 1049 gets fourteen entries on each of four fiber ports, labelled from a fixed name
 * table. Any other model yields null.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_FRM220R4 extends PerformanceParameter {
	
	/**
	 * The model code is fixed at construction and is the only thing that decides which list
	 * getParameters builds.
	 */
	private int model;
	
	public Parameter_FRM220R4(int model) {
		this.model = model;
	}
	
	/**
	 * 根据设备型号获取不同的参数
	 */
	
	@Override
	protected Parameter[] getParameters() {
		// Only 1048 and 1049 are matched. Any other value passes through the default to the null
		// return, so the caller receives null rather than an empty array.
		switch (this.model) {
		case 1048:
			return this.getParameters_NMC();
		case 1049:
			return this.getParameters_TP();
		default:
			break;
		}
		return null;
	}
	
	/**
	 * 型号1048的参数：风扇与光口
	 */
	private Parameter[] getParameters_NMC() {
		// The four fan entries share the first argument 10 and differ only by index 1 to 4. Their
		// labels pair them as 1a, 1b, 2a and 2b.
		ArrayList<Parameter> ls = new ArrayList<PerformanceParameter.Parameter>();
		
		// 风扇
		ls.add(new Parameter(10, PerformanceParameter.Interface.FAN, 1, Language.Fan
				+ " 1a"));
		ls.add(new Parameter(10, PerformanceParameter.Interface.FAN, 2, Language.Fan
				+ " 1b"));
		ls.add(new Parameter(10, PerformanceParameter.Interface.FAN, 3, Language.Fan
				+ " 2a"));
		ls.add(new Parameter(10, PerformanceParameter.Interface.FAN, 4, Language.Fan
				+ " 2b"));
		
		// 光口
		for (int i = 1; i <= 2; i++) {
			// Each fiber port i gets four entries (7, 8, 9, 21) sharing one label, so the two
			// ports add eight entries and the full list holds twelve.
			ls.add(new Parameter(7, PerformanceParameter.Interface.FIBER, i,
					Language.Fiber + " " + i));
			ls.add(new Parameter(8, PerformanceParameter.Interface.FIBER, i,
					Language.Fiber + " " + i));
			ls.add(new Parameter(9, PerformanceParameter.Interface.FIBER, i,
					Language.Fiber + " " + i));
			ls.add(new Parameter(21, PerformanceParameter.Interface.FIBER, i,
					Language.Fiber + " " + i));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	/**
	 * 型号1049的参数：四个光口
	 */
	private Parameter[] getParameters_TP() {
	    String[] names = {"Line 1", "Client 1", "Line 2", "Client 2"}; // 线路1, 客户侧1, 线路2, 客户侧2
		ArrayList<Parameter> ls = new ArrayList<PerformanceParameter.Parameter>();
    	    		
    	for (int i = 1; i <= 4; i++) {
	    	// Each port gets fourteen entries with the same index and label, in the order 11, 13,
	    	// 15, 17, 23, then 12, 14, 16, 18, 24, then 7, 8, 9, 21. Four ports give 56 entries,
	    	// kept in this order in the returned array.
	    	ls.add(new Parameter(11, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(13, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(15, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(17, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(23, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(12, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(14, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(16, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(18, PerformanceParameter.Interface.FIBER,
	    	                i, names[i-1]));
	    	ls.add(new Parameter(24, PerformanceParameter.Interface.FIBER,
	                        i, names[i-1]));
	    	ls.add(new Parameter(7, PerformanceParameter.Interface.FIBER,
	                        i, names[i-1]));
	    	ls.add(new Parameter(8, PerformanceParameter.Interface.FIBER,
	                        i, names[i-1]));
	    	ls.add(new Parameter(9, PerformanceParameter.Interface.FIBER,
	                        i, names[i-1]));
	    	ls.add(new Parameter(21, PerformanceParameter.Interface.FIBER,
	                        i, names[i-1]));
    	}
    	return ls.toArray(new Parameter[0]);
	}
}
