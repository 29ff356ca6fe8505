/*
 * Rebuilds a site node's tree label and colour on each alarm update, greying cards that are
 * inactive. The text joins the side, card name, alias, an unsupported flag and the first alarm
 * message, for example "Local: FOM04 [A1]: <alarm>", and then appends any distinct testing
 * message. The superclass update runs only after the text is complete.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFMUX04E extends TreeNodeDescription {
    public SiteDescriptionFMUX04E() {
        String pathClose = "images/theme/default/TreeNode/Slot.gif";
        String pathOpen = "images/theme/default/TreeNode/Slot.gif";
        String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
        setIcon(pathLeaf);
    }

    @Override
    public void updateAlarmStatus(AlarmNode alarmNode) {
        SiteFMUX04E siteNode = (SiteFMUX04E) alarmNode;
        AgentFMUX04E agentNode = (AgentFMUX04E) siteNode.getAgentNode();
        int siteId = siteNode.getSide();
        boolean isActive = agentNode.getCardActive(siteId);
        // Inactive cards are drawn in light gray, and active cards set the colour to null.
        textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
        String siteName = agentNode.getCardSiteName(siteId);
        String cardName = agentNode.getCardName(siteId);
        text = siteName + ": " + cardName;
        // 获取别名
        String aliasName = agentNode.getCardAliasName(siteId);
        if (aliasName != null)
            text += " [" + aliasName + "]";
        // 若是未识别板卡，则添加标志
        CardType cardType = siteNode.getCardType();
        if (cardType == CardType.Unsupported)
            text += ": " + Language.CardUnsupported;
        String alarmMsg = siteNode.getFirstAlarmEventMsg();
        if (alarmMsg != null)
            text += ": " + alarmMsg;
        if (siteNode.isTest()) {
            String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
            // The testing message is appended with no separator, and only when it differs from the
            // alarm message already shown, so the same text never appears twice.
            if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
                text += TestingMsg;
        }
        // Runs last, after text has been built in full.
        super.updateAlarmStatus(alarmNode);
    }
}
