/*
 * Gives a site node one fixed icon. On each alarm update it labels the node Local for side 0 or
 * Remote otherwise, followed by the first alarm message if there is one, then hands off to the
 * base class.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220B extends TreeNodeDescription {

    public SiteDescriptionFRM220B() {
        String pathClose = "images/theme/default/TreeNode/Site.gif";
        String pathOpen = "images/theme/default/TreeNode/Site.gif";
        String pathLeaf = "images/theme/default/TreeNode/Site.gif";
        // Only the leaf path reaches setIcon, so the node shows the same icon in every state.
        setIcon(pathLeaf);
    }

    @Override
    public void updateAlarmStatus(AlarmNode alarmNode) {
        SiteFRM220B siteNode = (SiteFRM220B)alarmNode;

        int siteID = siteNode.getSide();
        String siteName = (siteID == 0) ? (Language.Local + "") : (Language.Remote + "");
        text = siteName;
        // Without an alarm message the text is just the Local or Remote label.
        if (siteNode.getFirstAlarmEventMsg() != null)
            text += ": " + siteNode.getFirstAlarmEventMsg();

        super.updateAlarmStatus(siteNode);
    }
    
}
