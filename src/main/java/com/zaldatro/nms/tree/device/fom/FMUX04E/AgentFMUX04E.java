/*
 * Agent tree node for an FMUX04E device with two card slots, slot 0 for the Local side and slot 1
 * for the Remote side. checkEquipChildren reconciles the slot nodes with the card types reported
 * by the server agent, and in brief tree mode it drops the nodes of empty slots. Card type,
 * suffix, activity and link count are read through EmsAgentFMUX04E with this node passed in, and
 * the LED panel and tree descriptions build their labels from the name, side and alias methods
 * here. getConfigurationPanel puts a title form above a LedPanelFMUX04E.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

public class AgentFMUX04E extends AgentNode {
    public AgentFMUX04E(NMSAgentImpl dboAgent) {
        super(dboAgent);
    }

    @Override
    protected void createEquipChildren() {
        // Fixes the slot count at two, the range of siteId used everywhere in this class.
        equipChildren = new SiteFMUX04E[2];
    }

    @Override
    protected boolean checkEquipChildren() {
        boolean isStructureChanged = false;
        CardType cardType;
        for (int siteId = 0; siteId < equipChildren.length; siteId++) {
            cardType = getCardType(siteId);
            // 如板件现存的cardType与原有equipmentChild中的板件的cardType不一致，则更换板件节点
            if (equipChildren[siteId] != null && cardType != ((SiteFMUX04E) equipChildren[siteId]).getCardType()) {
                this.remove(equipChildren[siteId]);
                isStructureChanged = true;
            }
            // In brief tree mode a slot keeps a node only while it holds a card; otherwise every
            // slot gets a node, even when it is empty.
            if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
                if (cardType != CardType.Empty) {
                    if (equipChildren[siteId] == null) {
                        equipChildren[siteId] = createCardSite(this, siteId);
                        isStructureChanged = true;
                    }
                } else {
                    if (equipChildren[siteId] != null) {
                        this.remove(equipChildren[siteId]);
                        isStructureChanged = true;
                    }
                }
            } else {
                if (equipChildren[siteId] == null) {
                    equipChildren[siteId] = createCardSite(this, siteId);
                    isStructureChanged = true;
                }
            }
        }
        // True when any node was added or removed during this pass.
        return isStructureChanged;
    }

    @Override
    public DeviceNode getEquipByLocation(String location) {
        // 所属端:板卡号
        int siteId = -1;
        // Tokens are separated by spaces, and only the text before a colon in each is matched; a
        // later matching token overrides an earlier one.
        String[] equipments = location.split(" ");
        for (String equipment : equipments) {
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            if (equipName.equalsIgnoreCase(Language.Local)) {
                siteId = 0;
            } else if (equipName.startsWith(Language.Remote)) {
                siteId = 1;
            }
        }
        String equipStructureId = serverAgent.dbId + "";
        // With dbId 5, the location "Remote:2" gives "5:1", while a location naming neither side
        // gives "5", which is the agent itself.
        equipStructureId = equipStructureId + ((siteId != -1) ? (":" + siteId) : "");
        return getEquipment(equipStructureId);
    }

    public JPanel getConfigurationPanel() {
        // Returns null for a disconnected device, so callers must handle the case where no panel
        // is returned.
        if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
            return null;
        JPanel panLed = new LedPanelFMUX04E(this);
        // 工具条的标题和IP等设备信息
        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        String[][] title1 = new String[][]{
                {Language.Name3 + "", getMibPropertyValue("Name")}, {Language.IP, serverAgent.ipAddress},};
        vtTitleNames.add(title1);
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        JPanel panTool = new JPanel(new GridBagLayout());
        panTool.setBorder(UIFormatter.getTitleBorder(serverAgent.name, 1));
        GridBagConstraints cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.WEST;
        cs.fill = GridBagConstraints.BOTH;
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(panTitle, cs);
        panTool.add(panLed, cs);
        // Only the glue gets vertical weight, so it takes all spare height and holds the title and
        // LEDs at the top.
        cs.weighty = 1.0;//填充纵向的剩余空间
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(Box.createGlue(), cs);
        return panTool;
    }

    protected MibFunctionPanel getFunctionPanel() {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        return new MibFunctionPanel(vtGlobalButtons);
    }

    public CardType getCardType(int siteId) {
        return ((EmsAgentFMUX04E) serverAgent).getCardType(siteId, this);
    }

    public String getCardSuffix(int siteId) {
        return ((EmsAgentFMUX04E) serverAgent).getCardOidSuffix(siteId, this);
    }

    public boolean getCardActive(int siteId) {
        return ((EmsAgentFMUX04E) serverAgent).getCardActive(siteId, this);
    }


    public int getCardLocalLinkNum(int rackId) {
        return ((EmsAgentFMUX04E) serverAgent).getCardLocalLinkNum(this);
    }

    public String getCardName(int siteId) {
        CardType cardType = getCardType(siteId);
        if (cardType == CardType.Empty)
            return Language.Empty;
        String cardName = "";
        // Empty has already returned above; FMUX04E and FOM04 give their model names, and any
        // other type gives an empty string.
        switch (cardType) {
            case Empty:
                cardName = Language.Empty;
                break;
            case CARD_FMUX04E:
                cardName = "FMUX04E";
                break;
            case CARD_FOM04:
                cardName = "FOM04";
                break;
        }
        return cardName;
    }

    public String getCardSiteName(int siteId) {
        return (siteId == 0) ? Language.Local : Language.Remote;
    }

    // 根据所属端获取板卡的别名
    public String getCardAliasName(int siteId) {
        String propName = "";
        switch (siteId) {
            case 0:
                propName = "aliasLocal";
                break;
            case 1:
                propName = "aliasRemote";
                break;
        }
        // Slot 0 reads aliasLocal.0.1 and slot 1 reads aliasRemote.0.1.
        propName = propName + ".0.1";
        String aliasName = agentNode.getMibPropertyValue(propName);
        // An empty value becomes null, and callers test for null to decide whether to show an
        // alias.
        if (aliasName.equals(""))
            aliasName = null;
        return aliasName;
    }

    // 根据槽不同的板件类型创建不同的组件
    public SiteFMUX04E createCardSite(DeviceNode deviceNode, int siteId) {
        AgentFMUX04E agentNode = (AgentFMUX04E) this.agentNode;
        CardType cardType = agentNode.getCardType(siteId);
        // Both known card types get a CardFMUX04E node; every other type, including Empty and
        // Unsupported, gets CardFMUX04E_Other.
        switch (cardType) {
            case CARD_FMUX04E:
            case CARD_FOM04:
                return new CardFMUX04E(deviceNode, siteId, cardType);
            default:
                return new CardFMUX04E_Other(deviceNode, siteId, cardType);
        }
    }
}
