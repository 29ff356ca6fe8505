/*
 * Supplies the tree icon and the label text for an ETU01A site node. updateAlarmStatus rebuilds
 * nodeText from scratch on each call. It adds, in order, the site name, an optional alias in
 * brackets, frame mode and line code, the first alarm message and a testing message, and then
 * hands the node on to the base class. For example, a local site with alias "R1", frame "fe1" and
 * line code "hdb3" yields the Local text followed by " [R1]: FE1, HDB3".
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionETU01A extends TreeNodeDescription {
    protected void setTreeIcon() {
        // The open, closed and leaf states all use the same image.
        String pathClose = "images/theme/default/TreeNode/SiteETU01A.gif";
        String pathOpen = "images/theme/default/TreeNode/SiteETU01A.gif";
        String pathLeaf = "images/theme/default/TreeNode/SiteETU01A.gif";

        setTreeIcon(pathOpen, pathClose, pathLeaf);
    }

    public void updateAlarmStatus(AlarmNode alarmNode) {
        SiteETU01A siteNode = (SiteETU01A) alarmNode;

        int siteId = siteNode.getSiteId();
        // Assigning the label afresh on each call stops suffixes from earlier updates piling up.
        this.nodeText = (siteId == 0 ? Language.Local : Language.Remote);

        // Reads the property "aliasLocal.0.1" or "aliasRemote.0.1". A null or empty alias leaves
        // the label without brackets.
        String propName = new StringBuilder(String.valueOf(siteId == 0 ? "aliasLocal" : "aliasRemote")).append(".0.1").toString();
        String alias = siteNode.getAgentNode().getMibPropertyValue(propName);
        if ((alias != null) && (!alias.equals(""))) {
            String nodeText = this.nodeText;
            this.nodeText = new StringBuilder(String.valueOf(nodeText)).append(" [").append(alias).append("]").toString();
        }

        // Remote-site properties carry the "remote-" prefix, for example "remote-frame", while
        // local ones use the bare names. Both values are upper-cased for display.
        String siteName = siteId == 0 ? "" : "remote-";
        String frameMode = siteNode.getAgentNode().getMibPropertyValue(new StringBuilder(String.valueOf(siteName)).append("frame").toString()).toUpperCase();
        String lineCode = siteNode.getAgentNode().getMibPropertyValue(new StringBuilder(String.valueOf(siteName)).append("lineCode").toString()).toUpperCase();

        if (siteId == 0) {
            String nodeText = this.nodeText;
            this.nodeText = new StringBuilder(String.valueOf(nodeText)).append(": ").append(frameMode).append(", ").append(lineCode).toString();
        } else {
            // Remote frame and line code are only shown while the signal is present.
            String ledSigLoss = siteNode.getAgentNode().getMibPropertyValue("signalLossStatus");
            if (!ledSigLoss.equalsIgnoreCase("oN")) {
                String nodeText = this.nodeText;
                this.nodeText = new StringBuilder(String.valueOf(nodeText)).append(": ").append(frameMode).append(", ").append(lineCode).toString();
            }
        }

        // A null message means there is no alarm; otherwise it is appended after ": ".
        String alarmMsg = siteNode.getFirstAlarmEventMsg();
        if (alarmMsg != null) {
            String nodeText = this.nodeText;
            this.nodeText = new StringBuilder(String.valueOf(nodeText)).append(": ").append(alarmMsg).toString();
        }

        if (siteNode.isTest()) {
            String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
            // The testing message is appended with no separator. It is skipped when null or when
            // equal to the alarm message, so the same text is not shown twice.
            if ((TestingMsg != null) && (!TestingMsg.equals(alarmMsg))) {
                String nodeText = this.nodeText;
                this.nodeText = new StringBuilder(String.valueOf(nodeText)).append(TestingMsg).toString();
            }
        }
        // The base class is called only after nodeText has been fully built.
        super.updateAlarmStatus(siteNode);
    }
}
