/*
 * Represents one site of an FRM220B rack, with site 0 shown as Local and any other as Remote. It
 * holds a slot array sized by the agent's chassis slot count. checkEquipChildren compares that
 * array with the card types the agent reports. It removes slots whose card type changed, creates
 * missing ones according to brief mode, and notifies the tree model once if anything changed.
 * getNodeToolPanel builds a titled panel with the agent name, IP, rack and site label above an LED
 * panel for this site.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220B;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220B extends DeviceNode
{

    public SiteFRM220B(DeviceNode parentNode, int siteID) {
        super(parentNode, siteID);
    }
    
    public int getRackId() {
        // The rack id comes from the parent node, so the parent must be a RackFRM220B or this cast
        // fails.
        return ((RackFRM220B)getParent()).getRackId();
    }
    
    public int getSiteId() {
        // equipId is the site index given at construction; 0 is treated as the local site
        // throughout this class.
        return equipId;
    }
    
    @Override
    protected void initNode() {
        super.initNode(
                new SiteDescriptionFRM220B() );
    }

    @Override
    protected void createEquipChildren() {
        // Only allocates the array; every entry starts null and is filled by checkEquipChildren,
        // where index i holds slot number i+1.
        equipChildren = new SlotFRM220B[((AgentFRM220B)agentNode).getChassisSlotNum()];
    }

    @Override
    protected void checkEquipChildren(EmsTreeModel treeModel) {
        int rackId = getRackId();
        int siteId = getSiteId();
        AgentFRM220B agentNode = (AgentFRM220B)this.agentNode;
        boolean isStructureChanged = false;
        
        // Each index is handled in two stages: first a slot whose card type no longer matches is
        // removed, then the brief-mode or full-mode rule decides whether a slot is created or
        // removed.
        for (int i=0; i<equipChildren.length; i++) {
            // the slot has sub slot
            // 子Slot，跳过检查
            if (equipChildren[i] == null ||
                    ((SlotFRM220B)equipChildren[i]).hasChildRemoteLinkSlots()) {
            }
            // if cardtype changed, then we need to remove the current slot child
            else {
                // The agent is asked about slot i+1 on this rack and site; a type differing from
                // the one the slot node holds means the node is stale.
                EmsAgentFRM220B.CardType cardType = agentNode.getCardType(rackId, siteId, i+1, -1);
                if (cardType != ((SlotFRM220B)equipChildren[i]).getCardType()) {
                    remove(equipChildren[i]);
                    // Changes are only flagged here so the tree is refreshed once after the loop.
                    isStructureChanged = true;
                }
            }
            
            // In brief mode, index 0 is created only on the local site. Other indexes follow the
            // local site's card at that position on either site. For example, on the remote site
            // at index 3, an Empty local slot 4 removes remote slot 4, and any other type creates
            // it if missing.
            if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
                if (i == 0) {
                    if (siteId == 0 && equipChildren[0] == null) {
                        equipChildren[0] = agentNode.createCardSlot(this, i+1);
                        isStructureChanged = true;
                    }
                }
                else {
                    EmsAgentFRM220B.CardType cardTypeLocal = agentNode.getCardType(rackId, 0, i+1, -1);
                    if (cardTypeLocal != EmsAgentFRM220B.CardType.Empty) {
                        if (equipChildren[i] == null) {
                            equipChildren[i] = agentNode.createCardSlot(this, i+1);
                            isStructureChanged = true;
                        }
                    }
                    else {
                        if (equipChildren[i] != null) {
                            remove(equipChildren[i]);
                            isStructureChanged = true;
                        }
                    }
                }
            } else {
                // Outside brief mode every missing slot is created except index 0 on site 1, so
                // the remote site never gets slot 1.
                if (equipChildren[i] == null &&
                        !(i == 0 && siteId == 1)) {
                    equipChildren[i] = agentNode.createCardSlot(this, i+1);
                    isStructureChanged = true;
                }
            }
        }
        
        // A single nodeStructureChanged call covers all additions and removals made in the loop.
        if (isStructureChanged) {
            treeModel.nodeStructureChanged(this);
        }
    }

    @Override
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
        // no site alarm event for FRM220B
        return null;
    }

    @Override
    public JPanel getNodeToolPanel() {
        int rackId = getRackId();
        int siteId = getSiteId();

        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        // Each row is a label/value pair; the Site row tests equipId, which is the same value as
        // siteId.
        String[][] title1 = {
            {Language.Name3, agentNode.getMibPropertyValue("Name")},
            {Language.IP, agentNode.serverAgent.ipAddress},
            {Language.Rack, getRackId() + ""},
            {Language.Site, (equipId==0) ? Language.Local:Language.Remote}
        };
        vtTitleNames.add(title1);

        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

        JPanel panLed = new LedPanelFRM220B(this);

        JPanel panSite = new JPanel(new BorderLayout());
        panSite.add(panTitle, BorderLayout.NORTH);
        panSite.add(panLed, BorderLayout.CENTER);
        
        JPanel panTool = new JPanel(new BorderLayout());
        // For example, rack 2 on site 1 gives the Rack label, then 2, then the Remote label.
        String borderName = Language.Rack + " " + rackId + " " 
        + ((siteId == 0) ? Language.Local : Language.Remote);
        panTool.setBorder(BorderFactory.createTitledBorder(borderName));
        // The title and LED panels scroll together inside the titled border.
        panTool.add(new JScrollPane(panSite));
        return panTool;
    }
}
