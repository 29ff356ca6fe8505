/*
 * Builds the list of performance parameters to offer for a device, chosen by the model code and
 * slot count given at construction. getParameters overrides the base-class hook and uses a switch
 * on the model code to pick a private builder. Many builders just delegate to a shared one, so
 * several models get identical lists. Each builder adds Parameter entries (numeric code, interface
 * type, port index, display label) to an ArrayList and returns them as an array. Codes not in the
 * switch, such as 1016 or 1021 to 1026, give null rather than an empty array.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;

import java.util.ArrayList;

public class Parameter_FRM220 extends PerformanceParameter {
	/**
	 * Both are set once in the constructor; slots is read only for model 1001.
	 */
	private int model,slots;
	
	public Parameter_FRM220(int model, int slots) {
		this.model=model;
		this.slots=slots;
	}

	@Override
	protected Parameter[] getParameters() {		
		// Callers must handle null, because any model code without a case falls to the default
		// branch.
		switch(model){
		case 1001: return getParameters_NMC(slots);
		case 1002: return getParameters_1000EASX();
		case 1003: return getParameters_1000EAS();
		case 1004: return getParameters_1000EAS_2F();
		case 1005: return getParameters_1000EA_2F();
		case 1006: return getParameters_1000EAS_1();
		case 1007: return getParameters_1000EA_1();
		case 1008: return getParameters_2R4G_2S();
		case 1009: return getParameters_2R4G_3S();
		case 1010: return getParameters_3R27G_2S();
		case 1011: return getParameters_3R27G_3S();
		case 1012: return getParameters_3R10G_SS();
		case 1013: return getParameters_10G_SX();
		case 1014: return getParameters_10G_XX();
		case 1015: return getParameters_10G_SXX();
		case 1017: return getParameters_100M();
		case 1018: return getParameters_100MS();
		case 1019: return getParameters_1000M();
		case 1020: return getParameters_1000MS();
		case 1027: return getParameters_1000EASX_1();
		case 1028: return getParameters_100I();
		case 1041: return getParameters_FXOFXS();
		case 1042: return getParameters_FXOFXS4();
		case 1043: return getParameters_GFOM04();
		case 1044: return getParameters_GFOM08();
		case 1045: return getParameters_100AS_1();
		case 1046: return getParameters_1000EASX_2F();
		case 1047: return getParameters_16G_3R();
		case 1054: return getParameters_FMC1000MS();
		default: return null;
		}
	}

	/**
	 * The number of fan entries depends on slots: 2 or 4 gives one plain "Fan" entry, 8 gives four
	 * entries labelled 1a, 1b, 2a and 2b, and 20 gives two entries. Any other value, including 0
	 * or a negative number, falls to the final branch and gives four entries numbered 1 to 4.
	 */
	private Parameter[] getParameters_NMC(int slots) {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		if(slots == 2 || slots == 4){
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan));	
		}else if(slots == 8){
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan+" 1a"));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan+" 1b"));
			ls.add(new Parameter(10, Interface.FAN, 3, Language.Fan+" 2a"));
			ls.add(new Parameter(10, Interface.FAN, 4, Language.Fan+" 2b"));
		}else if(slots == 20){
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan+" 1"));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan+" 2"));
		}else{
			ls.add(new Parameter(10, Interface.FAN, 1, Language.Fan+" 1"));
			ls.add(new Parameter(10, Interface.FAN, 2, Language.Fan+" 2"));
			ls.add(new Parameter(10, Interface.FAN, 3, Language.Fan+" 3"));
			ls.add(new Parameter(10, Interface.FAN, 4, Language.Fan+" 4"));
		}
		// Passing a zero-length array makes toArray allocate a new array sized to the list.
		return ls.toArray(new Parameter[0]);
	}

	/**
	 * Gives three entries with codes 7, 8 and 9 on fiber port 1, all with the same unnumbered
	 * label. getParameters_FXOFXS and getParameters_100M build the same content separately.
	 */
	private Parameter[] getParameters_100I() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		ls.add(new Parameter(7, Interface.FIBER, 1, Language.Fiber));	
		ls.add(new Parameter(8, Interface.FIBER, 1, Language.Fiber));	
		ls.add(new Parameter(9, Interface.FIBER, 1, Language.Fiber));	
		return ls.toArray(new Parameter[0]);
	}
	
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
	 * Fiber entries come first, grouped by port: codes 1, 2, 5, 6, 7, 8 and 9 for port 1, then the
	 * same codes for port 2. The UTP entries follow, for 18 entries in total. A UTP entry's index
	 * and label differ by two: i=1 gives index 1 labelled "UTP 3", and i=2 gives index 2 labelled
	 * "UTP 4".
	 */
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

	private Parameter[] getParameters_1000EAS() {
		return getParameters_1000EASX();
	}

	/**
	 * This is the single-port form of getParameters_1000EASX, with the same nine codes on index 1
	 * and labels that carry no port number.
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
	 * Builds the same 14 fiber entries as getParameters_1000EASX but adds no UTP entries.
	 */
	private Parameter[] getParameters_1000EASX_2F() {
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
		return ls.toArray(new Parameter[0]);
	}
	

	private Parameter[] getParameters_1000EAS_2F() {
		return getParameters_1000EASX_2F();
	}
	
	/**
	 * Adds only codes 1, 2, 5 and 6 for each of fiber ports 1 and 2, which gives 8 entries.
	 */
	private Parameter[] getParameters_1000EA_2F() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=2;i++){
			ls.add(new Parameter(1, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(2, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(5, Interface.FIBER, i, Language.Fiber+" "+i));
			ls.add(new Parameter(6, Interface.FIBER, i, Language.Fiber+" "+i));
		}
		return ls.toArray(new Parameter[0]);
	}
	

	
	/**
	 * Adds codes 7, 8 and 9 for fiber ports 1 and 2, ordered by port, which gives 6 entries.
	 */
	private Parameter[] getParameters_GFOM04() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=2;i++){
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber+" "+i));	
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber+" "+i));	
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber+" "+i));
		}
		return ls.toArray(new Parameter[0]);
	}
	private Parameter[] getParameters_GFOM08() {
		return getParameters_GFOM04();
	}

	private Parameter[] getParameters_10G_XX() {
		// Labels come from this array at i-1, so port 1 is "Line" and port 2 is "Client". These
		// are fixed strings, not taken from Language.
		final String[] names = new String[]{"Line","Client"};
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=2;i++){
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
	 * Port 1 is labelled "Line", port 2 "Pri" and port 3 "Sec". Each port gets codes 7 to 9, which
	 * gives 9 entries.
	 */
	private Parameter[] getParameters_10G_SXX() {
		final String[] names = new String[]{"Line","Pri","Sec"};
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=3;i++){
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
	 * Adds codes 7 to 9 for fiber ports 1 to 4, which gives 12 entries ordered by port.
	 */
	private Parameter[] getParameters_16G_3R() {
		ArrayList<Parameter> ls = new ArrayList<Parameter>();
		for(int i=1;i<=4;i++){
			ls.add(new Parameter(7, Interface.FIBER, i, Language.Fiber+" "+i));	
			ls.add(new Parameter(8, Interface.FIBER, i, Language.Fiber+" "+i));	
			ls.add(new Parameter(9, Interface.FIBER, i, Language.Fiber+" "+i));
		}
		return ls.toArray(new Parameter[0]);
	}

	
}
