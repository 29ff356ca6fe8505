package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

/**
 * Function bar of a 1000EASX card in the FRM220A chassis; the card is addressed by its table
 * index, as in the FRM220A_N chassis, so it is that card's function bar.
 */
public class Function_1000EASX extends com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Function_1000EASX
{
	/**
	 * Every argument passes through unchanged, so it behaves exactly as the FRM220A_N function
	 * bar.
	 */
	public Function_1000EASX(int device, int type, int side, String index, MibConfigPagePanel2 config)
	{
		super(device, type, side, index, config);
	}
}
