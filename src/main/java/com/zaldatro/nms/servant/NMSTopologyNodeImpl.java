/*
 * Empty concrete subclass that gives the node default factory an NMSTopologyNode it can
 * instantiate.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyNodeImpl extends NMSTopologyNode {
}
