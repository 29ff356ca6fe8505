/*
 * Builds the management screens for a chassis slot card whose layout depends on its CardType:
 * property tabs, reset buttons and front-panel LED icons. getPropertiesPanels picks the tabs for
 * the card type and calls one private builder per tab, and each builder reads MIB properties
 * through agentNode and stacks them in a MibConfigPanel. getLedNames chooses which LEDs a card
 * type shows, and getLedIcon turns each one into a colour from the current MIB values. Every MIB
 * name is made from oidPrefix + property name + oidSuffix, so one pair of affixes picks out this
 * slot's objects throughout.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Handles the CARD_1000EDS, CARD_1000ES_2F/CARD_1000E_2F and CARD_1000ES_1/CARD_1000E_1 variants,
 * and any other CardType gets only the shared counter and SFP tabs and no LEDs.
 */
public class CardFRM220_1000EDS extends SlotFRM220
{

	public CardFRM220_1000EDS(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType)
	{
		// Keeps no state of its own, so every panel and LED is rebuilt from getCardType() and
		// agentNode each time it is asked for.
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Builds the tab list in display order. Each tab has its own try/catch, so a builder that
	 * throws is swapped for an empty MIB page with the same title, and the other tabs still appear
	 * in their usual places.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		EmsAgentFRM220.CardType cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		switch (cardType)
		{
		// The four-port card gets two fiber tabs and two UTP tabs. The UTP tabs are labelled 3 and
		// 4 but read MIB interfaces 1 and 2 (Utp1…, Utp2…).
		case CARD_1000EDS:
		{
			try
			{
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			
			try
			{
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", oidPrefix, oidSuffix, 1));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
			}
			
			try
			{
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", oidPrefix, oidSuffix, 2));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
			}
			
			try
			{
				vtPanels.add(getPropPanelUTP(Language.UTP + " 3", oidPrefix, oidSuffix, 1));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));
			}
			
			try
			{
				vtPanels.add(getPropPanelUTP(Language.UTP + " 4", oidPrefix, oidSuffix, 2));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
			}
			
			break;
		}
		// The two-fiber variants have no UTP tab.
		case CARD_1000ES_2F:
		case CARD_1000E_2F:
		{
			try
			{
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			
			try
			{
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", oidPrefix, oidSuffix, 1));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
			}
			
			try
			{
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", oidPrefix, oidSuffix, 2));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
			}
			
			break;
		}
		// Single-port variants leave the number off the tab titles but still read interface 1 of
		// each kind.
		case CARD_1000ES_1:
		case CARD_1000E_1:
		{
			try
			{
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			
			try
			{
				vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix, 1));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			
			try
			{
				vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix, 1));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}
			
			break;
		}
		default:
			break;
		}
		
		// Every card type gets a counters tab, including types that reach the default branch.
		try
		{
			vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix, oidSuffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		
		// At most one SFP tab is added. The loop skips fibers whose DD value is not "yes" and
		// breaks after the first match, since getPropPanelSFP itself covers every fiber. If no
		// fiber matches, there is no SFP tab.
		for (int i = 1; i <= cardType.getInterfaceNumFiber(); i++)
		{
			// detect if there is SFP inserted
			String SFPDDName = new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(i).append("DD").append(oidSuffix).toString();
			if (!agentNode.isMibPropertyInCondition(SFPDDName, "yes")) continue;
			
			try
			{
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
			
			break;
		}
		
		return vtPanels;
	}

	/**
	 * Device tab: the two card-wide settings, then glue.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, new MibPropertyForm[] {
				agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("OperationMode", oidPrefix, oidSuffix).getMibForm()
		});
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the grid row, so each later add goes on a new row beneath it.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The glue takes all leftover vertical space (weighty 1), which keeps the settings at the
		// top of the tab.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds one fiber port's tab from three stacked groups: status, settings and rate limit.
	 * infIndex (1 or 2) is put into every %s pattern, so infIndex 2 reads Fx2Link, Fx2FEF and so
	 * on.
	 */
	@SuppressWarnings("serial")
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix, int infIndex)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sFEF", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		// Unlike the pattern calls, this name is put together by hand so the field can get its own
		// label. For infIndex 2 it reads oidPrefix+"Fx2RemoPwrAb"+oidSuffix, labelled Remote B.
		// Any index other than 1 gives B.
		panStatus.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(infIndex).append("RemoPwrAb").append(oidSuffix).toString(), 
				new StringBuilder(String.valueOf(Language.Remote)).append(" ").append(infIndex == 1 ? "A" : "B").toString()).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		
		// The card's operation mode decides the second setting. In port-vlan-mode the port shows
		// its LfpMode entry, and otherwise it shows its AlsMode entry.
		boolean isPortVlan = agentNode.isMibPropertyInCondition(new StringBuilder(String.valueOf(oidPrefix)).append("OperationMode").append(oidSuffix).toString(), "port-vlan-mode");
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Fx%sActive", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		if (isPortVlan)
		{
			panSetting.add(agentNode.getMibProperty("LfpMode%s", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		}
		else
		{
			// The pattern has two %s slots, so the index is passed twice. For infIndex 1 this is
			// Fx1AlsMode1.
			panSetting.add(agentNode.getMibProperty("Fx%sAlsMode%s", oidPrefix, oidSuffix, new Object[] { infIndex, infIndex }, null).getMibForm());
		}
		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		// The ingress rate-limit mode is built by hand, like the remote-power field, so it can
		// carry the RateLimit label. The ingress and egress index fields follow it.
		panRateLimit.add(agentNode.getMibProperty(
				new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(infIndex).append("IrlMode").append(oidSuffix).toString(), 
				Language.RateLimit).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sIrlIndex", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sErlIndex", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds a UTP port's tab the same way as the fiber tab. It has only a link status, adds
	 * negotiation, speed and duplex settings, and uses explicit gridx/gridy values rather than
	 * REMAINDER alone.
	 */
	@SuppressWarnings("serial")
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix, int infIndex)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Utp%sLink", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sActive", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sSpeed", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sDuplex", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty(
				new StringBuilder(String.valueOf(oidPrefix)).append("Utp").append(infIndex).append("IrlMode").append(oidSuffix).toString(), 
				Language.RateLimit).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sIrlIndex", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sErlIndex", oidPrefix, oidSuffix, new Object[] { infIndex }, null).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0; consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// From here the groups fill horizontally and sit one row apart in column 0, with width 1.
		// The status row above keeps its natural width.
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0; consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx = 0; consts.gridy++;
		consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		// The glue row gets all the extra height, so the groups stay packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds the RMON counter table with one row per port, fibers first and then UTPs, each
	 * holding In and Out columns. A clear button goes under the table.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String oidPrefix, String oidSuffix)
	{
		EmsAgentFRM220.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++)
		{
			// A port number is shown only when there is more than one port of that kind. With
			// fiberNum 1 the row is just the Fiber label.
			rowNameRmon.add(Language.Fiber + (fiberNum == 1 ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONIn", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONOut", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= utpNum; i++)
		{
			// The UTP label adds 2 to the index, but the MIB name still uses i. With utpNum 2,
			// rows i=1 and i=2 read "UTP 3" and "UTP 4" from Utp1RMON… and Utp2RMON…, the same
			// numbering as the UTP tabs.
			rowNameRmon.add(Language.UTP + (utpNum == 1 ? "" : (" " + (i + 2))));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRmon = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmon, consts);
		// The clear-counters button is its own full-width row under the table.
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", oidPrefix, oidSuffix).getMibButton(), consts);
	
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds the SFP tab: a status table for every fiber, then one info group for each fiber whose
	 * module reports DD "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix)
	{
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		
		for (int i = 1; i <= fiberNum; i++)
		{
			rowNameFiber.add(Language.Fiber + (fiberNum == 1 ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		// The status table lists every fiber, including ones without a module, so the missing
		// modules still show up there.
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		// fiber digital diagnostic info panels
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// This bag uses default constraints, so gridx and gridy stay RELATIVE. Each info group is
		// placed to the right of the one before it, which puts two fibers side by side.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++)
		{
			String fiberName = fiberNum == 1 ? Language.Fiber : new StringBuilder(String.valueOf(Language.Fiber)).append(" ").append(i).toString();
			// Reads the raw value and compares it ignoring case. Fibers without "yes" get no info
			// group, and their column is left out of panFiberInfo.
			if (!agentNode.getMibPropertyValue(new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(i).append("DD").append(oidSuffix).toString()).equalsIgnoreCase("yes")) continue;
			
			JPanel panSFPInfo = panel.new ConfigPanel(new StringBuilder(String.valueOf(fiberName)).append(" ").append(Language.SFPInfo).toString(), new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			
			// The readings under the Digital Diagnostic heading (power, sensitivity, margin,
			// temperature) are added only when DDStatus is also "yes". Otherwise the group stops
			// after the module identity fields.
			if (agentNode.getMibPropertyValue(new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(i).append("DDStatus").append(oidSuffix).toString()).equalsIgnoreCase("yes"))
			{
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
			}
			
			// The same constraints object is reused for every group, so each one is placed by the
			// RELATIVE rule described above.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		
		// add all components to panConfig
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
	 * Adds the two card-wide actions, reset and restore defaults, as buttons in the function
	 * panel. The prefix and suffix pick this slot's MIB objects.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The array order is the order the LEDs are painted. Each type lists only the LEDs that
	 * getLedIcon can resolve for its ports.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		EmsAgentFRM220.CardType cardType = getCardType();
		
		switch (cardType)
		{
		case CARD_1000EDS:
		{
			return new LedPanel.LED_NAME[] {
					LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.UTP3_Link,
					LedPanel.LED_NAME.UTP3_1000, LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_1000, LedPanel.LED_NAME.Mode_2CH
			};
		}
		case CARD_1000ES_2F:
		case CARD_1000E_2F:
		{
			return new LedPanel.LED_NAME[] {
					LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.LFP
			};
		}
		case CARD_1000ES_1:
		case CARD_1000E_1:
		{
			return new LedPanel.LED_NAME[] {
					LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_1000, LedPanel.LED_NAME.LFP
			};
		}
		// An unknown card type gets an empty array, so no LEDs are drawn.
		default:
			break;
		}
		
		return new LedPanel.LED_NAME[0];
	}
	
	/**
	 * Draws this card's LEDs 5 pixels further left and 3 pixels closer together than the base
	 * layout. For example, axisX 20 and gapX 10 become 15 and 7, and every other argument is
	 * passed through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
	{
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/**
	 * Maps one LED to a colour from the current MIB values. Each case either returns a lit colour
	 * or breaks, and a break ends at black. The isFlashLed flag is not read.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		switch (ledName)
		{
		case Power:
		{
			// Power is shown lit whenever the card is drawn at all.
			return LedPanel.LED_GREEN;
		}
		case Fiber_Link:
		case Fiber1_Link:
		case Fiber2_Link:
		{
			// The single-fiber LED has no interface index of its own and always reads Fx1. The
			// numbered fiber LEDs take their index from the LED name.
			int fiberIndex = ledName == LedPanel.LED_NAME.Fiber_Link ? 1 : ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("Fx").append(fiberIndex).append("Link").append(oidSuffix).toString(), 
					"up");
			if (isFxLink)
			{
				return LedPanel.LED_GREEN;
			}
			break;
			
		}
		case UTP_1000:
		case UTP3_1000:
		case UTP4_1000:
		{
			// Subtracts 2 from the LED's interface index, the reverse of the +2 used for UTP
			// labels in the counter table. The bare UTP_1000 LED always reads Utp1.
			int speedUtpIndex = ledName == LedPanel.LED_NAME.UTP_1000 ? 1 : ledName.getInterfaceIndex() - 2;
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("Utp").append(speedUtpIndex).append("Link").append(oidSuffix).toString(), 
					"up");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("Utp").append(speedUtpIndex).append("Speed").append(oidSuffix).toString(), 
					"speed1000");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("Utp").append(speedUtpIndex).append("Speed").append(oidSuffix).toString(), 
					"speed100");
			// Link up at 1000 shows orange, and link up at 100 shows green. A link that is down,
			// or any other speed, falls through to black.
			if (isUtpLinkUp && isUtpSpeed1000)
			{
				return LedPanel.LED_ORANGE;
			}
			else if (isUtpLinkUp && isUtpSpeed100)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		}
		case UTP_Link:
		case UTP3_Link:
		case UTP4_Link:
		{
			// Uses the same index mapping as the speed LEDs.
			int utpIndex = ledName == LedPanel.LED_NAME.UTP_Link ? 1 : ledName.getInterfaceIndex() - 2;
			boolean isUtp1Link = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("Utp").append(utpIndex).append("Link").append(oidSuffix).toString(), 
					"up");
			if (isUtp1Link)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		}
		case LFP:
		{
			// Checks the LfpMode entry of each fiber, the same entry the fiber tab shows in
			// port-vlan mode. The LED is green if any fiber has it set to "enable", so on a
			// two-fiber card one port is enough.
			for (int i = 1; i <= fiberNum; i++)
			{
				boolean isLFP = agentNode.isMibPropertyInCondition(
						new StringBuilder(String.valueOf(oidPrefix)).append("LfpMode").append(i).append(oidSuffix).toString(), 
						"enable");
				if (isLFP) return LedPanel.LED_GREEN;
			}
			break;
		}
		case Mode_2CH:
		{
			// Reads the same OperationMode value that the fiber tab uses to choose its settings,
			// so this LED is lit exactly when those tabs show LfpMode.
			boolean isPortVlan = agentNode.isMibPropertyInCondition(
					new StringBuilder(String.valueOf(oidPrefix)).append("OperationMode").append(oidSuffix).toString(), 
					"port-vlan-mode");
			if (isPortVlan) return LedPanel.LED_GREEN;
			break;
		}
		default:
			break;
		}
		
		// Used for every unlit state and for LED names this card does not handle.
		return LedPanel.LED_BLACK;
	}

}
