/*
 * Models one managed device in the network tree as a fixed array of 18 slot nodes, with slot 0
 * always treated as the control card. checkEquipChildren keeps that array in step with the agent's
 * MIB values: it drops the agent from its parent when "snmpActive" is missing or empty, and
 * otherwise creates slot nodes. In brief mode it also removes the nodes of slots whose
 * "cardType.N" reads empty. getCardType turns those MIB strings into the Card_ codes, which
 * getCardName and getSimplifyCardName turn into labels. getEquipByLocation maps a location text to
 * an equipment id, and getNodeToolPanel builds the title-plus-LED panel shown for a connected
 * agent.
 */
package com.zaldatro.nms.tree.device.cwdm.SML5000;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentSML5000 extends AgentNode {

    /**
     * Codes returned by getCardType and read by the two name methods; -1 stands for any unmatched
     * string, no constant uses 6 or 7, and Card_Control is only produced for slot 0.
     */
    public static final int Card_Unsupported = -1;
    public static final int Card_empty = 0;
    public static final int Card_unknown = 1;
    public static final int Card_transponder_1_25G_1CH = 2;
    public static final int Card_transponder_1_25G_2CH = 3;
    public static final int Card_transponder_2_5G_1CH = 4;
    public static final int Card_transponder_2_5G_2CH = 5;
    public static final int Card_muxDeMux8 = 8;
    public static final int Card_muxDeMux8_1 = 9;
    public static final int Card_protection = 10;
    public static final int Card_oADM_1310nm = 11;
    public static final int Card_oADM_1471nm = 12;
    public static final int Card_oADM_1491nm = 13;
    public static final int Card_oADM_1511nm = 14;
    public static final int Card_oADM_1531nm = 15;
    public static final int Card_oADM_1551nm = 16;
    public static final int Card_oADM_1571nm = 17;
    public static final int Card_oADM_1591nm = 18;
    public static final int Card_oADM_1611nm = 19;
    public static final int Card_oADM_1471_1491nm = 20;
    public static final int Card_oADM_1511_1531nm = 21;
    public static final int Card_oADM_1551_1571nm = 22;
    public static final int Card_oADM_1591_1611nm = 23;
    public static final int Card_sNMP = 24;

    public static final int Card_muxDeMux4 = 25;
    public static final int Card_muxDeMux4_1 = 26;
    public static final int Card_Control = 27;
    
    public AgentSML5000(NMSAgentImpl serverAgent) {
        super(serverAgent);
    }
    
    @Override
    protected void createEquipChildren()
    {
        // Indices 0 to 17: index 0 is the control card and indices 1 to 17 are read from the MIB
        // as "cardType.1" to "cardType.17".
        equipChildren = new SlotSML5000[18];
    }

    @Override
    protected boolean checkEquipChildren()
    {
        boolean isStructureChanged = false;
        // A missing or empty snmpActive value makes the agent take itself out of the tree, and no
        // slot is touched in that pass.
        String snmpActive = getMibPropertyValue("snmpActive");
        if(snmpActive == null || snmpActive.equals(""))
        {
            getParent().remove(this);
            isStructureChanged = true;
        }
        else
        {
            // Brief mode shows the control slot plus occupied slots only; the else branch fills
            // every missing slot regardless of card type.
            if(ClientFrame.getPropSettingBoolean("Tree.BriefMode") == true)
            {
                for (int i=0; i < equipChildren.length; i++)
                {
                    // Slot 0 is created unconditionally, because getCardType reports it as
                    // Card_Control and never as empty.
                    if(i==0)
                    {
                        if(equipChildren[i] == null)
                        {
                            equipChildren[i] = new SlotSML5000(this, i);
                            isStructureChanged = true;
                        }
                        continue;
                    }

                    if(getCardType(i) == Card_empty)
                    {
                        if(equipChildren[i] != null)
                        {
                            // The slot node is removed from the tree here but its entry stays in
                            // equipChildren, so a slot that becomes occupied again takes the else
                            // branch with a non-null entry.
                            remove(equipChildren[i]);
                            isStructureChanged = true;
                        }
                    }
                    else
                    {
                        if(equipChildren[i] == null)
                        {
                            equipChildren[i] = new SlotSML5000(this, i);
                            isStructureChanged = true;
                        }
                    }
                }
            }
            else
            {
                for (int i=0; i < equipChildren.length; i++)
                {
                    if(equipChildren[i] == null)
                    {
                        equipChildren[i] = new SlotSML5000(this, i);
                        isStructureChanged = true;
                    }
                }
            }
        }

        // True whenever a node was added or removed, so the caller knows the tree structure must
        // be refreshed.
        return isStructureChanged;
    }
    
    @Override
    public DeviceNode getEquipByLocation(String location)
    {
        int slotId = -1;
        // Space-separated tokens of the form "name:id" are scanned, and a later matching token
        // overrides an earlier one; for example "Slot:3" gives slotId 3.
        String[] names = location.split(" ");
        for (String name : names)
        {
            String[] nameIds = name.split(":");

            String eqpName = nameIds[0];
            String eqpId = nameIds.length >= 2 ? nameIds[1] : null;

            if (eqpName.equalsIgnoreCase(Language.ControlCardFans))
            {
                slotId = 0;
            }
            else if (eqpName.equalsIgnoreCase(Language.Slot))
            {
                // A Slot token with no ":id" part passes null to parseInt, which throws
                // NumberFormatException.
                slotId = Integer.parseInt(eqpId);
            }
        }

        // For example dbId 7 and slot 3 give "7:3"; when no token matched, the id is just "7".
        String equipStructureId = "" +serverAgent.dbId + (slotId != -1 ?  (":" + slotId) : "");
        DeviceNode deviceNode = getEquipment(equipStructureId);
        return deviceNode;
    }
    
    public JPanel getNodeToolPanel()
    {
        String connectStatus = getMibPropertyValue("Connect");
        // No tool panel is built for an agent whose Connect value is missing or "disconnected";
        // callers get null.
        if(connectStatus == null || connectStatus.equalsIgnoreCase("disconnected"))
            return null;

        JPanel panLED = new LEDPanelSML5000(this);
        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        String[][] title1 = {{Language.Name3, agentNode.getMibPropertyValue("Name")},
                            {Language.IP, agentNode.serverAgent.ipAddress}};
        vtTitleNames.add(title1);

        MibProperty properySNMPVersion = agentNode.getMibProperty("snmpVersion");
        // The snmpVersion property is dereferenced directly, so it must exist on the agent for the
        // panel to be built.
        String[][] title2 = {{properySNMPVersion.displayedName, properySNMPVersion.getNewValue().toString()}};
        vtTitleNames.add(title2);

        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        JPanel panSite = new JPanel(new BorderLayout());
        panSite.add(panTitle, BorderLayout.NORTH);
        panSite.add(panLED, BorderLayout.CENTER);

        JScrollPane scrPaneSite = new JScrollPane(panSite);
        // The preferred size grows by 5 pixels in each direction, and its height also grows by one
        // horizontal scrollbar's height. When the scroll pane shows a horizontal bar, the content
        // then still fits vertically; for a 300x200 panel and a 17-pixel bar the pane asks for
        // 305x222.
        Dimension size = panSite.getPreferredSize();
        size.width = size.width + 5;
        size.height = size.height + scrPaneSite.getHorizontalScrollBar().getPreferredSize().height + 5;
        scrPaneSite.setPreferredSize(size);

        JPanel panTool = new JPanel(new BorderLayout());
        panTool.add(scrPaneSite);
        
        return panTool;
    }
    
    public int getCardType(int slotID)
    {
        String cardType = null;
        // Slot 0 returns Card_Control without reading any MIB value.
        if(slotID ==0)
            return Card_Control;
        else
            cardType = agentNode.getMibPropertyValue("cardType."+slotID);

        // A slot with no cardType property counts as empty, just as the literal "empty" does.
        if(cardType == null)
        {
            return Card_empty;
        }

        // Matching ignores case and surrounding spaces; for example " OADM_1551nm " maps to
        // Card_oADM_1551nm (16), and any text that matches no branch gives Card_Unsupported.
        cardType = cardType.trim();
        if(cardType.equalsIgnoreCase("empty"))
        {
            return Card_empty;
        }
        else if(cardType.equalsIgnoreCase("unknown"))
        {
            return Card_unknown;
        }
        else if(cardType.equalsIgnoreCase("transponder_1_25G_1CH"))
        {
            return Card_transponder_1_25G_1CH;
        }
        else if(cardType.equalsIgnoreCase("transponder_1_25G_2CH"))
        {
            return Card_transponder_1_25G_2CH;
        }
        else if(cardType.equalsIgnoreCase("transponder_2_5G_1CH"))
        {
            return Card_transponder_2_5G_1CH;
        }
        else if(cardType.equalsIgnoreCase("transponder_2_5G_2CH"))
        {
            return Card_transponder_2_5G_2CH;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux4"))
        {
            return Card_muxDeMux4;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux4_1"))
        {
            return Card_muxDeMux4_1;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux8"))
        {
            return Card_muxDeMux8;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux8_1"))
        {
            return Card_muxDeMux8_1;
        }
        else if(cardType.equalsIgnoreCase("protection"))
        {
            return Card_protection;
        }
        else if(cardType.equalsIgnoreCase("oADM_1310nm"))
        {
            return Card_oADM_1310nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1471nm"))
        {
            return Card_oADM_1471nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1491nm"))
        {
            return Card_oADM_1491nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1511nm"))
        {
            return Card_oADM_1511nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1531nm"))
        {
            return Card_oADM_1531nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1551nm"))
        {
            return Card_oADM_1551nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1571nm"))
        {
            return Card_oADM_1571nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1591nm"))
        {
            return Card_oADM_1591nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1611nm"))
        {
            return Card_oADM_1611nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1471_1491nm"))
        {
            return Card_oADM_1471_1491nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1511_1531nm"))
        {
            return Card_oADM_1511_1531nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1551_1571nm"))
        {
            return Card_oADM_1551_1571nm;
        }
        else if(cardType.equalsIgnoreCase("oADM_1591_1611nm"))
        {
            return Card_oADM_1591_1611nm;
        }
        else if(cardType.equalsIgnoreCase("sNMP"))
        {
            return Card_sNMP;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux4"))
        {
            return Card_muxDeMux4;
        }
        else if(cardType.equalsIgnoreCase("muxDeMux4_1"))
        {
            return Card_muxDeMux4_1;
        }
        else
        {
            return Card_Unsupported;
        }
    }

    public String getCardName(int cardType)
    {
        // Full display label for a code from getCardType; the "_1" mux variants show as "+1" and
        // unmatched codes, including Card_Unsupported, show as Language.Unsupport.
        switch (cardType)
        {
            case Card_empty:
                return Language.Empty;
            case Card_unknown:
                return Language.Unknown;
            case Card_transponder_1_25G_1CH:
                return "Transponder_1_25G_1CH";
            case Card_transponder_1_25G_2CH:
                return "Transponder_1_25G_2CH";
            case Card_transponder_2_5G_1CH:
                return "Transponder_2_5G_1CH";
            case Card_transponder_2_5G_2CH:
                return "Transponder_2_5G_2CH";
            case Card_muxDeMux4:
                return "MuxDeMux4";
            case Card_muxDeMux4_1:
                return "MuxDeMux4+1";
            case Card_muxDeMux8:
                return "MuxDeMux8";
            case Card_muxDeMux8_1:
                return "MuxDeMux8+1";
            case Card_protection:
                return "Protection";
            case Card_oADM_1310nm:
                return "OADM_1310nm";
            case Card_oADM_1471nm:
                return "OADM_1471nm";
            case Card_oADM_1491nm:
                return "OADM_1491nm";
            case Card_oADM_1511nm:
                return "OADM_1511nm";
            case Card_oADM_1531nm:
                return "OADM_1531nm";
            case Card_oADM_1551nm:
                return "OADM_1551nm";
            case Card_oADM_1571nm:
                return "OADM_1571nm";
            case Card_oADM_1591nm:
                return "OADM_1591nm";
            case Card_oADM_1611nm:
                return "OADM_1611nm";
            case Card_oADM_1471_1491nm:
                return "OADM_1471_1491nm";
            case Card_oADM_1511_1531nm:
                return "OADM_1511_1531nm";
            case Card_oADM_1551_1571nm:
                return "OADM_1551_1571nm";
            case Card_oADM_1591_1611nm:
                return "OADM_1591_1611nm";
            case Card_sNMP:
                return "SNMP";
            case Card_Control:
                return "Control Card";
            default:
                return Language.Unsupport;
        }
    }

    public String getSimplifyCardName(int cardType)
    {
        // Collapses each card family into one short label: all transponders, all mux/demux
        // variants and all OADM wavelengths each share one name.
        switch (cardType)
        {
            case Card_empty:
                return Language.Empty;
            case Card_unknown:
                return Language.Unknown;
            case Card_sNMP:
                return "SNMP";
            case Card_transponder_1_25G_1CH:
            case Card_transponder_1_25G_2CH:
            case Card_transponder_2_5G_1CH:
            case Card_transponder_2_5G_2CH:
                return "Transponder";
            case Card_muxDeMux8:
            case Card_muxDeMux8_1:
            case Card_muxDeMux4:
            case Card_muxDeMux4_1:
                return "MUX/DEMUX";
            case Card_protection:
                return "Protection";
            case Card_oADM_1310nm:
            case Card_oADM_1471nm:
            case Card_oADM_1491nm:
            case Card_oADM_1511nm:
            case Card_oADM_1531nm:
            case Card_oADM_1551nm:
            case Card_oADM_1571nm:
            case Card_oADM_1591nm:
            case Card_oADM_1611nm:
            case Card_oADM_1471_1491nm:
            case Card_oADM_1511_1531nm:
            case Card_oADM_1551_1571nm:
            case Card_oADM_1591_1611nm:
                return "OADM";
            case Card_Control:
                return "Control";
            default:
                return Language.Unsupport;
        }
    }
    
    public String getPartNo(int slotID)
    {
        String partNo = null;
        // Slot 0 reads its own "controlPartNo" property, and other slots read "cardPartNo.N".
        if(slotID == 0)
            partNo = agentNode.getMibPropertyValue("controlPartNo");
        else
            partNo = agentNode.getMibPropertyValue("cardPartNo." + slotID);

        // Missing, blank or hyphen-only values such as "--" become ""; any other value is returned
        // as stored, hyphens kept, so "12-34" stays "12-34".
        if(partNo == null || partNo.trim().replace("-", "").equalsIgnoreCase(""))
            return "";
        else
            return partNo;
    }
}
