/*
 * Sets the tree label text and text colour of a FMUX01A port node from the agent's port-type map
 * and MIB values. Port ids 0 and 1 are optical ports, labelled Optical 1 or 2 with a Working,
 * Standby, Unlink or disabled status. Higher ids are electrical ports, labelled Port n with the
 * card name and an optional alias. The first alarm message and any different testing message are
 * appended before the superclass update runs.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class PortDescriptionFMUX01A extends TreeNodeDescription
{

    /**
     * The constructor keeps no state; everything is recomputed on each updateAlarmStatus call.
     */
    public PortDescriptionFMUX01A(PortFMUX01A portNode)
    {

    }

    public void updateAlarmStatus(AlarmNode nodeObject)
    {
        PortFMUX01A portNode = (PortFMUX01A)nodeObject;
        AgentNode agentNode = portNode.getAgentNode();
        int siteID = portNode.getSide();
	    int portID = portNode.getPortId();
        String siteName = (siteID == 0)? "local":"remote";
        String workingStatus = null;
        HashMap<String, String> hmPortTypes = ((AgentFMUX01A)agentNode).getPortTypes();
		String cardName = null;

        if(portID < 2)
        {
            cardName = hmPortTypes.get(siteName+"Opti");
            // The optical entry names the fitted card: "Opti 1" counts only for port 0 and "Opti
            // 2" only for port 1, while other values count for both. For example, "Opti 2" with
            // portID 0 gives Empty.
            if ( cardName.equalsIgnoreCase("NoCard") || (cardName.equalsIgnoreCase("Opti 1") && portID!=0) || (cardName.equalsIgnoreCase("Opti 2") && portID!=1) )
            {
                cardName = Language.Empty;
            }
            else
            {
                String portActive = (portID == 0)?agentNode.getMibPropertyValue(siteName+"_Optical-1"):agentNode.getMibPropertyValue(siteName+"_Optical-2");
                // A disabled optical port gets AlarmMsg13_FMUX01A as its status, which greys the
                // text further down.
                if (portActive.equalsIgnoreCase("optical-1_Off") || portActive.equalsIgnoreCase("optical-2_Disable"))
                {
                    workingStatus = Language.AlarmMsg13_FMUX01A;
                }
                else
                {
                    workingStatus = agentNode.getMibPropertyValue(siteName+"_Optical_Active");
					// The active optical value decides the status: None_Optical gives Unlink, a
					// value matching this port gives Working, and anything else gives Standby.
					if(workingStatus.startsWith("None_Optical"))
					{
						workingStatus = Language.Unlink;
					}
					else if((portID == 0 && workingStatus.startsWith("Optical_1")) ||(portID == 1 && workingStatus.startsWith("Optical_2")) )
					{
						workingStatus = Language.Working;
					}
					else
					{
						workingStatus = Language.Standby;
					}
                }
            }
        }
        else
        {
            // Electrical port ids are one above the map's port number; for example, portID 2 reads
            // "localPort 1" or "remotePort 1".
            cardName = hmPortTypes.get(siteName+"Port "+(portID-1));
            if ( cardName.equalsIgnoreCase("NoCard") )
            {
                cardName = Language.Empty;
            }
        }

        // Empty or disabled ports are drawn light grey. Otherwise textNonSelectionColor is cleared
        // to null.
        if( cardName.equalsIgnoreCase(Language.Empty) || (workingStatus != null && workingStatus.equalsIgnoreCase(Language.AlarmMsg13_FMUX01A)))
        {
            textNonSelectionColor = Color.LIGHT_GRAY;
        }
        else
        {
            textNonSelectionColor = null;
        }

        if (portID < 2)
        {
            text = Language.Optical + " "+(portID + 1);
        }
        else
        {
            text = Language.Port + " " + (portID - 1);
        }

        if (portID < 2)
        {
            text += ": " + ((cardName.equalsIgnoreCase(Language.Empty))?cardName:workingStatus);
        }
        else
        {
            text += ": " + cardName;
            // Alias entries step by 5 per port: portID 2 gives index 1, 3 gives 6, and 4 gives 11,
            // read as "aliasLocal.0.6" and so on.
            int indexID = (portID - 2) * 5 + 1;
            String oidAlias = (siteID == 0)? "aliasLocal.0."+indexID : "aliasRemote.0."+indexID;
            String aliasName = agentNode.getMibPropertyValue(oidAlias);
            if (aliasName != null && !aliasName.equals(""))
            {
                text += "[" + aliasName + "]";
            }
        }
        String alarmMsg = portNode.getFirstAlarmEventMsg();
        if (alarmMsg != null)
        {
            text += ": " + alarmMsg;
        }
        // The testing message is appended with no separator and is skipped when it equals the
        // alarm message.
        if(portNode.isTest())
        {
            String TestingMsg = portNode.getFisrtTestingAlarmMsg();
            if(TestingMsg != null && !TestingMsg.equals(alarmMsg))
                text += TestingMsg;
        }
        // The superclass update runs last, after the text and colour have been set.
        super.updateAlarmStatus(nodeObject);
    }
}
