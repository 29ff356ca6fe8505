/*
 * Models an FRM220B rack node that holds exactly two site children, indexes 0 and 1.
 * checkEquipChildren creates them on first need and reports whether any were added.
 * getConfigurationPanel stacks the configuration panels of both sites in a vertical box with
 * 20-pixel gaps, inside a scroll pane.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RackFRM220B extends DeviceNode
{

    public RackFRM220B(DeviceNode parentNode, int rackID) {
        super(parentNode, rackID);
    }
    
    public int getRack() {
        // equipId is the rack index given at construction and is used to find this rack in the
        // agent's children.
        return equipId;
    }
    
    @Override
    protected void initNode() {
        super.initNode(
                new RackDescriptionFRM220B() );
    }

    @Override
    protected void createEquipChildren() {
        // Fixed at two slots; checkEquipChildren and getConfigurationPanel both assume indexes 0 and 1.
        equipChildren = new SiteFRM220B[2];
    }

    @Override
    protected boolean checkEquipChildren() {
        boolean isStructureChanged = false;
        
        // FRM220B NE, 2 sites, local and remote
        for (int i=0; i<equipChildren.length; i++) {
            // Existing sites are kept, so once both exist later calls add nothing and return
            // false.
            if (equipChildren[i] == null) {
                equipChildren[i] = new SiteFRM220B(this, i);
                isStructureChanged = true;
            }
        }
        
        return isStructureChanged;
    }

    @Override
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
        // no chassis alarm event for FRM220B
        return null;
    }

    public JPanel getConfigurationPanel() {
        int rackId = getRack();

        // Site panel
        JPanel panSite = new JPanel();
        panSite.setLayout(new BoxLayout(panSite, BoxLayout.Y_AXIS));
        for (int siteId=0; siteId<=1; siteId++) {
            // The sites are fetched through the agent's child array at index rackId rather than
            // from this node's own children, so that index must hold this rack.
            SiteFRM220B siteNode =
                    (SiteFRM220B) agentNode.getEquipChildren()[rackId]
                            .getEquipChildren()[siteId];
            panSite.add(siteNode.getConfigurationPanel());
            
            // add space line
            panSite.add(Box.createRigidArea(new Dimension(0, 20)));
        }

        JPanel panTool = new JPanel(new BorderLayout());
        panTool.add(new JScrollPane(panSite));
        return panTool;
    }
}
