/*
 * Concrete NMSTopologyLocation that can be created empty for unmarshalling or filled from a
 * TopologyLocation.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.topology.TopologyLocation;

public class NMSTopologyLocationImpl extends NMSTopologyLocation {
	public NMSTopologyLocationImpl() {
        super();
    }
    public NMSTopologyLocationImpl(TopologyLocation location) {
        super();
        this.treeId = location.getTreeId();
        this.nodeId = location.getNodeId();
        this.scale = location.getScale();
        this.imageName = location.getImageName();
        // The initial icon position and size are split into the four int fields inherited from
        // NMSTopologyNode.
        this.locationX = location.getInitIconLocation().x;
        this.locationY = location.getInitIconLocation().y;
        this.width = location.getInitIconSize().width;
        this.height = location.getInitIconSize().height;
    }
}
