/*
 * Base type for per-model parameter lists. Subclasses implement getParameters, returning Parameter
 * entries that each hold a type code, an Interface kind, a port index and a display label.
 */
package com.zaldatro.nms.client.performance;

public abstract class PerformanceParameter {
	protected abstract Parameter[] getParameters();

	protected enum Interface {
		FAN,
		FIBER,
		QSFPP, //QSFP+
		SFPP, //SFP+
		UTP
	}
	
	protected class Parameter {
		protected int type;
		protected Interface inf;
		protected int index;
		protected String name;
		public Parameter(int type, Interface inf, int index, String name) {
			this.type = type;
			this.inf = inf;
			this.index = index;
			this.name = name;
		}
	}
}
