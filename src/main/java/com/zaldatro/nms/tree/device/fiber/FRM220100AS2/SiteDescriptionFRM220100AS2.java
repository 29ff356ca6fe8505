/*
 * Builds the tree label and colour for one site of the agent. It picks a position name from the
 * site's side and reads that side's model from the agent's MIB properties. It maps the model to a
 * fixed display name, then appends the first alarm and any distinct testing message before passing
 * the node to the superclass.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFRM220100AS2 extends TreeNodeDescription
{
    public void updateAlarmStatus(AlarmNode alarmNode)
    {
        SiteFRM220100AS2 siteNode = (SiteFRM220100AS2) alarmNode;
        AgentFRM220100AS2 agentNode = (AgentFRM220100AS2) siteNode.getAgentNode();
        int side = siteNode.getSide();
        int agentTypeID = siteNode.getAgentTypeID();
        int deviceTypeID = siteNode.getDeviceTypeID();
        String deviceModel = "";
        String devicePosition = null;
        // Side 0 is local, side 1 is remote (or remote A when the agent type is not 1) and side 2
        // is remote B; any other side leaves the position null and the model empty, which the
        // mapping below turns into Language.Empty.
        switch (side)
        {
            case 0:
                devicePosition = Language.Local + "";
                deviceModel = ((agentNode).getMibPropertyValue("localModel")).trim();
                break;
            case 1:
                if (agentTypeID == 1)
                    devicePosition = Language.Remote + "";
                else
                    devicePosition = Language.RemoteA + "";
                // An inactive remote port shows Language.Empty instead of its MIB model.
                if (!agentNode.getPortActive(side))
                    deviceModel = Language.Empty;
                else
                    deviceModel = ((agentNode).getMibPropertyValue("remoteAModel")).trim();
                break;
            case 2:
                devicePosition = Language.RemoteB + "";
                if (!agentNode.getPortActive(side))
                    deviceModel = Language.Empty;
                else
                    deviceModel = ((agentNode).getMibPropertyValue("remoteBModel")).trim();
                break;
        }

        // Normalize the reported model to its display name
        if (deviceModel.toLowerCase().endsWith("100as2"))
        {
            // Example: a reported "frm220 ofc-10/100as2" ends with "100as2" and contains "ofc", so
            // it becomes "FRM220 OFC-10/100AS2"; a model matching neither suffix is shown as
            // Language.Empty.
            if (deviceModel.toLowerCase().contains("ofc"))
                deviceModel = "FRM220 OFC-10/100AS2";
            else
                deviceModel = "FRM220-10/100AS2";
        }
        else if (deviceModel.toLowerCase().endsWith("100a"))
        {
            if (deviceModel.toLowerCase().contains("ofc"))
                deviceModel = "FRM220 OFC-10/100A";
            else
                deviceModel = "FRM220-10/100A";
        }
        else
            deviceModel = Language.Empty;

        // Device type 0 always greys the text; otherwise grey marks an inactive port, and null
        // keeps the default colour.
        if (deviceTypeID == 0)
            textNonSelectionColor = Color.LIGHT_GRAY;
        else
            textNonSelectionColor = agentNode.getPortActive(side) ? null : Color.LIGHT_GRAY;

        this.text = devicePosition;
        if (deviceModel.equalsIgnoreCase("Empty"))
            deviceModel = Language.Empty + "";
        text += ": " + deviceModel;

        String alarmMsg = siteNode.getFirstAlarmEventMsg();
        if (alarmMsg != null)
            text += ": " + alarmMsg;

        if (siteNode.isTest())
        {
            String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
            // The testing message is appended with no separator, and only when it is present and
            // differs from the alarm message already shown.
            if (TestingMsg == null || TestingMsg.equals(alarmMsg))
                ;
            else
                text += TestingMsg;
        }

        super.updateAlarmStatus(siteNode);
    }

}
