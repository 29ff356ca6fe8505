/*
 * Builds the management views for one FRM220 card slot: three property tabs (device, E1, T1), a
 * function panel with two action buttons, and an LED face whose colours come from MIB status
 * values. Every widget and LED reads its MIB property through agentNode, addressed as oidPrefix +
 * property name + oidSuffix, so all views for a card share the same prefix and suffix pair.
 * getPropertiesPanels calls the three tab builders in a fixed order. Some widgets are shown or
 * hidden based on property values (signalling mode, E1 framing) that are read once, while the
 * panel is being built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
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

/**
 * Slot subclass that supplies this card's panel layout, LED list and LED colouring; the
 * constructor only forwards its arguments to SlotFRM220.
 */
public class CardFRM220_FTEC extends SlotFRM220 {
	public CardFRM220_FTEC(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	  
	/**
	 * Returns Device, E1 and T1 tabs in that order. Each builder sits in its own try, and any
	 * Exception is replaced by an empty MIB page with the same title, so the result always holds
	 * three entries and one failing tab does not drop the others.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels=new Vector<MibConfigPanel>();

		try{
			vtPanels.add(this.getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		
		try{
			vtPanels.add(this.getPropPanelE1(Language.E1, oidPrefix, oidSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		
		try{
			vtPanels.add(this.getPropPanelT1(Language.T1, oidPrefix, oidSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.T1));
		}
		
		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix,
			String oidSuffix) {
		MibConfigPanel panel=new MibConfigPanel(panName);
		
		JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("SystemOKSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("TestSTS", oidPrefix, oidSuffix).getMibForm());
		
		// Read once at build time: the signalling-bit forms below appear only if Signalingmode
		// held "according-abcd" when this panel was built.
		boolean isABCD=agentNode.isMibPropertyInCondition(oidPrefix+"Signalingmode"+oidSuffix, "according-abcd");
		
		JPanel panSetting1=panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("FrontpanelLoopback", oidPrefix, oidSuffix).getMibForm());
		// Bits A and C go in the left column and B and D in the right, so the four bits line up as
		// a two-by-two block. The "%s" in the name is filled from the Object array, and the last
		// argument is the label shown.
		if(isABCD){
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s", oidPrefix, oidSuffix,
					new Object[]{"A"}," A").getMibForm());
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s", oidPrefix, oidSuffix,
					new Object[]{"C"}," C").getMibForm());
		}
		
		JPanel panSetting2=panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("Timesource", oidPrefix, oidSuffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("Signalingmode", oidPrefix, oidSuffix).getMibForm());
		if(isABCD){
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s", oidPrefix, oidSuffix,
					new Object[]{"B"}," B").getMibForm());
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s", oidPrefix, oidSuffix,
					new Object[]{"D"}," D").getMibForm());
		}
		
		// Left column, a 20-pixel strut, then right column, all in one horizontal "Setting"
		// section.
		JPanel panSetting=panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		
		// E1 framing is checked here because it controls whether timeslot 16 gets a checkbox.
		boolean isE1CAS=agentNode.isMibPropertyInCondition(oidPrefix+"E1Frame"+oidSuffix, "cas");
		JPanel panTimeSlot=panel.getMibHorizonPanel(Language.SourceE1TimeSlot);
		// One checkbox for each E1 timeslot from 1 to 31. With "cas" framing, slot 16 is replaced
		// by a 15-pixel strut instead of being left out, so the remaining boxes stay in position:
		// 30 checkboxes plus one gap.
		for (int i = 1; i <= 31; i++) {
			if(i==16&&isE1CAS){
				panTimeSlot.add(Box.createHorizontalStrut(15));
			}else{
				panTimeSlot.add(agentNode.getMibProperty("E1Timeslot%s", oidPrefix, oidSuffix, new Object[]{i},i)
						.getMibCheckBox(1));
			}
		}

		String[] rowName={Language.Data, Language.Voice};
		JPanel panData=panel.getMibHorizonPanel(Language.DataOrVoice);
		// Twenty-four Data/Voice radio groups. The full OID is built inline, e.g. i=5 reads
		// oidPrefix+"DataVoice5"+oidSuffix. Only the first group receives the row names, so the
		// Data and Voice labels appear once at the left edge.
		for (int i = 1; i <= 24; i++) {
			panData.add(agentNode.getMibProperty(oidPrefix+"DataVoice"+i+oidSuffix, i+"")
					.getMibRadioBtGroup(i==1?rowName:null, i+""));
		}
		
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		// REMAINDER puts each section on its own full-width row of the grid.
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panTimeSlot, consts);
		panConfig.add(panData, consts);
		// The trailing glue has weighty 1, so it takes up all spare vertical space and keeps the
		// sections packed at the top.
		consts.weighty=1;consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelE1(String panName, String oidPrefix,
			String oidSuffix) {
		MibConfigPanel panel=new MibConfigPanel(panName);
		
		// The status row uses a leading-aligned FlowLayout with zero gaps, so the four status
		// forms sit left-packed one after another.
		JPanel panStatus=panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("E1SignalSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1SyncSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AisSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AlarmSTS", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting1=panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("E1Frame", oidPrefix, oidSuffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("E1Crc4", oidPrefix, oidSuffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("UnUsedTimeslot", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting2=panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("E1LineCode", oidPrefix, oidSuffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1LineImpedance", oidPrefix, oidSuffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1Loopback", oidPrefix, oidSuffix).getMibForm());
		
		// Same two-column Setting arrangement as the device tab, with a 20-pixel strut between the
		// columns.
		JPanel panSetting=panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		
		// Layout matches the device tab without the timeslot and data/voice rows: status,
		// settings, then glue to push content up.
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty=1;consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelT1(String panName, String oidPrefix,
			String oidSuffix) {
		MibConfigPanel panel=new MibConfigPanel(panName);
		
		// T1 status row, built the same way as the E1 tab's, over the four T1 status properties.
		JPanel panStatus=panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("T1SignalSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1SyncSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AisSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AlarmSTS", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting1=panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("T1Frame", oidPrefix, oidSuffix).getMibForm());
		panSetting1.add(agentNode.getMibProperty("T1LineCode", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting2=panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("T1LineBuild", oidPrefix, oidSuffix).getMibForm());
		panSetting2.add(agentNode.getMibProperty("T1Loopback", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting=panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);
		
		// Same row-per-section layout as the E1 tab.
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty=1;consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Wraps the PortReset and SettoDefault buttons, in that order, into the card's function panel.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons=new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", prefix, suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Eleven LEDs: Power, SYS and Test, then four T1 indicators, then four E1 indicators, each
		// coloured by getLedIcon.
		LedPanel.LED_NAME[] ledNames = { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.SYS,
				LedPanel.LED_NAME.Test,
				LedPanel.LED_NAME.T1_Signal, LedPanel.LED_NAME.T1_Sync, 
				LedPanel.LED_NAME.T1_AIS, LedPanel.LED_NAME.T1_Alarm,
				LedPanel.LED_NAME.E1_Signal, LedPanel.LED_NAME.E1_Sync, 
				LedPanel.LED_NAME.E1_AIS, LedPanel.LED_NAME.E1_Alarm,
		};
		return ledNames;
	}
	
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		// Delegates to the base painter but shifts the x origin and the horizontal gap left by 3
		// pixels each; e.g. axisX=10, gapX=20 paints with 7 and 17.
		super.paintLedIcon(g, axisX-3, axisY, gapX-3, gapY, tuneY, isFlashLed);
	}
	
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Each LED reads its matching status property and compares it without regard to case.
		// Signal and sync LEDs turn red on "loss"; AIS, alarm and Test turn red on "have". Any
		// other value breaks out of the switch to the black return at the end.
		switch (ledName) {
		case E1_Signal:
			String e1Sig=agentNode.getMibPropertyValue(oidPrefix+"E1SignalSTS"+oidSuffix);
			if(e1Sig.equalsIgnoreCase("loss")) return LedPanel.LED_RED;
			break;
		case E1_Sync:
			String e1Sync=agentNode.getMibPropertyValue(oidPrefix+"E1SyncSTS"+oidSuffix);
			if(e1Sync.equalsIgnoreCase("loss")) return LedPanel.LED_RED;
			break;
		case E1_AIS:
			String e1AIS=agentNode.getMibPropertyValue(oidPrefix+"E1AisSTS"+oidSuffix);
			if(e1AIS.equalsIgnoreCase("have")) return LedPanel.LED_RED;
			break;
		case E1_Alarm:
			String e1Alarm=agentNode.getMibPropertyValue(oidPrefix+"E1AlarmSTS"+oidSuffix);
			if(e1Alarm.equalsIgnoreCase("have")) return LedPanel.LED_RED;
			break;
		// Power needs no MIB read and is green in every case.
		case Power: return LedPanel.LED_GREEN;
		case SYS:
			String ledSys=agentNode.getMibPropertyValue(oidPrefix+"SystemOKSTS"+oidSuffix);
			// SYS is the only status LED that turns green, not red, when its value is "have".
			if(ledSys.equalsIgnoreCase("have")) return LedPanel.LED_GREEN;
			break;
		case T1_Signal:
			String t1Sig=agentNode.getMibPropertyValue(oidPrefix+"T1SignalSTS"+oidSuffix);
			if(t1Sig.equalsIgnoreCase("loss")) return LedPanel.LED_RED;
			break;
		case T1_Sync:
			String t1Sync=agentNode.getMibPropertyValue(oidPrefix+"T1SyncSTS"+oidSuffix);
			if(t1Sync.equalsIgnoreCase("loss")) return LedPanel.LED_RED;
			break;
		case T1_AIS:
			String t1AIS=agentNode.getMibPropertyValue(oidPrefix+"T1AisSTS"+oidSuffix);
			if(t1AIS.equalsIgnoreCase("have")) return LedPanel.LED_RED;
			break;
		case T1_Alarm:
			String t1Alarm=agentNode.getMibPropertyValue(oidPrefix+"T1AlarmSTS"+oidSuffix);
			if(t1Alarm.equalsIgnoreCase("have")) return LedPanel.LED_RED;
			break;
		case Test:
			String ledTest=agentNode.getMibPropertyValue(oidPrefix+"TestSTS"+oidSuffix);
			if(ledTest.equalsIgnoreCase("have")) return LedPanel.LED_RED;
			break;
		default:
			break;
		}

		// Fallback for unmatched values and unlisted LEDs; e.g. an E1AisSTS value other than
		// "have" gives black.
		return LedPanel.LED_BLACK;
	}
}
