/*
 * Card node for a 1000EASX card in the chassis. It passes the properties panels, function panel,
 * LED names and LED icons through to a Card1000EASX_PropPans helper, built from the agent, the
 * card type and the slot number. The only drawing change is in paintLedIcon, which moves the base
 * LED layout 5 pixels left and narrows the icon-to-label gap by 3.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.util.Vector;

import javax.swing.ImageIcon;

public class Card1000EASX extends SiteFRM220A_1000EASX {
	private Card1000EASX_PropPans cardPropPans;

	public Card1000EASX(DeviceNode parentNode, int siteId,
			EmsAgentFRM220A_1000EASX.CardType cardType) {
		super(parentNode, siteId, cardType);
		// The helper is assigned only after the superclass constructor returns, so any delegated
		// hook called during super() would find cardPropPans still null.
		cardPropPans = new Card1000EASX_PropPans(agentNode, cardType, getSide());
	}
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		return cardPropPans.getPropertiesPanels(oidPrefix, oidSuffix);
	}
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		return cardPropPans.getFunctionPanel(prefix, suffix);
	}
	protected LedPanel.LED_NAME[] getLedNames() {
		return cardPropPans.getLedNames();
	}
	
	
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX-5, axisY, gapX-3, gapY, tuneY, isFlashLed);
	}
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return cardPropPans.getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
	}
}
