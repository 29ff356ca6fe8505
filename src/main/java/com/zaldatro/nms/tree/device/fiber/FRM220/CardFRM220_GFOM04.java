/*
 * Builds the Swing property tabs, function buttons and front-panel LED colours for one FRM220 card
 * slot, reading every value from the agent node's MIB properties keyed by OID prefix, property
 * name and OID suffix. getPropertiesPanels calls one private builder per tab in a fixed order, and
 * each builder stacks a status area, a settings area and trailing glue into the panel's
 * configuration grid. getLedNames fixes which LEDs are drawn and in what order, and getLedIcon
 * maps each of them to a colour from the current MIB values, using the flash flag to make some
 * states blink. agentNode, getSide, getRack, getSlot and getCardType come from SlotFRM220 and are
 * shared by every builder.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * class CardFRM220_GFOM04<br>
 * 
 * Processing FRM220 card 
 */
public class CardFRM220_GFOM04 extends SlotFRM220 {

	/**
	 * Holds no state of its own; rack, slot, parent node and card type all go to SlotFRM220, whose
	 * accessors the builders below rely on.
	 */
	public CardFRM220_GFOM04(DeviceNode parentNode, int rack, int slot, EmsAgent_FRM220.Card cardType) {
		super(parentNode, rack, slot, cardType);
	}

