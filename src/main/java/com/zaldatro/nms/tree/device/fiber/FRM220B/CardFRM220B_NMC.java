/*
 * Builds the management card's property pages, its empty function panel and its LED colours, all
 * shaped by the chassis slot count that the AgentFRM220B node reports. Each page is put together
 * from MIB property widgets taken from agentNode. Names are passed as templates with a %s slot
 * plus an argument array, or built by concatenation, and a request suffix is appended. On an
 * 8-slot chassis, chassis-level objects get "CH08" in front of that suffix. LED colours are read
 * from the current values of the same objects, and black is the default.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Each MIB name built here ends in the caller's mibReqSuffix; mibReqPrefix is accepted by the
 * overrides but not used in any of them.
 */
public class CardFRM220B_NMC extends SlotFRM220B {

	public CardFRM220B_NMC(DeviceNode agentNode, int cardId, int linkId, EmsAgent_FRM220B.Card type){
		super(agentNode, cardId, linkId, type);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibReqPrefix, String mibReqSuffix) {
		// The cast assumes agentNode is an AgentFRM220B; any other node type throws
		// ClassCastException here, before any page is built.
		int chassisSlotNum = ((AgentFRM220B)agentNode).getChassisSlotNum();

		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Slot counts 8 and 20 get System, DateTime and Alarm pages, while 2 and 4 get only
		// DateTime and Alarm; any other count falls through and returns an empty vector.
		switch(chassisSlotNum){
			case 8:
			case 20:
				// Each page is built in its own try, so an exception in one builder swaps in an
				// empty MIB page with the same title and the other pages are still added in order.
				try {
					vtPanels.add( getPropPanelSystem(Language.System1, chassisSlotNum, mibReqSuffix) );
				} catch (Exception e) {
					vtPanels.add( agentNode.getEmptyMIBPage(Language.System1) );
				}

				try {
					vtPanels.add( getPropPanelDateTime(Language.DateTime, chassisSlotNum, mibReqSuffix) );
				} catch (Exception e) {
					vtPanels.add( agentNode.getEmptyMIBPage(Language.DateTime) );
				}

				try {
					vtPanels.add( getPropPanelAlarm(Language.Alarm1, chassisSlotNum, mibReqSuffix) );
				} catch (Exception e) {
					vtPanels.add( agentNode.getEmptyMIBPage(Language.Alarm1) );
				}
				break;
			case 2:
			case 4:
				try {
					vtPanels.add( getPropPanelDateTime(Language.DateTime, chassisSlotNum, mibReqSuffix) );
				} catch (Exception e) {
					vtPanels.add( agentNode.getEmptyMIBPage(Language.DateTime) );
				}

				try {
					vtPanels.add( getPropPanelAlarm(Language.Alarm1, chassisSlotNum, mibReqSuffix) );
				} catch (Exception e) {
					vtPanels.add( agentNode.getEmptyMIBPage(Language.Alarm1) );
				}
				break;
		}
		
		return vtPanels;
	}

