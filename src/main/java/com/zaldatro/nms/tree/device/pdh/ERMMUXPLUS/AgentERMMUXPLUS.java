/*
 * Tree node for the ERMMUXPLUS agent: it keeps one rack child, creating or removing it depending
 * on whether deviceVersion has a value, maps location strings to structure ids, and stacks rack
 * panels into a scrolling configuration view. The card queries are mostly thin wrappers that cast
 * serverAgent to EmsAgent_ERMMUXPLUS and pass this node along, while alias names come from MIB
 * properties and createCardSlot picks the card class for a slot from its card type.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentERMMUXPLUS extends AgentNode{

	public AgentERMMUXPLUS(NMSAgentImpl serverAgent){
		super(serverAgent);
	}
	
	protected void createEquipChildren() {
		// A single rack entry, which checkEquipChildren fills or clears later.
		equipChildren = new RackERMMUXPLUS[1];
	}
	//在初始化EquipChildren数组后调用，由子类根据具体填充设备的子级项
	protected boolean checkEquipChildren(){
		boolean isStructureChanged = false;
		for(int i=0; i<equipChildren.length; i++){
			// Rack presence is judged by the deviceVersion property, and the same value applies to
			// every index of the loop.
			String snmpHWVer = getMibPropertyValue("deviceVersion");//根据deviceVersion判断设备是否已经存在
			if(snmpHWVer==null || snmpHWVer.equals("")){
				// A missing or empty version removes an existing rack from the tree and reports a
				// structure change.
				if(equipChildren[i] != null){
					remove(equipChildren[i]);
					isStructureChanged = true;
				}
			}else{
				// A version value creates the rack if it is absent; an existing rack is kept as it
				// is.
				if(equipChildren[i] == null){
					equipChildren[i] = new RackERMMUXPLUS(this, i);
					isStructureChanged = true;
				}
			}
		}
		// True tells the caller that a child was added or removed.
		return isStructureChanged;
	}
	
	//根据设备位置信息获取子级设备部件项装对象
	public DeviceNode getEquipByLocation(String location){
		// -1 means that part was absent from the location and is left out of the id.
		int rackId = -1;
		int slotId = -1;
		// The location is a list of space-separated Name:id tokens, compared without regard to
		// case against Language.Rack and Language.Slot; other names are ignored.
		for(String equipment : location.split(" ")){
			String[] equipParts = equipment.split(":");			
			String equipName = equipParts[0];
			String equipId = (equipParts.length >= 2? equipParts[1] : null);		
			if(equipName.equalsIgnoreCase(Language.Rack)){
				// A Rack token with no id passes null to parseInt, which throws
				// NumberFormatException.
				rackId = Integer.parseInt(equipId);
			}else if(equipName.equalsIgnoreCase(Language.Slot)){
				// The slot id comes from the server agent's slot-name mapping rather than from
				// parsing the number.
				slotId = getSlotId(equipId);
			}
		}
		// Builds dbId[:rack][:slot]: for dbId 5, rack 0 and slot 3 this gives 5:0:3, and a
		// location with only a rack gives 5:0.
		String equipStructureId = serverAgent.dbId+"";//根据设备位置名称，获取设备在模型中的位置信息
		equipStructureId += (rackId!=-1?(":"+rackId):"");
		equipStructureId += (slotId!=-1?(":"+slotId):"");
		return getEquipment(equipStructureId);
	}
	
	//显示设备面板工具
	public JPanel getConfigurationPanel() {	
		// With no child nodes there is nothing to show, and callers get null.
		if(agentNode.getChildCount() == 0) return null;
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for(int i=0; i<agentNode.getChildCount(); i++){
			// Child i is read from equipChildren[i], so the tree's child count and the array are
			// expected to line up.
			RackERMMUXPLUS rackNode = (RackERMMUXPLUS)agentNode.getEquipChildren()[i];
			panel.add(rackNode.getConfigurationPanel());
			panel.add(Box.createRigidArea(new Dimension(0,20)));
		}
				
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));		
		return panTool;	
	}
	
	
//-----------------接口封装---------------------------------------------
	public CardType getCardType(int rackId, int siteId, int slotId){
		// Each wrapper below casts serverAgent, which must be an EmsAgent_ERMMUXPLUS, and passes
		// this node as context.
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getCardType(rackId, siteId, slotId, this);
	}	
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId){
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getCardOidPrefix(rackId, siteId, slotId, this);
	}
	
	public String getCardOidSuffix(int rackId, int siteId, int slotId){
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getCardOidSuffix(rackId, siteId, slotId, this);
	}
	
	public boolean getCardActive(int rackId, int siteId, int slotId){
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getCardActive(rackId, siteId, slotId, this);
	}
	
	public String getSlotIdName(int rackId, int siteId, int slotId){
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getSlotIdName(rackId, siteId, slotId, this);
	}

	public int getSlotId(String slotIdName){
		return ((EmsAgent_ERMMUXPLUS)serverAgent).getSlotId(slotIdName, this);		
	}

	public String getCardName(int rackId, int siteId, int slotId){
		// The display name comes from the card type enum itself.
		CardType cardType = getCardType(rackId, siteId, slotId);
		return cardType.getCardName();		
	}
	
	public String getCardAliasName(int rackId, int siteId, int slotId){
		// Site 0 reads local aliases, and any other site reads remote ones.
		String propName = (siteId==0? "aliasLocal" : "aliasRemote");
		// The property index is slotId - 3, so slot 4 of rack 0 on site 0 reads aliasLocal.0.1.
		propName += "."+rackId+"."+(slotId-4+1);
		String aliasName = agentNode.getMibPropertyValue(propName);
		// An empty alias becomes null, so callers can skip drawing it or showing it as a tooltip.
		if(aliasName.equals("")) aliasName = null;
		return aliasName;
	}
	
	public SlotERMMUXPLUS createCardSlot(DeviceNode deviceNode, int slotId){		
		int rackId = deviceNode.getRack();
		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS)this.agentNode;
		// The card type is always read for site 0 and for the rack of the given parent node.
		CardType cardType = agentNode.getCardType(rackId, 0, slotId);
		switch(cardType){
		case CARD_CPU:			
			return new CardERMMUXPLUS_CPU(deviceNode, slotId, cardType);
		// Both E1 variants share one class, which receives the exact type.
		case CARD_2E1:
		case CARD_8E1:
			return new CardERMMUXPLUS_E1(deviceNode, slotId, cardType);
		case CARD_FXO:
			return new CardERMMUXPLUS_FXO(deviceNode, slotId, cardType);
		case CARD_FXS:
			return new CardERMMUXPLUS_FXS(deviceNode, slotId, cardType);
		case CARD_EM:
			return new CardERMMUXPLUS_EM(deviceNode, slotId, cardType);
	case CARD_ASYNC128:
		return new CardERMMUXPLUS_ASYNC128(deviceNode, slotId,cardType);	
	case CARD_RS485:
		return new CardERMMUXPLUS_RS485(deviceNode, slotId,cardType);	
		// Any other type, Empty and Unsupported included, gets the generic card class.
		default:
			return new CardERMMUXPLUS_Other(deviceNode, slotId, cardType);
		}
	}
	
}
