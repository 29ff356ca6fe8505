/*
 * Builds the management views for one card slot: the property pages, a panel of reset buttons, and
 * the front-panel LED icons. Every builder branches on getSide(): side 0 reads per-interface MIB
 * names carrying an index (Fx1, Fx2, Utp3, Utp4), while any other side reads unindexed names such
 * as FxLink, UtpLink and DD. getPropertiesPanels calls the three private builders (fiber, UTP,
 * SFP) and collects their pages in order. Each builder reads current MIB values through agentNode
 * when it runs to decide which widgets to add, so a page reflects the state at the time it was
 * built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Slot subclass that only overrides the panel, button and LED hooks; it keeps no fields of its own
 * and reads all state through agentNode and getSide().
 */
public class CardFRM220_100IS_2 extends SlotFRM220
{
	/**
	 * Passes every argument to the superclass unchanged.
	 */
	public CardFRM220_100IS_2(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/********************************** 光纤盘属性界面 **********************************/
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix,String suffix)
	{
		// The fiber count comes from the card type and is used here only to scan which fibers
		// report DD; the side-0 page list below is fixed to fibers 1 and 2 and UTP ports 3 and 4
		// whatever this count is.
		int fiberNum = getCardType().getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		if (getSide() == 0)
		{
			boolean isFxDD = false;
			// Stops at the first fiber whose DD property is "yes"; e.g. with Fx1DD "no" and Fx2DD
			// "yes" the loop ends at i=2 with isFxDD true. With a count of 0 the loop never runs
			// and no SFP page is added.
			for (int i=1; i<=fiberNum; i++)
			{
				isFxDD = agentNode.isMibPropertyInCondition(prefix+"Fx"+i+"DD"+suffix, "yes");
				if (isFxDD)
				{
					break;
				}
			}
			// Each builder runs in its own try so that any exception, including one from parsing
			// the rate values, becomes an empty page with the same title; the number and order of
			// pages stay the same either way.
			try{
				vtPanels.add(getPropPanelFiber(
						Language.Fiber+" "+1, prefix, suffix, 1));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" "+1));
			}
			try{
				vtPanels.add(getPropPanelFiber(
						Language.Fiber+" "+2, prefix, suffix, 2));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" "+2));
			}
			try{
				vtPanels.add(getPropPanelUTP(
						Language.UTP+" "+3, prefix, suffix, 3));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" "+3));
			}
			try{
				vtPanels.add(getPropPanelUTP(
						Language.UTP+" "+4, prefix, suffix, 4));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" "+4));
			}
			if (isFxDD)
			{
				try{
					vtPanels.add(getPropPanelSFP(
							Language.SFP, prefix, suffix));
				}catch(Exception ex){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			}
		}
		else
		{
			// Any side other than 0 has one fiber and one UTP port read through unindexed names;
			// index 0 is passed, but these names have no %s placeholder for it to fill.
			boolean isFxDD = agentNode.isMibPropertyInCondition(prefix + "DD" + suffix, "yes");
			try{
				vtPanels.add(getPropPanelFiber(Language.Fiber, prefix, suffix, 0));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			try{
				vtPanels.add(getPropPanelUTP(Language.UTP, prefix, suffix, 0));
			}catch(Exception ex){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}
			if (isFxDD)
			{
				try{
					vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));	
				}catch(Exception ex){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			}
		}
		
		// Page order is fiber page(s), then UTP page(s), then the SFP page only when some DD
		// property was "yes".
		return vtPanels;
	}
	
	/**
	 * Builds a fiber port page with three sections: a status row, a settings column and a
	 * rate-limit section that shows the current limits as text above their input fields. On side 0
	 * the %s in each name takes infIndex, matching the names built by concatenation further down.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix, int infIndex)
	{
		final int siteId = getSide();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		/*****************************************************************
		 * Status
		 ****************************************************************/
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		if(siteId == 0)
		{
			// The status forms are added in a fixed order, so they appear left to right in this
			// order in the horizontal status panel.
			panStatus.add(agentNode.getMibProperty("Fx%sLink", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sRxAct", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sFEF", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sRemoPWRAb", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sLBStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}
		else 
		{
			panStatus.add(agentNode.getMibProperty("FxLink", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxRxAct", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxFEF", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("RemoPWRAb", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxLBStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("DD", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}
		
		/*****************************************************************
		 * Setting
		 ****************************************************************/
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		if(siteId == 0)
		{
			// Only the PortActive form uses the two-flag getMibForm overload; the other settings
			// use the default form.
			panSetting.add(agentNode.getMibProperty("Fx%sPortActive", prefix, suffix, new Object[]{infIndex}, null).getMibForm(true, true));
			panSetting.add(agentNode.getMibProperty("Fx%sOpMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Fx%sLfpMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Fx%sAlsMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Fx%sLBTest", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Fx%sInBandManag", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}
		else 
		{
			panSetting.add(agentNode.getMibProperty("PortActive", prefix, suffix, new Object[]{infIndex}, null).getMibForm(true, true));
			panSetting.add(agentNode.getMibProperty("OpMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("LfpMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("AlsMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("FxLBTest", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			// The non-zero side shows FhrMode where side 0 shows InBandManag.
			panSetting.add(agentNode.getMibProperty("FhrMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}
		
		/*****************************************************************
		 * Rate Limitation
		 ****************************************************************/
		// get current rate limit setting
		String IRLMode = null;
		String IRLValue = null;
		String ERLMode = null;
		String ERLValue = null;
		if (siteId == 0)
		{
			// These raw values feed only the summary label; the names are concatenated here and
			// must match the %s names used for the input forms below, or the label and the fields
			// would describe different properties.
			IRLMode = agentNode.getMibPropertyValue(prefix+"Fx"+infIndex+"IrlMode"+suffix);
			IRLValue = agentNode.getMibPropertyValue(prefix+"Fx"+infIndex+"IrlMult"+suffix);
			ERLMode = agentNode.getMibPropertyValue(prefix+"Fx"+infIndex+"ErlMode"+suffix);
			ERLValue = agentNode.getMibPropertyValue(prefix+"Fx"+infIndex+"ErlMult"+suffix);
		}
		else
		{
			IRLMode = agentNode.getMibPropertyValue(prefix+"IrlMode"+suffix);
			IRLValue = agentNode.getMibPropertyValue(prefix+"IrlMult"+suffix);
			ERLMode = agentNode.getMibPropertyValue(prefix+"ErlMode"+suffix);
			ERLValue = agentNode.getMibPropertyValue(prefix+"ErlMult"+suffix);
		}
		
		// calculate IRL rate value
		String IRLRate = Language.NoLimit;
		if (IRLMode.equalsIgnoreCase("n32k"))
		{
			// Rate is 32 Kb per step of the multiplier; e.g. a multiplier of "4" shows "128 Kb" in
			// red. A non-numeric multiplier makes parseInt throw, which the caller turns into an
			// empty page.
			IRLRate = "<FONT color='red'>"+(32*Integer.parseInt(IRLValue))+" Kb</FONT>";
		}
		else if (IRLMode.equalsIgnoreCase("n512k"))
		{
			// Computed in double arithmetic as 500 × multiplier / 1000 Mb; e.g. a multiplier of 3
			// gives 1.5 and one of 2 gives "1.0 Mb", since the double is printed with its decimal.
			IRLRate = "<FONT color='red'>"+(500.0*Integer.parseInt(IRLValue)/1000.0)+" Mb</FONT>";
		}
		
		// calculate ERL rate value
		String ERLRate = Language.NoLimit;
		if (ERLMode.equalsIgnoreCase("n32k"))
		{
			ERLRate = "<FONT color='red'>"+(32*Integer.parseInt(ERLValue))+" Kb</FONT>";
		}
		else if (ERLMode.equalsIgnoreCase("n512k"))
		{
			ERLRate = "<FONT color='red'>"+(500.0*Integer.parseInt(ERLValue)/1000.0)+" Mb</FONT>";
		}

		// Uses the panel's inner ConfigPanel with its own GridBagLayout; the one constraints
		// object is changed between add calls, which works because GridBagLayout copies the
		// constraints on each add.
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridBagLayout());
		GridBagConstraints csRateLimit = new GridBagConstraints();
		csRateLimit.fill = GridBagConstraints.BOTH;
		
		Box boxRL = Box.createVerticalBox();
		// The label is HTML so the two rates keep their red FONT markup and the non-breaking
		// spaces keep the gaps between the IRL and ERL parts.
		boxRL.add(new JLabel("<HTML>&nbsp&nbsp IRL:  "+IRLRate
				+"&nbsp&nbsp&nbsp&nbsp&nbsp ERL:  "+ERLRate+"</HTML>"));
		// REMAINDER gives the summary label and the following strut a full row each.
		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(boxRL, csRateLimit);
		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(Box.createVerticalStrut(10), csRateLimit);
		
		if(siteId == 0)
		{	
			// Mode and strut take one cell each, then REMAINDER on the multiplier closes the row,
			// so every mode/multiplier pair sits on its own row; the " *" argument is extra text
			// shown with the multiplier field.
			csRateLimit.gridwidth = 1;
			panRateLimit.add(agentNode.getMibProperty("Fx%sIrlMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panRateLimit.add(agentNode.getMibProperty("Fx%sIrlMult", prefix, suffix, new Object[]{infIndex}, " *").getMibForm(false,false), csRateLimit);
		
			csRateLimit.gridwidth = 1;
			panRateLimit.add(agentNode.getMibProperty("Fx%sErlMode", prefix, suffix, new Object[]{infIndex}, null).getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panRateLimit.add(agentNode.getMibProperty("Fx%sErlMult", prefix, suffix, new Object[]{infIndex}, " *").getMibForm(false,false), csRateLimit);
		}
		else
		{
			// for IRL
			csRateLimit.gridwidth = 1;
			// The non-zero side uses the three-argument overload, with no index or extra text, for
			// the mode fields.
			panRateLimit.add(agentNode.getMibProperty("IrlMode", prefix, suffix).getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panRateLimit.add(agentNode.getMibProperty("IrlMult", prefix, suffix, null, " *").getMibForm(false,false), csRateLimit);

			// for ERL
			csRateLimit.gridwidth = 1;
			panRateLimit.add(agentNode.getMibProperty("ErlMode", prefix, suffix).getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panRateLimit.add(agentNode.getMibProperty("ErlMult", prefix, suffix, null, " *").getMibForm(false,false), csRateLimit);
		}
		
		// gridwidth is still REMAINDER from the last multiplier, so the strut and both message
		// labels take a full row each.
		panRateLimit.add(Box.createVerticalStrut(10), csRateLimit);
		panRateLimit.add(UIFormatter.getLabel(Language.Msg4,10,3), csRateLimit);
		panRateLimit.add(UIFormatter.getLabel(Language.Msg5,10,3), csRateLimit);

		// Final layout: status on a full row, then settings and rate limit side by side on the
		// next row, then glue with weighty 1.0 that takes the spare height and keeps the content
		// at the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	
	/**
	 * Builds a UTP port page. Speed and duplex status are shown only while the link is "up", and
	 * the speed and duplex inputs only when negotiation is "manual"; both checks are made once,
	 * when the page is built.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String prefix, String suffix, int infIndex)
	{
		final int siteId = getSide();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		/*****************************************************************
		 * Status
		 ****************************************************************/
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		if(siteId == 0)
		{
			// Read before the forms are added because it decides whether the two status forms
			// below exist at all.
			boolean isLink = agentNode.isMibPropertyInCondition(prefix+"Utp"+infIndex+"Link"+suffix, "up");
			
			panStatus.add(agentNode.getMibProperty("Utp%sLink", prefix, suffix, new Object[]{infIndex}, null).getMibForm());	
			panStatus.add(agentNode.getMibProperty("Utp%sRxAct", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			if (isLink)
			{
				panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
				panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			}
		}
		else 
		{
			boolean isLink = agentNode.isMibPropertyInCondition(prefix+"UtpLink"+suffix, "up");
			
			panStatus.add(agentNode.getMibProperty("UtpLink", prefix, suffix).getMibForm());	
			panStatus.add(agentNode.getMibProperty("UtpRxAct", prefix, suffix).getMibForm());
			if (isLink)
			{
				panStatus.add(agentNode.getMibProperty("UtpSpeedStatus", prefix, suffix).getMibForm());
				panStatus.add(agentNode.getMibProperty("UtpDuplexStatus", prefix, suffix).getMibForm());
			}			
		}
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);		
		if(siteId == 0)
		{
			// Any negotiation value other than "manual" hides the speed and duplex settings.
			boolean isNego = agentNode.isMibPropertyInCondition(prefix+"Utp"+infIndex+"Nego"+suffix, "manual");
			
			panSetting.add(agentNode.getMibProperty("Utp%sNego", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			if (isNego)
			{
				panSetting.add(agentNode.getMibProperty("Utp%sSpeed", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
				panSetting.add(agentNode.getMibProperty("Utp%sDuplex", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			}
		}
		else 
		{
			boolean isNego = agentNode.isMibPropertyInCondition(prefix+"UtpNego"+suffix, "manual");

			panSetting.add(agentNode.getMibProperty("UtpNego", prefix, suffix).getMibForm());
			if (isNego)
			{
				panSetting.add(agentNode.getMibProperty("UtpSpeed", prefix, suffix).getMibForm());
				panSetting.add(agentNode.getMibProperty("UtpDuplex", prefix, suffix).getMibForm());
			}
		}

		// Same layout as the fiber page without a rate-limit section: status on a full row,
		// settings below, then glue to fill the spare height.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	
	/**
	 * Builds the SFP page: a status section for the DD flags, then an information panel per module
	 * whose DD is "yes", with digital diagnostics added only when DDStatus is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix)
	{
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();		
		int siteId = getSide();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		/*****************************************************************
		 * Status
		 ****************************************************************/
		JPanel panStatus = null;
		if (siteId == 0)
		{
			// On side 0 the status is a table with one row per fiber 1..count and two columns, DD
			// and DDStatus, built with getMibColumn rather than getMibForm; with a count of 0 the
			// table gets empty row and data vectors.
			Vector<String> rowNameFiber = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
			for (int i=1; i<=fiberNum; i++)
			{
				rowNameFiber.add(Language.Fiber+" "+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[]{i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[]{i}, null).getMibColumn());
				vtDataFiber.add(vtRowData);
			}
			panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		}
		else
		{
			panStatus = panel.getMibHorizonPanel(Language.Status4);
			panStatus.add(agentNode.getMibProperty("DD", prefix, suffix).getMibForm());
			panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix).getMibForm());
		}
			
		// Holds the per-module information panels; no gridwidth or grid position is set, so panels
		// added here are placed one after another along a single row, filled horizontally and
		// anchored top-left.
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		if (siteId == 0)
		{
			for (int i=1; i<=fiberNum; i++)
			{
				String fiberName = Language.Fiber+" "+i;
				// Checked per fiber, so a fiber with DD other than "yes" gets no information panel
				// while others still do.
				boolean isFxDD = agentNode.isMibPropertyInCondition(prefix+"Fx"+i+"DD"+suffix, "yes");
				if (isFxDD)
				{
					JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName+" "+Language.SFPInfo);
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					// On side 0 the diagnostics go into the same panel as the module information,
					// under a centered heading label.
					boolean isDDStatus = agentNode.isMibPropertyInCondition(prefix+"Fx"+i+"DDStatus"+suffix, "yes");
					if (isDDStatus)
					{
						panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", prefix, suffix, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", prefix, suffix, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", prefix, suffix, new Object[]{i}, null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRLoss", prefix, suffix, new Object[]{i}, null).getMibForm(2));
					}
					panFiberInfo.add(panSFPInfo,gcFiberInfo);
				}
			}
		}
		else
		{
			// On the non-zero side module information and diagnostics are two independent optional
			// panels; when neither flag is "yes", panFiberInfo stays empty.
			JPanel panSFPInfo = null;
			boolean isFxDD = agentNode.isMibPropertyInCondition(prefix+"DD"+suffix, "yes");
			if (isFxDD)
			{
				panSFPInfo = panel.getMibVerticalPanel(Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("DDVendor", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDPartNo", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDFiberType", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", prefix, suffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", prefix, suffix).getMibForm(2));
			}
			JPanel panDDInfo = null;
			boolean isFxDDStatus = agentNode.isMibPropertyInCondition(prefix+"DDStatus"+suffix, "yes");
			if (isFxDDStatus)
			{
				panDDInfo = panel.getMibVerticalPanel(Language.DigitalDiagnostic);	
				panDDInfo.add(agentNode.getMibProperty("DDTxPWR", prefix, suffix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDRxPWR", prefix, suffix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDRxSens", prefix, suffix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", prefix, suffix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDPWRLoss", prefix, suffix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDTemp", prefix, suffix).getMibForm(2));
			}
			
			// Both optional panels use a width of 1, so when both exist they sit side by side on
			// one row.
			gcFiberInfo.gridwidth = 1;
			if (panSFPInfo != null)
			{
				panFiberInfo.add(panSFPInfo,gcFiberInfo);
			}
			if (panDDInfo != null)
			{
				panFiberInfo.add(panDDInfo,gcFiberInfo);
			}
		}
			
		// Status on a full row, the information panels on the next, then glue with weighty 1.0 to
		// push both to the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
	
		return panel;
	}

	/********************************** 光纤盘故障管理界面 **********************************/
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		// Collects the reset buttons: PortReset on every side, plus on side 0 one remote hardware
		// reset button for each of fibers 1 and 2; the fixed pair does not depend on the card's
		// fiber count.
		int siteId = getSide();
		
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// PortReset goes through the prefix/suffix overload, which builds the name from the parts.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		if (siteId == 0)
		{
			// These buttons use the overload taking a full property name and a display title, so
			// the name is concatenated here with the fiber number written in.
			vtGlobalButtons.add(agentNode.getMibProperty(prefix+"Fx1SendFHR"+suffix, Language.RemoteAHWReset).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty(prefix+"Fx2SendFHR"+suffix, Language.RemoteBHWReset).getMibButton(true));
		}

		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/********************************** 光纤盘指示灯 **********************************/
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// The LED list depends on the side: seven LEDs on side 0 and four otherwise; getLedIcon
		// must handle every name returned here.
		int siteId = getSide();
		
		if (siteId == 0)
		{
			return new LedPanel.LED_NAME[]{LED_NAME.Power,
					LED_NAME.FX1_Link, LED_NAME.FX2_Link, LED_NAME.UTP3_Link,
					LED_NAME.UTP3_100, LED_NAME.UTP4_Link, LED_NAME.UTP4_100};
		}
		else
		{
			return new LedPanel.LED_NAME[]{LED_NAME.Power,
					LED_NAME.FX_Link, LED_NAME.TX_Link, LED_NAME.TX_100};
		}
	}

	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName,
			boolean isFlashLed)
	{
		
		// Power is always green without reading MIB state; the link LEDs are green when their link
		// is "up", and the 100 LEDs only when the link is "up" and the speed status is "speed100".
		// Every other case, including any name not listed, ends in black.
		switch (ledName)
		{
		case Power:
			return LedPanel.LED_GREEN;
		case FX_Link:
		case FX1_Link:
		case FX2_Link:
		{
			boolean isFxLink = false;
			// FX_Link is the unindexed name used on the non-zero side; FX1_Link and FX2_Link take
			// their fiber number from getInterfaceIndex to build the indexed link name.
			if (ledName == LED_NAME.FX_Link)
			{
				isFxLink = agentNode.isMibPropertyInCondition(prefix+"FxLink"+suffix, "up");
			}
			else
			{
				int fiberIndex = ledName.getInterfaceIndex();
				isFxLink = agentNode.isMibPropertyInCondition(prefix+"Fx"+fiberIndex+"Link"+suffix, "up");
			}
			if (isFxLink)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		}
		case TX_Link:
		case UTP3_Link:
		case UTP4_Link:
		{
			boolean isUtpLink = false;
			// TX_Link reads the unindexed UtpLink; the UTP3 and UTP4 LEDs build an indexed name
			// from getInterfaceIndex in the same way as the fiber LEDs.
			if (ledName == LED_NAME.TX_Link)
			{
				isUtpLink = agentNode.isMibPropertyInCondition(prefix+"UtpLink"+suffix, "up");
			}
			else
			{
				int utpIndex = ledName.getInterfaceIndex();
				isUtpLink = agentNode.isMibPropertyInCondition(prefix+"Utp"+utpIndex+"Link"+suffix, "up");
			}
			if (isUtpLink)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		}
		// Both conditions must hold; e.g. a link that is "up" at a speed status other than
		// "speed100" leaves the LED black.
		case TX_100:
		case UTP3_100:
		case UTP4_100:
		{
			boolean isUtpLinkUp = false;
			boolean isUtpSpeed100 = false;
			if (ledName == LED_NAME.TX_100)
			{
				isUtpLinkUp = agentNode.isMibPropertyInCondition(prefix+"UtpLink"+suffix, "up");
				isUtpSpeed100 = agentNode.isMibPropertyInCondition(prefix+"UtpSpeedStatus"+suffix, "speed100");
			}
			else
			{
				int speedUtpIndex = ledName.getInterfaceIndex();
				isUtpLinkUp = agentNode.isMibPropertyInCondition(prefix+"Utp"+speedUtpIndex+"Link"+suffix, "up");
				isUtpSpeed100 = agentNode.isMibPropertyInCondition(prefix+"Utp"+speedUtpIndex+"SpeedStatus"+suffix, "speed100");
			}
			if (isUtpLinkUp && isUtpSpeed100)
			{
				return LedPanel.LED_GREEN;
			}
			break;
		}
		default:
			break;
		}
		
		// Shared result for every case that breaks out of the switch instead of returning green.
		return LedPanel.LED_BLACK;
	}
}
