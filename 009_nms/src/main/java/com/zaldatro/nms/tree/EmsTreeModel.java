package com.zaldatro.nms.tree;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base tree model management
 */
public class EmsTreeModel implements Serializable, javax.swing.tree.TreeModel {

    private EmsTreeNode rootNode;
    private List<javax.swing.event.TreeModelListener> treeModelListeners = Collections.synchronizedList(new Vector<TreeModelListener>());


    /**
     * getChildCount returns -1 for an unobtainable node, so such a node is not a leaf by this
     * test.
     */
    public boolean isLeaf(Object node) {
        if (getChildCount(node) == 0) {
            return true;
        }
        return false;
    }

    public void addTreeModelListener(javax.swing.event.TreeModelListener listener) {
        treeModelListeners.add(listener);
    }

    public void removeTreeModelListener(javax.swing.event.TreeModelListener listener) {
        treeModelListeners.remove(listener);
    }

    public void removeAllTreeModelListener() {
        treeModelListeners.clear();
    }


    public Object[] getPathToRoot(EmsTreeNode node) {
        Object[] path = getPathToRoot(node, 0);
        return path;
    }

    /**
     * Walks up from the node to the root, counting depth, and allocates the array only on reaching
     * the root, so each level writes itself at length - depth. Example: root > A > B gives length
     * 3, root at 0, A at 1, B at 2.
     */
    private Object[] getPathToRoot(EmsTreeNode node, int depth) {
        Object[] retNodes;
        if (node == null) {
            if (depth == 0) {
                return null;
            } else {
                retNodes = new Object[depth];
            }
        } else {
            depth++;
            if (node.equals(rootNode)) {
                retNodes = new Object[depth];
            }
            else {
                // A node with no parent that is not the root is detached from this model, so no
                // path exists and null is returned.
                if (node.getParent() == null) {
                    return null;
                }
                retNodes = getPathToRoot(node.getParent(), depth);
            }
            if (retNodes != null) {
                retNodes[retNodes.length - depth] = node;
            }
        }
        return retNodes;
    }


    /**
     * whether the node is known to the model: it must be reachable
     * from the root node.
     */
    private boolean isNodeObtainable(EmsTreeNode node) {
        // A node is obtainable only when a full path up to the root exists; a null node or a
        // detached subtree both fail.
        if(getPathToRoot(node)==null) {
            return false;
        } else {
            return true;
        }
    }

    public EmsTreeNode getRoot() {
        return rootNode;
    }

    /** sets the tree root node and fires a structure change for it */
    public void setRoot(EmsTreeNode rootNode) {
        this.rootNode = rootNode;
        nodeStructureChanged(rootNode);
    }

    public EmsTreeNode getParent(EmsTreeNode child) {
        if(!isNodeObtainable(child)) {
            return null;
        }
        return child.getParent();
    }

    public EmsTreeNode getChild(Object object, int index) {
        if(!isNodeObtainable((EmsTreeNode) object)) {
            return null;
        }
        return ((EmsTreeNode) object).getChildAt(index);
    }

    /**
     * Returns -1, not 0, for a node not reachable from the root.
     */
    public int getChildCount(Object object) {
        if(!isNodeObtainable((EmsTreeNode) object)) {
            return -1;
        }
        return ((EmsTreeNode) object).getChildCount();
    }

    public int getIndexOfChild(Object parent, Object child) {
        if(parent==null || child==null) {
            return -1;
        }
        if(!isNodeObtainable((EmsTreeNode) parent)) {
            return -1;
        }
        return ((EmsTreeNode) parent).getIndex((EmsTreeNode) child);
    }

