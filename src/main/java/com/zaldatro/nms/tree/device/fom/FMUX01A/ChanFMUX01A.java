/*
 * Represents one channel (A to D) under a port of the FMUX01A device as a tree node, taking its
 * side and port from the parent node and its channel number from equipId. checkEquipAlarmEvent
 * reads the channel's LED, service and loopback MIB values and turns them into alarm events tagged
 * with a readable location. getConfigurationPanel builds the detail view: a title grid, one tab of
 * MIB property panels per site, and an LED panel. Both methods pick the MIB names from the card
 * type that the agent's port-type map gives for this site and port, built as site + "_p" + port +
 * channel prefix + card-family suffix.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class ChanFMUX01A extends DeviceNode
{
    public ChanFMUX01A(DeviceNode parentNode, int chanId)
    {
        super(parentNode, chanId);
    }

    public int getSide()
    {
        return ((DeviceNode)getParent()).getSide();
    }
	public int getPortId()
    {
        return ((DeviceNode)getParent()).getPortId();
    }
	public int getChanId()
    {
        return equipId;
    }

    protected void initNode()
    {
        super.initNode(new ChanDescriptionFMUX01A());
    }

    /**
     * Channels are leaves, so no child nodes are created and checkEquipChildren always reports no
     * change.
     */
    protected void createEquipChildren()
    {
    }
    protected boolean checkEquipChildren()
    {
        return false;
    }

    /**
     * Builds this channel's current alarm list from MIB values; it returns up to three events
     * (service, LED, loopback) and an empty vector when none apply.
     */
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
    {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        String siteName = (getSide() == 0)? "local":"remote";
        // The parent's port id is one higher than the port number used in MIB names and labels;
        // for example, parent port id 3 gives portID 2.
        int portID = getPortId() -1;
        int chanID = equipId;

        // Index 0 is unused, so chanID 1 to 4 maps to cha to chd; any chanID outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        String[] chanName = {"", "cha", "chb", "chc", "chd"};
        AgentNode agentNode = getAgentNode();

        String[] chanName2 = {"", "A", "B", "C", "D"};
        String location = (getSide() == 0)?Language.Local:Language.Remote;

        // For example, side 0, portID 1 and chanID 2 give Language.Local + " " + Language.Port +
        // ":1 " + Language.Channel + ":B".
        location += " " + Language.Port + ":" + portID + " " + Language.Channel + ":" +chanName2[chanID];

        HashMap<String, String> hmPortTypes = ((AgentFMUX01A)getAgentNode()).getPortTypes();
        // The key looks like "localPort 1"; the entry must exist, because the startsWith calls
        // below dereference cardName.
        String cardName = hmPortTypes.get(siteName + "Port "+portID);
        String ledStatus = null;
        String serviceStatus = null;
        if ((cardName.startsWith("E1") || cardName.startsWith("T1") ))
        {

            // For example, local side, portID 1, chanID 1 gives "local_p1cha_e1t1_LED-status".
            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_LED-status";
            ledStatus = agentNode.getMibPropertyValue(oidChan);

			String oidService = siteName+ "_p" + portID + chanName[chanID] + "_e1t1_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidService);

        }
        else if ((cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232") ))
        {
			// The data-comm LED name uses "LED-Status" with a capital S, unlike the E1/T1 name;
			// the lookup is by exact string, so the case is kept as written.
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_LED-Status";
            ledStatus = agentNode.getMibPropertyValue(oidChan);

			String oidService = siteName+ "_p" + portID +chanName[chanID] +"_data-comm_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidService);
        }
        else if (cardName.startsWith("NoCard") || cardName.startsWith("LAN") )
        {
			// Empty values let the checks below run without raising an alarm. Any other card name
			// leaves both values null, so the card name must start with one of the listed
			// prefixes.
			ledStatus = "";
			serviceStatus = "";
        }

        // A service value of service_Off, in any letter case, raises a warning.
        if (serviceStatus.equalsIgnoreCase("service_Off") )
		{
            String msg = Language.MsgAlarm6A+".";
			vtAlarmEvents.add(new NMSAlarmEventImpl( NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}

		// A blinking LED raises a major alarm.
		if (ledStatus.equalsIgnoreCase("led_Blink") )
		{
            String msg = Language.AlarmMsg10_FMUX01A+".";
			vtAlarmEvents.add(new NMSAlarmEventImpl( NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

        // The loopback value is read in a second pass that uses the same card-type branches as the
        // LED and service reads.
        String loopbackStatus = null;
        if ((cardName.startsWith("E1") || cardName.startsWith("T1") ))
        {

            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_Loopback";
            loopbackStatus = agentNode.getMibPropertyValue(oidChan);

        }
        else if ((cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232") ))
        {
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_Loopback";
            loopbackStatus = agentNode.getMibPropertyValue(oidChan);
        }
        else if (cardName.startsWith("LAN") || cardName.startsWith("NoCard") )
        {
			loopbackStatus = "";
        }

        // Any "loopback_" value other than loopback_Off raises a testing alarm that shows the mode
        // with its prefix removed; for example, "loopback_X" becomes "(X)".
        if (loopbackStatus.startsWith("loopback_") && !loopbackStatus.startsWith("loopback_Off") )
		{
            String loopbackName = loopbackStatus.replace("loopback_", "");
            String msg = Language.MsgAlarm38A+"(" + loopbackName +")"+".";
			vtAlarmEvents.add(new NMSAlarmEventImpl( NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
		}
        return vtAlarmEvents;
    }


     public JPanel getConfigurationPanel()
    {
        int siteID = getSide();
        int portID = getPortId()-1;
        int chanID = getChanId();

        String siteName = (siteID == 0)? "local":"remote";
        // These are display letters for the title. The same variable is reused further down for
        // the MIB name prefixes.
        String[] chanName = {"", "A", "B", "C", "D"};

        //title
        Vector<String[][]> vtTitleName = new Vector<String[][]>();

        // Device name and agent IP form the first title group, and channel, port and site form the
        // second.
        String[][] title1 = new String[][]
        {
            {Language.Name3 + "", getUIShortName(agentNode.getMibPropertyValue("Name"))},
            {Language.IP + "", agentNode.serverAgent.ipAddress}
        };
        vtTitleName.add(title1);

       	String[][] title2 = new String[][]
        {
            {Language.Channel + "", chanName[chanID]+""},
            {Language.Port + "", portID + ""},
            {Language.Site + "", (siteID == 0)? Language.Local+"":Language.Remote+""},
        };
        vtTitleName.add(title2);

        JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 10));

    	for (String[][] title : vtTitleName)
    	{
			// Two rows, one column per entry. Each name is inserted at index i and each value is
			// appended, so the names fill the top row and the values fill the bottom row. For two
			// entries the order goes [n0], [n0,v0], [n0,n1,v0], [n0,n1,v0,v1].
			JPanel panel = new JPanel(new GridLayout(2, title.length, 0, 0));
	        for (int i = 0; i < title.length; i  ++)
	        {
	            JLabel name = new JLabel(title[i][0], JLabel.CENTER);
		        name.setOpaque(true);
		        name.setBackground(UserColor.LightBlue);
		        name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

	        	JLabel value = new JLabel(title[i][1], JLabel.CENTER);
	            value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

	            panel.add(name, i);
				panel.add(value);
	        }
	        panTitle.add(panel);
		}

        //MIBs
        HashMap<String, String> hmPortTypes = ((AgentFMUX01A)getAgentNode()).getPortTypes();
        chanName = new String[]{"", "cha", "chb", "chc", "chd"};
        Vector<JPanel> vtPanProps = new Vector<JPanel>();
        // Both sites always get a tab, whichever side this channel is on. siteName is overwritten
        // here, so from this point only siteID still holds the channel's own side.
        for (int i = 0; i < 2; i ++)
        {
            JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
            String panName = null;
            if (i == 0)
            {
                siteName = "local";
                panName = Language.Local;
            }
            else
            {
                siteName = "remote";
                panName = Language.Remote;
            }
            // A missing port type gives null here; the try below catches the failure.
            String cardName = hmPortTypes.get(siteName + "Port "+portID);
            try
            {
                // E1/T1 cards show four property panels and data-comm cards show six. NoCard and
                // LAN leave the panel empty.
                if ((cardName.startsWith("E1") || cardName.startsWith("T1") ))
                {
                    String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1";
                    panProperties.add(agentNode.getMibProperty(oidChan+"_LED-status").getPanel());
                    panProperties.add(agentNode.getMibProperty(oidChan+"_Service").getPanel());
                    panProperties.add(agentNode.getMibProperty(oidChan+"_Loopback").getPanel());
                    panProperties.add(agentNode.getMibProperty(oidChan+"_Line-Code").getPanel());
                }
                else if ((cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232") ))
                {
					String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm";
					panProperties.add(agentNode.getMibProperty(oidChan+"_LED-Status").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan+"_Service").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan+"_Loopback").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan+"_Data-Rate").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan+"_Timing").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan+"_CTS").getPanel());

				}
                else if (cardName.startsWith("NoCard") || cardName.startsWith("LAN") )
                {

                }
            }
            catch (Exception err)
            {
                // Any failure while building the panel, including a missing card name or MIB
                // property, replaces the whole tab content with a single message.
                panProperties = new JPanel(new BorderLayout());
                panProperties.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
            }
            // A NoCard entry is titled with Language.Empty, so the tab reads, for example,
            // Language.Local + ": " + Language.Empty.
            if ("NoCard".equalsIgnoreCase(cardName))
            {
                cardName = Language.Empty;
            }
            panName += ": " + cardName;

            panProperties.setName(panName);

            // For siteID 0 the order stays [local, remote]. Otherwise remote is inserted at the
            // front, giving [remote, local], so the channel's own side is always the first tab.
            if (siteID == 0)
            {
                vtPanProps.add(panProperties);
            }
            else
            {
                vtPanProps.add(0, panProperties);
            }
        }

		JTabbedPane tabPane = new JTabbedPane();
        for (JPanel panProps : vtPanProps)
        {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(panProps, BorderLayout.NORTH);
            tabPane.add(panProps.getName(), new JScrollPane(panel));
        }
        // The stored tabIndex is applied only when it names an existing tab.
        if (tabIndex < tabPane.getComponentCount())
        {
            tabPane.setSelectedIndex(tabIndex);
        }
        tabPane.addChangeListener(new TabPaneChangeListener());

        //LEDPanel
        JPanel panLED = new LEDPanelFMUX01A(this);

        // The LED panel sits on the left and the scrollable title grid fills the rest of the top
        // area, with the site tabs below.
        JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
        panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

        JPanel panTool = new JPanel(new BorderLayout(0, 5));
        panTool.add(panN, BorderLayout.NORTH);
        panTool.add(tabPane, BorderLayout.CENTER);

        return panTool;
    }

}
