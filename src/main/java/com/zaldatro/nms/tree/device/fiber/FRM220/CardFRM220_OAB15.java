/*
 * Builds the Swing pages, function buttons and LED states for one FRM220 slot card from its MIB
 * values, all read through the inherited agentNode with OIDs formed as oidPrefix + property name +
 * oidSuffix. getPropertiesPanels makes one page per name in its list, sending each to a private
 * builder. The device page shows pump current, output power, pump power, temperature, a decoded
 * alarm text and two settings. The second page is a four-row LosAssert table. getLedIcon turns the
 * Mgmt, PumpCurrentStatus and Alarm values into LED colours for the LEDs that getLedNames lists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class CardFRM220_OAB15 extends SlotFRM220 {

	public CardFRM220_OAB15(DeviceNode parentNode, int slotId,  int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// The order here is the page order, and each name must match a branch below or its page
		// comes out empty.
		String[] names = { Language.Device,Language.OutputPower1 };
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		MibConfigPanel panel;
		for (String name : names) {
			panel = null;
			try {
				if( name.equals(Language.Device)) {
					panel = getPropertyPanel_Device(name, oidPrefix, oidSuffix);
				} else if( name.equals(Language.OutputPower1)) {
					panel = getPropertyPanel_OutputPower(name, oidPrefix, oidSuffix);
				}
			} catch (Exception e) {e.printStackTrace();}
			// panel stays null when a builder throws or the name matches no branch, so an empty
			// MIB page is added and the vector still holds one entry per name.
			vtPanels.add(panel == null?agentNode.getEmptyMIBPage(name):panel);
		}
		return vtPanels;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// global
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// Device-wide actions are placed as buttons in the function panel; reset comes first, then
		// restore defaults.
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix, suffix).getMibButton(true));

		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		// create function panel
		return new MibFunctionPanel(vtGlobalButtons);

	}

	/* color for led
	| Green | 在位 (物理在位) |
	| Green | 管理型号 |
	 * */
			
		@Override
		protected LedPanel.LED_NAME[] getLedNames() {
			// Each entry is later passed to getLedIcon as ledName to pick its colour.
			return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Mgmt, LedPanel.LED_NAME.Pump, LedPanel.LED_NAME.Alarm};
		}

		@Override
		protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
	//OAB15		
	//1	在位灯（直流输出电流）	检测到OA硬件在位电平时	绿色
	//2	管理状态	管理状态为active	绿色
			switch (ledName) {
			case Power:
				// Power is green whatever the MIB values are.
				return LedPanel.LED_GREEN;
			case Mgmt:
				// Mgmt is green only while the Mgmt property reads "active"; any other value gives
				// black.
				if(agentNode.isMibPropertyInCondition(oidPrefix + "Mgmt" + oidSuffix, "active"))
				{
					return LedPanel.LED_GREEN;
				}else return LedPanel.LED_BLACK;
			case Pump:
				// The pump LED is green unless the pump current property is in the "0.0"
				// condition.
				if(agentNode.isMibPropertyNotInCondition(oidPrefix + "PumpCurrentStatus" + oidSuffix, "0.0"))
				{
					return LedPanel.LED_GREEN;
				}else return LedPanel.LED_BLACK;
			case Alarm:
				try {
					int nValue = 0;
					String str = agentNode.getMibPropertyValue(oidPrefix + "Alarm" + oidSuffix);
					// The alarm value is read as a base-2 string, so "00100" gives 4 and a red
					// LED, while "00000" gives 0 and black; an empty or non-binary string throws
					// and also gives black.
					nValue = Integer.parseInt(str, 2);
					return nValue != 0?LedPanel.LED_RED:LedPanel.LED_BLACK;
				} catch (Exception e) {
					return LedPanel.LED_BLACK;
				}
			}
			// Reached only by a ledName without a case above.
			return LedPanel.LED_BLACK;
		}

		private MibConfigPanel getPropertyPanel_Device(String name, String oidPrefix, String oidSuffix) {
			MibConfigPanel panel = new MibConfigPanel(name);

			
			/*
			  PumpCurrentStatus	Pump Current
			  OutputPowerStatus	Output Power mW
			  PumpPowerStatus	Pump Power( mW )
			  TemperatureStatus	Temperature ℃
			 */
			// build panels
			JPanel panStatus = panel.getMibHorizonPanel();
			panStatus.add(agentNode.getMibProperty(oidPrefix + "PumpCurrentStatus" + oidSuffix, Language.PumpCurrent).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty(oidPrefix + "OutputPowerStatus" + oidSuffix, Language.OutputPower).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty(oidPrefix + "PumpPowerStatus" + oidSuffix, Language.PumpPower).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty(oidPrefix + "TemperatureStatus" + oidSuffix, Language.Temperature3).getMibItemStatus());
			
			//Alarm
			JLabel labAlarm = UIFormatter.getLabel(Language.Alarm3, 0, 2);
			JTextArea txtAlarm = new JTextArea();
			txtAlarm.setEditable(false);
			String value;
			//05	01	Bit0:泵浦驱动电流超限	1：超限 0：未超限
			//05  02	Bit1:输出功率偏低	1：输出功率小于设置的理想输出光功率（下门限）（＜1dB）0：未发生
			//05	03	Bit2:输出功率偏高	1：输出功率大于设置的理想输出光功率（上门限）（＞1dB）0：未发生
			//05	04	Bit3:泵浦功率偏低	1：LD功率小于设置的泵浦功率5mW以上0：未发生
			//05	05	Bit4:带板温度超出阀值	1：温度高于65度0：未发生
		value = agentNode.getMibPropertyValue(oidPrefix + "Alarm" + oidSuffix);
			// An empty alarm value leaves the text area blank rather than showing "None".
			if(!value.equals("")) {
				String[] alarms = {
						"Pump drive current is over limit.",
						"Output power is less than setting output power (< 1dB).",
						"Output power is over the setting output power (> 1dB).",
						"LD power is less than 5mW of setting pump power.",
						"Temperature of the module is over 65 ℃."
				};
				String msg = "";
				// Character i, counted from the left, maps to alarms[i]; for example "01001" lists
				// the low-output-power and temperature messages. Characters past the fifth are
				// ignored, and a shorter value is checked only as far as its length.
				for(int i = 0, len = Math.min(value.length(), alarms.length); i < len; i++) {
					if(value.charAt(i)=='1') {
						msg += (msg.length() == 0? "":"\n") + alarms[i];
					}
				}
				// Reached when none of the checked characters is '1'.
				if(msg.length() == 0) 
					msg = "None";
				txtAlarm.append(msg);
			}
			
			JPanel panAlarm = panel.new ConfigPanel(new GridBagLayout());
			panAlarm.setBorder(BorderFactory.createEtchedBorder());
			GridBagConstraints gc1 = new GridBagConstraints();
			gc1.fill = GridBagConstraints.BOTH;
			gc1.weightx = 1.0;
			// REMAINDER ends the row after each add, so the label and the text area sit on
			// separate rows spanning the full width.
			gc1.gridwidth = GridBagConstraints.REMAINDER;
			panAlarm.add(labAlarm, gc1);
			panAlarm.add(txtAlarm, gc1);
			
			

			
			JPanel panSetting = panel.new ConfigPanel( new GridBagLayout());
			GridBagConstraints gc2 = new GridBagConstraints();
			gc2.anchor = GridBagConstraints.NORTHWEST;
			gc2.insets = new Insets(0, 0, 0, 10);
			gc2.fill = GridBagConstraints.BOTH;
			// Each setting item gets its own row, anchored top-left with a 10-pixel right inset.
			gc2.gridwidth = GridBagConstraints.REMAINDER;
			
			panSetting.add(agentNode.getMibProperty(oidPrefix + "DeviceActive" + oidSuffix, Language.DeviceActive).getMibItem(), gc2);
			
			panSetting.add(agentNode.getMibProperty(oidPrefix + "OutputPower" + oidSuffix, Language.OutputPower).getMibItem(), gc2);
			
			
			
		
			// final addition
			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panStatus, gc);
			// The alarm block fills its cell in both directions, while the status row before it
			// keeps the default fill.
			gc.fill= GridBagConstraints.BOTH;
			panConfig.add(panAlarm, gc);
			// The settings block is reset to NONE so it keeps its natural size.
			gc.fill = GridBagConstraints.NONE;
			panConfig.add(panSetting, gc);
			//添加一个boxglue
			gc.weighty = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), gc);
			return panel;
		}
		

		private MibConfigPanel getPropertyPanel_OutputPower(String name, String oidPrefix, String oidSuffix) {
			MibConfigPanel panel = new MibConfigPanel(name);

			// build panels
			Vector<String> vtNames = new Vector<String>();
			// The row headers are the strings "1" to "4", one for each LosAssert index.
			for (int i = 1; i <= 4; i++)
				vtNames.add(i + "");
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			
			for (int i = 1; i <= 4; i++) {
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// Row i reads two properties, for example oidPrefix + "LosAssert2" + "10GSXXSlot"
				// + oidSuffix for the slot column of row 2.
				vtRowData.add(agentNode.getMibProperty(oidPrefix + "LosAssert" + i + "10GSXXSlot" + oidSuffix, "10G-SXX " + Language.Slot).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(oidPrefix + "LosAssert" + i + "10GSXXPropagation" + oidSuffix, Language.LOSPropagation).getMibColumn());
				vtData.add(vtRowData);
			}
			// build configuration panel
			JPanel panSetting = panel.getMibHorizonTable(true, 0, Language.LosAssert, null, vtNames, null, vtData);
			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			panConfig.add(panSetting, gc);
			//添加一个boxglue
			gc.weighty = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), gc);

			return panel;
		}
}
