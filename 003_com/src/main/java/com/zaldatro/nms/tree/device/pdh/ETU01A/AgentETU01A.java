/*
 * Builds and maintains the equipment children of an ETU01A agent node in the device tree: a
 * two-slot array of site nodes, with the local site at index 0 and the remote site at index 1.
 * checkEquipChildren reads the agent's "frame" property, fills or trims the slots to match, and
 * notifies the tree model only when something changed. getEquipByLocation turns a location string
 * into an equipment id of the form dbId or dbId:siteId and looks that id up.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

public class AgentETU01A extends AgentNode {
    public AgentETU01A(NMSAgentImpl serverAgent) {
        super(serverAgent);
    }

    protected void createEquipChildren() {
        // The slots start empty; checkEquipChildren creates the site nodes on demand.
        this.equipChildren = new SiteETU01A[2];
    }

    protected void checkEquipChildren(EmsTreeModel treeModel) {
        // Records any add or remove so that the tree model is notified at most once per call.
        boolean isStructureChanged = false;
        String frame = this.agentNode.getMibPropertyValue("frame");
        // Any frame value other than "unframe", compared ignoring case, gets both sites. Existing
        // nodes are kept, and only empty slots get new ones.
        if (!frame.equalsIgnoreCase("unframe")) {
            for (int i = 0; i < this.equipChildren.length; i++) {
                if (this.equipChildren[i] == null) {
                    this.equipChildren[i] = new SiteETU01A(this, i);
                    isStructureChanged = true;
                }
            }
        } else {
            // Unframed mode keeps only the local site; the remote site is dropped.
            if (this.equipChildren[0] == null) {
                this.equipChildren[0] = new SiteETU01A(this, 0);
                isStructureChanged = true;
            }
            if (this.equipChildren[1] != null) {
                remove(this.equipChildren[1]);
                isStructureChanged = true;
            }
        }
        if (isStructureChanged) {
            // Skipped when nothing changed, so an unchanged agent does not cause a tree refresh.
            treeModel.nodeStructureChanged(this);
        }
    }

    public DeviceNode getEquipByLocation(String location) {
        int siteId = -1;
        // The location is a list of space-separated tokens, and only the part before the first
        // colon of each token is compared. Because later tokens override earlier ones, the last
        // token that matches decides the site.
        String[] equipments = location.split(" ");
        int length = equipments.length;
        for (int i = 0; i < length; i++) {
            String equipment = equipments[i];
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            if (equipName.equalsIgnoreCase(Language.Local)) {
                siteId = 0;
            } else if (equipName.equalsIgnoreCase(Language.Remote)) {
                siteId = 1;
            }
        }
        // With dbId 7, a Remote token gives "7:1" and a Local token gives "7:0". If no token
        // matches, siteId stays -1 and the id is just "7".
        String equipStructureId = new StringBuilder().append(this.serverAgent.dbId).toString();
        equipStructureId = new StringBuilder(String.valueOf(equipStructureId)).append(siteId != -1 ? new StringBuilder(":").append(siteId).toString() : "").toString();
        return getEquipment(equipStructureId);
    }
}
