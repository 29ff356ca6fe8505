/*
 * Builds the property pages, function buttons and LED states for a 10G fiber card in an FRM220
 * chassis. Every value it shows or tests is read from `agentNode` by MIB key.
 * `getPropertiesPanels` compares the NMC firmware string and the card firmware string to choose
 * which optional pages to add. It then calls the private page builders in a fixed order, and each
 * builder returns a self-contained `MibConfigPanel`. `getLedNames` and `getLedIcon` work as a
 * pair: the first lists the LEDs for the card type, and the second maps each LED to MIB conditions
 * on fibers 1 to 3.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.setup.MakeVersion;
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

/**
 * Slot subclass for the 10G card family; `getCardType()` decides the fiber count, the LED set, and
 * which extra setting rows appear.
 */
public class CardFRM220_10G extends SlotFRM220 {

	public CardFRM220_10G(DeviceNode parentNode, int slotId,
			int remoteLinkId, CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// `cardType` and `fiberNum` bound every per-fiber loop below, so fibers are numbered from
		// 1 to `fiberNum`.
		final CardType cardType = getCardType();
		final int fiberNum = cardType.getInterfaceNumFiber();

		/* 取得 SNMP 韌體版本 */
		final boolean isCH08 = ((AgentFRM220) this.agentNode).getChassisSlotNum() == 8;
		// Only the exact value "ch04A" selects the CH04A key variant, and `isCH08` is tested
		// before it in the key expression below.
		final boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		// The key is "snmpFWVer" plus "CH08.", "CH04A." or ".", plus the rack id. For example,
		// rack 2 in an 8-slot chassis reads "snmpFWVerCH08.2", and rack 2 in another non-CH04A
		// chassis reads "snmpFWVer.2".
		final String nmcFW = this.agentNode.getMibPropertyValue("snmpFWVer" + (isCH08? "CH08.": (isCh04A? "CH04A.": ".")) + this.getRackId());
		// `String.compareTo` compares character by character, not numerically. "5.04" and "5.10"
		// pass (result 0 or positive), while "4.99" fails because '4' sorts before '5'.
		final boolean isNMC504 = nmcFW.compareTo("5.04") > -1;
		// Half-open range from "3.79" up to but not including "4.00". "3.79" and "3.95" pass,
		// while "4.00" gives 0 on the second test and fails.
		final boolean isNMC_R2_379 = (nmcFW.compareTo("3.79") > -1 && nmcFW.compareTo("4.00") < 0);

		/* 取得韌體版本 */
		
		String cardFW = agentNode.getMibPropertyValue(oidPrefix + "CardFWVer" + oidSuffix);
		// "2.08B" is rewritten so that it sorts as an older card. Left as is, "2.08B" beats
		// "2.020" at the fourth character ('8' > '2'). As "2.008", it loses there ('0' < '2'), so
		// `isCard2020` becomes false.
		if (cardFW.equals("2.08B")) {
			cardFW = "2.008";
		}
		// True for card firmware "2.020" or any string that sorts at or above it.
		final boolean isCard2020 = cardFW.compareTo("2.020") > -1;

		// The order of adds here is the order of pages returned: Device, Fiber, the optional
		// BERT/RxPower/Tunable pages, then SFP.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		/* 一般設定頁面 */
		try {
			// Each builder runs inside its own try, so an exception while building one page adds
			// an empty page with the same title instead of aborting the whole list.
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		/* 光纖設定頁面 */
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// Three tiers. NMC at least 5.04 with card 2.020 gets BERT, RxPower and Tunable XFP pages.
		// NMC from 3.79 to before 4.00 with card 2.020 gets only the RxPower page. Any other
		// combination gets none of them.
		if (isNMC504 && isCard2020) {
			/* BERT 資訊 */
			try {
				// The BERT page is built with a fixed Line and Client pair, whatever `fiberNum`
				// is.
				vtPanels.add(getPropPanelBit("BERT", cardType, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("BERT"));
			}
	
			/* 接收功率設定頁面 */
			for (int i = 1; i <= fiberNum; i += 1) {
				final String pro = oidPrefix + "Fx" + i + "DDStatus" + oidSuffix;
				final String mibData = agentNode.getMibPropertyValue(pro);
				if (mibData.equalsIgnoreCase("yes")) {
					try {
						vtPanels.add(getPropPanelRxPower(Language.RxPower2, cardType, oidPrefix, oidSuffix));
					} catch (Exception e) {
						vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
					}
					break;
				}
			}
	
			/* 可調式 XFP 資訊 */
			for (int i = 2; i <= fiberNum; i += 1) {
				final String pro = oidPrefix + "TunableXFP" + i + oidSuffix;
				final String mibData = agentNode.getMibPropertyValue(pro);
				if (mibData.equalsIgnoreCase("yes")) {
					try {
						vtPanels.add(getPropPanelTunable(Language.TunableXFP, cardType, oidPrefix, oidSuffix));
					} catch (Exception e) {
						vtPanels.add(agentNode.getEmptyMIBPage(Language.TunableXFP));
					}
					break;
				}
			}
		} else if (isNMC_R2_379 && isCard2020) {
			/* 接收功率設定頁面 */
			for (int i = 1; i <= fiberNum; i += 1) {
				final String pro = oidPrefix + "Fx" + i + "DDStatus" + oidSuffix;
				final String mibData = agentNode.getMibPropertyValue(pro);
				if (mibData.equalsIgnoreCase("yes")) {
					try {
						vtPanels.add(getPropPanelRxPower(Language.RxPower2, cardType, oidPrefix, oidSuffix));
					} catch (Exception e) {
						vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
					}
					break;
				}
			}
		}

		/* SFP 資訊頁面 */
		for (int i = 1; i <= fiberNum; i += 1) {
			final String pro = oidPrefix + "Fx" + i + "DD" + oidSuffix;
			final String mibData = agentNode.getMibPropertyValue(pro);
			if (mibData.equalsIgnoreCase("yes")) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, cardType,
						oidPrefix, oidSuffix,
						isNMC504 && isCard2020,
						isNMC_R2_379 & isCard2020));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}
		
		// The list always holds at least the Device and Fiber entries, either real or empty
		// placeholder pages.
		return vtPanels;
	}

