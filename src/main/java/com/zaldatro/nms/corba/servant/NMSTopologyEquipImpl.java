/*
 * Builds the CORBA equipment value, either blank with an empty name for the factory, or filled
 * from a TopologyEquip. The second form copies the tree and node ids, the name, and the initial
 * icon position and size.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.topology.TopologyEquip;

public class NMSTopologyEquipImpl extends NMSTopologyEquip {
	
	public NMSTopologyEquipImpl(){
    	super();
    	// Replaces the field's null default with an empty string.
    	name = "";
    }
    public NMSTopologyEquipImpl(TopologyEquip equip) {
        super();
        this.treeId = equip.getTreeId();
        this.nodeId = equip.getNodeId();
        this.name = equip.getName();
        this.locationX = equip.getInitIconLocation().x;
        this.locationY = equip.getInitIconLocation().y;
        this.width = equip.getInitIconSize().width;
        this.height = equip.getInitIconSize().height;
    }
}
