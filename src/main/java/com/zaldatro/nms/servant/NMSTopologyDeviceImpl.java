/*
 * Concrete NMSTopologyDevice that can be built from a TopologyDevice by copying its tree id, node
 * id, initial icon location and initial icon size.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.topology.TopologyDevice;

public class NMSTopologyDeviceImpl
	extends NMSTopologyDevice
{
	/**
	 * Leaves the inherited fields at their defaults for a value factory's _read to fill.
	 */
	public NMSTopologyDeviceImpl()
	{
	}

	public NMSTopologyDeviceImpl( TopologyDevice device )
	{
		this.treeId = device.getTreeId();
		this.nodeId = device.getNodeId();
		this.locationX = device.getInitIconLocation().x;
		this.locationY = device.getInitIconLocation().y;
		this.width = device.getInitIconSize().width;
		this.height = device.getInitIconSize().height;
	}

}
