/*
 * A card node with no type-specific view. createCardSlot uses it for card types it does not list,
 * and for remote slots on multi-link cards when no link is named. Every hook returns null, so it
 * supplies no property panels, LED names, LED icons or function panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.util.Vector;

import javax.swing.ImageIcon;

public class CardFRM220A_Other extends SlotFRM220A
{	
	/**
	 * All four location and type arguments are passed to the slot base class unchanged.
	 */
	public CardFRM220A_Other(DeviceNode parentNode, int slotId, int remoteLinkId,EmsAgentFRM220A.CardType cardTypeId)
	{
		super(parentNode, slotId, remoteLinkId, cardTypeId);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		return null;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		return null;
	}
	
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		return null;
	}
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix)
	{
		return null;
	}
}
