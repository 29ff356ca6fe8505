package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Card of a type without its own node (empty or unsupported slots): no pages, function panel or
 * LEDs; every method returns null.
 */
public class CardERMMUXPLUS_Other extends SlotERMMUXPLUS {

	public CardERMMUXPLUS_Other(DeviceNode parentNode, int slotId, CardType cardType) {
		super(parentNode, slotId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// Unlike the other card classes here, every method returns null rather than an empty
		// value. Anything using these results must check for null first.
		return null;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		return null;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return null;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return null;
	}
}
