/*
 * Function bar for the agent view, built from the device id, type and selected config page, then
 * initialised.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

public class Function extends MibFunctionPanel2 {
	public Function(int device, int type, MibConfigPagePanel2 config) {
		super(device, type, config);

		init();
	}
}
