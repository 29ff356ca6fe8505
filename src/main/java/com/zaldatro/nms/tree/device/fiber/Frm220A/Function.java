package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

/**
 * Device-level function bar of the FRM220A chassis: the same default button set as the
 * Frm220A_1000EASX device.
 */
public class Function extends com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX.Function
{
	public Function(int device, int type, MibConfigPagePanel2 config)
	{
		super(device, type, config);
	}
}
