/*
 * Subclasses list a device's performance parameters through getParameters, each pairing a numeric
 * type with an interface kind, an interface index and a display name.
 */
package com.zaldatro.nms.client.performance;

public abstract class PerformanceParameter {

	protected enum Interface {
		FAN, FIBER, UTP
	}

	protected abstract Parameter[] getParameters();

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
