/*
 * Generic card node that createCardSlot falls back to for card types without their own class, and
 * for multi-link cards at the remote site with no link chosen. It passes its location and type to
 * the base class and returns null from every panel and LED hook.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.util.Vector;

import javax.swing.ImageIcon;

public class CardFRM220R4_Other extends SlotFRM220R4 {

	public CardFRM220R4_Other(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		return null;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		return null;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return null;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return null;
	}

}
