/*
 * Builds the property pages, function buttons and front-panel LED drawing for one card, reading
 * every value through the agent node's MIB properties. getPropertiesPanels reads the work mode and
 * the per-port SFP, digital-diagnostic and PM values to decide which pages to build, then calls
 * one builder per page; each builder ends by appending the same hidden LED panel. paintLedIcon
 * either draws its own horizontal layout, taking each LED state from getLedIcon and the port icons
 * from getIconSFP, or hands drawing back to the slot base class. The port count each builder uses
 * is derived the same way from the card type and the protection flag, so those derivations must
 * stay in step.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220R4_TP extends SlotFRM220R4
{
	private Vector<String> vtAllProtocols = new Vector<String>();

	/**
	 * Slot placement and card type go to the base class first, so getCardType and the rack, slot
	 * and remote-link getters used later reflect these arguments.
	 */
	public CardFRM220R4_TP(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType)
    {
        super(parentNode, slotId, remoteLinkId, cardType);
		vtAllProtocols.add("ethernet");
		vtAllProtocols.add("cpri");
		vtAllProtocols.add("obsai");
    }

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#getPropertiesPanels(java.lang.String, java.lang.String)
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		// The card type supplies the number of fiber interfaces; every per-port loop here runs
		// from 1 up to that count inclusive.
		EmsAgent_FRM220R4.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		// Protection mode is detected by the full prefixed WorkMode value being in the
		// "protection" condition; the same flag is passed on so each builder applies the same port
		// count.
		boolean isModeProtect = agentNode.isMibPropertyInCondition(oidPrefix + "WorkMode" + oidSuffix, "protection");
		if (isModeProtect)
		{
			// In protection mode one fewer port is shown, e.g. a card reporting 4 fiber interfaces
			// yields rows for ports 1 to 3 only.
			fiberNum -= 1;
		}

		////////// Collect host panels
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Fiber Panel
		try { vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix, isModeProtect)); }
		catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber)); }

		// RxPower Panel
		boolean isConnector = false;
		// isConnector becomes true when any port reports an SFP, and isDDM only when a port that
		// has an SFP also reports digital diagnostics.
		boolean isDDM = false;
		// Once a port with both SFP and diagnostics is found both flags are true, so the loop
		// breaks; ports past that one are not read.
		for (int i=1; i<=fiberNum; i++)
		{
			if (agentNode.getMibPropertyValue(oidPrefix+"FxSFP"+oidSuffix+"."+i).equalsIgnoreCase("yes"))
			{
				isConnector = true;
				if (agentNode.getMibPropertyValue(oidPrefix+"FxDD"+oidSuffix+"."+i).equalsIgnoreCase("yes"))
				{
					isDDM = true;
					break;
				}
			}
		}
		// The Rx power page is added only when some SFP port has diagnostics; a failing builder is
		// replaced by an empty page with the same title so the page list keeps its shape.
		if (isDDM)
		{
			try { vtPanels.add(getPropPanelRxPower(Language.RxPower2, cardType, oidPrefix, oidSuffix, isModeProtect)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2)); }
		}

		// Device Panel
		try { vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix, isModeProtect)); }
		catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Device)); }

		// PM Panel, only for ports that report PM counters
		Vector<Integer> vtPortPM = new Vector<Integer>();
		for (int i=1; i<=fiberNum; i++)
		{
			// A port counts as having PM counters when its current CV value is non-empty; this key
			// uses the fixed fTP name with the suffix, not oidPrefix. If only ports 1 and 3 return
			// values, vtPortPM is [1, 3] and the PM table gets two rows.
			if (agentNode.getMibPropertyValue("fTPCurrCV" + oidSuffix+"."+i).length() > 0)
			{
				vtPortPM.add(i);
			}
		}
		// Without any port reporting counters the PM page is left out entirely, so the page count
		// can vary between cards of the same type.
		if (vtPortPM.size() > 0)
		{
			try { vtPanels.add(getPropPanelPM(Language.CurrentPM, cardType, oidPrefix, oidSuffix, vtPortPM)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.CurrentPM)); }
		}

		// SFP Panel
		if (isConnector)
		{
			// The SFP information page appears only when at least one port reported an SFP, as
			// found by the loop above.
			try { vtPanels.add(getPropPanelSFP(Language.DDInfo, cardType, oidPrefix, oidSuffix, isModeProtect)); }
			catch(Exception ex) { vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP)); }
		}


		// Pages come out in the order Fiber, Rx power if present, Device, PM if present, then SFP
		// if present.
		return vtPanels;
    }

	/**
	 * Gathers the eight LED properties named from the fixed fTP keys plus the suffix into one
	 * vertical panel and hides it, so the LED values are part of the page without being shown;
	 * every page builder adds it as its last component.
	 */
	private JPanel getHiddenLedPan(MibConfigPanel panel, String oidSuffix)
	{
		// hidden panel
		JPanel panHidden = panel.getMibVerticalPanel();
		panHidden.add(agentNode.getMibProperty("fTPPwrLED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPSysLED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPModeLED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPTestLED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPSfp1LED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPSfp2LED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPSfp3LED" + oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("fTPSfp4LED" + oidSuffix).getMibItem());
		panHidden.setVisible(false);
		return panHidden;
	}

	/**
	 * Builds a page with a single setting, the port-active property shown under the PortActive
	 * label, followed by the stretching glue and the hidden LED panel.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgent_FRM220R4.Card cardType, String oidPrefix, String oidSuffix, boolean isModeProtect)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		MibProperty mibPropCard = agentNode.getMibProperty("fTPPortActive" + oidSuffix);
		mibPropCard.displayedName = Language.PortActive;
		panSetting.add(mibPropCard.getMibItem(false));

		////////// Main panel, combine all configuration together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes each added component end its row, so the settings, the glue and the
		// hidden panel stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panSetting, consts);

		// Giving the glue weighty 1.0 lets it take the spare vertical space so the settings stay
		// at the top of the page.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createGlue(), consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}

	/**
	 * Builds the fiber page from three parts: an SFP status table with one row per shown port, a
	 * port settings table, and a data-rate area whose content depends on protection mode.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgent_FRM220R4.Card cardType, String oidPrefix, String oidSuffix, boolean isModeProtect)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
		{
			fiberNum -= 1;
		}

		MibConfigPanel panel = new MibConfigPanel(panName);

		MibProperty mibPropCard = agentNode.getMibProperty("fTPPortActive" + oidSuffix);
		// The same port-active property feeds the first column of every row through
		// getMibFakeColumn, labelled with the line or client name of that port.
		mibPropCard.displayedName = Language.Port2;

		// SFP Info
		Vector<String> rowName = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtData = new Vector< Vector<MibPropertyForm> >();
		for (int i=1; i<=fiberNum; i++)
		{
			// Status rows are named by port number, while the settings rows below are named by the
			// line or client name.
			rowName.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(mibPropCard.getMibFakeColumn(EmsAgent_FRM220R4.getLineClientName(i)));
			vtRowData.add(agentNode.getMibProperty("fTPFxSignal" + oidSuffix + "." + i, "Optical Light").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("FxCDRLock", oidPrefix, oidSuffix+"."+i, null, Language.CDRLock).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("FxTxFault", oidPrefix, oidSuffix+"."+i, null, Language.TxFault).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("FxSFP", oidPrefix, oidSuffix+"."+i, null, Language.SFP).getMibColumn());
			MibProperty propDDM = agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix+"."+i);
			propDDM.displayedName = Language.DDM;
			vtRowData.add(propDDM.getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panFxStatus = panel.getMibHorizonTable(true, 0, Language.SFP, null, rowName, null, vtData);
		
		// Port Settings
		String[] filterLine = {"near-End"};
		String[] filterClient = {"far-End"};
		Vector<String> rowNameSetting = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtDataSetting = new Vector< Vector<MibPropertyForm> >();
		for (int i=1; i<=fiberNum; i++)
		{
			rowNameSetting.add(EmsAgent_FRM220R4.getLineClientName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Odd ports get the near-End filter and even ports the far-End filter, e.g. port 2
			// passes {"far-End"} and port 3 passes {"near-End"} to its loopback column.
			vtRowData.add(agentNode.getMibProperty("LoopbackTest", oidPrefix, oidSuffix+"."+i, null, Language.Loopback).getMibColumn((i%2==0) ? filterClient : filterLine));
			vtRowData.add(agentNode.getMibProperty("LFPT", oidPrefix, oidSuffix+"."+i, null, Language.LinkFaultPassThrough).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ALS", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LinkAlm", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panFxSetting = panel.getMibHorizonTable(true, 0, Language.Port2, null, rowNameSetting, null, vtDataSetting);

		// Data Rate
		JPanel panRateStatus = panel.getMibHorizonPanel();
		// DataRateInfoCH1 is read once and relabelled per mode: plain DataRate next to the
		// working-path status in protection mode, or Client 1 DataRate beside Client 2 otherwise.
		MibProperty propRate1Status = agentNode.getMibProperty("DataRateInfoCH1", oidPrefix, oidSuffix);
		if (isModeProtect)
		{
			panRateStatus.add(agentNode.getMibProperty("WorkingPathStatus", oidPrefix, oidSuffix).getMibForm());
			propRate1Status.displayedName = Language.DataRate;
			panRateStatus.add(propRate1Status.getMibForm());
		}
		else
		{
			propRate1Status.displayedName = "Client 1 " + Language.DataRate;
			panRateStatus.add(propRate1Status.getMibForm());
			panRateStatus.add(agentNode.getMibProperty("DataRateInfoCH2", oidPrefix, oidSuffix, null, "Client 2 " + Language.DataRate).getMibForm());
		}

		JPanel panRateSetting = panel.getMibVerticalPanel();
		// Protection mode offers the CH1 rate and the working-path choice; the other mode offers
		// both channel rates and the four line and client active switches.
		if (isModeProtect)
		{
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"DataRateConfCH1"+oidSuffix, Language.DataRate).getMibItem());
			panRateSetting.add(agentNode.getMibProperty("WorkingPathConf", oidPrefix, oidSuffix).getMibItem());
		}
		else
		{
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"DataRateConfCH1"+oidSuffix, "Client 1 " + Language.DataRate).getMibItem(true, false));
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"DataRateConfCH2"+oidSuffix, "Client 2 " + Language.DataRate).getMibItem(true, false));

			// The disable state of each channel's line is read before the items are built, because
			// it is passed as the second argument when building the matching client item.
			boolean isLine1Disable = agentNode.isMibPropertyInCondition(oidPrefix+"CH1Line"+oidSuffix, "disable");
			boolean isLine2Disable = agentNode.isMibPropertyInCondition(oidPrefix+"CH2Line"+oidSuffix, "disable");
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"CH1Line"+oidSuffix, "Line 1 " + Language.Active2).getMibItem(true, false));
			// Client 1 receives true as its second argument exactly when CH1Line is in the
			// "disable" condition; Client 2 does the same with CH2Line below.
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"CH1Client"+oidSuffix, "Client 1 " + Language.Active2).getMibItem(true, isLine1Disable));
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"CH2Line"+oidSuffix, "Line 2 " + Language.Active2).getMibItem(true, false));
			panRateSetting.add(agentNode.getMibProperty(oidPrefix+"CH2Client"+oidSuffix, "Client 2 " + Language.Active2).getMibItem(true, isLine2Disable));
		}

		////////// Main panel, combine all configuration together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panFxStatus, consts);
		// Two 2-pixel struts in a row leave a wider gap between the status table and the settings
		// table than the single struts elsewhere.
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createVerticalStrut(2), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createVerticalStrut(2), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panFxSetting, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createVerticalStrut(2), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panRateStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createVerticalStrut(2), consts);
		// Width 1 keeps the rate settings in the first cell of their row; the glue added next with
		// REMAINDER closes that row.
		consts.gridwidth = 1;	panConfig.add(panRateSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createGlue(), consts);

		// hidden configure
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}

	/**
	 * Builds the current PM page with one counter row per port listed in vtPortPM, in list order,
	 * plus a button for the prefixed ClearPM property.
	 */
	private MibConfigPanel getPropPanelPM(String panName, EmsAgent_FRM220R4.Card cardType, String oidPrefix, String oidSuffix, Vector<Integer> vtPortPM)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		MibProperty mibPropCard = agentNode.getMibProperty("fTPPortActive" + oidSuffix);
		mibPropCard.displayedName = Language.Port2;

		// PM counters
		Vector<String> rowName = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtData = new Vector< Vector<MibPropertyForm> >();
		for (Integer integer : vtPortPM)
		{
			// Row names and OID indexes come from the listed port numbers, so gaps stay visible,
			// e.g. ports [1, 3] give rows "1" and "3".
			int i = integer.intValue();
			rowName.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(mibPropCard.getMibFakeColumn(EmsAgent_FRM220R4.getLineClientName(i)));
			// Each counter key is the fixed fTPCurr name plus the suffix and port index, the same
			// key family used to detect PM support in getPropertiesPanels.
			vtRowData.add(agentNode.getMibProperty("fTPCurrCV" + oidSuffix+"."+i, Language.CV1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fTPCurrES" + oidSuffix+"."+i, Language.ES).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fTPCurrSES" + oidSuffix+"."+i, Language.SES).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fTPCurrUAS" + oidSuffix+"."+i, Language.UAS1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fTPCurrEFS" + oidSuffix+"."+i, Language.EFS).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(true, 0, Language.SFP, Language.Status4, rowName, null, vtData);

		// Clear PM
		JPanel panSetting = panel.getMibVerticalPanel();
		panSetting.add(agentNode.getMibProperty(oidPrefix+"ClearPM"+oidSuffix, Language.Clear + " PM").getMibButton());

		////////// Main panel, combine all configuration together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Status
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panStatus, consts);

		// Width 1 places the clear button in the first cell of a row that the following glue
		// completes.
		consts.gridwidth = 1;	panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createGlue(), consts);

		// hidden configure
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}

	/**
	 * Builds the Rx power settings page with rows only for ports reporting digital diagnostics, so
	 * the table can have fewer rows than there are shown ports.
	 */
	private MibConfigPanel getPropPanelRxPower(String panName, EmsAgent_FRM220R4.Card cardType, String oidPrefix, String oidSuffix, boolean isModeProtect)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
		{
			fiberNum -= 1;
		}

		MibConfigPanel panel = new MibConfigPanel(panName);

		MibProperty mibPropCard = agentNode.getMibProperty("fTPPortActive" + oidSuffix);
		mibPropCard.displayedName = Language.Port2;

		// Rx power settings of ports with digital diagnostics
		Vector<String> rowNameSetting = new Vector<String>();
		Vector< Vector<MibPropertyForm> > vtDataSetting = new Vector< Vector<MibPropertyForm> >();
		for (int i=1; i<=fiberNum; i++)
		{
			// This repeats the diagnostics test of getPropertiesPanels per port but without
			// requiring an SFP, so the rows follow the FxDD value alone.
			if (agentNode.getMibPropertyValue(oidPrefix+"FxDD"+oidSuffix+"."+i).equalsIgnoreCase("yes"))
			{
				rowNameSetting.add(""+i);

				// The trap and loss-of-signal columns are given the "none" filter; the threshold
				// columns get no filter.
				String[] filterOptions = {"none"};
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(mibPropCard.getMibFakeColumn(EmsAgent_FRM220R4.getLineClientName(i)));
				vtRowData.add(agentNode.getMibProperty("RxPwrStsTrap", oidPrefix, oidSuffix+"."+i).getMibColumn(filterOptions));
				// The "*" and "**" labels on these columns match the red footnotes added under the
				// table, which carry Msg8 and Msg222.
				vtRowData.add(agentNode.getMibProperty("LOSAssertAlm", oidPrefix, oidSuffix+"."+i, null, "*").getMibColumn(filterOptions));
				vtRowData.add(agentNode.getMibProperty("DDWarningThreshold", oidPrefix, oidSuffix+"."+i, null, "**").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("DDAlarmThreshold", oidPrefix, oidSuffix+"."+i, null, "**").getMibColumn());
				vtDataSetting.add(vtRowData);
			}
		}
		JPanel panSetting = panel.getMibHorizonTable(true, 0, Language.SFP, Language.Setting, rowNameSetting, null, vtDataSetting);

		////////// Main panel, combine all configuration together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panSetting, consts);
		// HTML in a JLabel renders the red asterisks before the message text; each footnote takes
		// a full row.
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8 + "</HTML>"), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp**</FONT> " + Language.Msg222 + "</HTML>"), consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createGlue(), consts);

		// hidden configure
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}

	/**
	 * Builds one information box per port that reports an SFP, adding a digital-diagnostics
	 * section inside the box when that port also reports diagnostics.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, EmsAgent_FRM220R4.Card cardType, String oidPrefix, String oidSuffix, boolean isModeProtect)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
		{
			fiberNum -= 1;
		}

		MibConfigPanel panel = new MibConfigPanel(panName);

		// SFP Info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// With the default relative grid position and width 1, each box is placed to the right of
		// the previous one, so the boxes form one horizontal row.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i=1; i <= fiberNum; i++)
		{
			String fiberName = EmsAgent_FRM220R4.getLineClientName(i);
			if (agentNode.getMibPropertyValue(oidPrefix+"FxSFP"+oidSuffix+"."+i).equalsIgnoreCase("yes"))
			{
				// GridLayout with zero rows and one column stacks any number of forms in one
				// column, so the box grows by one line per added form.
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("DDVenderName", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDVenderPartNumber", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLength", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLength2", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDLinkLength", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				// The diagnostics heading and its six readings are added only for ports whose FxDD
				// value is "yes", compared ignoring case.
				if (agentNode.getMibPropertyValue(oidPrefix+"FxDD"+oidSuffix+"."+i).equalsIgnoreCase("yes"))
				{
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("DDTxPower", oidPrefix, oidSuffix+"."+i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("DDRxPower", oidPrefix, oidSuffix+"."+i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("DDRxSensitivity", oidPrefix, oidSuffix+"."+i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("DDRxPwrSts", oidPrefix, oidSuffix+"."+i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("DDTemperature", oidPrefix, oidSuffix+"."+i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("DDBiasCurrent", oidPrefix, oidSuffix+"."+i).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}


		////////// Main panel, combine all configuration together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(panFiberInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(Box.createGlue(), consts);

		// hidden configure
		consts.gridwidth = GridBagConstraints.REMAINDER;	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}


	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#getFunctionPanel(java.lang.String, java.lang.String)
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		////////// Global Button
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// The two global buttons use the Reset and SetToDefault properties built from the given
		// prefix and suffix.
		vtGlobalButtons.add(agentNode.getMibProperty("Reset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, suffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#getLedNames()
	 */
	@Override
	protected LED_NAME[] getLedNames()
	{
		// Eight LEDs are listed; paintLedIcon walks this array on the horizontal layout, and each
		// name maps to a fixed position there.
		return new LED_NAME[]
        {
         LED_NAME.Power,
		 LED_NAME.System,
		 LED_NAME.Mode,
		 LED_NAME.Test,
		 LED_NAME.Line_1,
		 LED_NAME.Client_1,
		 LED_NAME.Line_2,
		 LED_NAME.Client_2,
        };
	}

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#paintLedIcon(java.awt.Graphics, int, int, int, int, int, boolean, int, boolean)
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, int flashCounter, boolean isSlotNode)
	{
		// The custom horizontal drawing is used only when Version.isCHT() holds and the chassis
		// reports 8 slots; every other case goes to the base class, which always receives false
		// for isSlotNode.
		if (Version.isCHT() && ((AgentFRM220R4)agentNode).getChassisSlotNum() == 8)
		{
			int shiftX = 0;
			int shiftY = 0;
			if (isSlotNode)
			{
				// For a slot node the card image is drawn first and the LED layout is shifted by
				// -5 and 30, e.g. the slot number then lands at (278, 56) instead of (283, 26).
				ImageIcon iconSlot = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220TP);
				g.drawImage(iconSlot.getImage(), 0, 35, iconSlot.getImageObserver());
				shiftX = -5;
				shiftY = 30;
			}
			g.setFont(UIFormatter.FONT_Bold12);
			g.drawString("" + getSlot(), 283 + shiftX, 26 + shiftY);

			// Draw LED Icons
			int rackId = getRack();
			int siteId = getSide();
			int slotId = getSlot();
			int remoteLinkId = getRemoteLink();
			// Prefix and suffix come from the agent for this card's rack, side, slot and remote
			// link, so the LED keys match this card.
			String oidPrefix = ((AgentFRM220R4)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
			String oidSuffix = ((AgentFRM220R4)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
			for (LED_NAME ledName: getLedNames())
			{
				ImageIcon icon = null;
				// A flashCounter of -1 selects the boolean flash variant of getLedIcon; any other
				// value selects the counter-based variant.
				if (flashCounter == -1)
				{
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
				}
				else
				{
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, flashCounter);
				}
				paintLedIconHoriz(g, ledName, icon, shiftX, shiftY);
			}
		}
		else
		{
			super.paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, flashCounter, false);
		}
	}
	private void paintLedIconHoriz(Graphics g, LED_NAME ledName, ImageIcon icon, int shiftX, int shiftY)
	{
		// Converting to the rectangle icon first lets getIconSFP test the state against
		// LED_RectGREEN2.
		icon = mapIconRect(icon);
		switch (ledName)
		{
			case Client_1:
				ImageIcon iconSFP2 = getIconSFP(icon, 2);
				g.drawImage(icon.getImage(), 228 + shiftX, 30 + shiftY, icon.getImageObserver());
				// Port icons run right to left 48 pixels apart: index 1 at x 171, 2 at 123, 3 at
				// 75 and 4 at 27, all plus the shift.
				g.drawImage(iconSFP2.getImage(), 123 + shiftX, 25 + shiftY, iconSFP2.getImageObserver());
				break;
			case Client_2:
				ImageIcon iconSFP4 = getIconSFP(icon, 4);
				g.drawImage(icon.getImage(), 228 + shiftX, 48 + shiftY, icon.getImageObserver());
				g.drawImage(iconSFP4.getImage(), 27 + shiftX, 25 + shiftY, iconSFP4.getImageObserver());
				break;
			case Line_1:
				ImageIcon iconSFP1 = getIconSFP(icon, 1);
				g.drawImage(icon.getImage(), 228 + shiftX, 21 + shiftY, icon.getImageObserver());
				g.drawImage(iconSFP1.getImage(), 171 + shiftX, 25 + shiftY, iconSFP1.getImageObserver());
				break;
			case Line_2:
				ImageIcon iconSFP3 = getIconSFP(icon, 3);
				g.drawImage(icon.getImage(), 228 + shiftX, 39 + shiftY, icon.getImageObserver());
				g.drawImage(iconSFP3.getImage(), 75 + shiftX, 25 + shiftY, iconSFP3.getImageObserver());
				break;
			// Power, System, Mode and Test share the column at x 246, at y 21, 30, 39 and 48
			// respectively.
			case Mode:
				g.drawImage(icon.getImage(), 246 + shiftX, 39 + shiftY, icon.getImageObserver());
				break;
			case Power:
				g.drawImage(icon.getImage(), 246 + shiftX, 21 + shiftY, icon.getImageObserver());
				break;
			case System:
				g.drawImage(icon.getImage(), 246 + shiftX, 30 + shiftY, icon.getImageObserver());
				break;
			case Test:
				g.drawImage(icon.getImage(), 246 + shiftX, 48 + shiftY, icon.getImageObserver());
				break;
		}
	}

	/**
	 * Green and red map to their rectangle forms; every other icon, including black, maps to the
	 * black rectangle. The comparison is against the shared LedPanel icons that getLedIcon
	 * returns.
	 */
	private ImageIcon mapIconRect(ImageIcon icon)
	{
		if (icon.equals(LedPanel.LED_GREEN))
		{
			return LedPanel.LED_RectGREEN2;
		}
		else if (icon.equals(LedPanel.LED_RED))
		{
			return LedPanel.LED_RectRED2;
		}
		else
		{
			return LedPanel.LED_RectBLACK2;
		}
	}

	/**
	 * Chooses the port icon from three states: whether an SFP is present, whether the channel's
	 * line or the port itself is disabled, and whether the LED is green.
	 */
	private ImageIcon getIconSFP(ImageIcon icon, int idx)
	{
		// Indexes 1 and 2 belong to channel 1 and 3 and 4 to channel 2; the first read is always
		// the channel's line state.
		int ch = idx > 2 ? 2 : 1;
		String lineClient = "Line";
		boolean isLineDisable = agentNode.isMibPropertyInCondition("fTPCH" + ch + lineClient + ".0." + getSlot() + ".1", "disable");

		ch = idx > 2 ? 2 : 1;
		// Odd indexes are line ports and even ones client ports, e.g. index 4 reads fTPCH2Client
		// and fTPFxSFP with index 4, besides fTPCH2Line.
		lineClient = idx % 2 == 0 ? "Client" : "Line";
		// These keys use the fixed fTP name with ".0.", the slot and ".1", not the prefix and
		// suffix built in paintLedIcon.
		boolean isSFP = agentNode.isMibPropertyInCondition("fTPFxSFP.0." + getSlot() + ".1." + idx, "yes");
		boolean isPortDisable = agentNode.isMibPropertyInCondition("fTPCH" + ch + lineClient + ".0." + getSlot() + ".1", "disable");
		// A disabled line also marks its client port as disabled, since either condition sets the
		// flag.
		boolean isUIDisable = isLineDisable || isPortDisable;

		if (isSFP)
		{
			if (isUIDisable)
			{
				return LedPanel.LED_FX_DIS_SFP;
			}
			else
			{
				// With an SFP present and nothing disabled, only a green LED selects LED_FX_100M;
				// any other state selects the SFP-down icon.
				if (icon.equals(LedPanel.LED_RectGREEN2))
				{
					return LedPanel.LED_FX_100M;
				}
				else
				{
					return LedPanel.LED_FX_DWN_SFP;
				}
			}
		}
		else
		{
			if (isUIDisable)
			{
				return LedPanel.LED_FX_DIS_EMPTY;
			}
			else
			{
				return LedPanel.LED_FX_DWN_EMPTY;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#getLedIcon(java.lang.String, java.lang.String, com.zaldatro.nms.tree.device.LedPanel.LED_NAME, boolean)
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed)
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4#getLedIcon(java.lang.String, java.lang.String, com.zaldatro.nms.tree.device.LedPanel.LED_NAME, int)
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, int flashCounter)
	{
		// Each LED reads its own prefixed value and falls through to black when no case returns an
		// icon.
		switch (ledName)
		{
			case Power:
				boolean isPwrOn = agentNode.isMibPropertyInCondition(oidPrefix+"PwrLED"+oidSuffix, "on");
				if (isPwrOn)
					return LedPanel.LED_GREEN;
				boolean isPwrFlash = agentNode.isMibPropertyInCondition(oidPrefix+"PwrLED"+oidSuffix, "flash");
				if (isPwrFlash)
				{
					// A flashing power LED is green for counters 0 to 9 of every 20 and black for
					// 10 to 19, e.g. counter 27 gives 7 and shows green.
					if (flashCounter%20 < 10)
						return LedPanel.LED_GREEN;
				}
				break;
			case System:
				boolean isSysOn = agentNode.isMibPropertyInCondition(oidPrefix+"SysLED"+oidSuffix, "on");
				if (isSysOn)
					return LedPanel.LED_GREEN;
				break;
			case Line_1:
			case Line_2:
			case Client_1:
			case Client_2:
				String idx = "1";
				if (ledName.equals(LED_NAME.Client_1))		{ idx = "2"; }
				else if (ledName.equals(LED_NAME.Line_2))	{ idx = "3"; }
				else if (ledName.equals(LED_NAME.Client_2))	{ idx = "4"; }
				String fxLink = agentNode.getMibPropertyValue(oidPrefix+"Sfp"+idx+"LED"+oidSuffix);
				// These values are compared case-sensitively; an unknown value ends in black.
				if (fxLink.equals("on"))
				{
					return LedPanel.LED_GREEN;
				}
				else if (fxLink.equals("lb"))
				{
					// Loopback toggles on every tick: green on even counters, black on odd.
					if (flashCounter%2 == 0)
						return LedPanel.LED_GREEN;
				}
				else if (fxLink.equals("link-up"))
				{
					// Link-up is green for 5 of every 10 ticks, e.g. counter 12 gives 2 and shows
					// green.
					if (flashCounter%10 < 5)
						return LedPanel.LED_GREEN;
				}
				else if (fxLink.equals("working-path"))
				{
					// Working-path is green for 30 of every 32 ticks, so counter 31 gives 31 and
					// shows black.
					if (flashCounter%32 < 30)
						return LedPanel.LED_GREEN;
				}
				break;
			case Mode:
				boolean isModeOn = agentNode.isMibPropertyInCondition(oidPrefix+"ModeLED"+oidSuffix, "on");
				if (isModeOn)
					return LedPanel.LED_GREEN;
				break;
			case Test:
				boolean isTestOn = agentNode.isMibPropertyInCondition(oidPrefix+"TestLED"+oidSuffix, "on");
				// The Test LED is the only one that lights red instead of green.
				if (isTestOn)
					return LedPanel.LED_RED;
				break;
		}
		return LedPanel.LED_BLACK;
	}
}
