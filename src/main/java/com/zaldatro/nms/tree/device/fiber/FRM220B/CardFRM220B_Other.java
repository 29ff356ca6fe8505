/*
 * Card node for an FRM220B card type that has no class of its own. The constructor passes every
 * argument to SlotFRM220B unchanged. The properties panel, function panel, LED name and LED icon
 * hooks each return null, so this card adds no tabs, no function buttons and no LEDs of its own.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * 代表一个卡：没有专用类的卡型
 */
public class CardFRM220B_Other extends SlotFRM220B {

	public CardFRM220B_Other(DeviceNode parentNode, int slotId, int linkId, EmsAgent_FRM220B.Card cardType) {
		super(parentNode, slotId, linkId, cardType);
	}

	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		return null;
	}

	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		return null;
	}

	// 卡上指示灯
	protected LedPanel.LED_NAME[] getLedNames() {
		return null;
	}

	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return null;
	}
}
