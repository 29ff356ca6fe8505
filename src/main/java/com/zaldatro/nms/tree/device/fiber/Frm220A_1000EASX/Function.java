/*
 * A function panel for the whole agent that adds nothing and calls init once the superclass
 * constructor has run.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

public class Function extends MibFunctionPanel2
{
	public Function(int device, int type, MibConfigPagePanel2 config)
	{
		super(device, type, config);
		
		init();
	}
}
