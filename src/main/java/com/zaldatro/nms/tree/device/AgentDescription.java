/*
 * Builds the tree label for an agent node. The constructor shows only the agent name with the
 * generic icon. Each alarm update rebuilds the text as name and IP address, then extends it
 * depending on connection state, and passes the node on to the base description.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class AgentDescription extends TreeNodeDescription {

    public AgentDescription(AgentNode node) {
        // The IP address is not shown until the first updateAlarmStatus call.
        text = node.serverAgent.name;
        setIcon("images/theme/default/TreeNode/generic.gif");
    }

    public void updateAlarmStatus(AlarmNode aNode) {
        // The alarm node must be an AgentNode, or the cast throws ClassCastException.
        AgentNode node = (AgentNode) aNode;
        String txt =node.serverAgent.name+", "+node.serverAgent.ipAddress;
        if(node.isConnected()) {
            int deviceType = node.serverAgent.deviceType;
            // device types that show their first alarm message in the tree
            switch(deviceType) {
            case 34:
            case 35:
            case 36:
            case 37:
            case 46:
            case 48:
            case 49:
            case 72:
            case 73:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 82:
            case 84:
            case 85:
            case 86:
            case 87:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
                String alrm = node.getFirstAlarmEventMsg();
                // With no alarm message (null), a listed type keeps "name, ip".
                if(alrm != null) {
                    txt += (", "+alrm);
                }
                break;
            default:
                break;
            }
        } else if(node.getAlarmEvent().size() != 0) {
            txt += (", "+Language.Disconnect);
        }
        super.text = txt;
        super.updateAlarmStatus(aNode);
    }

}
