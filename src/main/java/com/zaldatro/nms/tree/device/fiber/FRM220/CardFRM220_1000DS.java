/*
 * Builds the management views for one fiber card in an FRM220 chassis: its property tabs, its
 * function buttons and the icons of its front-panel LEDs. Each value is read from or bound to
 * agentNode by a property name framed by oidPrefix and oidSuffix, such as oidPrefix + "Fx1DD" +
 * oidSuffix. Names written as "Fx%s…" are passed with the fiber number as an argument. Fiber
 * numbers run from 1 to the card type's fiber interface count. The SFP tab and the per-fiber SFP
 * details depend on each fiber's DD value.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Only overrides the hooks that the SlotFRM220 base class asks for; slot, link and card type
 * handling stays in the superclass.
 */
public class CardFRM220_1000DS extends SlotFRM220 {

	/**
	 * Passes every argument unchanged to SlotFRM220; this class keeps no state of its own.
	 */
	public CardFRM220_1000DS(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		try {vtPanels.add( getPropPanelDevice(Language.Device, oidPrefix, oidSuffix) );} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));};
		try {vtPanels.add( getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix) );} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));};
		
		// only include SFP properties if any fiber has DD(digital diagnostic)
		found: {
			for (int i=1; i<=fiberNum; i++) {
				boolean isFxDD = agentNode.isMibPropertyInCondition( oidPrefix + "Fx" + i + "DD" + oidSuffix, "yes");
				if ( isFxDD ) {
					try {vtPanels.add( getPropPanelSFP( Language.SFP, oidPrefix, oidSuffix) );} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));};
					break found;
				}
			}
		}
		return vtPanels;
	}

	
	/**
	 * Shows the PortActive and LfpMode forms in a single vertical Setting group.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel( panName );
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(	  agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm( true, true ) );
		panSetting.add(	  agentNode.getMibProperty("LfpMode", oidPrefix, oidSuffix).getMibForm( true, true ) );
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// REMAINDER closes the row, so the Setting group takes a whole row by itself.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// GridBagLayout copies the constraints on each add, so changing weighty here affects only
		// the glue. The glue takes up the spare height and keeps the content at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds two tables with one row per fiber, each row labelled "Fiber n". The Status table
	 * holds Link, TxFail, DD and DDStatus, in the order they are added. The Setting table holds
	 * RxAct, Speed and AlsMode.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel( panName );
		
		// Status
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for ( int i=1; i<=fiberNum; i++ ) {
			// create row data
			rowName.add( Language.Fiber + " " + i );
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The index i fills the %s slot, so for fiber 2 this binds the Fx2Link property.
			vtRowData.add(agentNode.getMibProperty( "Fx%sLink", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sTxFail", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable( Language.Status4, rowName, vtData );
		
		// Setting
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for ( int i=1; i<=fiberNum; i++ ) {
			// create row data
			rowNameSetting.add( Language.Fiber + " " + i );
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty( "Fx%sRxAct", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sSpeed", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sAlsMode", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable( Language.Setting, rowNameSetting, vtDataSetting );

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// A gridwidth of 1 leaves the Setting table on a row that the following glue closes with
		// REMAINDER. The Status table above it fills a full row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Builds a DD/DDStatus table for all fibers, then a details box for each fiber whose DD value
	 * is "yes", ignoring case. Any exception raised here is caught by getPropertiesPanels, which
	 * puts an empty SFP page in its place.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel( panName );
		
		// Status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for ( int i=1; i<=fiberNum; i++ ) {
			// create row data
			rowNameStatus.add( Language.Fiber + " " + i );
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty( "Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtRowData.add(agentNode.getMibProperty( "Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable( Language.Status4, rowNameStatus, vtDataStatus );
		
		// Fiber Info
		JPanel panFiberInfo = new JPanel( new GridBagLayout() );
		// Default gridx and gridwidth place each added fiber box to the right of the one before.
		// Example: if both fibers report DD, two boxes sit side by side in one row.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i=1; i<=fiberNum; i++) {
			String fiberName = Language.Fiber + " " + i;
			// only show fibers that report DD
			String isDD = agentNode.getMibPropertyValue( oidPrefix + "Fx" + i + "DD" + oidSuffix );
			// This reads the raw value, unlike the condition check in getPropertiesPanels. A fiber
			// whose DD is not "yes" gets no box at all, which can leave panFiberInfo empty.
			if (isDD.equalsIgnoreCase("yes")) {
				JPanel panSFPInfo = panel.getMibVerticalPanel( fiberName + " " + Language.SFPInfo );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDVendor", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDWaveLen1", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				
				// digital diagnostic properties
				String sfpStatus = agentNode.getMibPropertyValue( oidPrefix + "Fx" + i + "DDStatus" + oidSuffix );
				// Power, temperature and margin readings are added only when DDStatus is also
				// "yes". Otherwise the box shows just the module identity fields above.
				if (sfpStatus.equalsIgnoreCase("yes")) {
					// A 10-pixel gap separates the identity fields from the Digital Diagnostic
					// heading.
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDTxPwr", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDRxPwr", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDPwrMargin", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDTemp", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
					panSFPInfo.add(agentNode.getMibProperty( "Fx%sDDPwrLoss", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm( GridBagConstraints.HORIZONTAL ) );
				}
				
				panFiberInfo.add( panSFPInfo, gcFiberInfo );
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Still REMAINDER, so the fiber boxes get their own row below the Status table.
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty( "PortReset", prefix, suffix ).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty( "SetDefault", prefix, suffix ).getMibButton(true));
		MibFunctionPanel funcPanel = new MibFunctionPanel(vtGlobalButtons);
		return funcPanel;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[]{	LedPanel.LED_NAME.Power,
												LedPanel.LED_NAME.FX1_Link, LedPanel.LED_NAME.FX2_Link };
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		case FX1_Link: case FX2_Link:
			int fiberIndexLink = 0;
			// Maps the LED to its fiber number, so FX2_Link checks oidPrefix + "Fx2Link" +
			// oidSuffix. The outer case admits only these two names, so the value 0 is never used.
			switch (ledName) {case FX1_Link: fiberIndexLink = 1;break; case FX2_Link: fiberIndexLink = 2;break;default:break;}
			boolean isFxLink = agentNode.isMibPropertyInCondition( oidPrefix + "Fx" + fiberIndexLink + "Link" + oidSuffix, "up");
			if (isFxLink) return LedPanel.LED_GREEN;
			// Falls out of the switch when the link is not up, and the final return gives black.
			break;
		case Power:
			return LedPanel.LED_GREEN;
		default:break;
		}
		return LedPanel.LED_BLACK;
	}
}
