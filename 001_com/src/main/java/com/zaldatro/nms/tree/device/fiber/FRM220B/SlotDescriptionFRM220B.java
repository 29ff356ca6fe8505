/*
 * Rebuilds a slot tree node's text and text colour from agent data on each alarm-status update. A
 * slot that groups remote-link children is labelled with its slot number followed by the bracketed
 * card names of all its links. An ordinary slot or remote link shows its own card name, then any
 * alias, an unsupported-card note, the first alarm message and a differing testing message. The
 * base class update runs after the text is complete.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220B;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220B extends TreeNodeDescription {

    @Override
    protected void setTreeIcon() {
        // All three tree states use the same image.
        String pathClose = "images/theme/default/TreeNode/Slot.gif";
        String pathOpen = "images/theme/default/TreeNode/Slot.gif";
        String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
        setTreeIcon(pathOpen, pathClose, pathLeaf);
    }

    @Override
    public void updateAlarmStatus(AlarmNode alarmNode) {
        SlotFRM220B slotNode = (SlotFRM220B)alarmNode;
        AgentFRM220B agentNode = (AgentFRM220B)slotNode.getAgentNode();
        int rackId = slotNode.getRackId();
        int siteId = slotNode.getSiteId();
        int slotId = slotNode.getSlotId();
        int remoteLinkId = slotNode.getRemoteLinkId();

        boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
        // Inactive cards are greyed out, but a grouping slot keeps the default colour (null)
        // whatever its active state.
        textNonSelectionColor = (isActive || slotNode.hasChildRemoteLinkSlots()) ? null : Color.LIGHT_GRAY;

        String slotName = "";
        String cardName = "";
        // node: ring segment
        if (slotNode.hasChildRemoteLinkSlots()) {
            // remoteLinkId is reused as the loop counter, so the node's own link id plays no part
            // in this branch; the link count comes from getCardLocalLinkNum.
            int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
            for (remoteLinkId=0; remoteLinkId<remoteLinkNum; remoteLinkId++) {
                String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
                cardName += "[" + childCardName + "] ";
            }
            // Numbers below 10 get two extra spaces so they line up with two-digit slots; for
            // example, slot 3 becomes the Slot label, two spaces, then 3.
            slotName = Language.Slot + ((slotId<10) ? "  " : "") + slotId;
        }
        // node: slot or channel
        else {
            cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
            // Link letters come from 65 + id, where 65 is 'A', so link 0 shows as Remote A and
            // link 1 as Remote B.
            if (slotNode.isRemoteLinkSlot())
                slotName = Language.Remote + (char)(65+remoteLinkId);
            else
                slotName = Language.Slot + ((slotId<10) ? "  " : "") + slotId;
        }
        nodeText = slotName + ": " + cardName;
        
        // get alias name
        if (!slotNode.hasChildRemoteLinkSlots()) {
            // Grouping slots skip both the alias and the unsupported-type checks; an alias is
            // appended only when the agent returns one.
            String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
            if (aliasName != null)
                nodeText += (" [" + aliasName + "]");
        }

        // unsupported card type
        if (!slotNode.hasChildRemoteLinkSlots()) {
            EmsAgentFRM220B.CardType cardType = slotNode.getCardType();
            if (cardType ==  EmsAgentFRM220B.CardType.Unsupported)
                nodeText += (": " + Language.CardUnsupported);
        }

        // get alarm
        String alarmMsg = slotNode.getFirstAlarmEventMsg();
        if (alarmMsg != null)
            nodeText += (": " + alarmMsg);
        
        // get testing alarm
        if (slotNode.isTest()) {
            String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
            // The testing message is appended with no separator and is skipped when it equals the
            // alarm message already shown.
            if (TestingMsg != null && ! TestingMsg.equals(alarmMsg))
                nodeText += TestingMsg;
        }
        
        // Called last so the base class sees the finished nodeText and colour.
        super.updateAlarmStatus(alarmNode);
    }
}
