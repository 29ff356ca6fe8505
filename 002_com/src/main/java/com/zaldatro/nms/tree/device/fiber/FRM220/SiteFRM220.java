/*
 * Models one side of an FRM220 rack, where side 0 is shown as local and any other side as remote.
 * Its children are card slots, with one array entry per chassis slot reported by the agent.
 * checkEquipChildren keeps that array in step with the card types the agent reports, adding and
 * removing slot nodes. It works in a brief or a full mode, chosen by a client setting, and returns
 * whether the tree structure changed. The node also chooses an LED flash frequency from its cards
 * and builds a configuration panel with title fields, an LED panel and a titled border.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220 extends DeviceNode {

	public SiteFRM220(DeviceNode parentNode, int siteID) {
		super(parentNode, siteID);
	}	
	
	/**
	 * The rack number comes from the parent, so a site must sit under a RackFRM220 or the cast
	 * throws ClassCastException.
	 */
	public int getRack(){
		return ((RackFRM220)getParent()).getRack();
	}
	
	/**
	 * The side is the id given at construction; RackFRM220 creates sides 0 and 1.
	 */
	public int getSide(){
		return equipId;
	}
	
	protected void initNode(){
		super.initNode(new SiteDescriptionFRM220());
	}
	
	protected void createEquipChildren() {
		// Entry i holds the node for slot number i+1, which is the number passed to the agent
		// calls.
		equipChildren = new SlotFRM220[((AgentFRM220)agentNode).getChassisSlotNum()];
	}
	
	/**
	 * Returns true when any slot node was created or removed.
	 */
	@SuppressWarnings("deprecation")
	protected boolean checkEquipChildren() {
		int rackId = getRack();
		int siteId = getSide();
		AgentFRM220 agentNode = (AgentFRM220) this.agentNode;
		boolean isStructureChanged = false;
		
		/* remove nonexist cards */
		for(int slotId = 0; slotId < equipChildren.length; slotId++){
			// Remote multi-linker slots are left out of this type comparison.
			if(equipChildren[slotId] != null && !((SlotFRM220)equipChildren[slotId]).isRemoteMultiLinker()){
				// Slot numbers sent to the agent are 1-based, and -1 goes in the remote-link
				// position.
				EmsAgent_FRM220.Card cardType = agentNode.getCardType(rackId, siteId, slotId+1, -1);
				
				// Any change of card type removes the node, including a card that has become
				// empty.
				if(cardType != ((SlotFRM220)equipChildren[slotId]).getCardType()){
					remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}
		
			/* add new cards */
			if(ClientFrame.getPropSettingBoolean("Tree.BriefMode")){ /* local and active cards will be added to the tree */
				// In brief mode, slot 1 is created only on side 0 and never on a remote side.
				if(slotId == 0){
					if(siteId == 0 && equipChildren[0] == null){
						equipChildren[0] = agentNode.createCard(this, slotId+1);
						isStructureChanged = true;
					}
				}else{
					// For slots 2 and above, presence is judged from side 0's card type, whatever
					// this site's side is. For example, if slot 3 is empty on side 0, a remote
					// side's slot 3 node is also removed.
					EmsAgent_FRM220.Card cardType = agentNode.getCardType(rackId, 0, slotId+1, -1);
					if(cardType != EmsAgent_FRM220.Card.Empty){
						if(equipChildren[slotId] == null){
							equipChildren[slotId] = agentNode.createCard(this, slotId+1);
							isStructureChanged = true;
						}
					}else{
						if(equipChildren[slotId] != null){
							remove(equipChildren[slotId]);
							isStructureChanged = true;
						}
					}
				}			
			}else{ /* all cards will be added to the tree */
				// Full mode creates every missing slot except slot 1 on side 1.
				if(equipChildren[slotId] == null){
					if(!(slotId == 0 && siteId == 1)){
						equipChildren[slotId] = agentNode.createCard(this, slotId+1);
						isStructureChanged = true;
					}
				}
			}
		}
		return isStructureChanged;
	}
	
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}
		
	/**
	 * Returns 100 if any slot holds a card in the 100 ms list, which here holds only CARD_16G_3R;
	 * otherwise it returns 800.
	 */
	public int checkLedFlashFrequency(){
		Vector<EmsAgent_FRM220.Card> vt100msCards = new Vector<EmsAgent_FRM220.Card>();
		vt100msCards.add(EmsAgent_FRM220.Card.CARD_16G_3R);
		
		// The cast holds because createEquipChildren allocates a SlotFRM220 array; empty slots are
		// null and are skipped.
		for(SlotFRM220 slotNode : (SlotFRM220[])getEquipChildren()){
			if(slotNode != null 
					&& vt100msCards.contains(slotNode.getCardType()))
				return 100;
		}
		return 800;
	}
	
	public JPanel getConfigurationPanel() {
		int rackId = getRack();
		int siteId = getSide();
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Each row is a label and value pair; the site row shows Local for side 0 and Remote
		// otherwise.
		String[][] title1 = {
				{Language.Name3,getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.IP,agentNode.serverAgent.ipAddress},
				{Language.Rack,getRack()+""},
				{Language.Site,(equipId==0)?Language.Local:Language.Remote}
		};	
		vtTitleNames.add(title1);		
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		JPanel panLed = new LedPanelFRM220(this);
	  
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed,"West");

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle,"North");
		panSite.add(panC,"Center");
		
		JPanel panTool = new JPanel(new BorderLayout());
		// For rack 2, side 1, the border reads the rack word, then " 2 ", then the remote word.
		String borderName = Language.Rack + " " + rackId + " " + (siteId == 0 ? Language.Local : Language.Remote);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));

		return panTool;
	}
}
