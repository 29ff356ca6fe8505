/*
 * Builds the management screens for a fiber card in one slot, reading every value through
 * agentNode with the OID prefix and suffix it is given. getPropertiesPanels puts together a Device
 * page, a Fiber page and, when at least one fiber reports digital diagnostics, an SFP page. Each
 * page is a MibConfigPanel whose configuration panel is filled by GridBag layout and ends with a
 * glue row. The Line and Client LEDs are tied to fiber ports 1 and 2. getLedIcon picks each LED
 * colour from the current MIB values, and getFunctionPanel offers the port reset and set-default
 * buttons.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
 * Card view that keeps the slot behaviour of SlotFRM220 and supplies its own pages, buttons and
 * LED logic.
 */
public class CardFRM220_3R10G extends SlotFRM220 {

	public CardFRM220_3R10G(DeviceNode parentNode, int slotId, int remoteLinkId, Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Pages come back in a fixed order: Device, Fiber, then SFP if any. A page that throws while
	 * being built is swapped for an empty page with the same title, so the Device and Fiber tabs
	 * are present whatever happens. Only the page construction sits inside try. The diagnostic
	 * lookups in the loop do not, so a failure there is not caught here.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		Card cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// 只要有一个光模块是数字诊断的就添加加SFP页面
		for (int i = 1; i <= fiberNum; i++) {
			// 如果有数字诊断光口则产生所有光模块属性页
			boolean isFxDD = agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase(
					"yes");
			// The break keeps the SFP page to one copy. For example, with two fibers where Fx1DD
			// is "no" and Fx2DD is "yes", the page is added at i=2. If fiberNum is 0, no SFP page
			// is added.
			if (isFxDD) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, cardType, oidPrefix, oidSuffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}
		return vtPanels;
	}
	
