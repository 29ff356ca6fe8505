/*
 * Carries a client event kind plus its data, keeping the kind both as an enum and as the inherited
 * int ordinal. toEventType rebuilds the enum from the int when only the int is set.
 */
package com.zaldatro.nms.corba.servant;

public class NMSClientEventImpl extends NMSClientEvent
{
  /**
   * Ordinals are the values stored in the inherited int, so both ends need this exact constant
   * order.
   */
  public enum TYPE
  {
    ACL_DENIED,
    AGENT_EDIT,
    AGENT_DELETE,
    CLIENT_LOST,
    CARD_ADD,
    CARD_REMOVE,
    CARD_CHANGE,
    DEVICE_DISCONNECTED,
    DEVICE_INTERFACE_CHANGED,
    LEGACY_MESSAGE,
    POLLING_ADD,
    POLLING_CHANGE,
    POLLING_REMOVE,
    TRAP,
    TREE_DELETED,
    TREENODE_ADDED,
    TREENODE_CHANGED,
    TREENODE_DELETED,
    TREENODE_NAME_CHANGED,
    TREENODE_MOVE_BACKWARD,
    TREENODE_MOVE_FORWARD,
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
    TOPOLOGY_EQUIPLINK_DELETED,
    VERSION_UPDATE,
    WEB_UPGRADE_SUCCEED,
    WEB_UPGRADE_FAILED,
    WEB_BACKUP_SUCCEED,
    WEB_BACKUP_FAILED,
    WEB_RESTORE_SUCCEED,
    WEB_RESTORE_FAILED,
    WEB_COPY_SUCCEED,
    WEB_COPY_FAILED
  }

  public TYPE type;

  public NMSClientEventImpl()
  {
  }

  public NMSClientEventImpl(TYPE type, NMSEventData data)
  {
    super.type = type.ordinal();
    this.type = type;
    this.data = data;
  }

  @Override
  public String toString()
  {
    // If the enum has not been restored, the raw int is printed instead.
    if (type == null) return super.type + "";
    else return type.name();
  }

  /**
   * If no constant has the stored ordinal, the enum keeps its previous value.
   */
  public void toEventType()
  {
    for (TYPE type : TYPE.values())
    {
      if (type.ordinal() == super.type)
        this.type = type;
    }
  }
}
