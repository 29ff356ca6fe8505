/*
 * Models one side, local or remote, of an FRM220R4 rack and keeps its card slots in step with the
 * card types the agent reports. checkEquipChildren drops a slot whose card type has changed, then
 * creates slots according to the Tree.BriefMode setting. The site also picks the LED flash rate
 * and builds its configuration panel with title rows and an LED panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4.Card;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220R4 extends DeviceNode
{
	public SiteFRM220R4(DeviceNode parentNode, int siteID)
	{
		super(parentNode, siteID);
  }

	/**
	 * The rack number comes from the parent rack, so a site must sit directly under a
	 * RackFRM220R4.
	 */
	public int getRack()
	{
	  return ((RackFRM220R4)getParent()).getRack();
  }

	public int getSide()
	{
		return this.equipId;
  }

	protected void initNode()
	{
		super.initNode(new SiteDescriptionFRM220R4());
  }

	protected void createEquipChildren()
	{
    // There is one slot entry per chassis slot, indexed from 0, while card slot numbers start at
    // 1.
    this.equipChildren = new SlotFRM220R4[((AgentFRM220R4)this.agentNode).getChassisSlotNum()];
  }

	protected boolean checkEquipChildren()
	{
		int rackId = getRack();
    int siteId = getSide();
    AgentFRM220R4 agentNode = (AgentFRM220R4)this.agentNode;
    boolean isStructureChanged = false;

    for (int slotId = 0; slotId < this.equipChildren.length; slotId++) {
      // Remote multi-link slots are skipped here; any other built slot whose card type no longer
      // matches the agent's report is removed.
      if ((this.equipChildren[slotId] != null) && (!((SlotFRM220R4)this.equipChildren[slotId]).isRemoteMultiLinker())) {
        Card cardType = agentNode.getCardType(rackId, siteId, slotId + 1, -1);

        if (cardType != ((SlotFRM220R4)this.equipChildren[slotId]).getCardType()) {
          remove(this.equipChildren[slotId]);
          isStructureChanged = true;
        }
      }

      // In brief mode the first slot is shown only on the local site, and any other slot is shown
      // on both sides only while the local card at that slot is not Empty.
      if (ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
      {
        if (slotId == 0) {
          if ((siteId == 0) && 
            (this.equipChildren[0] == null)) {
            this.equipChildren[0] = agentNode.createCardSlot(this, slotId + 1);
            isStructureChanged = true;
          }
        }
        else
        {
          Card cardTypeLocal = agentNode.getCardType(rackId, 0, slotId + 1, -1);
          if (cardTypeLocal != Card.Empty) {
            if (this.equipChildren[slotId] == null) {
              this.equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
              isStructureChanged = true;
            }
          }
          else if (this.equipChildren[slotId] != null) {
            remove(this.equipChildren[slotId]);
            isStructureChanged = true;
          }
        }
      }
      else if ((this.equipChildren[slotId] == null) && ((slotId != 0) || (siteId != 1)))
      {
        this.equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
        isStructureChanged = true;
      }

    }

    return isStructureChanged;
	}

	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		return null;
  }

	/**
	 * Returns a 100 ms flash period if any slot holds a TP card and 800 ms otherwise.
	 */
	public int checkLedFlashFrequency()
  {
    Vector<Card> vt100msCards = new Vector<Card>();
    vt100msCards.add(Card.CARD_TP);
    SlotFRM220R4[] slotNodes;
    int length = (slotNodes = (SlotFRM220R4[])getEquipChildren()).length; for (int i = 0; i < length; i++) { SlotFRM220R4 slotNode = slotNodes[i];
      if ((slotNode != null) && (vt100msCards.contains(slotNode.getCardType())))
        return 100;
    }
    return 800;
  }

	public JPanel getConfigurationPanel()
  {
    int rackId = getRack();
    int siteId = getSide();

    Vector<String[][]> vtTitleNames = new Vector<String[][]>();
 		// One title block of four rows: agent name, IP address, rack number and Local or Remote.
 		String[][] title1 =
       { { Language.Name3, DeviceNode.getUIShortName(this.agentNode.getMibPropertyValue("Name")) }, 
       		{ Language.IP, this.agentNode.serverAgent.ipAddress }, 
       		{ Language.Rack, getRack() + "" }, 
       		{ Language.Site, this.equipId == 0 ? Language.Local : Language.Remote } };
    
    vtTitleNames.add(title1);

    JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
    JPanel panLed = new LedPanelFRM220R4(this, 40);

    JPanel panC = new JPanel(new BorderLayout());
    panC.add(panLed, "West");

    JPanel panSite = new JPanel(new BorderLayout());
    panSite.add(panTitle, "North");
    panSite.add(panC, "Center");

    JPanel panTool = new JPanel(new BorderLayout());
    // The border reads as the rack name, number and side, such as "Rack 0 Local".
    String borderName = Language.Rack + " " +
    	rackId + " " + (siteId == 0 ? Language.Local : Language.Remote);
    	
    panTool.setBorder(BorderFactory.createTitledBorder(borderName));
    panTool.add(new JScrollPane(panSite));

    return panTool;
  }
}
