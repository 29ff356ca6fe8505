package com.zaldatro.nms.tree.device.fiber.Frm220A;

/**
 * Port page of a 1000EASX card in the FRM220A chassis; the card is addressed by its table index,
 * as in the FRM220A_N chassis, so it is that card's page.
 */
public class Page_1000EASX_Fiber extends com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Fiber
{
	/**
	 * Arguments pass through unchanged; index picks the card and port its port.
	 */
	public Page_1000EASX_Fiber(int device, int side, String index, int port, String name)
	{
		super(device, side, index, port, name);
	}
}
