/*
 * Builds the configuration tabs, function buttons and front-panel LED states for one FRM220 card,
 * reading every value through agentNode with MIB property names wrapped in a caller-supplied
 * prefix and suffix. getPropertiesPanels assembles three tabs (device, E1, T1), each built by its
 * own private method, and swaps in an empty page for any tab whose construction throws, so the
 * other tabs still appear. The device tab checks the Signalingmode and E1Frame conditions while it
 * is being built, so its layout follows the values current at that moment. getLedNames fixes which
 * LEDs exist, and getLedIcon turns each one into a colour from its status string.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_FTEC extends SlotFRM220 {

	/**
	 * Passes every argument straight to SlotFRM220 and adds no state of its own.
	 */
	public CardFRM220_FTEC(DeviceNode parentNode, int port,int key,EmsAgentFRM220.CardType cardType) {
		super(parentNode, port,key,cardType);
	}

	/**
	 * Tabs are added in the order Device, E1, T1, and each build is wrapped in its own try so that
	 * one tab failing does not drop the others. The result therefore always holds three entries,
	 * each either a real panel or the empty page for that name.
	 */
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		//device
		try{
			vtPanels.add(getPropPanelDevice(Language.Device, prefix, suffix));
		}catch(Exception e) {
    		vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
    	}
		//e1
		try{
			vtPanels.add(getPropPanelE1(Language.E1, prefix, suffix));
		}catch(Exception e) {
    		vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
    	}
		//t1
		try{
			vtPanels.add(getPropPanelT1(Language.T1, prefix, suffix));
		}catch(Exception e) {
    		vtPanels.add(agentNode.getEmptyMIBPage(Language.T1));
    	}
			return vtPanels;
	}
	
	/**
	 * Stacks four rows from top to bottom: status, settings (two columns separated by a 20-pixel
	 * strut), source E1 time slots and data/voice selection.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,String prefix,String suffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		//status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("SystemOKSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("TestSTS", prefix, suffix).getMibForm());
		//setting
		boolean isABCD = agentNode.isMibPropertyInCondition(prefix+"Signalingmode"+suffix, "according-abcd");
		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("PortActive", prefix, suffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("FrontpanelLoopback", prefix, suffix).getMibForm());
		if (isABCD){
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s", prefix, suffix, new Object[]{"A"}, " A").getMibForm());
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s", prefix, suffix, new Object[]{"C"}, " C").getMibForm());
		}
		
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("Timesource", prefix, suffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("Signalingmode", prefix, suffix).getMibForm());
		if (isABCD){
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s", prefix, suffix, new Object[]{"B"}, " B").getMibForm());
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s", prefix, suffix, new Object[]{"D"}, " D").getMibForm());
		}
		
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		//e1 time slot
		boolean isE1CAS = agentNode.isMibPropertyInCondition(prefix+"E1Frame"+suffix, "cas");
		JPanel panTimeSlot = panel.getMibHorizonPanel(Language.SourceE1TimeSlot);
		// Slots run from 1 to 31. Under CAS framing, slot 16 gets a 15-pixel strut instead of a
		// checkbox, so CAS shows 30 checkboxes and a gap, while other framings show all 31.
		for(int i = 1;i<=31;i++){
			if(i==16 && isE1CAS){
				panTimeSlot.add(Box.createHorizontalStrut(15));
			}else{
				panTimeSlot.add(agentNode.getMibProperty("E1Timeslot%s", prefix, suffix, 
					new Object[]{i}, i).getMibCheckBox(1));
			}
		}
		//data or voice
		String[] rowName = new String[]{Language.Data,Language.Voice};
		JPanel panData = panel.getMibHorizonPanel(Language.DataOrVoice);
		// Builds 24 radio groups, and only the first (i == 1) receives the Data/Voice row labels,
		// so the labels are shown just once. Here the full name prefix + "DataVoice" + i + suffix
		// is built by hand rather than through the prefix/suffix overload used elsewhere.
		for (int i = 1; i <= 24; i++) {
			panData.add(agentNode.getMibProperty(prefix + "DataVoice"
					+ i + suffix, "" + i).getMibRadioBtGroup(i==1?rowName:null, ""+i));
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the grid row after each component, so every section gets a full row of
		// its own.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panTimeSlot, consts);
		panConfig.add(panData, consts);
		// The final glue carries weighty 1, so it absorbs the leftover vertical space and keeps
		// the sections packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;		
	}
	
	/**
	 * Holds four status fields in a flow row with leading alignment and zero gaps, plus two
	 * setting columns; unlike the device tab, it has no conditional fields.
	 */
	private MibConfigPanel getPropPanelE1(String panName, String prefix, String suffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		//status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus.add(agentNode.getMibProperty("E1SignalSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1SyncSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AisSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AlarmSTS", prefix, suffix).getMibForm());
		//setting
		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("E1Frame", prefix, suffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("E1Crc4", prefix, suffix).getMibForm());
		//unused
		panSetting1.add(agentNode.getMibProperty("UnUsedTimeslot", prefix, suffix).getMibForm());
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("E1LineCode", prefix, suffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1LineImpedance", prefix, suffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1Loopback", prefix, suffix).getMibForm());
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;		
	}
	
	/**
	 * Uses the same layout as the E1 tab but with T1 property names, and has no unused-timeslot
	 * field, so each column holds two entries.
	 */
	private MibConfigPanel getPropPanelT1(String panName, String prefix, String suffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		//status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus.add(agentNode.getMibProperty("T1SignalSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1SyncSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AisSTS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AlarmSTS", prefix, suffix).getMibForm());
		//setting
		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("T1Frame", prefix, suffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("T1LineCode", prefix, suffix).getMibForm());
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("T1LineBuild", prefix, suffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("T1Loopback", prefix, suffix).getMibForm());
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;		
	}
	
	
	/**
	 * Only two global action buttons are offered, port reset and set-to-default, each resolved
	 * through the same prefix and suffix as the tabs.
	 */
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix)
				.getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", prefix, suffix)
				.getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/**
	 * Declares eleven LEDs. Each name needs a matching case in getLedIcon, because any name
	 * without one falls to the default and is drawn black.
	 */
	protected LedPanel.LED_NAME[] getLedNames() {
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.SYS,LedPanel.LED_NAME.Test, LedPanel.LED_NAME.T1_Signal,
				 LedPanel.LED_NAME.T1_Sync,LedPanel.LED_NAME.T1_AIS,LedPanel.LED_NAME.T1_Alarm,
				LedPanel.LED_NAME.E1_Signal,LedPanel.LED_NAME.E1_Sync,LedPanel.LED_NAME.E1_AIS,LedPanel.LED_NAME.E1_Alarm};
		return ledNames;
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY,int tuneY, boolean isFlashLed) {
		// Moves both the x origin and the horizontal gap 3 pixels left before delegating, which
		// packs the LEDs more tightly; for example, axisX 40 with gapX 20 is drawn as 37 and 17.
		// Vertical placement is unchanged.
		super.paintLedIcon(g, axisX-3, axisY, gapX-3, gapY, tuneY, isFlashLed);
	}

	protected ImageIcon getLedIcon(String prefix, String suffix,
			LedPanel.LED_NAME ledName, boolean isColor) {
		String status;
		// Status strings are compared case-insensitively. SYS is green on "have", Signal and Sync
		// are red on "loss", and AIS, Alarm and Test are red on "have". Every other value is
		// black.
		switch (ledName) {
		case SYS:
			status = agentNode.getMibPropertyValue(prefix + "SystemOKSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_GREEN;
			else
				return LedPanel.LED_BLACK;

		case E1_Signal:
			status = agentNode.getMibPropertyValue(prefix + "E1SignalSTS"+ suffix);
			if (status.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case E1_Sync:
			status = agentNode.getMibPropertyValue(prefix + "E1SyncSTS"+ suffix);
			if (status.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case E1_AIS:
			status = agentNode.getMibPropertyValue(prefix + "E1AisSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case E1_Alarm:
			status = agentNode.getMibPropertyValue(prefix + "E1AlarmSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case T1_Signal:
			status = agentNode.getMibPropertyValue(prefix + "T1SignalSTS"+ suffix);
			if (status.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case T1_Sync:
			status = agentNode.getMibPropertyValue(prefix + "T1SyncSTS"+ suffix);
			if (status.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case T1_AIS:
			status = agentNode.getMibPropertyValue(prefix + "T1AisSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case T1_Alarm:
			status = agentNode.getMibPropertyValue(prefix + "T1AlarmSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		case Test:
			status = agentNode.getMibPropertyValue(prefix + "TestSTS"+ suffix);
			if (status.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			else
				return LedPanel.LED_BLACK;
		// Power is always lit green and never reads a MIB value.
		case Power:
			return LedPanel.LED_GREEN;
		// Any LED name not handled above is shown black rather than raising an error.
		default:
			return LedPanel.LED_BLACK;
		}

	}
}
