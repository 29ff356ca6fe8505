package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Card of a type that has no card class of its own: it shows no LEDs and no property tabs, only
 * the refresh button, as the site draws it whatever the type.
 */
public class Card1000EASX_Other extends SiteFRM220A_1000EASX {

	public Card1000EASX_Other(DeviceNode parentNode, int siteId, EmsAgentFRM220A_1000EASX.CardType cardType) {
		super(parentNode, siteId, cardType);
	}

	/**
	 * An empty list rather than null, so the card gets no property tabs.
	 */
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		return new Vector<MibConfigPanel>();
	}

	/**
	 * No extra function panels, so the bar holds only the refresh button.
	 */
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		return new MibFunctionPanel(new Vector<JPanel>(), false, true);
	}

	/**
	 * An empty array rather than null: the card draws no LEDs.
	 */
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[0];
	}

	/**
	 * No LED is named, so no icon is ever shown for this card.
	 */
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return null;
	}
}
