package com.zaldatro.nms.corba.servant;

/**
 * Keeps a Java enum next to the int type code inherited from NMSClientEvent. The int is the value
 * that crosses the wire, and the enum is for local use.
 */
public class NMSClientEventImpl extends NMSClientEvent {
	
	/**
	 * The wire value is the ordinal, so constants may only be appended. Inserting, removing or
	 * reordering a constant shifts the code of every later one for both peers.
	 */
	public enum TYPE {
		ACL_DENIED,
		DEVICE_DISCONNECTED,	//device disconnected
		DEVICE_INTERFACE_CHANGED,	//device interface saved and applied
		TREE_DELETED,	//tree deleted
		TREENODE_CHILD_ADDED,	//tree node created
		TREENODE_CHILD_DELETED,	//tree node deleted
		TREENODE_NAME_CHANGED,	//treenode's name changed
		TREENODE_MOVED,			//treenode moved
		TREE_NODE_ROLE_CHANGED,	//node's role changed
		TOPOLOGY_CHANGED,				//topology changed
		TOPOLOGY_LOCATION_CHANGED,		//topology location changed
		TOPOLOGY_DEVICE_CHANGED,		//device status changed
		TOPOLOGY_EQUIPMENT_ADDED,		//topology equipment added
		TOPOLOGY_EQUIPMENT_CHANGED,		//topology equipment changed
		TOPOLOGY_EQUIPMENT_DELETED,		//topology equipment deleted
		TOPOLOGY_DEVICELINK_ADDED,		//deviceLink added
		TOPOLOGY_DEVICELINK_DELETED,	//deviceLink deleted
		TOPOLOGY_EQUIPLINK_ADDED,		//equipLink added
		TOPOLOGY_EQUIPLINK_DELETED,
		WEB_UPGRADE_SUCCEED,
		WEB_UPGRADE_FAILED,
		WEB_BACKUP_SUCCEED,
		WEB_BACKUP_FAILED,
		WEB_RESTORE_SUCCEED,
		WEB_RESTORE_FAILED,
		WEB_COPY_SUCCEED,
		WEB_COPY_FAILED,	
	}

	public TYPE type;

	public NMSClientEventImpl() {
	}
	
	/**
	 * The type must be non-null, because ordinal() is called on it. The int code and the enum are
	 * set together so they stay in step.
	 */
	public NMSClientEventImpl(TYPE type, NMSEventObject data) {
		super.type = type.ordinal();
		this.type = type;
		super.data = data;
	}

	@Override
	public String toString() {
		// Falls back to the raw int when the enum is not set, for example on an instance built
		// with the no-arg constructor before toEventType runs.
		return type==null ? super.type+"" : type.name();
	}

	/**
	 * Rebuilds the enum from the int code after unmarshalling. If the code matches no ordinal, the
	 * field keeps its previous value, which is null on a fresh instance.
	 */
	public void toEventType() {
		for (TYPE type : TYPE.values()) {
			if (type.ordinal()==super.type) {
				this.type = type;
			}
		}
	}

}
