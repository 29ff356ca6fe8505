/*
 * A Slot that builds no views at all: the title, the function panel and the configuration tab list
 * all come back null. Code using this slot therefore has to handle null from each of these methods
 * rather than expect empty panels or an empty array.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import javax.swing.JPanel;

public class Card_Unsupport extends Slot{

	public Card_Unsupport(DeviceNode parent, int slot, int side,
			CardType_FRM220A card, String firmware, String hardware,
			String cpld, String fpga, String alias, int model) {
		super(parent, slot, side, card, firmware, hardware, cpld, fpga, alias,
				model);
	}

	@Override
	protected JPanel getFunctionPanel(int device, int type, int side,
			String index, MibConfigPagePanel2 panel) {
		return null;
	}

	@Override
	protected JPanel getTitle(int device, int slot, int side,
			CardType_FRM220A type, String firmwarer, String hardware,
			String cpld, String fpga) {
		return null;
	}

	@Override
	public MibConfigPanel[] getConfigPanels(String index) {
		// This returns null, not an empty array, so a caller iterating the result must check for
		// null first.
		return null;
	}

}