	/**
	 * One vertical "Setting" group holding device state, loopback enable and current rate, one
	 * form for each property.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, Card cardType, String oidPrefix, String oidSuffix) {
		// 添加Panel到MibPropperyPages
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 创建整体的wrapper结构
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		//设备状态
		panSetting.add(agentNode.getMibProperty("DeviceActive",oidPrefix, oidSuffix).getMibForm());
		//环回使能
		panSetting.add(agentNode.getMibProperty("LbEnable",oidPrefix, oidSuffix).getMibForm());
		//当前速率
		panSetting.add(agentNode.getMibProperty("BaudRate",oidPrefix, oidSuffix).getMibForm());
		
		// 加入到主页
		JPanel panConfig = panel.getConfigurationPanel();
		// The same constraints object is changed after each add. That is fine because
		// GridBagLayout stores its own copy for each component.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// The glue takes weighty 1 and the rest of the row, so it soaks up the spare height and
		// keeps the settings group at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Two tables with one row per fiber, for ports 1 through fiberNum: a status table with five
	 * columns and a settings table with three. Every row adds the same properties in the same
	 * order, so the columns line up with the headers the table builds.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, Card cardType, String oidPrefix, String oidSuffix) {
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// 创建光口状态显示wrapper
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// The index i is passed in the Object array to fill the "Fx%s" name template, so row i
		// shows the properties of fiber port i.
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// 连接状态
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			// CDR状态
			vtRowData.add(agentNode.getMibProperty("Fx%sCRDLocked", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			// 光口发送状态,
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			//DD
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			//DDStatus
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			//环回
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			//损失传送
			vtRowData.add(agentNode.getMibProperty("Fx%sLossPropagation", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			//ALSMode
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);

		// 加入到主页
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status table takes the whole row. The settings table then starts a new row one cell
		// wide, and the glue after it fills the rest of the page.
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
	 * Top part: a DD / DDStatus table for every fiber. Bottom part: a box of module information
	 * only for fibers whose DD value is "yes". Fiber rows in the table can therefore outnumber the
	 * boxes.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, Card cardType, String oidPrefix, String oidSuffix) {
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// 创建光口数字诊断状态的wrapper
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			//DD
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			//DDStatus
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// 创建SFP的wrapper
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// gridx and gridy are left at RELATIVE, so each new fiber box goes to the right of the one
		// before, all in one row, stretched sideways and pinned to the top left.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			// 只为数字诊断光口生成SFP信息
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			boolean isFxDD = agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase(
					"yes");
			// The box uses a single-column GridLayout with any number of rows, so each property
			// form gets its own line.
			if (isFxDD) {
				// 单个光口的的SFP信息
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));

				// 供应商
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));
				// 型号
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));

				// 光纤类型
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));
				// 波长
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));
				// 双向波长
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));
				
				//链路长度
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));
				//度量单位
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
						2));

				// 继续填充数字光诊断信息==============================================
				boolean isFxDDStatus = agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DDStatus" + oidSuffix)
						.equalsIgnoreCase("yes");
				// The live readings for transmit and receive power, sensitivity, margin and
				// temperature appear only when DDStatus is also "yes". They sit under a centred
				// heading, after the fixed vendor and part fields.
				if (isFxDDStatus) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					// TX PWR
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
							2));
					// RX PWR
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
							2));

					// RX Sens
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
							2));
					// Pwr Margin
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
							2));
					//Temp
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(
							2));
				}
				// END 数字光诊断信息==============================================

				// 加入到SFP信息主版
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		// 加入到主页
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Both parts span the full width, so the status table and the row of SFP boxes are stacked
		// top to bottom.
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Two global action buttons, port reset and restore defaults, built from properties looked up
	 * with the given prefix and suffix.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// 端口复位
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset",prefix,suffix).getMibButton(true));
		// 恢复默认
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault",prefix,suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Eight LEDs in display order. getLedIcon maps the Line_* LEDs to fiber 1 and the Client_*
	 * LEDs to fiber 2.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		return new LED_NAME[] { LED_NAME.Power, LED_NAME.System, LED_NAME.Line_Link, LED_NAME.Line_CDR,
				LED_NAME.Line_Test, LED_NAME.Client_Link, LED_NAME.Client_CDR, LED_NAME.Client_Test};
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		// 获取FX端口号
		int fiberIndexLink = 0;
		// First the LED is mapped to its fiber port. Power and System keep index 0, which their
		// branches below never read. Example: Client_CDR gives 2, so the key checked is oidPrefix
		// + "Fx2CRDLocked" + oidSuffix.
		switch (ledName) {
		case Line_Link:
		case Line_CDR:
		case Line_Test:
			fiberIndexLink = 1;
			break;
		case Client_Link:
		case Client_CDR:
		case Client_Test:
			fiberIndexLink = 2;
			break;
		}
		// 匹配LED端口对应的状态
		// 处理光口的LINK，CDR和Loopback，以及Power和System
		switch (ledName) {
		// 光口的链接
		case Line_Link:
		// Green when the port's Link value is "up". Otherwise the code breaks out and the LED is
		// black.
		case Client_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Link"
					+ oidSuffix, "up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Client_CDR:
		case Line_CDR:
			// Green when the port's CRDLocked value is "locked", meaning the clock recovery has
			// locked. Otherwise black.
			boolean isCDRLocked = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "CRDLocked"
					+ oidSuffix, "locked");
			if (isCDRLocked) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Line_Test:
		// Red only when both the card-wide LbEnable is "enable" and this port's Lbsetting is "on".
		// If either is off, the LED stays black.
		case Client_Test:
			// 同时满足全局和局部环回
			boolean isLBEnable = agentNode.isMibPropertyInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");
			boolean isLoopBack = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Lbsetting"
					+ oidSuffix, "on");
			if (isLBEnable && isLoopBack) {
				return LedPanel.LED_RED;
			}
			break;
		// Power has no MIB check and is always green.
		case Power:
			return LedPanel.LED_GREEN;
		// Green when SystemOK is "ok", otherwise red.
		case System:
			boolean isSysOK = agentNode.isMibPropertyInCondition(oidPrefix + "SystemOK" + oidSuffix, "ok");
			if (isSysOK) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_RED;
			}
		}
		// Reached for link down, CDR not locked or loopback inactive. None of these branches has a
		// red state, so they show black instead.
		return LedPanel.LED_BLACK;
	}
}
