/*
 * Concrete trap-log value with a no-argument constructor and no members of its own.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTrapLogImpl extends NMSTrapLog {

	public NMSTrapLogImpl() {
	}
}
