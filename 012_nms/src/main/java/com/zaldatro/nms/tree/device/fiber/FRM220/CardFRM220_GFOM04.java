/*
 * Builds the management screens for one FRM220 GFOM04 card slot: a set of property tabs, a
 * function button bar and the front-panel LED colors, all driven by MIB values read through
 * agentNode. getPropertiesPanels assembles the tabs in a fixed order. Each tab builder reads
 * properties for the given siteName and addrSuffix and lays them out in a GridBag configuration
 * panel that ends with a stretching glue row. Several builders choose which fields to show from
 * MIB values read once while they run, so a tab reflects the state at the time it is built.
 * getLedIcon maps LED names to colors from the same values, lighting some states only when
 * isFlashLed is true.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
 * Card-specific subclass of SlotFRM220 that supplies its tabs, buttons and LED rules through the
 * overridden hooks below.
 */
public class CardFRM220_GFOM04 extends SlotFRM220{

	public CardFRM220_GFOM04(DeviceNode parentNode, int slotId, int remoteLinkId, CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the tabs in the order Device, OP, UTP, E1/T1, order wire, alarm and, last, SFP. Each
	 * builder sits in its own try, so any exception replaces only that tab with an empty MIB page
	 * of the same title, and the other tabs keep their order. The SFP tab is added only when fiber
	 * 1 or fiber 2 reports DD as "yes", compared without case; for example, Fx1DD "YES" with Fx2DD
	 * "no" still adds it.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String siteName, String addrSuffix) {
		// Both flags are read once, before any tab is built and outside the try blocks, so they
		// decide the SFP tab for this whole call.
		boolean isFxDD1 = this.agentNode.getMibPropertyValue(siteName+"Fx1DD"+addrSuffix).equalsIgnoreCase("yes");
		boolean isFxDD2 = this.agentNode.getMibPropertyValue(siteName+"Fx2DD"+addrSuffix).equalsIgnoreCase("yes");
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>(); 
		try{
			vtPanels.add(this.getPropPanelDevice(Language.Device, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.Device));
		}
		try{
			vtPanels.add(this.getPropPanelOP(Language.OP, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.OP));
		}
		try{
			vtPanels.add(this.getPropPanelUTP(Language.UTP, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.UTP));
		}
		try{
			vtPanels.add(this.getPropPanelE1T1(Language.E1T1, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.E1T1));
		}
		try{
			vtPanels.add(this.getPropPanelOrderWire(Language.OrderWire, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.OrderWire));
		}
		try{
			vtPanels.add(this.getPropPanelAlarm(Language.Alarm3, siteName, addrSuffix));
		}catch(Exception e){
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.Alarm3));
		}
		
		if(isFxDD1 || isFxDD2){
			try{
				vtPanels.add(this.getPropPanelSFP(Language.SFP, siteName, addrSuffix));
			}catch(Exception e){
				vtPanels.add(this.agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}
	
	/**
	 * Simplest tab: one settings group holding the device-active form, followed by a glue row.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String siteName, String addrSuffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		//----------------------------------------------------------------------------------------------
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(this.agentNode.getMibProperty(siteName+"DeviceActive"+addrSuffix, Language.DeviceActive).getMibForm(false, true));
		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the grid row, so the settings group takes a full row of its own.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// GridBagLayout copies the constraints when a component is added, so raising weighty now
		// affects only the glue. The glue then takes all spare height and keeps the real content
		// at the top; every tab below ends the same way.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Builds the optical tab from three parts stacked in the configuration panel: a status block,
	 * a settings group and a row of two action buttons. The status block is four link-wide forms
	 * above a per-fiber table. That table has one row per fiber counted by the card type, labelled
	 * Fiber1, Fiber2 and so on. Its five columns are type, link, Tx fault, DD and DD status. A
	 * count of zero leaves the table with no rows.
	 */
	private MibConfigPanel getPropPanelOP(String panName, String siteName, String addrSuffix){
		//local variables
		int fiberNum = this.getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		MibPropertyForm propWorkingPath = this.agentNode.getMibProperty("FxWorkingPath", siteName, addrSuffix);
		MibPropertyForm propBitErrorCnt = this.agentNode.getMibProperty("FxBitErrorCounter", siteName, addrSuffix);
		MibPropertyForm propRemotePower = this.agentNode.getMibProperty("RemotePower", siteName, addrSuffix);
		MibPropertyForm propFEF         = this.agentNode.getMibProperty("FEF", siteName, addrSuffix);
		
		JPanel panStatus1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus1.add(propWorkingPath.getMibForm());
		panStatus1.add(propBitErrorCnt.getMibForm());
		panStatus1.add(propRemotePower.getMibForm());
		panStatus1.add(propFEF.getMibForm());
		//**************************************************************************
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameFiber = new Vector<String>();
		
		// Counting starts at 1 and includes fiberNum, because the index is used both in the row
		// label and as the argument for the %s in each property template.
		for(int i = 1; i <= fiberNum; i++){
			rowNameFiber.add(Language.Fiber+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The fifth argument is null for every templated lookup in this table. The E1/T1
			// clear-counter lookup uses that position for a display label instead.
			vtRowData.add(this.agentNode.getMibProperty("Fx%sType", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sLink", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sTxFault", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDD", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDDStatus", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panFiber = panel.getMibHorizonTable(rowNameFiber,vtDataFiber);
		
		//**************************************************************************
		JPanel panStatus = panel.new ConfigPanel(Language.Status4);
		// BoxLayout on the Y axis stacks the flow row of forms above the fiber table, with a
		// 10-pixel strut between them.
		panStatus.setLayout(new BoxLayout(panStatus,BoxLayout.Y_AXIS));
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panFiber);
		
		//----------------------------------------------------------------------------------------------
		MibPropertyForm propProtectionMode = this.agentNode.getMibProperty("FxProtectionMode", siteName, addrSuffix);
		MibPropertyForm propALS            = this.agentNode.getMibProperty("FxALS", siteName, addrSuffix);
				
		// GridLayout(0, 1) gives one column with as many rows as forms added, so each setting sits
		// on its own equal-height line.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(propProtectionMode.getMibForm());
		panSetting.add(propALS.getMibForm());
		// The loopback test setting is offered only when getSiteId() is 0. For any other site the
		// group holds just protection mode and ALS.
		if(this.getSiteId() == 0)
			panSetting.add(this.agentNode.getMibProperty("FxLoopbackTest", siteName, addrSuffix).getMibForm());
	
		//----------------------------------------------------------------------------------------------
		MibPropertyForm propInserOneErrorBit       = this.agentNode.getMibProperty("FxInserOneErrorBit", siteName, addrSuffix);
		MibPropertyForm propClearBitErrorCounter   = this.agentNode.getMibProperty("FxClearBitErrorCounter", siteName, addrSuffix);
										
		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		
		// Width 1 followed by REMAINDER places the insert-error and clear-counter buttons side by
		// side on one row, with the second button closing that row.
		consts.gridwidth = 1;
		panConfig.add(propInserOneErrorBit.getMibButton(), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(propClearBitErrorCounter.getMibButton(), consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Status always shows the link form, and adds speed and duplex status only when UTPLinkStatus
	 * reads "up" (any case). Settings list port active and negotiation, then speed and duplex
	 * configuration only when negotiation reads "manual", then flow control and jumbo frame. For
	 * example, a link that is down with negotiation set to anything but manual yields one status
	 * form and four setting forms.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String siteName, String addrSuffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(this.agentNode.getMibProperty("UTPLinkStatus", siteName, addrSuffix).getMibForm());
		// Direct value lookups in this class build the full key as siteName + property name +
		// addrSuffix.
		String propLink = this.agentNode.getMibPropertyValue(siteName+"UTPLinkStatus"+addrSuffix);
			if(propLink.equalsIgnoreCase("up")){
				panStatus.add(this.agentNode.getMibProperty("UTPSpeedStatus", siteName, addrSuffix).getMibForm());
				panStatus.add(this.agentNode.getMibProperty("UTPDuplexStatus", siteName, addrSuffix).getMibForm());
			}
	
		//----------------------------------------------------------------------------------------------
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(this.agentNode.getMibProperty("UTPPortActive", siteName, addrSuffix).getMibForm());
	
		//----------------------------------------------------------------------------------------------
		panSetting.add(this.agentNode.getMibProperty("UTPNegotiation", siteName, addrSuffix).getMibForm());
		String propNego = this.agentNode.getMibPropertyValue(siteName+"UTPNegotiation"+addrSuffix);
		if(propNego.equalsIgnoreCase("manual")){
			panSetting.add(this.agentNode.getMibProperty("UTPSpeedConf", siteName, addrSuffix).getMibForm());
			panSetting.add(this.agentNode.getMibProperty("UTPDuplexConf", siteName, addrSuffix).getMibForm());
		}

		//----------------------------------------------------------------------------------------------
		panSetting.add(this.agentNode.getMibProperty("UTPFlowControl", siteName, addrSuffix).getMibForm());
		
		panSetting.add(this.agentNode.getMibProperty("UTPJumboFrame", siteName, addrSuffix).getMibForm());
	
		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Both groups use the same REMAINDER constraints, so status and settings each fill one
		// row, one above the other.
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Builds two tables of e1Num rows each, labelled CH1, CH2 and so on. The status table holds
	 * link, AIS, Tx driver failure and performance. The channel table, placed inside the settings
	 * group, holds active, line code, auto AIS and loopback. The settings group has its own
	 * GridBagLayout with NORTHWEST anchor and REMAINDER width, which stacks the mode form, a
	 * strut, the channel table, a strut and the clear-counter form from top to bottom.
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String siteName, String addrSuffix){
		//local variables
		int e1Num = this.getCardType().getInterfaceNumE1();
	
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameStatus = new Vector<String>();

		// Both loops run from 1 to e1Num inclusive, so row i of each table refers to the same
		// channel index.
		for(int i = 1; i <= e1Num; i++){
			rowNameStatus.add(Language.CH+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sLinkStatus", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sAISStatus", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sTxDriverFailure", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sPerformance", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		//=====================================================================================================
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameCH = new Vector<String>();

		for(int i = 1; i <= e1Num; i++){
			rowNameCH.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sActive", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sLinCode", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sAutoAIS", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("E1T1Channel%sLoopBack", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting);
		panSetting.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.NORTHWEST;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(this.agentNode.getMibProperty("E1T1Mode", siteName, addrSuffix).getMibForm(false, true), cs);
		panSetting.add(Box.createVerticalStrut(10), cs);
		panSetting.add(panel.getMibHorizonTable(rowNameCH,vtDataCH),cs);
		panSetting.add(Box.createVerticalStrut(10), cs);
		// Here the index array is null and a label is passed instead, built from the
		// clear-performance and channel texts with "1~4" as the channel range. getMibForm(false,
		// false) differs from the mode form's call only in its second flag.
		panSetting.add(this.agentNode.getMibProperty("E1T1ClearPerformanceCounter", siteName, addrSuffix, null, Language.ClearPerformance+" ("+Language.Channel+" 1~4)").getMibForm(false, false), cs);

		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Status shows phone ring and order-wire type. Settings hold only the order-wire active form,
	 * whose value also drives the ACT LED in getLedIcon.
	 */
	private MibConfigPanel getPropPanelOrderWire(String panName, String siteName, String addrSuffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(this.agentNode.getMibProperty("OrderWirePhoneRing", siteName, addrSuffix).getMibForm());
		panStatus.add(this.agentNode.getMibProperty("OrderWireType", siteName, addrSuffix).getMibForm());
	
		//----------------------------------------------------------------------------------------------
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
		panSetting.add(this.agentNode.getMibProperty("OrderWireActive", siteName, addrSuffix).getMibForm(false, true));
		
		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Status shows alarm, buzzer and RDI status. Settings hold the buzzer form, a 10-pixel strut
	 * and a one-row table labelled with the trigger text. The three cells of that table are check
	 * boxes for the optical, LAN and RDI triggers.
	 */
	private MibConfigPanel getPropPanelAlarm(String panName, String siteName, String addrSuffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(this.agentNode.getMibProperty("AlarmStatus", siteName, addrSuffix).getMibForm());
		panStatus.add(this.agentNode.getMibProperty("AlarmBuzzerStatus", siteName, addrSuffix).getMibForm());
		panStatus.add(this.agentNode.getMibProperty("AlarmRDIStatus", siteName, addrSuffix).getMibForm());
	
		//----------------------------------------------------------------------------------------------
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(this.agentNode.getMibProperty("AlarmBuzzer", siteName, addrSuffix).getMibForm(false, true));
		panSetting.add(Box.createVerticalStrut(10));

		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameStatus = new Vector<String>();
		rowNameStatus.add(Language.Trigger);
		
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(this.agentNode.getMibProperty("AlarmTriggerOptical", siteName, addrSuffix).getMibCheckBox());
		vtRowData.add(this.agentNode.getMibProperty("AlarmTriggerLAN", siteName, addrSuffix).getMibCheckBox());
		vtRowData.add(this.agentNode.getMibProperty("AlarmTriggerRDI", siteName, addrSuffix).getMibCheckBox());
		vtDataStatus.add(vtRowData);
		JPanel panTrigger = panel.getMibHorizonTable(rowNameStatus, vtDataStatus);
		
		panSetting.add(panTrigger);

		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}
	
	/**
	 * Only reached when getPropertiesPanels found DD "yes" on fiber 1 or 2. A status table repeats
	 * the DD and DD status columns for each of the card's fibers. Below it, an info area holds one
	 * sub-panel for each fiber whose DD reads "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String siteName, String addrSuffix){
		//local variables
		int fiberNum = this.getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		//----------------------------------------------------------------------------------------------
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameFiber = new Vector<String>();
		
		for(int i = 1; i <= fiberNum; i++){
			rowNameFiber.add(Language.Fiber+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDD", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDDStatus", siteName, addrSuffix, new Object[]{i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,rowNameFiber,vtDataFiber);
		
		//-------------------------------------------------------------------------------------------------------------
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// This loop covers fibers 1 and 2, matching the two DD flags checked in
		// getPropertiesPanels, whatever fiberNum is.
		for(int i = 1; i <= 2; i++){
			String propSiteDD = this.agentNode.getMibPropertyValue(siteName+"Fx"+i+"DD"+addrSuffix);
			if(propSiteDD.equalsIgnoreCase("yes")){
				// Each sub-panel is a one-column grid of seven identity fields. When DDStatus
				// reads "yes", it also gets a centered digital-diagnostic heading and five
				// readings: Tx power, Rx power, Rx sensitivity, power margin and temperature. For
				// example, fiber 1 with DD yes and DDStatus no gets 7 lines; with both yes it gets
				// 13.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Fiber+i+" "+Language.SFPInfo,new GridLayout(0,1));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDVendor", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDPartNo", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDFiberType", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDWaveLen", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDWaveLen2", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDLinkLen", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDLenUnit", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				
				String DDStatus = this.agentNode.getMibPropertyValue(siteName+"Fx"+i+"DDStatus"+addrSuffix);
				if(DDStatus.equalsIgnoreCase("yes")){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,SwingConstants.CENTER));
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDTxPwr", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDRxPwr", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDRxSens", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDPwrMargin", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDTemp", siteName, addrSuffix, new Object[]{i}, null).getMibForm(2));
				}
				// gcFiberInfo keeps the default relative position and width 1, so a second
				// sub-panel lands to the right of the first on the same row. HORIZONTAL fill
				// stretches each sub-panel across its cell.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
			
		//======================================================================================================================
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(),consts);
		return panel;
	}

	/**
	 * Supplies the card-wide function bar: a port reset button and a set-default button, in that
	 * order, each built with getMibButton(true).
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String siteName, String addrSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(this.agentNode.getMibProperty("PortReset", siteName, addrSuffix).getMibButton(true));
		vtGlobalButtons.add(this.agentNode.getMibProperty("SetDefault", siteName, addrSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Lists the 13 LEDs in display order for CARD_GFOM04. NEXT_GROUP follows CH4_Link, so Phone,
	 * ACT and the two UTP LEDs come after it. Any other card type falls out of the switch and gets
	 * null.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		CardType cardType = this.getCardType();
		switch(cardType){
		case CARD_GFOM04:
			return new LED_NAME[]{
					LED_NAME.Power,LED_NAME.OP1_Link,LED_NAME.OP2_Link,
					LED_NAME.E1_Mode,LED_NAME.CH1_Link,LED_NAME.CH2_Link,
					LED_NAME.CH3_Link,LED_NAME.CH4_Link,LED_NAME.NEXT_GROUP,LED_NAME.Phone,
					LED_NAME.ACT,LED_NAME.UTP_Link,LED_NAME.UTP_Speed};
		}
		return null;
	}

	@Override
	protected int getLedNextGroupPositionX() {
		return 70;
	}

	/**
	 * Picks a color for one LED from current MIB values. Each LED kind has its own block, and any
	 * case a block does not decide falls through to the final black. Blinking states return their
	 * color only when isFlashLed is true and black otherwise.
	 */
	@Override
	protected ImageIcon getLedIcon(String siteName, String addrSuffix, LED_NAME ledName, boolean isFlashLed) {		
		// ACT is green while OrderWireActive is "enable" and falls to black for any other value.
		if(ledName == LED_NAME.ACT){
			boolean isACT = agentNode.isMibPropertyInCondition(siteName+"OrderWireActive"+addrSuffix,
					"enable");
			if(isACT)
				return LedPanel.LED_GREEN;	
		}
		
		if(ledName == LED_NAME.UTP_Link){			
			boolean isUTPLink = agentNode.isMibPropertyInCondition(siteName+"UTPLinkStatus"+addrSuffix,
					"up");
			if(isUTPLink)
				return LedPanel.LED_GREEN;
		}
		
		// The speed LED is lit only while the link is up: 100M gives green and 1000M gives orange.
		// Any other speed value, or a link that is not up, leaves it black.
		if(ledName == LED_NAME.UTP_Speed){
			boolean isUTPSpeedLink = agentNode.isMibPropertyInCondition(siteName+"UTPLinkStatus"+addrSuffix,
					"up");
			if(isUTPSpeedLink){
				boolean isUTP100 = agentNode.isMibPropertyInCondition(siteName+"UTPSpeedStatus"+addrSuffix,
						"100M");
				if(isUTP100)
					return LedPanel.LED_GREEN;
				boolean isUTP1000 = agentNode.isMibPropertyInCondition(siteName+"UTPSpeedStatus"+addrSuffix,
						"1000M");
				if(isUTP1000)
					return LedPanel.LED_ORANGE;
			}
		}
		
		// The phone LED lights green only when OrderWirePhoneRing is "ring" and isFlashLed is
		// true; in every other case it falls to black.
		if(ledName == LED_NAME.Phone){
			boolean isPhone = agentNode.isMibPropertyInCondition(siteName+"OrderWirePhoneRing"+addrSuffix,
					"ring");
			if(isPhone && isFlashLed)
				return LedPanel.LED_GREEN;
		}
		
		if(ledName == LED_NAME.Power)
			return LedPanel.LED_GREEN;
		
		// "e1-75" lights steady green and "e1-120" lights only in the flash phase. Any other mode
		// value falls through to black.
		if(ledName == LED_NAME.E1_Mode){
			String propE1Mode = this.agentNode.getMibPropertyValue(siteName+"E1T1Mode"+addrSuffix);
			if(propE1Mode.equalsIgnoreCase("e1-75"))
				return LedPanel.LED_GREEN;
			else if(propE1Mode.equalsIgnoreCase("e1-120") && isFlashLed)
				return LedPanel.LED_GREEN;
				
		}
		
		// Channel LEDs are tested in priority order, and the first match wins. A disabled channel
		// gives black. A local loopback set to anything but "disable", and then a remote "rrlb"
		// loopback, both light orange only in the flash phase. Loss of signal gives steady orange,
		// "Normal" gives steady green, and any other link status falls to black. For example, an
		// active CH2 with no loopback and link "Rx Loss of Signal" returns orange on every call.
		if(ledName == LED_NAME.CH1_Link ||
				ledName == LED_NAME.CH2_Link ||
				ledName == LED_NAME.CH3_Link ||
				ledName == LED_NAME.CH4_Link){
			// The channel number in every key below comes from the LED's interface index.
			int ChLinkIndex = ledName.getInterfaceIndex();
			
			boolean isDisable = agentNode.isMibPropertyInCondition(siteName+"E1T1Channel"+ChLinkIndex+"Active"+addrSuffix,
					"disable");
			if(isDisable)
				return LedPanel.LED_BLACK;
			
			boolean isChanLB = agentNode.isMibPropertyNotInCondition(siteName+"E1T1Channel"+ChLinkIndex+"LoopBack"+addrSuffix,
					"disable");
			if(isChanLB)
				return isFlashLed ? LedPanel.LED_ORANGE : LedPanel.LED_BLACK;
			
			// The remote-loopback key does not use addrSuffix. It is built from the opposite site
			// name ("Remote" when getSiteId() is 0, otherwise "Local") plus the rack and slot ids
			// joined by dots. For example, site 0, rack 1 and slot 5 give siteName + "E1T1Channel"
			// + index + "LoopBackRemote.1.5".
			String siteName1 = this.getSiteId() == 0 ? "Remote" : "Local";
			boolean isChanRLB = agentNode.isMibPropertyInCondition(siteName+"E1T1Channel"+ChLinkIndex+"LoopBack"+siteName1+"."+this.getRackId()+"."+this.getSlotId(),
					"rrlb");
			if(isChanRLB)
				return isFlashLed ? LedPanel.LED_ORANGE : LedPanel.LED_BLACK;
			
			boolean isLOS = agentNode.isMibPropertyInCondition(siteName+"E1T1Channel"+ChLinkIndex+"LinkStatus"+addrSuffix,
					"Rx Loss of Signal");
			if(isLOS)
				return LedPanel.LED_ORANGE;
			
			boolean isChanLink = agentNode.isMibPropertyInCondition(siteName+"E1T1Channel"+ChLinkIndex+"LinkStatus"+addrSuffix,
					"Normal");
			if(isChanLink)
				return LedPanel.LED_GREEN;
		}
		
		// Optical LEDs: a fiber loopback test set to anything but "disable" lights both LEDs green
		// in the flash phase only. Otherwise a linked fiber lights green only in the flash phase
		// when it is the working path ("op" + index), and steady green when it is not. A fiber
		// that is not up stays black. For example, OP1 up with working path "op1" returns green
		// only when isFlashLed is true.
		if(ledName == LED_NAME.OP1_Link ||
				ledName == LED_NAME.OP2_Link){			
			int OPIndex = ledName.getInterfaceIndex();
			
			boolean isFxLB = agentNode.isMibPropertyNotInCondition(siteName+"FxLoopbackTest"+addrSuffix,
					"disable");
			if(isFxLB)
				return isFlashLed ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
			
			boolean isFxLink = agentNode.isMibPropertyInCondition(siteName+"Fx"+OPIndex+"Link"+addrSuffix,
					"up");
			
			boolean isWorkCH = agentNode.isMibPropertyInCondition(siteName+"FxWorkingPath"+addrSuffix,
					"op"+OPIndex);
			if(isFxLink && isWorkCH && isFlashLed)
				return LedPanel.LED_GREEN;
			else if(isFxLink && !isWorkCH)	
				return LedPanel.LED_GREEN;
			
		}
		// Reached by every LED whose block did not return, including NEXT_GROUP, which has no
		// block of its own.
		return LedPanel.LED_BLACK;
	}

}
