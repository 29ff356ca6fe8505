/*
 * Empty concrete subclass so the default factory has an NMSTopologyEquipLink it can instantiate
 * and fill.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyEquipLinkImpl extends NMSTopologyEquipLink {
}
