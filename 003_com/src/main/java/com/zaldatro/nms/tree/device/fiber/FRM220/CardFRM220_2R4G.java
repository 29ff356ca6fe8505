/*
 * Builds the management views for an FRM220 slot card of the two 2R4G variants, the 2S and the 3S:
 * property tabs, a function panel and a front-panel LED view. getPropertiesPanels puts together a
 * Device tab and a Fiber tab, and adds an SFP tab when a fiber port reports "yes" for its DD
 * value. Every form, table cell and LED state comes from the inherited agentNode, keyed by
 * oidPrefix + property name + oidSuffix. For the LED view, getLedNames picks the LED list from the
 * card type, and getLedIcon then turns each LED into a colour by checking MIB values, with black
 * as the fallback.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The constructor passes all its arguments straight to SlotFRM220; the card-specific behaviour
 * lives in the overridden hooks below.
 */
@SuppressWarnings("serial")
public class CardFRM220_2R4G extends SlotFRM220 {

	public CardFRM220_2R4G(DeviceNode parentNode, int slotId,
			int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Tabs are added in a fixed order: Device, Fiber, then at most one SFP tab. For example, with
	 * three fiber ports where Fx1DD is "no" and Fx2DD is "YES", the SFP tab is added while
	 * checking port 2, and the break means port 3 is never read.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		
		//检查该卡上是否有SFP-OPT
		for(int i=1; i<=fiberNum; i++) {
			// The key is built by plain concatenation, for example oidPrefix + "Fx2DD" +
			// oidSuffix, and compared without regard to case.
			if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DD"+oidSuffix).equalsIgnoreCase("yes")) {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
				break;
			}
		}
		
