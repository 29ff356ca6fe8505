/*
 * Models one FRM220R4 chassis agent in the device tree and builds its racks, sites and card slots
 * from values read from the agent's MIB. createEquipChildren sizes the rack array from the chassis
 * slot count, and checkEquipChildren fills or clears rack entries to match the chassis. Card
 * lookups are passed on to the EmsAgent_FRM220R4 server agent, and createCardSlot uses the result
 * to pick the slot class. getEquipByLocation turns a text location into the colon-joined structure
 * key that getEquipment resolves. The panel getters build the Swing views for configuration,
 * performance and alarms.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220R4;
import com.zaldatro.nms.client.performance.Performance_FRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220R4 extends AgentNode
{
	public AgentFRM220R4(NMSAgentImpl serverAgent)
  {
    super(serverAgent);
  }

	protected void createEquipChildren()
  {
    // A 20-slot chassis gets ten rack entries and any other slot count gets one, so every later
    // loop over racks depends on this sizing.
    if (getChassisSlotNum() == 20)
      this.equipChildren = new RackFRM220R4[10];
    else
      this.equipChildren = new RackFRM220R4[1];
  }

	protected boolean checkEquipChildren()
	{
		boolean isStructureChanged = false;

    for (int rackId = 0; rackId < this.equipChildren.length; rackId++)
    {
      // A rack counts as present when its chassisType value for that rack index is non-empty; in
      // test mode the fanRPM1 value is checked instead.
      String propName = "chassisType";
      if (Version.TEST) propName = "fanRPM1";
      String snmpHWVer = getMibPropertyValue(propName + "." + rackId);
      if ((snmpHWVer != null) && (!snmpHWVer.equals(""))) {
        if (this.equipChildren[rackId] == null)
        {
          this.equipChildren[rackId] = new RackFRM220R4(this, rackId);
          isStructureChanged = true;
        }
      }
      else
      {
        // A rack whose value is null or empty is removed if it was built earlier, so racks appear
        // and disappear as the agent reports them.
        if (this.equipChildren[rackId] != null)
        {
          remove(this.equipChildren[rackId]);
          isStructureChanged = true;
        }
      }
    }
    // The result is true only when a rack was added or removed on this pass.
    return isStructureChanged;
  }

	/**
	 * Reads space-separated "name:id" tokens and builds the key as dbId, then rack, site, slot and
	 * remote link, in that order whatever the token order, leaving out any part that is not given.
	 * For example, rack 2, slot 5 on remote link B gives "dbId:2:1:4:1", since slot ids are stored
	 * one lower than shown. A rack or slot token with no ":id" part makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public DeviceNode getEquipByLocation(String location)
  {
    int rackId = -1;
    int siteId = -1;
    int slotId = -1;
    int remoteLinkId = -1;

    for (String equipment : location.split(" ")) {
      String[] equipParts = equipment.split(":");
      String equipName = equipParts[0];
      String equipId = equipParts.length >= 2 ? equipParts[1] : null;

      if (equipName.equalsIgnoreCase(Language.Rack))
        rackId = Integer.parseInt(equipId);
      else if (equipName.equalsIgnoreCase(Language.Slot))
        slotId = Integer.parseInt(equipId) - 1;
      else if (equipName.equalsIgnoreCase(Language.Local))
        siteId = 0;
      else if (equipName.startsWith(Language.Remote)) {
        // A plain remote token sets only the site; a remote token with a suffix letter also sets
        // the link.
        siteId = 1;
        if (!equipName.equalsIgnoreCase(Language.Remote))
        {
          // trailing letter names the remote link: A = 0, B = 1, ...
          remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
        }
      }
    }
    String equipStructureId = this.serverAgent.dbId + "";
    equipStructureId = equipStructureId + (rackId != -1 ? ":" + rackId : "");
    equipStructureId = equipStructureId + (siteId != -1 ? ":" + siteId : "");
    equipStructureId = equipStructureId + (slotId != -1 ? ":" + slotId : "");
    equipStructureId = equipStructureId + (remoteLinkId != -1 ? ":" + remoteLinkId : "");
    return getEquipment(equipStructureId);
  }

  public int getChassisSlotNum() {
    return ((EmsAgent_FRM220R4)this.serverAgent).getChassisSlotNum(this); } 
  
  public int getFanNum() {
  	// A ch20 chassis reports 2 fans and every other chassis type reports 4.
  	String chType = this.agentNode.getMibPropertyValue("chassisType.0");
  	int fanNum = 4;
  	if (chType.equalsIgnoreCase("ch20"))
  		fanNum = 2;
  	return fanNum;
  }
  
  public String getFanName(int i)
  {
  	String chType = this.agentNode.getMibPropertyValue("chassisType.0");
  	String idx = "";
  	// ch08 names fans 1a, 1b, 2a and 2b, while ch08f and ch20h use 1-1 through 2-2; any index past
  	// 3 gets the fourth name, and other chassis types use the plain number.
  	if (chType.equalsIgnoreCase("ch08"))
  		idx =	i == 1 ? "1a":
						  (i == 2 ? "1b":
						  	(i == 3 ? "2a":"2b"));
  	else if (chType.equalsIgnoreCase("ch08f") || chType.equalsIgnoreCase("ch20h"))
  		idx = i == 1 ? "1-1":
  						(i == 2 ? "1-2":
  							(i == 3 ? "2-1":"2-2"));
  	else
  		idx = i + "";
  	return Language.Fan + " " + idx;
  }

  public EmsAgent_FRM220R4.Card getCardType(int rackId, int siteId, int slotId, int remoteLinkId) 
  { return ((EmsAgent_FRM220R4)this.serverAgent).getCard(rackId, siteId, slotId, remoteLinkId, this); } 
  
  public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) 
  { return ((EmsAgent_FRM220R4)this.serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, this); } 
  
  public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) 
  { return ((EmsAgent_FRM220R4)this.serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this); } 
  
  public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) 
  { return ((EmsAgent_FRM220R4)this.serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this); } 
  
  public int getCardLocalLinkNum(int rackId, int slotId) 
  { return ((EmsAgent_FRM220R4)this.serverAgent).getCardLocalLinkNum(rackId, slotId, this); } 

  public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId)
  {
    // Slot 1 always holds the management card, so its name is fixed and no MIB value is read.
    if (slotId == 1) return "NMC-R4";

    // The MIB key uses a one-based site, so the local site (0) reads cardName.rack.slot.1.
    String propName = "cardName." + rackId + "." + slotId + "." + (siteId + 1);
    String cardName = this.agentNode.getMibPropertyValue(propName);
    if ((cardName != null) && (!cardName.equals(""))) {
      cardName = cardName.trim();
      if (cardName.equalsIgnoreCase("Empty"))
        return Language.Empty;
      // Two raw names are mapped to fixed UI names before the general prefix stripping.
      if (cardName.toUpperCase().equalsIgnoreCase("12G3R"))
        return "TP";
      if (cardName.toUpperCase().equalsIgnoreCase("ACSC16D"))
        return "ACSC16DA";
      return getCardName_GetUIName(cardName);
    }
    return Language.Empty;
  }

  /**
   * Removes the product prefixes and shortens the WDM names, so "FMC-CWDM16-X" becomes "16X".
   */
  public static String getCardName_GetUIName(String cardName)
  {
    cardName = cardName.replace("FRM220-", "");
    cardName = cardName.replace("FRM220A-", "");
    cardName = cardName.replace("FRM220 OFC-", "");
    cardName = cardName.replace("FMC-", "");
    cardName = cardName.replace("FTH4-", "");
    cardName = cardName.replace("2CH Edge WDMM", "2 Edge WDM");
    cardName = cardName.replace("CWDM8-", "8");
    cardName = cardName.replace("CWDM16-", "16");
    
    return cardName;
  }

  public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId) {
    // The key uses the site and, for remote link 1 and up, a link letter: remote link 1 in rack 0,
    // slot 3 reads aliasRemoteB.0.3, while link 0 or -1 reads plain aliasRemote.
    String propName = siteId == 0 ? "aliasLocal" : "aliasRemote";

    if ((siteId == 1) && (remoteLinkId > 0))
    {
      propName = propName + (char)(65 + remoteLinkId);
    }

    propName = propName + "." + rackId + "." + slotId;
    String aliasName = this.agentNode.getMibPropertyValue(propName);
    // An empty alias is returned as null so callers can fall back to the card name.
    if (aliasName.equals("")) aliasName = null;
    return aliasName;
  }

  public SlotFRM220R4 createCardSlot(DeviceNode deviceNode, int slotId)
  {
    return createCardSlot(deviceNode, slotId, -1);
  }

  /**
   * slotId is one-based here, while every slot node built below gets slotId - 1 as its index.
   */
  public SlotFRM220R4 createCardSlot(DeviceNode deviceNode, int slotId, int remoteLinkId)
  {
    int rackId = deviceNode.getRack();
    int siteId = deviceNode.getSide();
    AgentFRM220R4 agentNode = (AgentFRM220R4)this.agentNode;

    // Local slot 1 is always built as the NMC card without asking the server agent for a type.
    if ((siteId == 0) && (slotId == 1)) {
      return new CardFRM220R4_NMC(deviceNode, slotId - 1, remoteLinkId, EmsAgent_FRM220R4.Card.CARD_NMC_R4);
    }
    
    EmsAgent_FRM220R4.Card cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
    int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);

    // A remote site opposite a local card with more than one link, asked for without a specific
    // link, gets the generic card class.
    if ((linkNum > 1) && (siteId == 1) && (remoteLinkId == -1)) {
      return new CardFRM220R4_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
    }

    // Card types with no case here fall through to the generic card class.
    switch (cardType) {
    case CARD_TP:
      return new CardFRM220R4_TP(deviceNode, slotId - 1, remoteLinkId, cardType);
    case CARD_EDGE_WDMM:
    case CARD_ACSC16MS:
    case CARD_ACSC16D:
    case CARD_ACSC8MOES:
    case CARD_ACSC8MS:
      return new CardFRM220R4_MD(deviceNode, slotId - 1, remoteLinkId, cardType);
    case CARD_PROTECTION:
      return new CardFRM220R4_Protection(deviceNode, slotId - 1, remoteLinkId, cardType);
    }
    return new CardFRM220R4_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
  }

  public JPanel getConfigurationPanel()
  {
    // Returns null while the agent has no child nodes, so callers must handle having no panel.
    if (this.agentNode.getChildCount() == 0) return null;
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, 1));

    // Stacks the configuration panel of every site in every rack that exists, with a 20-pixel gap
    // after each, in a vertical BoxLayout (axis 1).
    for (int rackId = 0; rackId < this.agentNode.getEquipChildren().length; rackId++) {
      RackFRM220R4 rackNode = (RackFRM220R4)this.agentNode.getEquipChildren()[rackId];
      if (rackNode != null)
        for (int siteId = 0; siteId < rackNode.getEquipChildren().length; siteId++) {
          SiteFRM220R4 siteNode = (SiteFRM220R4)rackNode.getEquipChildren()[siteId];

          panel.add(siteNode.getConfigurationPanel());
          panel.add(Box.createRigidArea(new Dimension(0, 20)));
        }
    }
	    
		JPanel panTool = new JPanel(new BorderLayout());
    panTool.add(new JScrollPane(panel));
    return panTool;
  }
  
  public JPanel getPerformancePanel()
  {
    return new Performance_FRM220R4(this);
  }

  public JPanel getAlarmActivePanel()
  {
    return new AlarmActive_Device(this);
  }

  public JPanel getAlarmPanel()
  {
    return new AlarmHistory_FRM220R4(this);
  }
}