	/**
	 * Tab order is Device, OP, UTP, E1T1, OrderWire, Alarm, then an optional SFP tab, giving six
	 * or seven tabs. Each builder has its own try, so an exception in one replaces only that tab
	 * with an empty MIB page carrying the same title, and the remaining tabs are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String OIDPrefix, String OIDSuffix) {
		// Both DD flags are read before any try block, so an exception raised by these reads is
		// not caught here and reaches the caller instead of yielding empty pages.
		boolean isFxDD1 = agentNode.getMibPropertyValue(OIDPrefix+"Fx1DD"+OIDSuffix).equalsIgnoreCase("yes"),
				isFxDD2 = agentNode.getMibPropertyValue(OIDPrefix+"Fx2DD"+OIDSuffix).equalsIgnoreCase("yes");
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelOP(Language.OP, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.OP));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		try {
			vtPanels.add(getPropPanelE1T1(Language.E1T1, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1T1));
		}
		try {
			vtPanels.add(getPropPanelOrderWire(Language.OrderWire, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.OrderWire));
		}
		try {
			vtPanels.add(getPropPanelAlarm(Language.Alarm3, OIDPrefix, OIDSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm3));
		}
		// The SFP tab appears when either fiber reports DD as "yes", compared case-insensitively;
		// for example Fx1DD "YES" with Fx2DD "no" still adds it.
		if ( isFxDD1 || isFxDD2 ) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, OIDPrefix, OIDSuffix));
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}

	/**
	 * Unlike the other builders, this one asks for the property with a fully concatenated OID and
	 * an explicit label, and shows a single setting.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String OIDPrefix, String OIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// build setting page
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty(OIDPrefix+"DeviceActive"+OIDSuffix, Language.DeviceActive).getMibForm(false, true));
		
		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// A gridwidth of REMAINDER ends the grid row after each component, so the setting block
		// and the glue below it stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		// The final glue gets weighty 1.0 so it takes all spare vertical space, keeping the real
		// content pinned to the top; every builder here ends with the same step.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * The page holds a row of four single status fields, a per-fiber table, a settings column and
	 * two action buttons that share one row.
	 */
	private MibConfigPanel getPropPanelOP(String panName, String OIDPrefix, String OIDSuffix) {
		// The card type decides how many fiber rows the table gets; a count of zero leaves the
		// table with no rows.
		int fiberNum = getCardType().getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// build status page
		//    working path/bit error counter/remote power/fef
		JPanel panStatus1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus1.add(agentNode.getMibProperty("FxWorkingPath", OIDPrefix, OIDSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("FxBitErrorCounter", OIDPrefix, OIDSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("RemotePower", OIDPrefix, OIDSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("FEF", OIDPrefix, OIDSuffix).getMibForm());
		//    fiber1/fiber2
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;
		// Fibers are numbered from 1, and the index is passed in the argument array for the
		// pattern's %s, so i=2 asks for Fx2Type, Fx2Link and so on. Every row must list the same
		// five columns in the same order, since the table is built column-aligned from these row
		// vectors.
		for ( int i=1; i<=fiberNum; i++ ) {
			rowNameFiber.add(Language.Fiber+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("Fx%sType", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sLink", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sTxFault", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDD", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDDStatus", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		} JPanel panFiber = panel.getMibHorizonTable(rowNameFiber, vtDataFiber);
		
		//    status1, fiber
		JPanel panStatus = panel.new ConfigPanel(Language.Status4);
		// A vertical BoxLayout puts the four-field row above the fiber table, with a 10-pixel
		// strut between them.
		panStatus.setLayout(new BoxLayout(panStatus, BoxLayout.Y_AXIS));
		panStatus.add(panStatus1); panStatus.add(Box.createVerticalStrut(10)); panStatus.add(panFiber);

		// build setting page
		//    protect mode/ALS/loopback test
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("FxProtectionMode", OIDPrefix, OIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxALS", OIDPrefix, OIDSuffix).getMibForm());
		// The loopback test setting is offered only when getSide() returns 0; on any other side
		// the settings column holds just protection mode and ALS.
		if ( getSide() == 0 )
			panSetting.add(agentNode.getMibProperty("FxLoopbackTest", OIDPrefix, OIDSuffix).getMibForm());
		
		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		// Setting gridwidth back to 1 leaves the row open after the first button, so the next
		// button, added with REMAINDER, lands beside it and closes that row.
		consts.gridwidth = 1;
		panConfig.add(agentNode.getMibProperty("FxInserOneErrorBit", OIDPrefix, OIDSuffix).getMibButton(), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(agentNode.getMibProperty("FxClearBitErrorCounter", OIDPrefix, OIDSuffix).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Which fields appear depends on values read while the page is built: speed and duplex status
	 * only when the link is "up", and manual speed and duplex settings only when negotiation is
	 * "manual", both case-insensitive.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String OIDPrefix, String OIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// build status page
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UTPLinkStatus", OIDPrefix, OIDSuffix).getMibForm());
		String propLink = agentNode.getMibPropertyValue(OIDPrefix+"UTPLinkStatus"+OIDSuffix);
		if ( propLink.equalsIgnoreCase("up") ) {
			panStatus.add(agentNode.getMibProperty("UTPSpeedStatus", OIDPrefix, OIDSuffix).getMibForm());
			panStatus.add(agentNode.getMibProperty("UTPDuplexStatus", OIDPrefix, OIDSuffix).getMibForm());
		}
		
		// build setting page
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UTPPortActive", OIDPrefix, OIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UTPNegotiation", OIDPrefix, OIDSuffix).getMibForm());
		String propNego = agentNode.getMibPropertyValue(OIDPrefix+"UTPNegotiation"+OIDSuffix);
		if ( propNego.equalsIgnoreCase("manual") ) {
			panSetting.add(agentNode.getMibProperty("UTPSpeedConf", OIDPrefix, OIDSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("UTPDuplexConf", OIDPrefix, OIDSuffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("UTPFlowControl", OIDPrefix, OIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UTPJumboFrame", OIDPrefix, OIDSuffix).getMibForm());
		
		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * The channel count from the card type sizes two tables, a four-column status table and a
	 * four-column settings table, whose rows are labelled CH1, CH2 and so on.
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String OIDPrefix, String OIDSuffix) {
		int e1Num = getCardType().getInterfaceNumE1();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// build status and setting page
		// 		add status table
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;
		for ( int i=1; i<=e1Num; i++ ) {
			rowNameStatus.add(Language.CH+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sLinkStatus", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sAISStatus", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sTxDriverFailure", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sPerformance", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		} JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		//		add setting table
		Vector<String> rowNameCH = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		// vtRowData is reused as a variable but gets a fresh vector on every pass, so no two rows
		// share a list.
		for ( int i=1; i<=e1Num; i++ ) {
			rowNameCH.add(Language.CH+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sActive", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sLinCode", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sAutoAIS", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("E1T1Channel%sLoopBack", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		//    setting = settingCH + E1 mode + clear
		JPanel panSetting = panel.new ConfigPanel(Language.Setting);
		// The settings box has its own GridBagLayout; with NORTHWEST anchor and REMAINDER width,
		// the mode field, a strut, the channel table, a strut and the clear control stack top-left
		// in one column. Reusing cs for every add works because GridBagLayout keeps a copy of the
		// constraints for each component.
		panSetting.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.NORTHWEST;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("E1T1Mode", OIDPrefix, OIDSuffix).getMibForm(false, true), cs);
		panSetting.add(Box.createVerticalStrut(10), cs);
		// 		channel setting table
		panSetting.add(panel.getMibHorizonTable(rowNameCH, vtDataCH), cs);
		panSetting.add(Box.createVerticalStrut(10), cs);
		// The clear control passes no format arguments and an explicit ClearPerformance label, and
		// is drawn with both getMibForm flags false, unlike the mode field above.
		panSetting.add(agentNode.getMibProperty("E1T1ClearPerformanceCounter", OIDPrefix, OIDSuffix, null,
				Language.ClearPerformance).getMibForm(false, false), cs);
		
		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * The order-wire page shows ring and type as status and one active setting, laid out in a
	 * single-column grid.
	 */
	private MibConfigPanel getPropPanelOrderWire(String panName, String OIDPrefix, String OIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// build status page
		// 	  		add order wire phone/type
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("OrderWirePhoneRing", OIDPrefix, OIDSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("OrderWireType", OIDPrefix, OIDSuffix).getMibForm());
		
		// build setting page
		// 			add order wire active
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("OrderWireActive", OIDPrefix, OIDSuffix).getMibForm(false, true));
		
		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * The alarm page shows three status fields, then a buzzer setting and a one-row trigger table
	 * whose three columns are check boxes rather than plain columns.
	 */
	private MibConfigPanel getPropPanelAlarm(String panName, String OIDPrefix, String OIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// build status page
		//   	add alarm status/buzzer/rdi
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("AlarmStatus", OIDPrefix, OIDSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("AlarmBuzzerStatus", OIDPrefix, OIDSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("AlarmRDIStatus", OIDPrefix, OIDSuffix).getMibForm());
		
		// build setting page
		//    add buzzer
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("AlarmBuzzer", OIDPrefix, OIDSuffix).getMibForm(false, true));
		panSetting.add(Box.createVerticalStrut(10));
		//    trigger table (fiber/lan/rdi)
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;
		// The trigger table has exactly one row, labelled Trigger, holding the optical, LAN and
		// RDI check boxes in that order.
		rowNameStatus.add(Language.Trigger);
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(
				agentNode.getMibProperty("AlarmTriggerOptical", OIDPrefix, OIDSuffix).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("AlarmTriggerLAN", OIDPrefix, OIDSuffix).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("AlarmTriggerRDI", OIDPrefix, OIDSuffix).getMibCheckBox());
		vtDataStatus.add(vtRowData); JPanel panTrigger = panel.getMibHorizonTable(rowNameStatus, vtDataStatus);
		panSetting.add(panTrigger);

		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * The status table covers as many fibers as the card type reports, while the info panels below
	 * are driven only by the DD flags of fibers 1 and 2.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String OIDPrefix, String OIDSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// build status page
		//    fiber1/fiber2
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;
		for ( int i=1; i<=fiberNum; i++ ) {
			rowNameFiber.add(Language.Fiber+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDD", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(
					agentNode.getMibProperty("Fx%sDDStatus", OIDPrefix, OIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		} JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		// build setting page
		//   	add SFP info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// The loop bound is fixed at 2 and does not follow fiberNum. A panel is built only for a
		// fiber whose DD value is "yes"; with Fx1DD "no" and Fx2DD "yes", only a Fiber2 info panel
		// appears.
		for ( int i=1; i<=2; i++ ) {	// 2 fibers only
			// The OID is concatenated here as Fx + index + DD, the same key the Fx%sDD pattern
			// resolves to in the status table.
			if ( agentNode.getMibPropertyValue(OIDPrefix+"Fx"+i+"DD"+
					OIDSuffix).equalsIgnoreCase("yes") ) {
				JPanel panSFPInfo = panel.new ConfigPanel(
						Language.Fiber+i+" "+Language.SFPInfo, new GridLayout(0, 1));
				//		info
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", OIDPrefix, OIDSuffix,
					new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				//		digital diagnostic
				if ( agentNode.getMibPropertyValue(OIDPrefix+"Fx"+i+"DDStatus"+
						OIDSuffix).equalsIgnoreCase("yes") ) {
					// The Digital Diagnostic heading and the five power and temperature readings
					// are added only when that fiber's DDStatus is "yes"; otherwise the panel ends
					// after the seven identity fields.
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPwr", OIDPrefix, OIDSuffix,
						new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPwr", OIDPrefix, OIDSuffix,
						new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", OIDPrefix, OIDSuffix,
						new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPwrMargin", OIDPrefix, OIDSuffix,
						new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", OIDPrefix, OIDSuffix,
						new Object[] {i}, null).getMibForm(SwingConstants.LEFT));
				}
				// gcFiberInfo keeps its default gridwidth of 1, so the info panels for fiber 1 and
				// fiber 2 are placed side by side in one row and stretched horizontally.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		// add items to result page
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * The function panel carries only the port reset and set-default buttons, both created with
	 * getMibButton(true).
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String OIDPrefix, String OIDSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", OIDPrefix, OIDSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", OIDPrefix, OIDSuffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// The array holds 13 entries, and their order is the drawing order. NEXT_GROUP sits after
		// the four channel LEDs, and only CH1 through CH4 are listed here, although getLedIcon
		// also handles CH5 through CH8.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.OP1_Link, LedPanel.LED_NAME.OP2_Link, LedPanel.LED_NAME.E1_Mode,
				LedPanel.LED_NAME.CH1_Link, LedPanel.LED_NAME.CH2_Link, LedPanel.LED_NAME.CH3_Link, LedPanel.LED_NAME.CH4_Link, LedPanel.LED_NAME.NEXT_GROUP,
				LedPanel.LED_NAME.Phone, LedPanel.LED_NAME.ACT,
				LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed
		};
		
		return ledNames;
	}
	
	/**
	 * Returns a constant 70 for the NEXT_GROUP position, independent of any MIB value.
	 */
	@Override
	protected int getLedNextGroupPositionX() {
		return 70;
	}

	/**
	 * Every branch that does not return falls through to the final black icon. Returning a colour
	 * only when isFlashLed is true makes that LED blink, because on the other flash phase the same
	 * state yields black.
	 */
	@Override
	protected ImageIcon getLedIcon(String OIDPrefix, String OIDSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch ( ledName ) {
		case Power:
			return LedPanel.LED_GREEN;
		case OP1_Link:
		case OP2_Link:
			// Loopback takes precedence: when FxLoopbackTest is reported as not in the "disable"
			// condition, both fiber LEDs blink green. Otherwise a linked fiber that is the working
			// path blinks green, a linked fiber that is not the working path shows steady green,
			// and an unlinked fiber shows black. For example, OPIndex 2 with Fx2Link "up" and
			// FxWorkingPath "op1" gives steady green.
			int OPIndex = ledName.getInterfaceIndex();
			boolean isFxLB = agentNode.isMibPropertyNotInCondition(
					OIDPrefix+"FxLoopbackTest"+OIDSuffix, "disable");
			if ( isFxLB )
				return isFlashLed ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
			boolean isFxLink = agentNode.isMibPropertyInCondition(
					OIDPrefix+"Fx"+OPIndex+"Link"+OIDSuffix, "up"),
					isWorkCH = agentNode.isMibPropertyInCondition(
							OIDPrefix+"FxWorkingPath"+OIDSuffix, "op"+OPIndex);
			if ( isFxLink && isWorkCH && isFlashLed )
				return LedPanel.LED_GREEN;
			else if ( isFxLink && !isWorkCH )
				return LedPanel.LED_GREEN;
			break;
		case UTP_Link:
			// UTP link gives steady green when the status is "up" and black otherwise.
			boolean isUTPLink = agentNode.isMibPropertyInCondition(
					OIDPrefix+"UTPLinkStatus"+OIDSuffix, "up");
			if ( isUTPLink )
				return LedPanel.LED_GREEN;
			break;
		case UTP_Speed:
			// Speed is checked only when the link is up: "100M" gives green, "1000M" gives orange,
			// and any other speed or a down link gives black.
			boolean isUTPSpeedLink = agentNode.isMibPropertyInCondition(
					OIDPrefix+"UTPLinkStatus"+OIDSuffix, "up");
			if ( isUTPSpeedLink ) {
				boolean isUTP100 = agentNode.isMibPropertyInCondition(
						OIDPrefix+"UTPSpeedStatus"+OIDSuffix, "100M");
				if ( isUTP100 )
					return LedPanel.LED_GREEN;
				boolean isUTP1000 = agentNode.isMibPropertyInCondition(
						OIDPrefix+"UTPSpeedStatus"+OIDSuffix, "1000M");
				if ( isUTP1000 )
					return LedPanel.LED_ORANGE;
			}
			break;
		case E1_Mode:
			// Mode "e1-75" gives steady green, "e1-120" blinks green, and any other mode value
			// gives black; both comparisons ignore case.
			String propE1Mode = agentNode.getMibPropertyValue(OIDPrefix+"E1T1Mode"+OIDSuffix);
			if ( propE1Mode.equalsIgnoreCase("e1-75") )
				return LedPanel.LED_GREEN;
			else if ( propE1Mode.equalsIgnoreCase("e1-120") && isFlashLed )
				return LedPanel.LED_GREEN;
			break;
		case CH1_Link:
		case CH2_Link:
		case CH3_Link:
		case CH4_Link:
		case CH5_Link:
		case CH6_Link:
		case CH7_Link:
		case CH8_Link:
			// Checks run in priority order: a disabled channel gives black, a local loopback
			// blinks orange, a remote "rrlb" loopback blinks orange, loss of signal gives steady
			// orange, "Normal" gives green, and any other link status gives black.
			int ChLinkIndex = ledName.getInterfaceIndex();
			boolean isDisable = agentNode.isMibPropertyInCondition(OIDPrefix+
					"E1T1Channel"+ChLinkIndex+"Active"+OIDSuffix, "disable");
			if ( isDisable )
				return LedPanel.LED_BLACK;
			boolean isChanLB = agentNode.isMibPropertyNotInCondition(OIDPrefix+
					"E1T1Channel"+ChLinkIndex+"LoopBack"+OIDSuffix, "disable");
			if ( isChanLB )
				return isFlashLed ? LedPanel.LED_ORANGE : LedPanel.LED_BLACK;
			// The remote-loopback OID does not use OIDSuffix but builds its own from the opposite
			// side's name plus rack and slot. With side 0, rack 1, slot 3 and channel 2, it reads
			// OIDPrefix + "E1T1Channel2LoopBackRemote.1.3".
			String siteName = getSide() == 0 ? "Remote" : "Local";
			boolean isChanRLB = agentNode.isMibPropertyInCondition(OIDPrefix+
					"E1T1Channel"+ChLinkIndex+"LoopBack"+siteName+"."+getRack()+"."+getSlot(), "rrlb");
			if ( isChanRLB )
				return isFlashLed ? LedPanel.LED_ORANGE : LedPanel.LED_BLACK;
			boolean isLOS = agentNode.isMibPropertyInCondition(OIDPrefix+
					"E1T1Channel"+ChLinkIndex+"LinkStatus"+OIDSuffix, "Rx Loss of Signal");
			if ( isLOS )
				return LedPanel.LED_ORANGE;
			boolean isChanLink = agentNode.isMibPropertyInCondition(OIDPrefix+
					"E1T1Channel"+ChLinkIndex+"LinkStatus"+OIDSuffix, "Normal");
			if ( isChanLink )
				return LedPanel.LED_GREEN;
			break;
		case Phone:
			// While the order-wire phone is "ring", the Phone LED blinks green; in any other state
			// it stays black.
			boolean isPhone = agentNode.isMibPropertyInCondition(OIDPrefix+
					"OrderWirePhoneRing"+OIDSuffix, "ring");
			if ( isPhone && isFlashLed )
				return LedPanel.LED_GREEN;
			break;
		case ACT:
			// The ACT LED shows steady green when order wire is "enable", with no blinking.
			boolean isACT = agentNode.isMibPropertyInCondition(OIDPrefix+
					"OrderWireActive"+OIDSuffix, "enable");
			if ( isACT )
				return LedPanel.LED_GREEN;
			break;
		default:
			break;
		}

		// This is the fallback for every LED not handled above, and for every handled LED whose
		// conditions did not match.
		return LedPanel.LED_BLACK;
	}
}
