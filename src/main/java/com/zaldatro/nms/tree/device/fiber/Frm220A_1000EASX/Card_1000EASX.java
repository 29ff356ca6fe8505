/*
 * Builds the tree node for this card type. The constructor hands the card's short name up to Slot.
 * getFunctionPanel supplies a Function_1000EASX panel. getConfigPanels returns one MibConfigPanel
 * per tab name, but only the tab whose position equals tabIndex gets its page built and laid out;
 * every other tab comes back as an empty panel.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Card_1000EASX extends Slot {

    public Card_1000EASX(DeviceNode parent, int side, com.zaldatro.nms.device.Card_1000EASX.Card card, String firmware, String alias, int model) {
        super(parent, side, card, com.zaldatro.nms.device.Card_1000EASX.getShortName(card), firmware, alias, model);
    }

    /**
     * Passes its arguments through unchanged to Function_1000EASX.
     */
    protected JPanel getFunctionPanel(int device, int type, int side, String mibSuffix, MibConfigPagePanel2 configurationPanel) {
        return new Function_1000EASX(device, type, side, mibSuffix, configurationPanel);
    }

    /**
     * The order of lsNames sets the tab order that tabIndex refers to. Pages are chosen below by
     * exact string equality, so a label changed here must also be changed in the matching branch,
     * or that tab falls back to the no-property message.
     */
    public MibConfigPanel[] getConfigPanels(String suffix) {
        ArrayList lsNames = new ArrayList();
        lsNames.add(Language.Fiber + " 1");
        lsNames.add(Language.Fiber + " 2");
        lsNames.add(Language.UTP + " 3");
        lsNames.add(Language.UTP + " 4");
        lsNames.add(Language.Device);
        lsNames.add("STP");
        lsNames.add("1Q VLAN");
        lsNames.add(Language.StormControl);
        lsNames.add(Language.LoopProtection);
        lsNames.add(Language.Counters);
        lsNames.add(Language.SFP);

        ArrayList lsPanels = new ArrayList();
        for (int i = 0; i < lsNames.size(); i++) {
            String name = (String) lsNames.get(i);
            // A panel is created for every name, built or not, so the returned array always has
            // one entry per tab, eleven in all.
            MibConfigPanel panel = new MibConfigPanel(this.agentNode.serverAgent.dbId, name);
            lsPanels.add(panel);

            // Only the selected tab gets its page built
            if (i == this.tabIndex) {
                JPanel panPage = null;
                try {
                    // Fiber 1 and 2 both use the fiber page and differ only in the port number
                    // passed, 1 or 2.
                    if (name.equals(Language.Fiber + " 1")) {
                        panPage = new Page_1000EASX_Fiber(this.agentNode.serverAgent.dbId, getSide(), 1, suffix, name);
                    } else if (name.equals(Language.Fiber + " 2")) {
                        panPage = new Page_1000EASX_Fiber(this.agentNode.serverAgent.dbId, getSide(), 2, suffix, name);
                    } else if (name.equals(Language.UTP + " 3")) {
                        // UTP 3 and UTP 4 pass 1 and 2, not 3 and 4, so the UTP page receives the
                        // index of the copper port among copper ports.
                        panPage = new Page_1000EASX_Utp(this.agentNode.serverAgent.dbId, getSide(), 1, suffix, name);
                    } else if (name.equals(Language.UTP + " 4")) {
                        panPage = new Page_1000EASX_Utp(this.agentNode.serverAgent.dbId, getSide(), 2, suffix, name);
                    } else if (name.equals(Language.Device)) {
                        panPage = new Page_1000EASX_Device(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals("STP")) {
                        panPage = new Page_1000EASX_STP(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals("1Q VLAN")) {
                        panPage = new Page_1000EASX_Vlan(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals(Language.StormControl)) {
                        panPage = new Page_1000EASX_Storm(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals(Language.LoopProtection)) {
                        panPage = new Page_1000EASX_Loop(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals(Language.Counters)) {
                        panPage = new Page_1000EASX_Counter(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    } else if (name.equals(Language.SFP)) {
                        panPage = new Page_1000EASX_Sfp(this.agentNode.serverAgent.dbId, getSide(), suffix, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JPanel panConfig = panel.getConfigurationPanel();
                GridBagConstraints gc = panel.getDefaultGridBagConstraints();
                // gridwidth 0 is GridBagConstraints.REMAINDER, so each added component ends its
                // own row.
                gc.gridwidth = 0;

                if (panPage == null) {
                    // fill 1 is BOTH and the label's alignment 0 is CENTER, so the message fills
                    // and centres in the whole tab.
                    gc.fill = 1;
                    gc.weighty = 1.0D;
                    panConfig.add(new JLabel(Language.MsgNoProperty, 0), gc);
                } else {
                    panConfig.add(panPage, gc);

                    // Glue with weighty 1 takes up the spare vertical space below the page, which
                    // keeps the page pinned to the top.
                    gc.weighty = 1.0D;
                    gc.gridwidth = 0;
                    panConfig.add(Box.createGlue(), gc);
                }
            }
        }
        return (MibConfigPanel[]) lsPanels.toArray(new MibConfigPanel[0]);
    }
}