    /** changing the node position one point above */
    public void moveChildBackward(EmsTreeNode parent, EmsTreeNode child) {
        // Only nodes stored in the database can be reordered, because the order is persisted as a
        // link index.
        if(!parent.isDbable() || !child.isDbable()) {
            return;
        }
        int childIndex = getIndexOfChild(parent, child);
        // Already first, or not found (-1); there is no earlier sibling to swap with.
        if(childIndex<=0) {
            return;
        }
        int treeId = parent.getTreeId();
        int parentId = parent.getId();
        int childId =child.getId();
        int exchChildId = ((EmsTreeNode) parent.getChildAt(childIndex-1)).getId();
        // trying to change indexes of two nodes-brothers who will exchange their positions
        if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(treeId, parentId, exchChildId, childIndex))) {
            return;
        }
        if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(treeId, parentId, childId, childIndex-1))) {
            return;
        }
        // Memory, the action log and listeners are updated only after both database writes
        // succeed.
        ClientFrame.getWorker().moveTreeNode(treeId, parentId);
        // the change of state of the element is logged
        int code = Language.ClientActCodeMoveNodeUp.id;
        String content = Language.ClientActContentCodeNode.id+":"+childId+","+
            Language.ClientActContentCodeTree.id+":"+treeId;
        ClientFrame.getWorker().addUserActionLog(code, content);
        parent.moveChildBackward(child);
        nodeStructureChanged(parent);
    }

    /** change the node position one point below*/
    public void moveChildForward(EmsTreeNode parent, EmsTreeNode child) {
        if(!parent.isDbable() || !child.isDbable()) {
            return;
        }
        int childIndex = getIndexOfChild(parent, child);
        // Already last, or not found (-1); there is no later sibling to swap with.
        if(childIndex<0 || childIndex==parent.getChildCount()-1) {
            return;
        }
        int treeId = parent.getTreeId();
        int parentId = parent.getId();
        int childId =child.getId();
        int exchChildId = ((EmsTreeNode) parent.getChildAt(childIndex+1)).getId();
        // trying to change indexes of two nodes-brothers who will exchange their positions
        if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(treeId, parentId, exchChildId, childIndex))) {
            return;
        }
        if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(treeId, parentId, childId, childIndex+1))) {
            return;
        }
        ClientFrame.getWorker().moveTreeNode(treeId, parentId);
        // the change of state of the element is logged
        int code = Language.ClientActCodeMoveNodeDown.id;
        String content = Language.ClientActContentCodeNode.id+":"+childId+","+
                Language.ClientActContentCodeTree.id+":"+treeId;
        ClientFrame.getWorker().addUserActionLog(code, content);
        parent.moveChildForward(child);
        nodeStructureChanged(parent);
    }

    /** add the series of objects to the node
     @param parent
     @param insertedIndices
     */
    public void nodesWereInserted(EmsTreeNode parent, int[] insertedIndices) {
        // With no listeners the event would reach nobody, so path and child lookup are skipped.
        if(treeModelListeners.size()==0) {
            return;
        }
        if(parent==null || insertedIndices==null || insertedIndices.length==0) {
            return;
        }
        Object[] path = getPathToRoot(parent);
        if(path==null) {
            return;
        }
        // Children are looked up by index after insertion, so the indices must refer to the
        // parent's current children.
        Object[] inserted = new Object[insertedIndices.length];
        for(int i = 0; i < inserted.length; ++i) {
            inserted[i] = getChild(parent, insertedIndices[i]);
        }
        fireTreeNodesInserted(this, path, insertedIndices, inserted);
    }

    /**
     * Delete the series of objects from the node
     * **/
    public void nodesWereRemoved(EmsTreeNode parent, int[] removedIndices, Object[] removed) {
        if(treeModelListeners.size()==0) {
            return;
        }
        // Removed nodes are no longer children, so the caller must pass them explicitly along with
        // their former indices.
        if(parent==null || removedIndices==null || removedIndices.length==0 ||
               removed==null || removed.length==0) {
            return;
        }
        Object[] path = getPathToRoot(parent);
        if(path==null) {
            return;
        }
        fireTreeNodesRemoved(this, path, removedIndices, removed);
    }

    /** the node data were changed
     @param node
     */
    public void nodeChanged(EmsTreeNode node) {
        if(node==null) {
            return;
        }
        // The root has no parent to report it from, so it goes through nodesChanged with no
        // indices.
        if(node.equals(getRoot())) {
            nodesChanged(node, null);
            return;
        }
        EmsTreeNode parent = getParent(node);
        if(parent==null) {
            return;
        }
        // Only a node reachable from the root and found among its parent's children produces an
        // event.
        int index = getIndexOfChild(parent, node);
        if(index != -1) {
            int[] indices = {index};
            nodesChanged(parent, indices);
        }
    }

    /** the data of the given children of the parent node were changed
     @param parent
     @param changedIndices
     */
    public void nodesChanged(EmsTreeNode parent, int[] changedIndices) {
        if(treeModelListeners.size()==0) {
            return;
        }
        if(parent==null) {
            return;
        }
        Object[] path = getPathToRoot(parent);
        if(path==null) {
            return;
        }
        // for the root itself (no indices given), the change is fired without child indices
        if(parent.equals(getRoot()) && (changedIndices==null || changedIndices.length==0)) {
            fireTreeNodesChanged(this, path, null, null);
            return;
        }
        // A non-root parent with no changed indices fires nothing.
        if(changedIndices==null || changedIndices.length==0) {
            return;
        }
        Object[] changed = new Object[changedIndices.length];
        for(int i = 0; i < changedIndices.length; ++i) {
            changed[i] = getChild(parent, changedIndices[i]);
        }
        fireTreeNodesChanged(this, path, changedIndices, changed);
    }

    /** the structure below the node was changed; the selection in the
     * network tree is restored if it lies below the changed node.
     @param node
     */
    public void nodeStructureChanged(EmsTreeNode node) {
        if(node==null) {
            return;
        }
        // preparing the data to fire
        Object[] path = null;
        // for a device generic node, the structure change is fired from its parent
        if(node instanceof AgentGeneric) {
            path = getPathToRoot(node.getParent());
        }
        else {
            path = getPathToRoot(node);
        }
        if(path==null) {
            return;
        }
        EmsTree tree = ClientFrame.getNetworkTree();
        if(tree==null) {
            fireTreeStructureChanged(this, path, null, null);
            return;
        }

        // The selection is read before firing, because a structure change can clear the tree's
        // selection.
        EmsTreeNode selected = tree.getSelectedNode();
        fireTreeStructureChanged(this, path, null, null);
        // it doesn't need to be done if the tree is not showing this model
        if(!tree.getModel().equals(this)) {
            return;
        }
        // checking for selection, if the selected is found in the changed node
        // structures. if the tree node is found, it sets as selected in the tree.
        NetworkPanel panel = ClientFrame.getNetworkPanel();
        if(panel==null || selected==null) {
            return;
        }
        // A selected node that can no longer reach the root was removed by the change, so the
        // selection is cleared.
        Object[] pathToRoot = getPathToRoot(selected);
        if(pathToRoot==null) {
            panel.setTreeSelectedNode(null);
            return;
        }
        // The selection is restored only when the changed node lies on the selected node's path,
        // meaning the selection was inside the rebuilt subtree.
        for(Object temp: pathToRoot) {
            if(temp.equals(node)) {
                panel.setTreeSelectedNode(selected);
                break;
            }
        }
    }

    /**
     * Edits made through the tree view are not applied to the model.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }


    /** inner tree model events firing support */
    protected void fireTreeNodesInserted(Object source, Object[] path,
                                       int[] childIndices,
                                       Object[] children) {
        javax.swing.event.TreeModelEvent event = new javax.swing.event.TreeModelEvent(source,
            path, childIndices, children);
        // The list is synchronized, but iterating still needs its lock so concurrent add or remove
        // calls cannot break the loop.
        synchronized (treeModelListeners) {
            for (javax.swing.event.TreeModelListener listener : treeModelListeners) {
                listener.treeNodesInserted(event);
            }
        }
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path,
                                      int[] childIndices,
                                      Object[] children) {
        javax.swing.event.TreeModelEvent event = new javax.swing.event.TreeModelEvent(source,
            path, childIndices, children);
        synchronized (treeModelListeners) {
            for (javax.swing.event.TreeModelListener listener : treeModelListeners) {
                listener.treeNodesRemoved(event);
            }
        }
    }

    protected void fireTreeNodesChanged(Object source, Object[] path,
                                      int[] childIndices,
                                      Object[] children) {
        javax.swing.event.TreeModelEvent event = new javax.swing.event.TreeModelEvent(source,
            path, childIndices, children);
        synchronized (treeModelListeners) {
            for (javax.swing.event.TreeModelListener listener : treeModelListeners) {
                listener.treeNodesChanged(event);
            }
        }
    }

    protected void fireTreeStructureChanged(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        javax.swing.event.TreeModelEvent event = new javax.swing.event.TreeModelEvent(source,
            path, childIndices, children);
        synchronized (treeModelListeners) {
            for (javax.swing.event.TreeModelListener listener : treeModelListeners) {
                listener.treeStructureChanged(event);
            }
        }
    }
}
