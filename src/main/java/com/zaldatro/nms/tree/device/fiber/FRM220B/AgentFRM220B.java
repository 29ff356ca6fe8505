/*
 * Agent tree node for a chassis: it sizes its rack array from the chassis slot count and keeps
 * racks in step with per-rack hardware-version MIB values. It turns text locations into structure
 * ids and builds a scrolling configuration panel from every site of every rack. Card type, OID
 * parts, activity and link count are fetched from the server agent. Card names and aliases come
 * from MIB properties keyed by rack and slot, and card slot nodes are created to match each card's
 * type.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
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

public class AgentFRM220B extends AgentNode
{
    public AgentFRM220B(final NMSAgentImpl serverAgent)
    {
        super(serverAgent);
    }

    @Override
    protected void createEquipChildren()
    {
        // A 20-slot chassis gets 10 rack entries; any other slot count gets a single rack.
        if (getChassisSlotNum() == 20)
        {
            equipChildren = new RackFRM220B[10];
        }
        else
        {
            equipChildren = new RackFRM220B[1];
        }
    }

    @Override
    protected boolean checkEquipChildren()
    {
        boolean isStructureChanged = false;
        // A rack counts as present when its "f220bsnmpHWVer.<rackId>" value is non-empty. Missing
        // racks that still have a node are removed, and newly present ones get a node. The result
        // is true if any rack was added or removed.
        for (int rackId = 0; rackId < equipChildren.length; rackId++)
        {
            String propName = "f220bsnmpHWVer";
            String snmpHWVer = getMibPropertyValue(propName + "." + rackId);
            if (snmpHWVer == null || snmpHWVer.equals(""))
            {
                if (equipChildren[rackId] != null)
                {
                    remove(equipChildren[rackId]);
                    isStructureChanged = true;
                }
            }
            else
            {
                if (equipChildren[rackId] == null)
                {
                    equipChildren[rackId] = new RackFRM220B(this, rackId);
                    isStructureChanged = true;
                }
            }
        }
        return isStructureChanged;
    }

    @Override
    public DeviceNode getEquipByLocation(final String location)
    {
        int rackId = -1, siteId = -1, slotId = -1, remoteLinkId = -1;
        // Each space-separated token is a name with an optional ":id". Example: tokens for Rack
        // with id 2, Slot with id 3, and the Remote name ending in B give rack 2, slot 2 (the text
        // is one-based), site 1 and link 1. A Rack or Slot token with no id or a non-numeric id
        // makes parseInt throw NumberFormatException.
        for (final String equipment : location.split(" "))
        {
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            String equipId = (equipParts.length >= 2) ? equipParts[1] : null;
            if (equipName.equalsIgnoreCase(Language.Rack))
            {
                rackId = Integer.parseInt(equipId);
            }
            else if (equipName.equalsIgnoreCase(Language.Slot))
            {
                slotId = (Integer.parseInt(equipId) - 1);
            }
            else if (equipName.equalsIgnoreCase(Language.Local))
            {
                siteId = 0;
            }
            else if (equipName.startsWith(Language.Remote))
            {
                siteId = 1;
                if (!equipName.equalsIgnoreCase(Language.Remote))
                {
                    // Trailing letter of the remote name selects the link (A = 0, B = 1, ...)
                    remoteLinkId = (equipName.charAt((equipName.length() - 1)) - 'A');
                }
            }
        }

        // Parts are always joined in the order rack, site, slot, link, whatever their order in the
        // text, and unset parts are left out, so the example above gives "<dbId>:2:1:2:1".
        String equipStructureId = "" + serverAgent.dbId;
        equipStructureId += ((rackId != -1) ? (":" + rackId) : "");
        equipStructureId += ((siteId != -1) ? (":" + siteId) : "");
        equipStructureId += ((slotId != -1) ? (":" + slotId) : "");
        equipStructureId += ((remoteLinkId != -1) ? (":" + remoteLinkId) : "");
        return getEquipment(equipStructureId);
    }

    @Override
    public JPanel getConfigurationPanel()
    {
        // Returns null while the agent has no children. Racks that are null are skipped, and each
        // site panel is followed by a 20-pixel vertical gap.
        if (agentNode.getChildCount() == 0)
            return null;
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (int rack = 0; rack < agentNode.getEquipChildren().length; rack++)
        {
            RackFRM220B rackNode = (RackFRM220B) agentNode.getEquipChildren()[rack];
            if (rackNode != null)
            {
                for (int site = 0; site < rackNode.getEquipChildren().length; site++)
                {
                    SiteFRM220B siteNode = (SiteFRM220B) rackNode.getEquipChildren()[site];
                    panel.add(siteNode.getConfigurationPanel());
                    panel.add(Box.createRigidArea(new Dimension(0, 20)));
                }
            }
        }
        JPanel panTool = new JPanel(new BorderLayout());
        panTool.add(new JScrollPane(panel));
        return panTool;
    }

    @Override
    public JPanel getAlarmActivePanel()
    {
        return new AlarmActive_Device(this);
    }

    @Override
    public JPanel getAlarmPanel()
    {
        return new AlarmHistory_Device(this);
    }

    /**
     * This and the card queries below cast serverAgent to EmsAgent_FRM220B and pass this node
     * along, so a server agent of any other type throws ClassCastException.
     */
    public int getChassisSlotNum()
    {
        return ((EmsAgent_FRM220B) serverAgent).getChassisSlotNum(this);
    }

    public EmsAgent_FRM220B.Card getCardType(final int rackIndex, final int siteIndex, final int slot, final int remoteLinkIndex)
    {
        return ((EmsAgent_FRM220B) serverAgent).getCard(rackIndex, siteIndex, slot, remoteLinkIndex, this);
    }

    public String getCardOidPrefix(final int rackIndex, final int siteIndex, final int slot, final int remoteLinkIndex)
    {
        return ((EmsAgent_FRM220B) serverAgent).getCardOidPrefix(rackIndex, siteIndex, slot, remoteLinkIndex, this);
    }

    public String getCardOidSuffix(final int rackIndex, final int siteIndex, final int slot, final int remoteLinkIndex)
    {
        return ((EmsAgent_FRM220B) serverAgent).getCardOidSuffix(rackIndex, siteIndex, slot, remoteLinkIndex, this);
    }

    public boolean getCardActive(final int rackIndex, final int siteIndex, final int slot, final int remoteLinkIndex)
    {
        return ((EmsAgent_FRM220B) serverAgent).getCardActive(rackIndex, siteIndex, slot, remoteLinkIndex, this);
    }

    public int getCardLocalLinkNum(final int rackIndex, final int slot)
    {
        return ((EmsAgent_FRM220B) serverAgent).getCardLocalLinkNum(rackIndex, slot, this);
    }

    public String getCardName(final int rackId, final int siteId, final int slotId, final int remoteLinkId)
    {
        // Slot 1 always holds the management card
        if (slotId == 1)
            return (Version.VERSION == 4 ? "MNT" : "NMC");
        String propName = null;
        if (siteId == 0)
        {
            propName = "localCardName." + rackId + "." + slotId;
        }
        else
        {
            // Only link 1 reads the "remoteBCardName" property; link 0, -1 or any other index
            // falls back to "remoteCardName".
            switch (remoteLinkId)
            {
                case 1:
                    propName = "remoteBCardName." + rackId + "." + slotId;
                    break;
                default:
                    propName = "remoteCardName." + rackId + "." + slotId;
                    break;
            }
        }
        String cardName = agentNode.getMibPropertyValue(propName);
        if (cardName == null || cardName.equals(""))
        {
            return Language.Empty;
        }
        else
        {
            cardName = cardName.trim();
            if (cardName.equalsIgnoreCase("Empty"))
            {
                return Language.Empty;
            }
            else
            {
                // Each replace strips every occurrence, not just a leading one, and runs in this
                // order; for example "FRM220B-E1DATA" does not match "FRM220-", then loses
                // "FRM220B-" and becomes "E1DATA".
                cardName = cardName.replace("FRM220-", "");
                cardName = cardName.replace("FRM220B-", "");
                cardName = cardName.replace("FRM220A-", "");
                cardName = cardName.replace("FRM220 OFC-", "");
                cardName = cardName.replace("FMC-", "");
                cardName = cardName.replace("FTH4-", "");
                return cardName;
            }
        }
    }

    public String getCardAliasName(final int rackId, final int siteId, final int slotId, final int remoteLinkId)
    {
        String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
        // A remote link above 0 adds a letter counted from 'A', so link 1 in rack 2, slot 3 reads
        // "aliasRemoteB.2.3"; an empty alias is returned as null.
        if (siteId == 1 && remoteLinkId > 0)
        {
            propName += (char) ('A' + remoteLinkId);
        }
        propName += ("." + rackId + "." + slotId);
        String aliasName = agentNode.getMibPropertyValue(propName);
        if (aliasName.equals(""))
            aliasName = null;
        return aliasName;
    }

    public SlotFRM220B createCardSlot(final DeviceNode deviceNode, final int slot)
    {
        // A link index of -1 means no remote link is chosen.
        return createCardSlot(deviceNode, slot, -1);
    }

    public SlotFRM220B createCardSlot(final DeviceNode deviceNode, final int slot, final int remoteLinkIndex)
    {
        final int rack = deviceNode.getRack();
        final int side = deviceNode.getSide();
        final AgentFRM220B agentNode = (AgentFRM220B) this.agentNode;
        // Local slot 1 is always the management card. Card nodes take a zero-based index, so slot
        // 1 becomes index 0.
        if (side == 0 && slot == 1)
            return new CardFRM220B_NMC(deviceNode, (slot - 1), remoteLinkIndex, EmsAgent_FRM220B.Card.CARD_NMC);

        EmsAgent_FRM220B.Card cardType = agentNode.getCardType(rack, side, slot, remoteLinkIndex);
        int linkNum = agentNode.getCardLocalLinkNum(rack, slot);
        // On the remote side, a card whose local counterpart has more than one link and no chosen
        // link index becomes a generic card; otherwise only E1DATA gets its own node class.
        if (linkNum > 1 && side == 1 && remoteLinkIndex == -1)
            return new CardFRM220B_Other(deviceNode, (slot - 1), remoteLinkIndex, cardType);
        switch (cardType)
        {
            case CARD_E1DATA:
                return new CardFRM220B_E1DATA(deviceNode, (slot - 1), remoteLinkIndex, cardType);
            default:
                return new CardFRM220B_Other(deviceNode, (slot - 1), remoteLinkIndex, cardType);
        }
    }
}
