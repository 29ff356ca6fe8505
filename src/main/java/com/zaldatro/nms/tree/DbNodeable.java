/*
 * Exposes the tree id and node id held by a database-backed node.
 */
package com.zaldatro.nms.tree;

public interface DbNodeable {
    public int getTreeDbId();

	public int getNodeDbId();
}
