/*
 * Builds the Swing pages, function buttons and front-panel LEDs for one card type by reading MIB
 * properties through the inherited agentNode. Each property is looked up by a name combined with
 * the given prefix and suffix; per-port, per-class and per-VLAN entries add further "."-separated
 * indices to the suffix. getPropertiesPanels assembles the tabbed pages from the private builders,
 * getFunctionPanel supplies the action buttons, and getLedNames, paintLedIcon and getLedIcon
 * together drive the LED strip. The inner radio-button form writes the chosen VLAN mode back into
 * the advanceFunctions property's userConfigValue. Some property names, rows and buttons depend on
 * getSiteId() being zero or not, and the per-port tables are sized from the card type's fiber and
 * UTP interface counts.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class Card1000EASX_1 extends SiteFRM220A_1000EASX_1
{

	/**
	 * Passes the parent node, site id and card type to the superclass; the builders below read
	 * them back through getSiteId() and getCardType().
	 */
	public Card1000EASX_1(DeviceNode parentNode, int siteId, EmsAgentFRM220A_1000EASX_1.CardType cardType)
	{
		super(parentNode, siteId, cardType);
	}

	/**
	 * Returns the pages in a fixed order: Fiber, UTP, Device, STP, 1Q VLAN, Counters, then SFP
	 * only when fiberDD is "yes". Each builder runs in its own try block, and any exception swaps
	 * in an empty page with the same title. One failing builder therefore never drops the other
	 * pages or shifts the tab order.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix)
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Read once, before the builders run, to decide at the end whether the SFP page is added
		// at all.
		boolean isFxDD = agentNode.isMibPropertyInCondition(prefix + "fiberDD" + suffix, "yes");

		try
		{
			vtPanels.add(getPropPanelFiber(Language.Fiber, prefix, suffix, 1));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try
		{
			vtPanels.add(getPropPanelUTP(Language.UTP, prefix, suffix, 1));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		try
		{
			vtPanels.add(getPropPanelDevice(Language.Device, prefix, suffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try
		{
			vtPanels.add(getPropPanelSTP("STP", prefix, suffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}

		try
		{
			vtPanels.add(getPropPanelVlan("1Q VLAN", prefix, suffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("1Q VLAN"));
		}

		try
		{
			vtPanels.add(getPropPanelCounter(Language.Counters, prefix, suffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}

		if (isFxDD)
		{
			try
			{
				vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	/**
	 * Builds the Device page: a Setting box laid out as a two-column grid of forms, an
	 * advanced-functions form below it, and a class-of-service box with one form for each of the
	 * eight classes.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String prefix, String suffix)
	{
		int siteId = getSiteId();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0, 0, 0, 10);
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;

		Vector<Component> vtMibForms = new Vector<Component>();

		// IP, netmask and gateway forms are listed only when the site id is positive. With site 0
		// the grid starts directly at macLearning.
		if (siteId > 0)
		{
			vtMibForms.add(agentNode.getMibProperty("deviceIP", prefix, suffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceNetmask", prefix, suffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceGateway", prefix, suffix).getMibForm());
		}

		vtMibForms.add(agentNode.getMibProperty("macLearning", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("pauseFrame", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("fhrMode", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("upnp", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("oamMaxSize", prefix, suffix, null, " *").getMibForm());

		// Forms at even positions take one cell and forms at odd positions end the row, which
		// gives two columns. With site 0 the five forms fill the rows as macLearning|pauseFrame,
		// fhrMode|upnp, then oamMaxSize alone. With a positive site id there are eight forms, so
		// oamMaxSize lands in the second column and ends the fourth row.
		for (int i = 0; i < vtMibForms.size(); i++)
		{
			Component mibForm = vtMibForms.get(i);
			// A missing form becomes glue, so the forms after it keep their column parity.
			if (mibForm == null)
			{
				mibForm = Box.createGlue();
			}
			gcSetting.gridwidth = (i % 2 == 0) ? 1 : GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}

		// Ends whatever row is still open, such as the single oamMaxSize cell in the site-0 case,
		// so the message label starts on a fresh row.
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);

		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);

		// Fill is turned off only for the advanced-functions form, so it keeps its preferred size
		// instead of stretching to the grid width.
		gcSetting.fill = GridBagConstraints.NONE;
		panSetting.add(agentNode.getMibProperty("advanceFunctions", prefix, suffix).getMibForm(), gcSetting);

		JPanel panQos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());
		GridBagConstraints gcQos = new GridBagConstraints();
		gcQos.anchor = GridBagConstraints.NORTHWEST;
		gcQos.gridwidth = GridBagConstraints.REMAINDER;

		// qosPriorityMode takes a full row. The class label and the eight class forms then share
		// the next row because gridwidth is reset to 1.
		panQos.add(agentNode.getMibProperty("qosPriorityMode", prefix, suffix).getMibForm(), gcQos);
		panQos.add(Box.createVerticalStrut(10), gcQos);

		gcQos.fill = GridBagConstraints.BOTH;
		gcQos.gridwidth = 1;
		panQos.add(UIFormatter.getLabel(Language.Class, 2), gcQos);

		// Indices 0 through 7 are appended to the suffix and shown as labels " 0" through " 7".
		// For i = 3 the property is looked up with suffix + ".3".
		for (int i = 0; i < 8; i++)
		{
			panQos.add(agentNode.getMibProperty("class", prefix, suffix + "." + i, null, " " + i).getMibForm(1), gcQos);
		}

		// Closes the class row so the asterisk footnote goes onto its own line; the footnote
		// explains fields labelled with " *", such as oamMaxSize.
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(Box.createGlue(), gcQos);

		panQos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg14 + "</HTML>"), gcQos);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		panConfig.add(panQos, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Fiber page: a status strip across the top, the setting column with rate limits
	 * below it, and link-loss forwarding to their right. The infIndex argument is not read here.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix, int infIndex)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("fiberLink", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberFEFStatus", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberRemoPWRAb", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberLBStatus", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberLooped", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("fiberDDStatus", prefix, suffix).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("fiberActive", prefix, suffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("oamMode", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("fiberALS", prefix, suffix).getMibForm());
		// Site 0 uses the property name "fiberRemoteLBTest" and other sites use "fiberRemoLBTest",
		// so both agents' naming is covered.
		panSetting.add(agentNode.getMibProperty(getSiteId() == 0 ? "fiberRemoteLBTest" : "fiberRemoLBTest", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("fiberSpeed", prefix, suffix).getMibForm(true, true));
		// Sub-index ".1" selects the fiber port's default CoS entry; the UTP page uses ".2" for
		// its port.
		panSetting.add(agentNode.getMibProperty("defaultPortCos", prefix, suffix + ".1").getMibForm());

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("fiberIngressRateLimit", prefix, suffix).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("fiberEgressRateLimit", prefix, suffix).getMibForm());
		panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		// The extra label passed in names the opposite side's link loss (UTP here), and the
		// property is shown as a coloured checkbox rather than a form.
		panLLF.add(agentNode.getMibProperty("fiberLLFMode", prefix, suffix, null, Language.UTP + " " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8 + "</HTML>"));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The grid is filled as: row 0 is status across the full width; row 1 is Setting at column
		// 0 and LLF at column 1 spanning rows 1 and 2; row 2 is Rate Limit at column 0, under
		// Setting.
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.fill = GridBagConstraints.HORIZONTAL;

		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// LLF takes two rows so it sits beside both Setting and Rate Limit. gridheight is reset to
		// 1 before the next add so later panels do not inherit the span.
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);

		// A glue row with weighty 1 takes the spare vertical space, which keeps the panels above
		// packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the UTP page with the same grid as the Fiber page. Some forms are shown or hidden
	 * from the current values read just before each box is filled. The infIndex argument is not
	 * read here.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String prefix, String suffix, int infIndex)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The link value decides whether speed and duplex status are shown. Any exception from
		// this lookup or the comparison below reaches getPropertiesPanels, which shows an empty
		// UTP page instead.
		String propLink = agentNode.getMibPropertyValue(prefix + "utpLink" + suffix);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("utpLink", prefix, suffix).getMibForm());
		// Speed and duplex status are listed only while the link reads "linkUp" (case ignored).
		if (propLink.equalsIgnoreCase("linkUp"))
		{
			panStatus.add(agentNode.getMibProperty("utpSpeedStatus", prefix, suffix).getMibForm());
			panStatus.add(agentNode.getMibProperty("utpDuplexStatus", prefix, suffix).getMibForm());
		}

		String propNego = agentNode.getMibPropertyValue(prefix + "utpNego" + suffix);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("utpActive", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("utpNego", prefix, suffix).getMibForm());
		// Speed and duplex settings appear only in "manual" negotiation mode, so under other modes
		// the column holds active, negotiation and default CoS.
		if (propNego.equalsIgnoreCase("manual"))
		{
			panSetting.add(agentNode.getMibProperty("utpSpeed", prefix, suffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("utpDuplex", prefix, suffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("defaultPortCos", prefix, suffix + ".2").getMibForm());

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("utpIngressRateLimit", prefix, suffix).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("utpEgressRateLimit", prefix, suffix).getMibForm());
		panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		// Mirrors the fiber LLF checkbox, labelled with the fiber side's link loss, with an extra
		// format argument passed to the lookup.
		panLLF.add(agentNode.getMibProperty("utpLLFMode", prefix, suffix, new Object[] { "" }, Language.Fiber + " " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg9 + "</HTML>"));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.fill = GridBagConstraints.HORIZONTAL;

		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the STP page: a read-only status block (bridge row plus one table row per port) above
	 * a settings block (bridge settings, per-port settings table, notes and a reset button).
	 */
	private MibConfigPanel getPropPanelSTP(String panName, String prefix, String suffix)
	{
		// Port rows run 1 to fiberNum + utpNum. With one fiber and one UTP interface there are
		// rows "Port 1" and "Port 2", read from suffix + ".1" and suffix + ".2".
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// With default constraints each add goes to the next cell of one row, so the bridge label
		// and its seven values form a single row.
		JPanel panBridge = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge = new GridBagConstraints();
		gcBridge.fill = GridBagConstraints.BOTH;

		panBridge.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge);
		panBridge.add(agentNode.getMibProperty("bridgeID", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("designatedRootID", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPort", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPathCost", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("maxAge", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("helloTime", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("forwardDelayTime", prefix, suffix).getMibForm(), gcBridge);

		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum + utpNum; i++)
		{
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portID", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portState", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("pathCost", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedBridge", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedPort", prefix, suffix + "." + i).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		// Turns the row names and per-row column forms into a table, one row per port, in the
		// order the columns were added.
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panBridge, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panPort, gcStatus);

		JPanel panBridge2 = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge2 = new GridBagConstraints();
		gcBridge2.fill = GridBagConstraints.BOTH;

		panBridge2.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgePrioritySetting", prefix, suffix).getMibForm(1), gcBridge2);
		// The " *" labels mark the timing settings that the note labels in panComment refer to.
		panBridge2.add(agentNode.getMibProperty("bridgeMaxAgeSetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeHelloTimeSetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeForwardDelaySetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);

		Vector<String> rowNamePort2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum + utpNum; i++)
		{
			rowNamePort2.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("isBridgePort", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPrioritySetting", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPathCostSetting", prefix, suffix + "." + i, null, " *").getMibColumn());
			vtDataPort2.add(vtRowData);
		}
		JPanel panPort2 = panel.getMibHorizonTable(rowNamePort2, vtDataPort2);

		// A plain JPanel rather than a titled ConfigPanel, so the notes and the reset button sit
		// without a border beside the per-port settings table.
		JPanel panComment = new JPanel(new GridBagLayout());
		GridBagConstraints gcComment = new GridBagConstraints();
		gcComment.insets = new Insets(0, 10, 0, 10);
		gcComment.anchor = GridBagConstraints.NORTHWEST;
		gcComment.gridwidth = GridBagConstraints.REMAINDER;

		panComment.add(UIFormatter.getLabel(Language.Msg7, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg15, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg16, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg17, 3), gcComment);
		panComment.add(Box.createVerticalStrut(10), gcComment);
		panComment.add(agentNode.getMibProperty("resetSTPParamter", prefix, suffix).getMibButton(), gcComment);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panBridge2, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		// With gridwidth 1 the settings table and the notes panel share one row, side by side.
		gcSetting.gridwidth = 1;
		panSetting.add(panPort2, gcSetting);
		panSetting.add(panComment, gcSetting);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		// Setting takes one cell, and the glue added next ends that row and absorbs the leftover
		// height.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the 1Q VLAN page: the mode selector with management VID and tag type, global
	 * reset/clear buttons, a per-port VID table and the static VLAN table with its create/delete
	 * controls.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String prefix, String suffix)
	{

		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panVlanConfig1 = panel.getMibHorizonPanel();
		panVlanConfig1.add(agentNode.getMibProperty("managementVid", prefix, suffix).getMibForm(false, false));
		panVlanConfig1.add(Box.createHorizontalStrut(10));
		panVlanConfig1.add(agentNode.getMibProperty("tagType", prefix, suffix).getMibForm(false, false));

		JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);
		// The same advanceFunctions property that the Device page shows as a form is shown here as
		// a radio group, and the group writes the chosen mode into the property.
		panVlanConfig.add(new VlanConfigMibPropertyForm(agentNode.getMibProperty("advanceFunctions", prefix, suffix)));
		panVlanConfig.add(Box.createVerticalStrut(10));
		panVlanConfig.add(panVlanConfig1);

		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// One row per port with VID, tag priority and QinQ columns, keyed by suffix + "." + port
		// number.
		for (int i = 1; i <= fiberNum + utpNum; i++)
		{
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portVid", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPriorityForTag", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portQinQ", prefix, suffix + "." + i).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPortVid = panel.getMibHorizonTable(rowNamePort, vtDataPort);

		JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
		panPortConfig.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg161));
		panPortConfig.add(Box.createVerticalStrut(5));
		panPortConfig.add(panPortVid);

		JPanel panVlan1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemCreate", prefix, suffix).getMibForm(false, false));
		panVlan1.add(Box.createHorizontalStrut(10));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemDelete", prefix, suffix).getMibForm(false, false));
		panVlan1.add(Box.createVerticalStrut(10));
		panVlan1.add(UIFormatter.getLabel(Language.Msg18, 3));

		JPanel panVlan2 = null;
		// The static VLAN table is built only if entry 1 exists. Existence is tested with the
		// one-argument lookup on the full key, prefix + "dot1QvlanId" + suffix + ".1.1".
		if (agentNode.getMibProperty(prefix + "dot1QvlanId" + suffix + ".1" + ".1") != null)
		{
			Vector<String> rowNameVlan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
			// Up to 64 entries are listed and the loop stops at the first missing index. If
			// entries 1 to 5 exist and 6 does not, five rows are shown even when higher indices
			// exist.
			for (int i = 1; i <= 64; i++)
			{
				if (agentNode.getMibProperty(prefix + "dot1QvlanId" + suffix + "." + i + ".1") == null)
				{
					break;
				}
				rowNameVlan.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("dot1QvlanId", prefix, suffix + "." + i + ".1").getMibColumn());
				// Each entry has two membership columns, with sub-indices ".1" and ".2" labelled "
				// 1" and " 2". The VLAN id itself is read from sub-index ".1".
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".1", null, " 1").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".2", null, " 2").getMibColumn());
				vtDataVlan.add(vtRowData);
			}
			panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
		}

		JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTableOperation);
		panVlan.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg162));
		panVlan.add(Box.createVerticalStrut(5));
		panVlan.add(panVlan1);
		// With no entry 1, the table section holds only the note and the create/delete row.
		if (panVlan2 != null)
		{
			panVlan.add(Box.createVerticalStrut(10));
			panVlan.add(panVlan2);
		}

		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panButton.add(agentNode.getMibProperty("reset1qvlan", prefix, suffix).getMibButton());
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(agentNode.getMibProperty("clear1qvlan", prefix, suffix).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// All four sections stack vertically because each is added with REMAINDER width.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVlanConfig, consts);

		panConfig.add(panButton, consts);

		panConfig.add(panPortConfig, consts);

		panConfig.add(panVlan, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Counters page: OAM counter boxes on the left spanning three grid rows, and to
	 * their right the RMON table followed by the clear-OAM and clear-RMON buttons.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String prefix, String suffix)
	{
		EmsAgentFRM220A_1000EASX_1.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		// One OAM box is added for each fiber interface, placed left to right. Each box reads the
		// same keys, since the suffix does not change with i.
		for (int i = 1; i <= fiberNum; i++)
		{
			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(Language.OAMCounters + " " + Language.Channel + " ", new GridLayout(0, 1));
			panChannel.add(agentNode.getMibProperty("oamTx", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRx", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxInfo", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxInfo", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxEvent", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxUniEvent", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxDupEvent", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxLbCtrl", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxLbCtrl", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxVarReq", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxVarReq", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxVarRsp", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxVarRsp", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamTxOUI", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamRxOUI", prefix, suffix).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamUnknown", prefix, suffix).getMibForm(2));
			panOAMCounter.add(panChannel, gcCounter);
		}

		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		// RMON rows list fiber interfaces first, then UTP. With one of each, the rows are "Fiber"
		// then "UTP", each with In and Out columns.
		for (int i = 1; i <= fiberNum; i++)
		{
			rowNameRmon.add(Language.Fiber);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fiberRmonIn", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fiberRmonOut", prefix, suffix).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= utpNum; i++)
		{
			rowNameRmon.add(Language.UTP);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// UTP counter names are templates carrying %s and are looked up with an extra format
			// argument. Fiber names are plain.
			vtRowData.add(agentNode.getMibProperty("utp%sRmonIn", prefix, suffix, new Object[] { "" }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("utp%sRmonOut", prefix, suffix, new Object[] { "" }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRmonCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The OAM panel spans three rows so the RMON table and the two clear buttons can stack
		// beside it in rows of their own.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmonCounter, consts);

		panConfig.add(agentNode.getMibProperty("clrOAM", prefix, suffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("clrRMON", prefix, suffix).getMibButton(), consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the SFP page; getPropertiesPanels adds it only when fiberDD reads "yes". The page
	 * holds a status table with one row per fiber interface, followed by the module information
	 * boxes.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix)
	{
		EmsAgentFRM220A_1000EASX_1.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++)
		{
			rowNameStatus.add(Language.Fiber);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fiberDD", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fiberDDStatus", prefix, suffix).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++)
		{
			String fiberName = Language.Fiber;
			// fiberDD is re-read for each fiber interface. A box for an interface is added only
			// when the value is "yes" (case ignored).
			if (agentNode.getMibPropertyValue(prefix + "fiberDD" + suffix).equalsIgnoreCase("yes"))
			{
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDVendor", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDPartNo", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDType", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDWaveLen", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDWaveLen2", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDLinkLen", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("fiberDDLenUnit", prefix, suffix).getMibForm(2));
				// The diagnostic readings, under their own heading, are added only when
				// fiberDDStatus is also "yes". Otherwise the box holds only the seven module
				// fields.
				if (agentNode.getMibPropertyValue(prefix + "fiberDDStatus" + suffix).equalsIgnoreCase("yes"))
				{
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("fiberDDTxPWR", prefix, suffix).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("fiberDDRxPWR", prefix, suffix).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("fiberDDRxSens", prefix, suffix).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("fiberDDTemp", prefix, suffix).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}

		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Returns the action buttons: device reset and set-to-default on every site, plus sendFHR only
	 * on site 0.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		int siteId = getSiteId();

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("set2default", prefix, suffix).getMibButton(true));
		if (siteId == 0)
		{
			vtGlobalButtons.add(agentNode.getMibProperty("sendFHR", prefix, suffix).getMibButton(true));
		}

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Lists the LEDs in display order; getLedIcon is asked for each of these names.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_10, LedPanel.LED_NAME.UTP_100,
				LedPanel.LED_NAME.UTP_1000, LedPanel.LED_NAME.UTP_FDX, LedPanel.LED_NAME.FEF, LedPanel.LED_NAME.Test };
	}

	/**
	 * Draws through the superclass but starts 5 pixels further left and narrows the horizontal gap
	 * by 3, so the eight LEDs fit this card's panel.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
	{
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/**
	 * Maps each LED to an icon from current property values. Power is always green, Test turns
	 * red, and the others turn green. Any LED whose condition fails falls out of the switch and is
	 * drawn black. isFlashLed is not read.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		switch (ledName)
		{
		case Power:
			return LedPanel.LED_GREEN;

		case Fiber_Link:
		{
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "fiberLink" + suffix, "linkUp");
			if (isFxLink)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;

		// Each UTP speed LED needs both "linkUp" and its matching speedStatus value, so at most
		// one of the three speed LEDs is lit at a time.
		case UTP_10:
		{
			boolean isUtpLinkUp1 = agentNode.isMibPropertyInCondition(prefix + "utpLink" + suffix, "linkUp");
			boolean isUtpSpeed10 = agentNode.isMibPropertyInCondition(prefix + "utpSpeedStatus" + suffix, "speed10");
			if (isUtpLinkUp1 && isUtpSpeed10)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;
		case UTP_100:
		{
			boolean isUtpLinkUp2 = agentNode.isMibPropertyInCondition(prefix + "utpLink" + suffix, "linkUp");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(prefix + "utpSpeedStatus" + suffix, "speed100");
			if (isUtpLinkUp2 && isUtpSpeed100)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;
		case UTP_1000:
		{
			boolean isUtpLinkUp3 = agentNode.isMibPropertyInCondition(prefix + "utpLink" + suffix, "linkUp");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(prefix + "utpSpeedStatus" + suffix, "speed1000");
			if (isUtpLinkUp3 && isUtpSpeed1000)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;
		case UTP_FDX:
		{
			boolean isUtpLinkUp4 = agentNode.isMibPropertyInCondition(prefix + "utpLink" + suffix, "linkUp");
			boolean isFDX = agentNode.isMibPropertyInCondition(prefix + "utpDuplexStatus" + suffix, "full");
			if (isUtpLinkUp4 && isFDX)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;
		// Red when the loopback status is anything other than "off" or the port reports being
		// looped ("on"). Either condition alone is enough.
		case Test:
		{
			boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(prefix + "fiberLBStatus" + suffix, "off");
			boolean isOAMLoop = agentNode.isMibPropertyInCondition(prefix + "fiberLooped" + suffix, "on");
			if (isOAMLBStatus || isOAMLoop)
			{
				return LedPanel.LED_RED;
			}
		}
			break;

		case FEF:
		{
			boolean isFEF = agentNode.isMibPropertyInCondition(prefix + "fiberFEFStatus" + suffix, "detected");
			if (isFEF)
			{
				return LedPanel.LED_GREEN;
			}
		}
			break;
		}

		return LedPanel.LED_BLACK;
	}

	/**
	 * A form for the advanceFunctions property that shows the VLAN modes as mutually exclusive
	 * radio buttons instead of the default form.
	 */
	private class VlanConfigMibPropertyForm extends MibPropertyForm
	{
		public VlanConfigMibPropertyForm(MibProperty property)
		{
			super(property);
			init();
		}

		/**
		 * Lays the buttons out in one column. It selects the button whose option value equals the
		 * property's new value and disables all of them for users without the device role.
		 */
		private void init()
		{
			setLayout(new GridLayout(0, 1));
			Vector<JRadioButton> vtButtons = new Vector<JRadioButton>();
			// "Disable VLAN" is created already selected, so it stays the group's selection when
			// no option value matches the property's new value.
			vtButtons.add(new OptionButton("Disable VLAN", "normal", true));
			vtButtons.add(new OptionButton("Static 802.1Q VLAN", "dot1Qvlan"));
			vtButtons.add(new OptionButton("802.1Q VLAN Trunk", "dot1QvlanTrunk"));
			// Site 0 uses the option value "qinqvlan" and other sites use "qinQvlan". The
			// exact-case equals below only matches the spelling for the current site.
			vtButtons.add(new OptionButton("Q-in-Q VLAN", Card1000EASX_1.this.getSiteId() == 0 ? "qinqvlan" : "qinQvlan"));
			vtButtons.add(new OptionButton("STP & Static 802.1Q VLAN", "spanningTreeProtocolAnddot1Qvlan"));

			ButtonGroup group = new ButtonGroup();
			for (JRadioButton button : vtButtons)
			{
				group.add(button);
				// Selecting a matching button that is not the first one fires its item listener.
				// That writes the same value back into userConfigValue and deselects "Disable
				// VLAN" through the group.
				if (getProperty().getNewValue().equals(((OptionButton) button).mibOptionValue))
				{
					button.setSelected(true);
				}
				add(button);
				// Buttons are still added and pre-selected for users without the device role, so
				// those users see the current mode but cannot change it.
				if (!ClientFrame.getWorker().isUserDeviceRole())
				{
					button.setEnabled(false);
				}
			}

		}

		/**
		 * A radio button that carries the value it stands for and, as its own item listener,
		 * copies that value into the enclosing form's property when selected.
		 */
		private class OptionButton extends JRadioButton implements ItemListener
		{
			/**
			 * The value written to userConfigValue, and compared with getNewValue() when the form
			 * is built.
			 */
			private String mibOptionValue;

			public OptionButton(String text, String mibOptionValue)
			{
				this(text, mibOptionValue, false);
			}

			public OptionButton(String text, String mibOptionValue, boolean selected)
			{
				// The listener is registered only after the superclass constructor, so the initial
				// selected flag does not fire it.
				super(text, selected);
				this.mibOptionValue = mibOptionValue;
				addItemListener(this);
			}

			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Only SELECTED events write. The DESELECTED event of the previous button is
				// ignored, so the newly chosen button's value is the one that remains.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					VlanConfigMibPropertyForm.this.getProperty().userConfigValue = mibOptionValue;
				}
			}

		}
	}

}
