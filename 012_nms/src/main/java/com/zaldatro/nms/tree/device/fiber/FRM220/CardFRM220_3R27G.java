/*
 * Builds the management view of an FRM220 3R27G card slot: its property tabs, a function panel
 * with a reset button, and the colour of each front-panel LED. Every value is read through
 * agentNode from MIB property names formed as prefix + name + suffix, with fiber indices running
 * from 1 to the card type's fiber count. The SFP tab is added only when some fiber reports
 * "Fx<i>DD" as "yes", and the SFP panel repeats that check for each fiber. The card type decides
 * which device settings and which LEDs appear (the 2S and 3S variants differ), and the LED colours
 * are derived from the same MIB properties the panels show.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RED;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CardFRM220_3R27G extends SlotFRM220 {

	public CardFRM220_3R27G(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {
		int fiberNum = this.getCardType().getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(this.getPropPanelDevice(Language.Device, prefix, suffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(this.getPropPanelFiber(Language.Fiber, prefix, suffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		// The loop looks for the first fiber whose DD property is "yes", adds one SFP tab and then
		// breaks, so at most one SFP tab is added. For example, with three fibers where Fx1DD is
		// "no" and Fx2DD is "yes", the tab is added at i=2 and fiber 3 is never checked.
		for (int i = 1; i <= fiberNum; i++) {
			boolean isFxDD = agentNode.isMibPropertyInCondition(prefix + "Fx" + i + "DD" + suffix, "yes");
			if (isFxDD) {
				try {
					vtPanels.add(this.getPropPanelSFP(Language.SFP, prefix, suffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, String prefix, String suffix) {
		EmsAgentFRM220.CardType cardType = this.getCardType();
		MibConfigPanel panel = new MibConfigPanel(panName);
		// The protection state is read before layout because it decides whether ActivePath is
		// offered: ActivePath appears only on a 3S card when OpticFxPro is "off".
		boolean isProtectOff = agentNode.isMibPropertyInCondition(prefix + "OpticFxPro" + suffix, "off");
		// --------- panel setting ---------
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LossPropagation", prefix, suffix).getMibForm());
		// Only the 3S variant exposes the OpticFxPro setting; other card types go straight from
		// LossPropagation to Lbsetting.
		if (cardType == EmsAgentFRM220.CardType.CARD_3R27G_3S) {
			panSetting.add(agentNode.getMibProperty("OpticFxPro", prefix, suffix).getMibForm());
			if (isProtectOff) {
				panSetting.add(agentNode.getMibProperty("ActivePath", prefix, suffix).getMibForm());
			}
		}
		panSetting.add(agentNode.getMibProperty("Lbsetting", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate", prefix, suffix).getMibForm());
		

		// --------- panel configuration ---------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// The glue gets weighty 1 and the rest of the row, so it absorbs spare vertical space and
		// keeps the settings block at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix) {
		EmsAgentFRM220.CardType cardType = this.getCardType();
		// Both tables have one row per fiber, labelled with the Fiber word plus the card type's
		// name for interface i.
		int fiberNum = cardType.getInterfaceNumFiber();
		// --------- panel configure ---------
		MibConfigPanel panel = new MibConfigPanel(panName);
		// --------- panel status ---------
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The name pattern and the index array { i } are passed together, so row i shows the
			// Link, TxFail, DD and DDStatus columns for fiber i.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);
		// --------- panel setting ---------
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		// The settings table uses the same row labels and order as the status table but holds only
		// the editable ALS mode and link-alarm columns.
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);
		// --------- panel configuration ---------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status table takes a whole row, the settings table sits in a single cell on the next
		// row, and the glue ends that row and absorbs the remaining height.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix) {
		EmsAgentFRM220.CardType cardType = this.getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		// --------- panel configure ---------
		MibConfigPanel panel = new MibConfigPanel(panName);
		// --------- panel status ---------
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[] { i }, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		// --------- panel configuration ---------
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			// The check is repeated per fiber because the tab exists once any fiber has DD "yes";
			// only fibers that report "yes" themselves get an information block, and the others
			// are skipped entirely.
			boolean isSFP = agentNode.getMibPropertyValue(prefix + "Fx" + i + "DD" + suffix).equalsIgnoreCase("yes");
			if (isSFP) {
				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " " + Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo
						.add(agentNode.getMibProperty("Fx%sDDFiberType", prefix, suffix, new Object[] { i }, null)
								.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo
						.add(agentNode.getMibProperty("Fx%sDDWaveLen2", prefix, suffix, new Object[] { i }, null)
								.getMibForm(2));
				panSFPInfo
						.add(agentNode.getMibProperty("Fx%sDDLinkLen", prefix, suffix, new Object[] { i }, null)
								.getMibForm(2));
				panSFPInfo
						.add(agentNode.getMibProperty("Fx%sDDLenUnit", prefix, suffix, new Object[] { i }, null)
								.getMibForm(2));
				// The digital-diagnostic readings (power, sensitivity, margin, temperature) are
				// added only when that fiber's DDStatus is also "yes". The strut and centred label
				// separate them from the module identity fields above.
				boolean isFxDDStatus = agentNode.getMibPropertyValue(
						prefix + "Fx" + i + "DDStatus" + suffix).equalsIgnoreCase("yes");
				if (isFxDDStatus) {
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
				}
				// Every block is added with the same constraints and the default relative gridx,
				// so the SFP blocks for the fibers are laid side by side in one row.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// The status table and the row of SFP blocks each span a full row; the glue added after
		// them pushes both to the top.
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// The function panel holds a single global button, bound to the PortReset property.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected void paintLedIcon(Graphics graphics, int startX, int startY, int ledWidth, int ledHeight, int ledGap,
			boolean isFlash) {
		// The LEDs are drawn by the parent class, but shifted 5 pixels left and each made 3 pixels
		// narrower, so this card's longer LED list fits.
		super.paintLedIcon(graphics, startX - 5, startY, ledWidth - 3, ledHeight, ledGap, isFlash);
	}

	@Override
	protected LED_NAME[] getLedNames() {
		// It stays null for any card type other than the two 3R27G variants handled below.
		LED_NAME[] ledNames = null;
		EmsAgentFRM220.CardType cardType = this.getCardType();
		switch (cardType) {
		case CARD_3R27G_2S:
			// The 2S variant has eight LEDs in line/client pairs; the 3S variant has twelve,
			// adding MGT, a single LBT, primary/secondary links and alarms, and the online-path
			// LEDs.
			ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.ACT, LED_NAME.Line_Link, LED_NAME.Client_Link,
					LED_NAME.Line_LBT, LED_NAME.Client_LBT, LED_NAME.Line_Alarm, LED_NAME.Client_Alarm, };
			break;
		case CARD_3R27G_3S:
			ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.ACT, LED_NAME.MGT, LED_NAME.LBT, LED_NAME.Line_Link,
					LED_NAME.Pri_Link, LED_NAME.Sec_Link, LED_NAME.Line_Alarm, LED_NAME.Pri_Alarm, LED_NAME.Sec_Alarm,
					LED_NAME.Online_Pri, LED_NAME.Online_Sec, };
			break;
		default:
			break;
		}
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LED_NAME ledName, boolean isFlash) {
		// These indices are set only inside the link and alarm branches, before they are used to
		// build the "Fx<n>Link" or "Fx<n>TxFail" property name.
		int fiberIndexLink = 0;
		int fiberIndexAlarm = 0;
		switch (ledName) {
		case ACT:
			return LED_GREEN;
		case Client_LBT:
		case LBT:
		case Line_LBT:
			// The "line-client-enable" state is read once and lights every loopback LED. For
			// example, with Lbsetting "client-side-enable", Client_LBT is green while Line_LBT and
			// LBT stay black.
			boolean isLBAll = agentNode.isMibPropertyInCondition(prefix + "Lbsetting" + suffix, "line-client-enable");
			switch (ledName) {
			case Client_LBT:
				boolean isLBClient = agentNode.isMibPropertyInCondition(prefix + "Lbsetting" + suffix,
						"client-side-enable");
				if (isLBClient || isLBAll) {
					return LED_GREEN;
				}
				return LED_BLACK;
			case LBT:
				if (isLBAll) {
					return LED_GREEN;
				}
				return LED_BLACK;
			case Line_LBT:
				boolean isLBLine = agentNode.isMibPropertyInCondition(prefix + "Lbsetting" + suffix, "line-side-enable");
				if (isLBLine || isLBAll) {
					return LED_GREEN;
				}
				return LED_BLACK;
			default:
				return LED_BLACK;
			}
		case MGT:
			return LED_GREEN;
		case Power:
			return LED_GREEN;
		case Client_Link:
		case Line_Link:
		case Pri_Link:
		case Sec_Link:
			// The LED name is mapped to a fiber index: Line is 1, Client and Pri are 2, and Sec is
			// 3. For example, Pri_Link is green when Fx2Link is "up".
			switch (ledName) {
			case Client_Link:
			case Pri_Link:
				fiberIndexLink = 2;
				break;
			case Line_Link:
				fiberIndexLink = 1;
				break;
			case Sec_Link:
				fiberIndexLink = 3;
				break;
			default:
				break;
			}
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "Fx" + fiberIndexLink + "Link" + suffix,
					"up");
			if (isFxLink) {
				return LED_GREEN;
			}
			// A link that is not "up" breaks out to the final black return, so link LEDs are never
			// red.
			break;
		case Client_Alarm:
		case Line_Alarm:
		case Pri_Alarm:
		case Sec_Alarm:
			switch (ledName) {
			case Client_Alarm:
			case Pri_Alarm:
				fiberIndexAlarm = 2;
				break;
			case Line_Alarm:
				fiberIndexAlarm = 1;
				break;
			case Sec_Alarm:
				fiberIndexAlarm = 3;
				break;
			default:
				break;
			}
			// Alarm LEDs are red only when that fiber's TxFail reads "fail", and black otherwise.
			boolean isFxAlarm = agentNode.isMibPropertyInCondition(prefix + "Fx" + fiberIndexAlarm + "TxFail"
					+ suffix, "fail");
			if (isFxAlarm) {
				return LED_RED;
			}
			break;
		case Online_Pri:
			// The two online LEDs follow ActivePath: "primary" lights Online_Pri and "secondary"
			// lights Online_Sec. Any other value leaves both black.
			boolean isOnlinePri = agentNode.isMibPropertyInCondition(prefix + "ActivePath" + suffix, "primary");
			if (isOnlinePri) {
				return LED_GREEN;
			}
			break;
		case Online_Sec:
			boolean isOnlineSec = agentNode.isMibPropertyInCondition(prefix + "ActivePath" + suffix, "secondary");
			if (isOnlineSec) {
				return LED_GREEN;
			}
			break;
		default:
			break;
		}
		// Every LED not lit by one of the cases above, including LED names this card does not
		// handle, ends here as black.
		return LED_BLACK;
	}

}