	/**
	 * 获取 系统情况 属性面板
	 */
	private MibConfigPanel getPropPanelSystem(String panName, int chassisSlotNum, String mibReqSuffix){
		// For example, with suffix S an 8-slot chassis reads "CH08S" while a 20-slot chassis reads
		// plain S; the redundancy setting further down always uses the plain suffix.
		String mibReqSuffixChassis = (chassisSlotNum==8?"CH08"+mibReqSuffix:mibReqSuffix);

		// The fan tables stay null unless the chassis has 20 slots, and the null checks below then
		// leave them out of the status row.
		JPanel panPower, panFan1=null, panFan2=null, panSetting;
		JPanel panStatus, panConfig;
		GridBagConstraints consts;

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNamePower = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
		// There are two power rows, and i (1, 2) fills the %s so that each row holds its Type and
		// Status columns, e.g. f220bpower1Type.
		for(int i=1; i<=2; i++){
			rowNamePower.add(Language.Power+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f220bpower%sType", null, mibReqSuffixChassis, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f220bpower%sStatus", null, mibReqSuffixChassis, new Object[]{i}, null).getMibColumn());
			vtDataPower.add(vtRowData);
		}
		panPower = panel.getMibHorizonTable(rowNamePower, vtDataPower);
		if(chassisSlotNum==20){
			Vector<String> rowNameFan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
			// The char loop runs over 'a' and 'b', so fan group 1 yields rows "1a" and "1b", and
			// the same string fills the RPM and Status names.
			for(char i='a'; i<='b'; i++){
				rowNameFan.add(Language.Fan+" 1"+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f220bfan%sRPM", null, mibReqSuffixChassis, new Object[]{"1"+i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f220bfan%sStatus", null, mibReqSuffixChassis, new Object[]{"1"+i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan1 = panel.getMibHorizonTable(rowNameFan, vtDataFan);

			// Fresh vectors are needed here because the fan-1 table was already built from the
			// previous ones.
			rowNameFan = new Vector<String>();
			vtDataFan = new Vector<Vector<MibPropertyForm>>();
			for(char i='a'; i<='b'; i++){
				rowNameFan.add(Language.Fan+" 2"+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f220bfan%sRPM", null, mibReqSuffixChassis, new Object[]{"2"+i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f220bfan%sStatus", null, mibReqSuffixChassis, new Object[]{"2"+i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan2 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		}

		// All the status tables sit on one row, anchored top-left, with a 10-pixel strut before
		// each fan table that exists.
		panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		panStatus.add(panPower, consts);
		if(null!=panFan1){
			panStatus.add(Box.createHorizontalStrut(10), consts);
			panStatus.add(panFan1, consts);
		}
		if(null!=panFan2){
			panStatus.add(Box.createHorizontalStrut(10), consts);
			panStatus.add(panFan2, consts);
		}
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("redundancy", null, mibReqSuffix, null, " *").getMibForm());
		panSetting.add(UIFormatter.getLabel(Language.Msg3, 3));

		// REMAINDER stacks status and settings on rows of their own; the final glue with weighty 1
		// takes up the spare height so the sections stay at the top.
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * 获取 日期参数 属性面板
	 */
	private MibConfigPanel getPropPanelDateTime(String panName, int chassisSlotNum, String mibReqSuffix){
		String mibReqSuffixChassis = (chassisSlotNum==8?"CH08"+mibReqSuffix:mibReqSuffix);

		JPanel panSetting, panConfig;
		GridBagConstraints consts;
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// All four date/time settings use the chassis suffix, so on an 8-slot chassis they read
		// the "CH08" form.
		panSetting.add(agentNode.getMibProperty("f220bcurDateTime", null, mibReqSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("f220btimeServerIP", null, mibReqSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("f220btimeZone", null, mibReqSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("f220bautoRecvTime", null, mibReqSuffixChassis).getMibForm());
		
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The sync-time button sits below the settings and is added under the same full-row
		// constraints.
		panConfig.add(agentNode.getMibProperty("f220bsyncTime", null, mibReqSuffixChassis).getMibButton(), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * 获取 告警信息 属性面板
	 */
	private MibConfigPanel getPropPanelAlarm(String panName, int chassisSlotNum, String mibReqSuffix){
		String mibReqSuffixChassis = (chassisSlotNum==8?"CH08"+mibReqSuffix:mibReqSuffix);

		JPanel panStatus, panDefine1, panDefine2, panSetting, panLocal, panRemote, panConfig, panChassis, panDefine=null;
		Component colorObj;
		GridBagConstraints consts;
		String suffixLocal, suffixRemote;

		MibConfigPanel panel = new MibConfigPanel(panName);

		// The two alarm status forms sit side by side with zero gaps.
		panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("f220balarm1Status", null, mibReqSuffixChassis).getMibForm());
		panStatus.add(agentNode.getMibProperty("f220balarm2Status", null, mibReqSuffixChassis).getMibForm());
		panDefine1 = panel.new ConfigPanel(Language.AlarmSetting+" 1", new GridBagLayout());
		panDefine2 = panel.new ConfigPanel(Language.AlarmSetting+" 2", new GridBagLayout());
		for(int i=1; i<=2; i++){
			panSetting = panel.new ConfigPanel(new GridLayout(0, 1));
			panSetting.add(agentNode.getMibProperty("alarm%sMode", null, mibReqSuffix, new Object[]{i}, null).getMibForm(false, false));
	
			// The chassis conditions (power 1/2, fan 1/2) use the plain suffix in a two-column
			// grid. They are built on every chassis but only placed on 8- and 20-slot chassis, by
			// the switch below.
			panChassis = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(UIFormatter.COLOR_PANEL);
			colorObj = agentNode.getMibProperty("user%sPower1", null, mibReqSuffix, new Object[]{i}, null).getMibCheckBoxColor(4);
			panChassis.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sPower2", null, mibReqSuffix, new Object[]{i}, null).getMibCheckBoxColor(4);
			panChassis.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sFan1", null, mibReqSuffix, new Object[]{i}, null).getMibCheckBoxColor(4);
			panChassis.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sFan2", null, mibReqSuffix, new Object[]{i}, null).getMibCheckBoxColor(4);
			panChassis.add(colorObj);
			
			// Local and remote conditions share templates and differ only by the "Local" or
			// "Remote" prefix on the suffix. Local has five checkboxes and remote has three.
			suffixLocal = "Local" + mibReqSuffix;
			panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);
			colorObj = agentNode.getMibProperty("user%sUtpLinkDN", null, suffixLocal, new Object[]{i}, null).getMibCheckBoxColor(4);
			panLocal.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sFxLinkDN", null, suffixLocal, new Object[]{i}, null).getMibCheckBoxColor(4);
			panLocal.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sFEF", null, suffixLocal, new Object[]{i}, null).getMibCheckBoxColor(4);
			panLocal.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sRemoPWRAB", null, suffixLocal, new Object[]{i}, null).getMibCheckBoxColor(4);
			panLocal.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sSignalLoss", null, suffixLocal, new Object[]{i}, null).getMibCheckBoxColor(4);
			panLocal.add(colorObj);
			
			suffixRemote = "Remote" + mibReqSuffix;
			panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);
			colorObj = agentNode.getMibProperty("user%sUtpLinkDN", null, suffixRemote, new Object[]{i}, null).getMibCheckBoxColor(4);
			panRemote.add(colorObj);
			// Of all the checkboxes in these groups, only the remote FxLinkDN one is given the "
			// *" argument.
			colorObj = agentNode.getMibProperty("user%sFxLinkDN", null, suffixRemote, new Object[]{i}, " *").getMibCheckBoxColor(4);
			panRemote.add(colorObj);
			colorObj = agentNode.getMibProperty("user%sSignalLoss", null, suffixRemote, new Object[]{i}, null).getMibCheckBoxColor(4);
			panRemote.add(colorObj);
	
			panDefine = i==1?panDefine1:panDefine2;
			// Each alarm gets new constraints. The setting form and a 10-pixel strut first take
			// full rows, then fill BOTH, both weights of 1 and ipady 20 apply to the label and
			// group rows that follow.
			consts = new GridBagConstraints();
			consts.anchor =  GridBagConstraints.NORTHWEST;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);
			consts.fill = GridBagConstraints.BOTH;
			consts.weightx = 1;
			consts.weighty = 1;
			consts.ipady = 20;
			// A label with gridwidth 1 and then a panel with REMAINDER puts the caption and its
			// group on one row; 2- and 4-slot chassis skip the chassis row.
			switch(chassisSlotNum){
				case 8:
				case 20:
					consts.gridwidth = 1;
					panDefine.add(UIFormatter.getLabel(Language.Chassis, 2), consts);
					consts.gridwidth = GridBagConstraints.REMAINDER;
					panDefine.add(panChassis, consts);
					break;
			}
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Local, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panLocal, consts);
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Remote, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panRemote, consts);
			// The closing note is added while fill, the weights and ipady are still set, so it
			// stretches like the groups above it.
			panDefine.add(UIFormatter.getLabel(Language.Msg22, 3), consts);
		}

		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER. The status panel takes a full row,
		// alarm 1 takes one cell, and alarm 2 ends that row, so the two sit side by side.
		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panDefine1, consts);
		consts.gridwidth = 0;
		panConfig.add(panDefine2, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	@Override
	protected MibFunctionPanel getFunctionPanel(final String mibReqPrefix, final String mibReqSuffix) {
		// No buttons are ever added, so the function panel is built from an empty vector.
		final Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected ImageIcon getLedIcon(String mibReqPrefix, String mibReqSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		int chassisSlotNum = ((AgentFRM220B)agentNode).getChassisSlotNum();
		String mibReqSuffixChassis = (chassisSlotNum==8?"CH08"+mibReqSuffix:mibReqSuffix);

		String ledStaus;
		switch(ledName){
			case PWR1:
			case PWR2:
				int indexPWR = ledName.getInterfaceIndex();
				// A power LED stays black when its Type reads "empty", without reading Status at
				// all; otherwise it is green only when Status is "ok". Both checks ignore case.
				ledStaus = agentNode.getMibPropertyValue("f220bpower"+indexPWR+"Type"+mibReqSuffixChassis);
				if(ledStaus.equalsIgnoreCase("empty"))
					break;
				ledStaus = agentNode.getMibPropertyValue("f220bpower"+indexPWR+"Status"+mibReqSuffixChassis);
				if(ledStaus.equalsIgnoreCase("ok"))
					return LedPanel.LED_GREEN;
				break;
			case FAN1a:
			case FAN1b:
			case FAN2a:
			case FAN2b:
				// Fan status is only read on a 20-slot chassis, so on an 8-slot chassis the fan
				// LEDs that getLedNames lists stay black. The name comes from the lower-cased enum
				// name, e.g. FAN1a gives "f220bfan1aStatus" plus the suffix, the same object the
				// system page shows.
				if(chassisSlotNum == 20){
					if(agentNode.isMibPropertyInCondition("f220b" + ledName.toString().toLowerCase() + "Status" + mibReqSuffixChassis,
							"ok")){
						return LedPanel.LED_GREEN;
					}
				}
				break;
			case ACT:
				// ACT is green only when "Connect" reads "Connected" and isFlashLed is true; with
				// isFlashLed false it is black even when connected.
				ledStaus = agentNode.getMibPropertyValue("Connect");
				if(ledStaus.equalsIgnoreCase("Connected") && isFlashLed){
					return LedPanel.LED_GREEN;
				}
				break;
			case ALM1:
			case ALM2:
				int indexALM = ledName.getInterfaceIndex();
				// An alarm LED shows red only for "active"; any other value, in any case, leaves
				// it black.
				ledStaus = agentNode.getMibPropertyValue("f220balarm"+indexALM+"Status"+mibReqSuffixChassis);
				if(ledStaus.equalsIgnoreCase("active"))
					return LedPanel.LED_RED;
				else
					break;
			case STK:
    			// The stack LED reads the unsuffixed "stackIn" object and is green for "yes".
    			ledStaus = agentNode.getMibPropertyValue("stackIn");
    			if(ledStaus.equalsIgnoreCase("yes"))
    				return LedPanel.LED_GREEN;
    			break;
		}
		
		// Every path that breaks out of the switch, and any LED name not handled there, ends up
		// black.
		return LedPanel.LED_BLACK;
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// A null array is returned for any slot count other than 2, 4, 8 or 20. The 2- and 4-slot
		// chassis show three LEDs, 8 slots show nine, and 20 slots show ten, with STK placed
		// before ACT.
		LedPanel.LED_NAME[] ledNames = null;
		int chassisSlotNum = ((AgentFRM220B)agentNode).getChassisSlotNum();
		switch(chassisSlotNum){
			case 2:
			case 4:
				ledNames = new LedPanel.LED_NAME[] {LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.ACT};
				break;
			case 8:
				ledNames = new LedPanel.LED_NAME[] {LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2,
						LedPanel.LED_NAME.FAN1a, LedPanel.LED_NAME.FAN1b, LedPanel.LED_NAME.FAN2a, LedPanel.LED_NAME.FAN2b,
						LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.ACT};
				break;
			case 20:
				ledNames = new LedPanel.LED_NAME[] {LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2,
						LedPanel.LED_NAME.FAN1a, LedPanel.LED_NAME.FAN1b, LedPanel.LED_NAME.FAN2a, LedPanel.LED_NAME.FAN2b,
						LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.STK, LedPanel.LED_NAME.ACT};
				break;
		}
		return ledNames;
	}
}