		return vtPanels;
	}

	/**
	 * Has a single settings group. For CARD_2R4G_3S it also inserts OpticFxPro and ActivePath
	 * between LossPropagation and Lbsetting; getLedIcon reads these same properties for the Auto,
	 * Semi and Online LEDs.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		EmsAgentFRM220.CardType cardType = getCardType();
		MibConfigPanel panel = new MibConfigPanel(panName);

		//参数
		Vector<MibPropertyForm> vtMibForms = new Vector<MibPropertyForm>();
		vtMibForms.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("LossPropagation", oidPrefix, oidSuffix).getMibForm());
		if(cardType==EmsAgentFRM220.CardType.CARD_2R4G_3S) {
			vtMibForms.add(agentNode.getMibProperty("OpticFxPro", oidPrefix, oidSuffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("ActivePath", oidPrefix, oidSuffix).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("Lbsetting", oidPrefix, oidSuffix).getMibForm());
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, vtMibForms);
		
		// 添加到配置页面
		final JPanel panConfig = panel.getConfigurationPanel();
		// consts is one shared constraints object that is changed between add calls, so the order
		// of assignments below decides where each component lands.
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// A width of 1 keeps the settings group in a single column instead of stretching it across
		// the row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		// The glue takes all remaining vertical weight, which pushes the groups above it to the
		// top of the tab.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds two tables, each with one row per fiber port numbered 1 to fiberNum and labelled
	 * through getInterfaceNameFiber(i). The status table has four columns (Link, TxFail, DD,
	 * DDStatus); the settings table has one column (AlsMode).
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		EmsAgentFRM220.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		//状态
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum; i++) {
			rowName.add(Language.Fiber + ' ' + cardType.getInterfaceNameFiber(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The port index i is passed as the argument for the %s placeholder in the property
			// name template.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowName, vtData);
		
		//设置
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + ' ' + cardType.getInterfaceNameFiber(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibTablePanel(Language.Setting, rowNameSetting, vtDataSetting);
		// 添加到配置页面
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The status table fills its whole row, so the settings table, added next with a width of
		// 1, starts on a new row below it.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		

		return panel;
	}
	
	/**
	 * Shows a DD status table for every port, then an information box only for each port whose DD
	 * value is "yes". Inside a box, the identity fields are always listed, and the digital
	 * diagnostic readings are added only when that port's DDStatus is also "yes". A port without
	 * DD still has a row in the status table but gets no box.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		EmsAgentFRM220.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//DD状态
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + ' ' + cardType.getInterfaceNameFiber(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowNameStatus, vtDataStatus);
		// SFP-OPT信息
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// With the default RELATIVE grid position, each SFP box is placed to the right of the
		// previous one, fills horizontally and is anchored to the top left.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for(int i=1; i<=fiberNum; i++) {
			String fiberName = Language.Fiber + ' ' + cardType.getInterfaceNameFiber(i);
			if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DD"+oidSuffix).equalsIgnoreCase("yes")) {
				// ConfigPanel is an inner class of MibConfigPanel, so it is created through this
				// panel instance. GridLayout(0,1) stacks any number of fields in one column.
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName +' '+Language.SFPInfo, new GridLayout(0,1));

				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				
				// This is a second, separate check on the DDStatus value. Without it, a port with
				// DD "yes" and DDStatus "no" still shows its vendor through length-unit fields,
				// but no diagnostic block.
				if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DDStatus"+oidSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				}
				
				//添加
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		// 添加到配置页面
		final JPanel panConfig = panel.getConfigurationPanel();
		final GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The status table and the SFP box row each take a full row, one after the other, and the
		// glue goes below them.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Provides only the two global buttons, PortReset and SetToDefault, passed to MibFunctionPanel
	 * in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();					

		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The 2S variant gets 8 LEDs, including client-side link, loopback and alarm. The 3S variant
	 * gets 12 LEDs, including primary and secondary path, online and protection-mode LEDs. Any
	 * other card type leaves ledNames as null.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		LedPanel.LED_NAME[] ledNames = null;
		EmsAgentFRM220.CardType cardType = getCardType();
		
		switch(cardType) {
		case CARD_2R4G_2S :
			ledNames = new LedPanel.LED_NAME[] {
					LedPanel.LED_NAME.Power,
					LedPanel.LED_NAME.System,
					//光口状态
					LedPanel.LED_NAME.Line_Link,
					LedPanel.LED_NAME.Line_LBT,
					LedPanel.LED_NAME.Line_Alarm,
					LedPanel.LED_NAME.Client_Link,
					LedPanel.LED_NAME.Client_LBT,
					LedPanel.LED_NAME.Client_Alarm
			};
			break;
		case CARD_2R4G_3S :
			ledNames = new LedPanel.LED_NAME[] {
					LedPanel.LED_NAME.Power,
					LedPanel.LED_NAME.System,
					//光口状态
					LedPanel.LED_NAME.Line_Link,
					LedPanel.LED_NAME.Line_Alarm,
					LedPanel.LED_NAME.Pri_Link,
					LedPanel.LED_NAME.Pri_Alarm,
					LedPanel.LED_NAME.Sec_Link,
					LedPanel.LED_NAME.Sec_Alarm,
					LedPanel.LED_NAME.Online_Pri,
					LedPanel.LED_NAME.Online_Sec,
					LedPanel.LED_NAME.Auto,
					LedPanel.LED_NAME.Semi
			};
			break;
		default:
			break;
		}
		
		return ledNames;
	}

	/**
	 * Each case either returns a colour straight away or breaks out, and every break reaches the
	 * black return at the end. isFlashLed is read only in the alarm branch.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		case Auto:
			boolean isAuto = agentNode.isMibPropertyInCondition(
					oidPrefix + "OpticFxPro" + oidSuffix, "auto");
			if (isAuto) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Client_Alarm:
		case Line_Alarm:
		case Pri_Alarm:
		case Sec_Alarm:
			// Maps each alarm LED to a fiber port: Line uses port 1, Pri and Client both use port
			// 2, and Sec uses port 3. For example, Sec_Alarm checks oidPrefix + "Fx3TxFail" +
			// oidSuffix and shows red when that value is "fail".
			int fiberIndexAlarm = 0;
			switch (ledName) {
			case Line_Alarm:
				fiberIndexAlarm = 1;
				break;
			case Pri_Alarm:
			case Client_Alarm:
				fiberIndexAlarm = 2;
				break;
			case Sec_Alarm:
				fiberIndexAlarm = 3;
				break;
			default:
				break;
			}

			boolean isFxAlarm = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Fx" + fiberIndexAlarm + "TxFail" + oidSuffix, "fail");
			if (isFxAlarm) {
				return LedPanel.LED_RED;
			}

			// On the 3S card, when there is no TxFail, a loopback on the matching side turns the
			// alarm red only on calls where isFlashLed is true; on the other calls it falls
			// through to black. For example, with Lbsetting "line-side-enable", Pri_Alarm stays
			// black because neither isLBPriSec nor isLBFxAll holds.
			if (getCardType() == EmsAgentFRM220.CardType.CARD_2R4G_3S) {
				boolean isLBFxAll = agentNode.isMibPropertyInCondition(
						oidPrefix + "Lbsetting" + oidSuffix, "all-enable");
				boolean isLBLine = agentNode.isMibPropertyInCondition(oidPrefix
						+ "Lbsetting" + oidSuffix, "line-side-enable");
				boolean isLBPriSec = agentNode.isMibPropertyInCondition(
						oidPrefix + "Lbsetting" + oidSuffix,
						"primary-secondary-enable");

				switch (ledName) {
				case Line_Alarm:
					if ((isLBLine || isLBFxAll) && isFlashLed) {
						return LedPanel.LED_RED;
					}
					break;
				case Pri_Alarm:
				case Sec_Alarm:
					if ((isLBPriSec || isLBFxAll) && isFlashLed) {
						return LedPanel.LED_RED;
					}
					break;
				default:
					break;
				}
			}
			break;
		// Does not depend on the card type. The LED is green when Lbsetting is "all-enable" or
		// "primary-secondary-enable", and black otherwise.
		case Client_LBT:
			boolean isLBClientAll = agentNode.isMibPropertyInCondition(
					oidPrefix + "Lbsetting" + oidSuffix, "all-enable");
			boolean isLBClient = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Lbsetting" + oidSuffix, "primary-secondary-enable");

			if (isLBClient || isLBClientAll) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		// Works like Client_LBT, but the matching side value is "line-side-enable".
		case Line_LBT:
			boolean isLBLineAll = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Lbsetting" + oidSuffix, "all-enable");
			boolean isLBLine = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Lbsetting" + oidSuffix, "line-side-enable");

			if (isLBLine || isLBLineAll) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		case Client_Link:
		case Line_Link:
		case Pri_Link:
		case Sec_Link:
			// Uses the same LED-to-port mapping as the alarm branch, so Client_Link and Pri_Link
			// both read the Fx2Link value, and "link-up" shows green.
			int fiberIndexLink = 0;
			switch (ledName) {
			case Line_Link:
				fiberIndexLink = 1;
				break;
			case Pri_Link:
			case Client_Link:
				fiberIndexLink = 2;
				break;
			case Sec_Link:
				fiberIndexLink = 3;
				break;
			default:
				break;
			}

			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Fx" + fiberIndexLink + "Link" + oidSuffix, "link-up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		// Online_Pri and Online_Sec are listed only for the 3S card, and both read the ActivePath
		// value exposed on that card's Device tab.
		case Online_Pri:
			boolean isOnlinePri = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ActivePath" + oidSuffix, "primary");
			if (isOnlinePri) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Online_Sec:
			boolean isOnlineSec = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ActivePath" + oidSuffix, "secondary");
			if (isOnlineSec) {
				return LedPanel.LED_GREEN;
			}
			break;
		// Always green, without reading any MIB value.
		case Power:
			return LedPanel.LED_GREEN;
		// Auto and Semi both read OpticFxPro, matching the values "auto" and "semi-auto"
		// respectively.
		case Semi:
			boolean isSemi = agentNode.isMibPropertyInCondition(oidPrefix
					+ "OpticFxPro" + oidSuffix, "semi-auto");
			if (isSemi) {
				return LedPanel.LED_GREEN;
			}
			break;
		case System:
			return LedPanel.LED_GREEN;// 有电认为系统灯常亮
		default:
			break;
		}

		// Reached whenever a checked condition is false, or when the LED has no case of its own.
		return LedPanel.LED_BLACK;
	}

}