	/*
	 * 取得「設備」的設定介面
	 */
	private MibConfigPanel getPropPanelDevice(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// The key read is CardHWVer, despite the variable name. For hardware "1.x" the filter is
		// null; otherwise the five Fiber Channel rates are passed as the filter for the BaudRate
		// form.
		final boolean isFW1 = agentNode.getMibPropertyValue(oidPrefix + "CardHWVer" + oidSuffix).startsWith("1.");
		final String[] filterBaudRate = (isFW1)? null: new String[] {
			"rate10G-Fiber-Channel",
			"rate1G-Fiber-Channel",
			"rate2G-Fiber-Channel",
			"rate4G-Fiber-Channel",
			"rate8G-Fiber-Channel",
		};
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// Two `getMibProperty` forms appear here: a name joined with the prefix and suffix, and a
		// full OID followed by a display label.
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate", oidPrefix, oidSuffix).getMibForm(filterBaudRate));
		panSetting.add(agentNode.getMibProperty(oidPrefix + "LbEnable" + oidSuffix, Language.LoopbackAll).getMibForm());
		// Only the SXX card shows the operation mode and active path settings.
		if (cardType == CardType.CARD_10G_SXX) {
			panSetting.add(agentNode.getMibProperty(oidPrefix + "OpticFxPro" + oidSuffix, Language.OperationMode).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath", oidPrefix, oidSuffix).getMibForm());
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The setting box takes a single cell. The glue added next with `REMAINDER` closes the
		// row, and its `weighty` of 1 absorbs the spare height so the content stays at the top.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * 取得「光纖」的設定介面
	 * 
	 * @param cardType
	 *            目前卡片類型
	 * @param oidPrefix
	 *            該卡的 OID 前綴
	 * @param oidSuffix
	 *            該卡的 OID 後綴
	 * @return 「光纖」的設定介面
	 */
	private MibConfigPanel getPropPanelFiber(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// Each table row is one fiber, labelled with the card type's interface name for that
		// index.
		final int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		/* 「狀態」面板 */
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i += 1) {
			rowName.add(Language.Fiber + " "
					+ cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// "%s" in the key is filled from the `Object[]` with the fiber index. For example,
			// fiber 2 gives "Fx2Link" between the prefix and suffix.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			// Build 4 of the product spells the key "CRD" while the others use "CDR". The same
			// choice is made in `getLedIcon`, so both must change together.
			if (MakeVersion.VERSION == 4) {
				vtRowData.add(agentNode.getMibProperty("Fx%sCRDLocked",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibColumn());
			} else {
				vtRowData.add(agentNode.getMibProperty("Fx%sCDRLocked",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibColumn());
			}
			// DD and DDStatus also appear as columns here, and `getPropertiesPanels` reads the
			// same flags to decide which pages exist.
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		/* 「設定」面板 */
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i += 1) {
			rowNameSetting.add(Language.Fiber + " "
					+ cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			// A per-fiber LossPropagation column exists only for SX and XX cards. SXX cards get
			// two separate forms below instead.
			switch (cardType) {
			case CARD_10G_SX:
			case CARD_10G_XX:
				vtRowData.add(agentNode.getMibProperty("Fx%sLossPropagation", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
				break;
			default:
				break;
			}
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		// This table is built without a title, then wrapped in a titled Setting box.
		JPanel panel_setting = panel.getMibHorizonTable(rowNameSetting, vtDataSetting);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// `REMAINDER` puts each component added to `panSetting` on its own row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panel_setting, gc);

		// On SXX, loss propagation is one setting for the line fiber and one shared setting
		// covering fibers 2 and 3.
		if (cardType == CardType.CARD_10G_SXX) {
			panSetting.add(Box.createVerticalStrut(10), gc);
			panSetting.add(agentNode.getMibProperty(oidPrefix + "Fx1LossPropagation" + oidSuffix,
					"Line " + Language.LossPropagation).getMibForm(), gc);
			
			panSetting.add(agentNode.getMibProperty(oidPrefix + "Fx2andFx3LossPropagation" + oidSuffix,
					"Pri/Sec " + Language.LossPropagation).getMibForm(), gc);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// Layout: the status table fills a full row, the setting box sits in one cell on the next
		// row, and trailing glue pushes everything up.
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
	 * 取得 BERT 面板
	 */
	private MibConfigPanel getPropPanelBit(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// The rows are fixed to Line then Client. Each key prefix becomes the OID prefix plus
		// "Bert" plus the side, for example the prefix followed by "BertLine".
		MibConfigPanel panel = new MibConfigPanel(panName);
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i += 1) {
			String side = (i == 1)? "Line": "Client";
			rowName.add(Language.Fiber + " " + side);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RxPatternStatus",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxErrorCounter",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			// Clearing the error counter is rendered as a button in the status row, not as a
			// column value.
			vtRowData.add(agentNode.getMibProperty("ClrErrorCounter",
					oidPrefix + "Bert" + side, oidSuffix).getMibButton());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);
	
		// The BERT setting rows use the same two sides and prefix scheme as the status rows above.
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i += 1) {
			String side = (i == 1)? "Line": "Client";
			rowNameSetting.add(Language.Fiber + " " + side);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("TxMode",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPattern",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPolarity",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxMode",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPattern",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPolarity",
					oidPrefix + "Bert" + side, oidSuffix).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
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
	 * 取得接收功率設定資訊面板
	 * 
	 * @param cardType
	 *            目前卡片型別
	 */
	private MibConfigPanel getPropPanelRxPower(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// Builds one titled box per fiber whose DDStatus is "yes". Fibers without diagnostics are
		// left out of this page entirely.
		final int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// With default `gridx`/`gridy` of `RELATIVE` and a `gridwidth` of 1, each fiber box is
		// placed to the right of the previous one in a single row.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i += 1) {
			final String pro = oidPrefix + "Fx" + i + "DDStatus" + oidSuffix;
			final String mibData = agentNode.getMibPropertyValue(pro);
			if (mibData.equalsIgnoreCase("yes")) {
				String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
				// Index 1 maps to "Line", index 2 to "Pri", and 3 or higher to "Sec". This suffix
				// is appended to the prefix instead of using the "Fx%s" pattern.
				String priSec = (i == 1)? "Line": ((i == 2)? "Pri": "Sec");
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName,
					new GridLayout(0, 1));
				// The "*" and "**" markers passed here match the two red footnote labels added
				// after the boxes, which carry `Msg172` and `Msg8`.
				panSFPInfo.add(agentNode.getMibProperty("RxPowerWarningThreshold", oidPrefix + priSec, oidSuffix, null, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerAlarmThreshold",   oidPrefix + priSec, oidSuffix, null, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerStatusAlarm",      oidPrefix + priSec, oidSuffix).getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("LosAssertAlarm",          oidPrefix + priSec, oidSuffix, null, "**").getMibItem());

				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Footnotes are always added, even when no fiber box was created.
		panConfig.add(new JLabel(
			"<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
					+ Language.Msg172 + "</HTML>"), consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel(
			"<HTML><FONT color='red'>&nbsp&nbsp**</FONT> "
					+ Language.Msg8 + "</HTML>"), consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * 取得可調式 XFP 資訊面板
	 * 
	 * @param cardType
	 *            目前卡片型別
	 */
	private MibConfigPanel getPropPanelTunable(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// Only fibers 2 and up whose TunableXFP flag is "yes" get a box, using the same index
		// range as the check in `getPropertiesPanels`.
		final int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 2; i <= fiberNum; i += 1) {
			final String pro = oidPrefix + "TunableXFP" + i + oidSuffix;
			final String mibData = agentNode.getMibPropertyValue(pro);
			if (mibData.equalsIgnoreCase("yes")) {
				String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName, new GridLayout(0, 1));
				// The "*" marker on the wavelength item matches the footnote label carrying
				// `Msg173` below.
				panSFPInfo.add(agentNode.getMibProperty("TunableXFP%sWavelength", oidPrefix, oidSuffix, new Object[] { i }, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperaturAlarm",   oidPrefix, oidSuffix, new Object[] { i }, null).getMibItem());
				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel(
			"<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
					+ Language.Msg173 + "</HTML>"), consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * 取得 SFP 資訊面板
	 * 
	 * @param cardType
	 *            目前卡片型別
	 */
	private MibConfigPanel getPropPanelSFP(String panName, CardType cardType,
			String oidPrefix, String oidSuffix,
			boolean isNMC504Card2020, boolean isNMC_R2_379Card2020) {
		// The two boolean parameters are the firmware tier results computed in
		// `getPropertiesPanels`. They gate extra rows and do no version checks of their own.
		final int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// The status table lists every fiber, while the info boxes further down appear only for
		// fibers whose DD flag is "yes".
		for (int i = 1; i <= fiberNum; i += 1) {
			rowNameStatus.add(Language.Fiber + " "
					+ cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",
					oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameStatus, vtDataStatus);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i += 1) {
			String fiberName = Language.Fiber + " "
					+ cardType.getInterfaceNameFiber(i);
			final String pro = oidPrefix + "Fx" + i + "DD" + oidSuffix;
			final String mibData = agentNode.getMibPropertyValue(pro);
			if (mibData.equalsIgnoreCase("yes")) {
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " "
						+ Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));
				// The digital diagnostic section is added only when DDStatus is also "yes". A
				// fiber with DD "yes" but DDStatus "no" shows only vendor and part data.
				final String pro2 = oidPrefix + "Fx" + i + "DDStatus" + oidSuffix;
				final String mibData2 = agentNode.getMibPropertyValue(pro2);
				if (mibData2.equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
							JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR",
							oidPrefix, oidSuffix,
							new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR",
							oidPrefix, oidSuffix,
							new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens",
							oidPrefix, oidSuffix,
							new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin",
							oidPrefix, oidSuffix,
							new Object[] { i }, null).getMibForm(2));
					// `RxPowerStatus` uses the same Line/Pri/Sec suffix mapping as the RxPower
					// page, for either firmware tier.
					if (isNMC504Card2020 || isNMC_R2_379Card2020) {
						String linePriSec = (i == 1)? "Line": ((i == 2)? "Pri": "Sec");
						panSFPInfo.add(agentNode.getMibProperty("RxPowerStatus",
								oidPrefix + linePriSec, oidSuffix).getMibForm(2));
					}
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp",
						oidPrefix, oidSuffix,
						new Object[] { i }, null).getMibForm(2));

					// The XFP status rows need the 5.04 tier, a fiber index above 1 and that
					// fiber's TunableXFP flag set to "yes". For example, fiber 2 under the 3.79
					// tier never shows them.
					if (isNMC504Card2020 && i > 1) {
						final String pro3 = oidPrefix + "TunableXFP" + i + oidSuffix;
						final String mibData3 = agentNode.getMibPropertyValue(pro3);
						if (mibData3.equalsIgnoreCase("yes")) {
							panSFPInfo.add(agentNode.getMibProperty("XFP%sWaveLengthStatus",
									oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
							panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperatureStatus",
									oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
						}
					}
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Both components use `REMAINDER`, so the status table and the row of SFP boxes stack
		// vertically.
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * The function panel holds two global action buttons built from the same prefix and suffix as
	 * the pages.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(this.agentNode.getMibProperty("PortReset",
				prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(this.agentNode.getMibProperty("SetDefault",
				prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * SX and XX cards list 6 LEDs, and SXX lists 7 with separate Pri and Sec links. Any other card
	 * type gets an empty array and so no LEDs.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		final CardType cardType = getCardType();
		switch (cardType) {
		case CARD_10G_SX:
		case CARD_10G_XX:
			return new LED_NAME[] {
            	LED_NAME.Power, LED_NAME.System, LED_NAME.CDR, LED_NAME.Test, 
            	LED_NAME.Client_Link, LED_NAME.Line_Link, 
			};
		case CARD_10G_SXX:
			return new LED_NAME[] {
	        	LED_NAME.Power, LED_NAME.System, LED_NAME.CDR, LED_NAME.Test, 
	        	LED_NAME.Sec_Link, LED_NAME.Pri_Link, LED_NAME.Line_Link, 
			};
		default:
			break;
		}
		return new LED_NAME[0];
	}
	
	/**
	 * Every LED falls through to `LED_BLACK` unless its condition below holds, and Power is always
	 * green.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		final int fiberNum = getCardType().getInterfaceNumFiber();
		
		switch(ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case System:
		{
			// Green only when SystemOK reads "ok"; otherwise the `break` leads to black.
			boolean isSysOK = agentNode.isMibPropertyInCondition(oidPrefix + "SystemOK" + oidSuffix, "ok");
			if (isSysOK) {
				return LedPanel.LED_GREEN;
			}
		}
			break;
		case CDR:
		{
			// Uses the same build-dependent spelling as the Fiber page's status column.
			String cdrWord = (MakeVersion.VERSION == 4)? "CRD": "CDR";
			
			boolean isLockedClient = agentNode.isMibPropertyInCondition(oidPrefix + "Fx1" + cdrWord + "Locked" + oidSuffix, "locked");
			boolean isLockedPri    = agentNode.isMibPropertyInCondition(oidPrefix + "Fx2" + cdrWord + "Locked" + oidSuffix, "locked");
			boolean isLockedSec    = agentNode.isMibPropertyInCondition(oidPrefix + "Fx3" + cdrWord + "Locked" + oidSuffix, "locked");
			
			// Fiber 1 must be locked, plus at least one of fibers 2 and 3. For example, 1 and 3
			// locked with 2 unlocked gives green, while 1 unlocked always gives black.
			if (isLockedClient && (isLockedPri || isLockedSec)) {
				return LedPanel.LED_GREEN;
			}
		}
			break;
		case Test:
		{
			// Test lights red when the card-wide loopback is "enable" or any single fiber's
			// Lbsetting is "on". The loop stops at the first fiber found on.
			boolean isLBAll = agentNode.isMibPropertyInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");
			boolean isLB = false;
			for (int i = 1; i <= fiberNum; i++) {
				if (agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + i + "Lbsetting" + oidSuffix, "on")) {
					isLB = true;
					break;
				}
			}
			if (isLBAll || isLB) {
				return LedPanel.LED_RED;
			}
		}
			break;
		case Client_Link:
		case Line_Link:
		case Sec_Link:
		case Pri_Link:
			// Line maps to fiber 1, Client and Pri to fiber 2, and Sec to fiber 3. The inner
			// default is not reached, because the outer cases admit only these four LEDs.
			int fiberIndex = 0;
			switch (ledName) {
			case Client_Link:
			case Pri_Link:
				fiberIndex = 2;
				break;
			case Line_Link:
				fiberIndex = 1;
				break;
			case Sec_Link:
				fiberIndex = 3;
				break;
			default:
				break;
			}
			// Green when that fiber's Link reads "up"; otherwise the `break` leads to black.
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndex + "Link" + oidSuffix, "up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
