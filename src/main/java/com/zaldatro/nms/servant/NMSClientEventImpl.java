/*
 * Concrete client event that pairs the inherited integer kind with a TYPE enum constant. The
 * constructor stores the constant's ordinal as the wire value, and toEventType maps a received
 * ordinal back to a constant.
 */
package com.zaldatro.nms.servant;

public class NMSClientEventImpl extends NMSClientEvent
{
    /**
     * Hides the inherited int field of the same name; super.type is the value _write sends, and
     * this field is not written.
     */
    public TYPE type;
    
    public NMSClientEventImpl() {
    }
    
    public NMSClientEventImpl(final TYPE type, final NMSEventObject data) {
        super.type = type.ordinal();
        this.type = type;
        super.data = data;
    }
    
    @Override
    public String toString() {
        return (this.type == null) ? (new StringBuilder(String.valueOf(super.type)).toString()) : this.type.name();
    }
    
    /**
     * If no constant has the received ordinal, for example 19 or -1, the enum field keeps its
     * previous value.
     */
    public void toEventType() {
        for (final TYPE e : TYPE.values()) {
            if (e.ordinal() == super.type) {
                this.type = e;
            }
        }
    }
    
    /**
     * Order matters because each constant's ordinal is its wire value, so TOPOLOGY_CHANGED travels
     * as 9.
     */
    public enum TYPE
    {
        ACL_MATCH_FAILED, 
        DEVICE_DISCONNECTED, 
        DEVICE_INTERFACE_CHANGED, 
        TREE_DELETED, 
        TREENODE_CHILD_ADDED, 
        TREENODE_CHILD_DELETED, 
        TREENODE_NAME_CHANGED, 
        TREENODE_MOVED,
        TREE_NODE_ROLE_CHANGED,
        TOPOLOGY_CHANGED, 
        TOPOLOGY_LOCATION_CHANGED, 
        TOPOLOGY_DEVICE_CHANGED, 
        TOPOLOGY_EQUIPMENT_ADDED, 
        TOPOLOGY_EQUIPMENT_CHANGED, 
        TOPOLOGY_EQUIPMENT_DELETED, 
        TOPOLOGY_DEVICELINK_ADDED, 
        TOPOLOGY_DEVICELINK_DELETED, 
        TOPOLOGY_EQUIPLINK_ADDED, 
        TOPOLOGY_EQUIPLINK_DELETED;
    }
}
