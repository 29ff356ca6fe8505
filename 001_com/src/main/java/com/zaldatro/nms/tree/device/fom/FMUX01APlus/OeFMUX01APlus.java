/*
 * Models one optical module in the device tree as a leaf under a port node. It takes its side and
 * port from the parent PortFMUX01APlus and its own zero-based index from equipId, then adds one to
 * each index to address the agent's MIB values. checkEquipAlarmEvent turns the module's protection
 * state and LED values into alarm events, and AgentFMUX01APlus adds more events to that list.
 * getNodeToolPanel builds the tool view from a title form, an optional properties tab and an LED
 * panel for this node.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class OeFMUX01APlus extends DeviceNode
{


    /**
     * The parent node must be a PortFMUX01APlus, because getSide and getPortId cast getParent() to
     * that type and would throw ClassCastException otherwise.
     */
    OeFMUX01APlus(DeviceNode parentNode, int portID)
    {
	super(parentNode, portID);
    }


    public int getSide()
    {
	return ((PortFMUX01APlus) getParent()).getSide();
    }


    public int getPortId()
    {
	return ((PortFMUX01APlus) getParent()).getPortId();
    }


    /**
     * equipId is the zero-based module index; MIB keys use it plus one.
     */
    public int getOeId()
    {
	return equipId;
    }


    protected void initNode()
    {
	super.initNode(new OeDescriptionFMUX01APlus());
    }


    /**
     * Optical modules have no children, which matches checkEquipChildren returning false.
     */
    protected void createEquipChildren()
    {
    }


    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
    {
	Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
	int siteID = getSide();
	int oeID = getOeId();
	// MIB indexes are one-based, so side 0, module 0 gives the suffix ".1.1".
	int mibSiteID = siteID + 1;
	int mibOeID = oeID + 1;
	// Traced: side 0, module 1 gives ifAgID 5 and ifOeID 12; side 1, module 1 gives ifAgID 29 and
	// ifOeID 36.
	int ifAgID = (siteID == 0 ? 5
		: 29);
	int ifOeID = (siteID == 0 ? 11 + oeID
		: (11 + oeID) + 24);
	String location = (getSide() == 0 ? Language.Local
		: Language.Remote);
	location += " " + Language.Optical + ":" + mibOeID;

	String suffix = "." + mibSiteID + "." + mibOeID;
	String stanbyOeService = agentNode
		.getMibPropertyValue("entAggregateConfigStandbyOeService." + mibSiteID);
	String workingOe = agentNode
		.getMibPropertyValue("entOeProtectionSwithcCurrentWorkingOe." + ifAgID);
	// With the standby service off, a module that is not the current working one raises only a
	// warning, and its LED and type checks are skipped. Example: mibOeID 2 while the working
	// module is "oeMod-1" gives the warning.
	if (stanbyOeService.equalsIgnoreCase("off")
		&& !workingOe.equalsIgnoreCase("oeMod-" + mibOeID))
	{
	    String msg = Language.MsgAlarm6A + ".";
	    vtAlarmEvents.add(new NMSAlarmEventImpl(
		    NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
	}
	else
	{

	    // The LSR and LOS checks are independent, so one module can report both a minor and a
	    // major event.
	    String LSR = agentNode.getMibPropertyValue("entOeModuleLedLSR" + suffix);
	    if (LSR.equalsIgnoreCase("off"))
	    {
		String msg = Language.AlarmMsg5_FMUX01APlus + ".";
		vtAlarmEvents.add(new NMSAlarmEventImpl(
			NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
	    }
	    String LOS = agentNode.getMibPropertyValue("entOeModuleLedLOS" + suffix);
	    if (LOS.equalsIgnoreCase("on-red"))
	    {
		String msg = Language.AlarmMsg4_FMUX01APlus + ".";
		vtAlarmEvents.add(new NMSAlarmEventImpl(
			NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
	    }
	    ((AgentFMUX01APlus) agentNode).checkAlarmTypeMsg(vtAlarmEvents, this,
		    ifOeID, location);
	}

	return vtAlarmEvents;
    }


    protected boolean checkEquipChildren()
    {
        return false;
    }


    public JPanel getNodeToolPanel()
    {
	int siteID = getSide();
	int portID = getPortId();
	int oeID = getOeId();
	int mibSiteID = siteID + 1;
	int mibOeID = oeID + 1;
	int ifOeID = (siteID == 0 ? 11 + oeID
		: (11 + oeID) + 24);
	String siteName = (siteID == 0 ? "local" : "remote");

	AgentNode agentNode = this.agentNode;

	// Title panel
	Vector<String[][]> vtTitleNames = new Vector<String[][]>();
	String[][] title1 = {
		{ Language.Name3, agentNode.getMibPropertyValue("Name") },
		{ Language.IP + "",
			agentNode.serverAgent.ipAddress } };
	vtTitleNames.add(title1);
	String[][] title2 = {
		{ Language.Optical1, mibOeID + "" },
		{ Language.Site,
			((siteID == 0) ? Language.Local : Language.Remote) } };
	vtTitleNames.add(title2);

	JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

	// Properties panel
	Vector<JPanel> vtPanProps = new Vector<JPanel>();

	HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) getAgentNode())
		.getPortTypes();
	// The port-type key joins the site name and both indexes, e.g. "remote01" for side 1, port 0,
	// module 1.
	String portName = siteName + portID + oeID;
	String cardName = hmPortTypes.get(portName);
	// If the type is Empty, no tab is built, and the panel shows the MsgNoProperty label instead.
	if (!cardName.equals(Language.Empty))
	{
	    JPanel panOe = new JPanel(new GridLayout(0, 1, 1, 1));
	    panOe.setName(Language.Optical1);
	    try
	    {

		panOe.add(agentNode.getMibProperty("entOeModuleCircuitIdentifier."
			+ mibSiteID + "." + mibOeID).getPanel());

		String stanbyOeService = agentNode.getMibPropertyValue(
			"entAggregateConfigStandbyOeService." + mibSiteID);
		String workOE = agentNode
			.getMibPropertyValue("entAggregateConfigWorkingOeModule."
				+ mibSiteID);
		// The restart actions are left out when the standby service is off and the working module
		// does not start with this module's name, or when the restart property gives no panel.
		if ((stanbyOeService.equals("off") && !workOE
			.startsWith("oeMod-" + mibOeID))
			|| agentNode.getMibProperty("entOeRestart-Action."
				+ ifOeID).getPanel() == null)
		{
		    ;
		}
		else
		{
		    panOe.add(agentNode.getMibProperty(
			    "entOeRestart-Action." + ifOeID).getPanel());

		    panOe.add(agentNode.getMibProperty(
			    "entOeRestart-test-Action." + ifOeID).getPanel());
		}
		vtPanProps.add(panOe);
	    }
	    catch (Exception e)
	    {
		// Any failure while reading MIB properties replaces the whole tab with the agent's empty
		// page.
		vtPanProps.add(agentNode.getEmptyMIBPage(Language.Optical1));
	    }
	}

	JTabbedPane tabPane = new JTabbedPane();
	for (JPanel panProps : vtPanProps)
	{
	    JPanel panel = new JPanel(new BorderLayout());
	    panel.add(panProps, BorderLayout.NORTH);
	    tabPane.add(panProps.getName(), new JScrollPane(panel));
	}
	// Restores the previously chosen tab only if that index still exists.
	if (tabIndex < tabPane.getComponentCount())
	{
	    tabPane.setSelectedIndex(tabIndex);
	}
	tabPane.addChangeListener(new TabPaneChangeListener()); // 添加对选项卡标签的监听

	JPanel panN = new JPanel(new BorderLayout());
	panN.add(new LedPanelFMUX01APlus(this), BorderLayout.WEST);
	panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

	JPanel panTool = new JPanel(new BorderLayout(0, 5));
	panTool.add(panN, BorderLayout.NORTH);
	if (tabPane.getTabCount() != 0)
	{
	    panTool.add(tabPane, BorderLayout.CENTER);
	}
	else
	{
	    panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER),
		    BorderLayout.CENTER);
	}
	return panTool;
    }
}
