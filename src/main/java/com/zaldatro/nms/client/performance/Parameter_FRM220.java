/*
 * Maps an FRM220 card model code to the list of performance parameter entries shown for it.
 * getParameters switches on the model and calls one builder per model. Many builders only delegate
 * to another, so several model codes share one layout. Each entry pairs a type code, an Interface
 * kind, a port index and a display label. The agent is read only for model 1001, where the chassis
 * variant decides the fan count or a null result. Each call builds a fresh array, and no field
 * changes after construction.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;

import java.util.ArrayList;

public class Parameter_FRM220 extends PerformanceParameter {
	private int model;
	
	/**
	 * Read only when model is 1001, through getParameters_NMC.
	 */
	private AgentFRM220 agent;
	
	public Parameter_FRM220(int model, AgentFRM220 agent) {
		this.model = model;
		this.agent = agent;
	}

	@Override
	protected Parameter[] getParameters() {
		Parameter[] ps = null;
		// model codes of the FRM220 cards; unknown models yield null
		switch(model) {
		case 1003:	ps = getParameters_1000EAS(); break;
		case 1008: ps = getParameters_2R4G_2S(); break;
		case 1009: ps = getParameters_2R4G_3S(); break;
		case 1012: ps = getParameters_3R10G_SS(); break;
		case 1010: ps = getParameters_3R27G_2S(); break;
		case 1011: ps = getParameters_3R27G_3S(); break;
		case 1013: ps = getParameters_10G_SX(); break;
		case 1014: ps = getParameters_10G_XX(); break;
		case 1015: ps = getParameters_10G_SXX(); break;
		case 1047: ps = getParameters_16G_3R(); break;
		case 1045: ps = getParameters_100AS_1(); break;
		case 1017: ps = getParameters_100M(); break;
		case 1018: ps = getParameters_100MS(); break;
		case 1028: ps = getParameters_100I(); break;
		case 1019: ps = getParameters_1000M(); break;
		case 1020: ps = getParameters_1000MS(); break;
		case 1007: ps = getParameters_1000EA_1(); break;
		case 1005: ps = getParameters_1000EA_2F(); break;
		case 1006: ps = getParameters_1000EAS_1(); break;
		case 1004: ps = getParameters_1000EAS_2F(); break;
		case 1002: ps = getParameters_1000EASX(); break;
		case 1027: ps = getParameters_1000EASX_1(); break;
		case 1046: ps = getParameters_1000EASX_2F(); break;
		case 1059: ps = getParameters_40G_1Q4S(); break;
		case 1043: ps = getParameters_GFOM04(); break;
		case 1044: ps = getParameters_GFOM08(); break;
		case 1042: ps = getParameters_FXOFXS4(); break;
		case 1041: ps = getParameters_FXOFXS(); break;
		case 1054: ps = getParameters_FMC1000MS(); break;
		// Only this case passes the agent, because the NMC result depends on the chassis the agent
		// reports rather than on the model code alone.
		case 1001:
			ps = getParameters_NMC(agent);
			break;
		}
		// Null can also come from model 1001 when the agent reports certain chassis variants.
		return ps;
	}

	/**
	 * Picks the fan list from the agent's chassis checks in order, and the first match wins. Ch02,
	 * Ch04 and Ch04A give null. Ch02SMT and Ch20 give two fan entries with code 10. Ch08 and any
	 * unmatched chassis give four.
	 */
	private Parameter[] getParameters_NMC(AgentFRM220 agent) {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		if(agent.isCh02() ) {
			return null;
		}else if(agent.isCh04() || agent.isCh04A()) {
			return null;
		}else if(agent.isCh02SMT()) {
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan + " " + 1));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan + " " + 2));
		}else if(agent.isCh08()) {
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan + " " + 1));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan + " " + 2));
			ls.add(new Parameter(10, Interface.FAN, 3, Language.Fan + " " + 3));
			ls.add(new Parameter(10, Interface.FAN, 4, Language.Fan + " " + 4));
		}else if(agent.isCh20()) {
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan + " " + 1));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan + " " + 2));
		}else {
			// Fallback for any chassis none of the checks above matched; it yields the same four
			// fans as Ch08.
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan + " " + 1));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan + " " + 2));
			ls.add(new Parameter(10, Interface.FAN, 3, Language.Fan + " " + 3));
			ls.add(new Parameter(10, Interface.FAN, 4, Language.Fan + " " + 4));
		}
		return ls.toArray(new Parameter[0]);
	}

	/**
	 * One fiber port at index 1 with codes 7, 8 and 9. The label is Language.Fiber without a port
	 * number.
	 */
	private Parameter[] getParameters_100I() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		ls.add(new Parameter(7, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(8, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(9, Interface.FIBER, 1, Language.Fiber));
		return ls.toArray(new Parameter[0]);
	}

	/**
	 * Same three-entry layout as getParameters_100I and getParameters_100M, built separately;
	 * model 1042 also reaches it through getParameters_FXOFXS4.
	 */
	private Parameter[] getParameters_FXOFXS() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		ls.add(new Parameter(7, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(8, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(9, Interface.FIBER, 1, Language.Fiber));
		return ls.toArray(new Parameter[0]);
	}

	private Parameter[] getParameters_FXOFXS4() {
		return getParameters_FXOFXS();
	}

	/**
	 * Models 1018, 1019, 1020 and 1054 delegate here, so all of them get these three entries for
	 * fiber index 1.
	 */
	private Parameter[] getParameters_100M() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		ls.add(new Parameter(7, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(8, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(9, Interface.FIBER, 1, Language.Fiber));
		return ls.toArray(new Parameter[0]);
	}
	private Parameter[] getParameters_100MS() {
		return getParameters_100M();
	}
	private Parameter[] getParameters_1000M() {
		return getParameters_100M();
	}
	private Parameter[] getParameters_1000MS() {
		return getParameters_100M();
	}
	private Parameter[] getParameters_FMC1000MS() {
		return getParameters_100M();
	}
	/**
	 * Also used for model 1003 via getParameters_1000EAS. Produces 18 entries: seven type codes
	 * for each of two fiber ports, then codes 3 and 4 for two UTP ports.
	 */
	private Parameter[] getParameters_1000EASX() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		// Entries are grouped by port, so port 1's seven codes come before port 2's.
		for(int i = 1; i<= 2; i++) {
			ls.add(new Parameter(1, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(2, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(5, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(6, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber + " " + i));
		}
		
		for(int i = 1; i<= 2; i++) {
			// The index restarts at 1 while the label is offset by two. So i=1 gives index 1
			// labelled Language.UTP plus 3, and i=2 gives index 2 labelled plus 4.
			ls.add(new Parameter(3, Interface.UTP, i, Language.UTP + " " + (i+2)));
			ls.add(new Parameter(4, Interface.UTP, i, Language.UTP + " " + (i+2)));
		}
		
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_1000EAS() {
		return getParameters_1000EASX();
	}
	
	/**
	 * Single-port counterpart of getParameters_1000EASX with nine entries: the same seven fiber
	 * codes and two UTP codes, all at index 1, with labels lacking a number. Models 1006, 1007 and
	 * 1045 reuse it.
	 */
	private Parameter[] getParameters_1000EASX_1() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		ls.add(new Parameter(1, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(2, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(5, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(6, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(7, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(8, Interface.FIBER, 1, Language.Fiber));
		ls.add(new Parameter(9, Interface.FIBER, 1, Language.Fiber));
		
		ls.add(new Parameter(3, Interface.UTP, 1, Language.UTP));
		ls.add(new Parameter(4, Interface.UTP, 1, Language.UTP));
		
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_1000EAS_1() {
		return getParameters_1000EASX_1();
	}
	
	private Parameter[] getParameters_1000EA_1() {
		return getParameters_1000EASX_1();
	}
	
	private Parameter[] getParameters_100AS_1() {
		return getParameters_1000EASX_1();
	}
	
	/**
	 * Same fiber part as getParameters_1000EASX without the UTP entries, giving 14 entries over
	 * ports 1 and 2. Model 1004 also reaches it.
	 */
	private Parameter[] getParameters_1000EASX_2F() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		for(int i = 1; i<= 2; i++) {
			ls.add(new Parameter(1, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(2, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(5, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(6, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber + " " + i));
		}
		
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_1000EAS_2F() {
		return getParameters_1000EASX_2F();
	}
	
	/**
	 * Keeps only codes 1, 2, 5 and 6 per fiber port, giving eight entries for two ports.
	 */
	private Parameter[] getParameters_1000EA_2F() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		for(int i = 1; i<= 2; i++) {
			ls.add(new Parameter(1, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(2, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(5, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(6, Interface.FIBER, i, Language.Fiber + " " + i));
		}
		
		return ls.toArray(new Parameter[0]);
	}

	
	/**
	 * Two fiber ports with codes 7 to 9 each, six entries in all; model 1044 reuses it.
	 */
	private Parameter[] getParameters_GFOM04() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		for(int i = 1; i<= 2; i++) {
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber + " " + i));
		}
		
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_GFOM08() {
		return getParameters_GFOM04();
	}
	
	/**
	 * Labels come from a fixed array rather than Language, with index i mapping to names[i-1]:
	 * port 1 is Line and port 2 is Client. Models 1013, 1008, 1010 and 1012 share this six-entry
	 * list.
	 */
	private Parameter[] getParameters_10G_XX() {
		String names[] = { "Line", "Client" };
		
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		for(int i = 1; i<= 2; i++) {
			// The array length must match the loop bound, or names[i-1] throws.
			ls.add(new Parameter(7, Interface.FIBER, i, names[i-1]));
			ls.add(new Parameter(8, Interface.FIBER, i, names[i-1]));
			ls.add(new Parameter(9, Interface.FIBER, i, names[i-1]));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_10G_SX() {
		return getParameters_10G_XX();
	}
	
	private Parameter[] getParameters_2R4G_2S() {
		return getParameters_10G_XX();
	}
	
	private Parameter[] getParameters_3R27G_2S() {
		return getParameters_10G_XX();
	}
	
	private Parameter[] getParameters_3R10G_SS() {
		return getParameters_10G_XX();
	}

	/**
	 * Three ports named Line, Pri and Sec, with codes 7 to 9 each, for nine entries. Models 1009
	 * and 1011 reuse it.
	 */
	private Parameter[] getParameters_10G_SXX() {
		String names[] = { "Line", "Pri", "Sec" };
		
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		for(int i = 1; i<= 3; i++) {
			ls.add(new Parameter(7, Interface.FIBER, i, names[i-1]));
			ls.add(new Parameter(8, Interface.FIBER, i, names[i-1]));
			ls.add(new Parameter(9, Interface.FIBER, i, names[i-1]));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	private Parameter[] getParameters_2R4G_3S() {
		return getParameters_10G_SXX();
	}
	
	private Parameter[] getParameters_3R27G_3S() {
		return getParameters_10G_SXX();
	}
	
	/**
	 * Four fiber ports with codes 7 to 9, giving twelve entries in port order.
	 */
	private Parameter[] getParameters_16G_3R() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=4;i++) {
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber + " " + i));
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber + " " + i));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	/**
	 * Produces 21 entries: one code-30 entry, then codes 28 and 29 for QSFP+ indexes 1 to 4, then
	 * codes 25 to 27 for SFP+ indexes 1 to 4.
	 */
	private Parameter[] getParameters_40G_1Q4S() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		
		// Index 0 sets this entry apart from the numbered QSFP+ entries that follow, and its label
		// carries no number.
		ls.add(new Parameter(30, Interface.QSFPP, 0, "QSFP+"));
		
		for(int i = 1; i <= 4; i++) {
			ls.add(new Parameter(28, Interface.QSFPP, i, "QSFP+ " + i));
			ls.add(new Parameter(29, Interface.QSFPP, i, "QSFP+ " + i));
		}
		
		for(int i=1;i<=4;i++) {
			ls.add(new Parameter(25, Interface.SFPP, i, "SFP+ " + i));
			ls.add(new Parameter(26, Interface.SFPP, i, "SFP+ " + i));
			ls.add(new Parameter(27, Interface.SFPP, i, "SFP+ " + i));
		}
		
		return ls.toArray(new Parameter[0]);
	}
}
