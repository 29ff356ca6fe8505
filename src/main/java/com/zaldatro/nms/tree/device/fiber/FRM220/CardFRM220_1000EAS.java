/*
 * Builds the configuration pages, function buttons and front-panel LED icons for one FRM220 slot
 * holding a 1000EA/1000EAS card, choosing content by the card variant that getCardType returns.
 * MIB values come from agentNode under keys built as prefix + name + suffix, sometimes from "%s"
 * templates filled with port or channel arguments. getPropertiesPanels calls the private page
 * builders in display order and wraps each call so that a failure gives an empty page instead of
 * stopping the rest. getLedNames picks which LEDs a variant shows, and getLedIcon turns each one
 * into a colour from live MIB values, falling back to black. The side number from getSide switches
 * a few items between side 0 and side 1.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.Graphics;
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
 * Fills the FRM220 slot hooks (property pages, function panel, LED names and icons) for the
 * 1000EA_1, 1000EAS_1, 1000EA_2F, 1000EAS_2F and 1000EAS variants.
 */
public class CardFRM220_1000EAS extends SlotFRM220 {

	public CardFRM220_1000EAS(DeviceNode parent, int index,
			int rootNodeMibIndex, EmsAgent_FRM220.Card cardType) {
		// The card type is passed to the superclass, and every builder here reads it back through
		// getCardType, so variant checks always match what the slot was created with.
		super(parent, index, rootNodeMibIndex, cardType);
	}

	/** 获得属性配置面板 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix,
			String suffix) {

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();
		// Pages are appended in display order. A card type not matched by the switch below returns
		// this vector empty, because the switch has no default branch.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		switch (cardType) {
		// 双纤
		case CARD_1000EA_2F:
		// Dual-fibre variants get two numbered fibre pages and no UTP page, since both ports are
		// optical.
		case CARD_1000EAS_2F: {

			// 获取光口1和光口2是否存在光纤模块信息
			boolean isFxDD1 = agentNode.getMibPropertyValue(
					prefix + "Fx" + 1 + "DD" + suffix).equalsIgnoreCase("yes");
			// Module presence is read once, outside any try, for example prefix "X" and suffix "Y"
			// give key "XFx2DDY". It is compared to "yes" without regard to case, and any other
			// value counts as no module.
			boolean isFxDD2 = agentNode.getMibPropertyValue(
					prefix + "Fx" + 2 + "DD" + suffix).equalsIgnoreCase("yes");

			// Each page is built in its own try, so a failing lookup swaps in a placeholder under
			// the same title and the pages after it are still built.
			try {
				// 设备
				vtPanels.add(getPropPanelDevice(Language.Device, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}

			try {
				// 光口1
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", prefix,
						suffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode
						.getEmptyMIBPage(Language.Fiber + " 1"));
			}

			try {
				// 光口2
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", prefix,
						suffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode
						.getEmptyMIBPage(Language.Fiber + " 2"));
			}

			try {
				// 计数器
				vtPanels.add(getPropPanelCounter(Language.Counters, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}

			// 任一光口存在光纤模块时显示SFP页
			if (isFxDD1 || isFxDD2) {
				// The SFP page is added only when at least one fibre reports a module. Without
				// one, no SFP page appears at all, not even a placeholder.
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			}
			break;
		}

		case CARD_1000EA_1:
		// Single-fibre variants have one fibre and one UTP port, so the titles carry no port
		// number and both builders get interface index 1.
		case CARD_1000EAS_1: {
			// 获取光口1是否存在光纤模块信息
			boolean isFxDD1 = agentNode.getMibPropertyValue(
					prefix + "Fx1DD" + suffix).equalsIgnoreCase("yes");

			try {
				// 设备
				vtPanels.add(getPropPanelDevice(Language.Device, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}

			try {
				// 光口
				vtPanels.add(getPropPanelFiber(Language.Fiber, prefix, suffix,
						1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}

			try {
				// 电口
				vtPanels.add(getPropPanelUTP(Language.UTP, prefix, suffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}

			try {
				// 计数器
				vtPanels.add(getPropPanelCounter(Language.Counters, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}

			// 光口存在光纤模块时显示SFP页
			if (isFxDD1) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			}
			break;
		}

		// The four-port 1000EAS has fibres 1 and 2 plus UTP ports titled 3 and 4. It is the only
		// variant whose device page also gets a VLAN section.
		case CARD_1000EAS: {
			// 获取光口1和光口2是否存在光纤模块信息
			boolean isFxDD1 = agentNode.getMibPropertyValue(
					prefix + "Fx1DD" + suffix).equalsIgnoreCase("yes");
			boolean isFxDD2 = agentNode.getMibPropertyValue(
					prefix + "Fx2DD" + suffix).equalsIgnoreCase("yes");

			try {
				// 设备
				vtPanels.add(getPropPanelDevice(Language.Device, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}

			try {
				// 光口1
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", prefix,
						suffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode
						.getEmptyMIBPage(Language.Fiber + " 1"));
			}

			try {
				// 光口2
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", prefix,
						suffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode
						.getEmptyMIBPage(Language.Fiber + " 2"));
			}

			// The port titled "3" is built from interface index 1, and "4" below from index 2.
			// This is why its MIB keys read Utp1... and Utp2..., not Utp3....
			try {
				// 电口3
				vtPanels.add(getPropPanelUTP(Language.UTP + " 3", prefix,
						suffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));
			}

			try {
				// 电口4
				vtPanels.add(getPropPanelUTP(Language.UTP + " 4", prefix,
						suffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
			}

			try {
				// 计数器
				vtPanels.add(getPropPanelCounter(Language.Counters, prefix,
						suffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}

			// 任一光口存在光纤模块时显示SFP页
			if (isFxDD1 || isFxDD2) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			}
			break;
		}

		}
		return vtPanels;
	}

	/** 获得属性配置面板_设备属性页 */
	private MibConfigPanel getPropPanelDevice(String panName, String prefix,
			String suffix) {
		// 站点号
		int siteId = getSide();

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();

		// 构造信息面板对象
		MibConfigPanel panel = new MibConfigPanel(panName);
		// A one-column grid with unlimited rows. FhrMode further down is added only when the side
		// number is 1. OamMaxPDUs carries " *" as display text, which ties it to the red-asterisk
		// note added after it.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// DeviceActive
		panSetting.add(this.agentNode.getMibProperty("DeviceActive", prefix,
				suffix).getMibForm(true, true));

		// PauseFrame
		panSetting.add(this.agentNode.getMibProperty("PauseFrame", prefix,
				suffix).getMibForm());

		// AdvanceFuns
		panSetting.add(this.agentNode.getMibProperty("AdvanceFuns", prefix,
				suffix).getMibForm());

		// IpMode
		panSetting.add(this.agentNode.getMibProperty("IpMode", prefix, suffix)
				.getMibForm());

		// FhrMode
		if (siteId == 1)
			panSetting.add(this.agentNode.getMibProperty("FhrMode", prefix,
					suffix).getMibForm());

		// OamMaxPDUs
		panSetting.add(this.agentNode.getMibProperty("OamMaxPDUs", prefix,
				suffix, null, " *").getMibForm());

		// 标注警告信息
		panSetting.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg6 + "</HTML>"));

		// VLAN Setting
		JPanel panVlan = null;
		// The port-VLAN block exists only for CARD_1000EAS. For other variants panVlan stays null
		// and is skipped when the page is assembled.
		if (cardType == EmsAgent_FRM220.Card.CARD_1000EAS) {
			panVlan = panel.new ConfigPanel(Language.PortVLAN,
					new GridBagLayout());

			GridBagConstraints gcVlan = new GridBagConstraints();
			gcVlan.anchor = GridBagConstraints.NORTHWEST;
			// With REMAINDER each component ends its own row, so PortVLAN and the strut stack
			// vertically.
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;

			// Port VLAN
			panVlan.add(
					this.agentNode.getMibProperty("PortVLAN", prefix, suffix)
							.getMibForm(), gcVlan);
			panVlan.add(Box.createVerticalStrut(10), gcVlan);

			// Fx1,Fx2,Utp3,Utp4 VLAN
			gcVlan.gridwidth = 1;
			// gridwidth is now 1, so the four per-port VLAN forms share one row. The Object[]
			// fills the "%s" in the template, and the last argument is display text, as it is for
			// the LLF check boxes.
			panVlan.add(this.agentNode.getMibProperty("Fx%sVLAN", prefix,
					suffix, new Object[] { 1 }, " 1").getMibForm(1), gcVlan);
			panVlan.add(this.agentNode.getMibProperty("Fx%sVLAN", prefix,
					suffix, new Object[] { 2 }, " 2").getMibForm(1), gcVlan);
			panVlan.add(this.agentNode.getMibProperty("Utp%sVLAN", prefix,
					suffix, new Object[] { 3 }, " 3").getMibForm(1), gcVlan);
			panVlan.add(this.agentNode.getMibProperty("Utp%sVLAN", prefix,
					suffix, new Object[] { 4 }, " 4").getMibForm(1), gcVlan);

			// Management VLAN
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;
			// Management is added with REMAINDER again, so it closes the row of per-port forms and
			// later components start new rows.
			panVlan.add(
					this.agentNode.getMibProperty("Management", prefix, suffix)
							.getMibForm(1), gcVlan);

			panVlan.add(Box.createVerticalStrut(10), gcVlan);
			panVlan.add(
					new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
							+ Language.Msg10 + "</HTML>"), gcVlan);
		}

		// 添加组件
		JPanel panConfig = panel.getConfigurationPanel();
		// REMAINDER stacks the settings and VLAN panels in a single column.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;

		panConfig.add(panSetting, consts);
		if (panVlan != null)
			panConfig.add(panVlan, consts);

		// The glue takes the extra vertical space (weighty 1.0), keeping the panels above it
		// pinned to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/** 获得属性配置面板_光纤端口属性页 */
	private MibConfigPanel getPropPanelFiber(String panName, String prefix,
			String suffix, int infIndex) {

		// 站点号
		int siteId = this.getSide();

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = this
				.getCardType();

		// 构造信息面板对象
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 状态面板
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Fx%sLink
		panStatus.add(this.agentNode.getMibProperty("Fx%sLink", prefix, suffix,
				new Object[] { infIndex }, null).getMibForm());

		// FxRemoPwrAb
		String remoteTabName = Language.Remote + " "
				+ (infIndex == 1 ? "A" : "B");
		// This key is built by hand instead of from a template. For infIndex 1 it reads prefix +
		// "Fx1RemoPwrAb" + suffix with the label "Remote A". Any other index is labelled B.
		panStatus.add(this.agentNode.getMibProperty(prefix + "Fx" + infIndex
				+ "RemoPwrAb" + suffix, remoteTabName).getMibForm());

		// FxOAMRLBStatus
		panStatus.add(this.agentNode.getMibProperty("Fx%sOAMRLBStatus",
				prefix, suffix, new Object[] { infIndex }, null).getMibForm());

		// FxOAMLooped
		panStatus.add(this.agentNode.getMibProperty("Fx%sOAMLooped", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// FxDD and FxDD status
		panStatus.add(this.agentNode.getMibProperty("Fx%sDD", prefix, suffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(this.agentNode.getMibProperty("Fx%sDDStatus", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// 设置面板
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// FxActive
		panSetting.add(this.agentNode.getMibProperty("Fx%sActive", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm(true, true));

		// OamChX Mode
		if (siteId == 0) {
			String channel = infIndex == 1 ? "A" : "B";
			panSetting.add(this.agentNode.getMibProperty("OamCh" + channel
					+ "Mode", prefix, suffix).getMibForm());
		} else {
			String channel = infIndex == 1 ? "A" : "B";
			panSetting.add(this.agentNode.getMibProperty("OAMCh" + channel
					+ "Mode", prefix, suffix).getMibForm());
		}

		// FxAls
		panSetting.add(this.agentNode.getMibProperty("Fx%sAls", prefix, suffix,
				new Object[] { infIndex }, null).getMibForm());

		// Fx%sLBTest
		panSetting.add(this.agentNode.getMibProperty(prefix + "Fx" + infIndex
				+ "LBTest" + suffix, Language.RemoteLoopbackTest).getMibForm());

		// 速率限制面板
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridLayout(0, 1));

		// FxIrlIndex
		panRateLimit.add(this.agentNode.getMibProperty("Fx%sIrlIndex", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// FxErlIndex
		panRateLimit.add(this.agentNode.getMibProperty("Fx%sErlIndex", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// 故障转发面板
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding,
				new GridLayout(0, 1));

		// Fx%sLLFDep
		switch (cardType) {
		// 双纤
		case CARD_1000EA_2F:
		// On dual-fibre cards each fibre's link-loss forwarding depends on the other fibre's Rx
		// loss. For example, infIndex 1 uses args {1, 2}, giving Fx1LLFDepPort2. An index other
		// than 1 or 2 adds no check box.
		case CARD_1000EAS_2F: {
			if (infIndex == 1) {
				panLLF.add(this.agentNode
						.getMibProperty("Fx%sLLFDepPort%s", prefix, suffix,
								new Object[] { infIndex, 2 },
								Language.Fiber + " 2 " + Language.RxLoss)
						.getMibCheckBoxColor());
			} else if (infIndex == 2) {
				panLLF.add(this.agentNode
						.getMibProperty("Fx%sLLFDepPort%s", prefix, suffix,
								new Object[] { infIndex, 1 },
								Language.Fiber + " 1 " + Language.RxLoss)
						.getMibCheckBoxColor());
			}
		}
			break;

		// 单纤
		case CARD_1000EA_1:
		// Single-fibre cards tie the fibre to port 3, the UTP port, whatever infIndex is. For
		// index 1 that gives Fx1LLFDepPort3.
		case CARD_1000EAS_1: {
			panLLF.add(this.agentNode.getMibProperty("Fx%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 3 },
					Language.UTPLinkLoss).getMibCheckBoxColor());
			break;
		}

		// The 1000EAS adds a logic selector, then a check box for the other fibre and one for each
		// of UTP ports 3 and 4, so each fibre gets three dependency boxes.
		case CARD_1000EAS: {
			// Fx%sLLFDep Logic
			panLLF.add(this.agentNode.getMibProperty("Fx%sLLFDepLogi", prefix,
					suffix, new Object[] { infIndex }, null).getMibForm());

			if (infIndex == 1) {
				panLLF.add(this.agentNode
						.getMibProperty("Fx%sLLFDepPort%s", prefix, suffix,
								new Object[] { infIndex, 2 },
								Language.Fiber + " 2 " + Language.RxLoss)
						.getMibCheckBoxColor());
			} else if (infIndex == 2) {
				panLLF.add(this.agentNode
						.getMibProperty("Fx%sLLFDepPort%s", prefix, suffix,
								new Object[] { infIndex, 1 },
								Language.Fiber + " 1 " + Language.RxLoss)
						.getMibCheckBoxColor());
			}

			panLLF.add(this.agentNode.getMibProperty("Fx%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 3 },
					Language.UTP + " 3 " + Language.LinkLoss)
					.getMibCheckBoxColor());
			panLLF.add(this.agentNode.getMibProperty("Fx%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 4 },
					Language.UTP + " 4 " + Language.LinkLoss)
					.getMibCheckBoxColor());
			break;
		}

		}

		// 标注警告信息
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg8 + "</HTML>"));

		// 添加组件
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// 添加配置组件至配置面板上
		consts.gridx = 0;
		// Layout grid: row 0 holds status across the full width. Row 1 holds settings in column 0
		// and link-loss forwarding in column 1. Row 2 holds the rate limit under the settings.
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		// fill stays HORIZONTAL for every later component on this page, so the settings, LLF and
		// rate panels stretch to their cell width.
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		// gridheight 2 lets the LLF panel reach down beside both the settings and the rate-limit
		// panel.
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		// gridheight must go back to 1 here, or the rate-limit panel would also span two rows.
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/** 获得属性配置面板_电口属性页 */
	private MibConfigPanel getPropPanelUTP(String panName, String prefix,
			String suffix, int infIndex) {

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();

		// 构造信息面板对象
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Utp%sLink
		String propLink = this.agentNode.getMibPropertyValue(prefix + "Utp"
				+ infIndex + "Link" + suffix);

		// 使用FlowLayout流式布局,靠左
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Utp%sLink
		panStatus.add(this.agentNode.getMibProperty("Utp%sLink", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// The link state is read once while the page is built, so speed and duplex status appear
		// only if the port was "up" at that moment. The page does not redraw itself when the link
		// changes later.
		if (propLink.equalsIgnoreCase("up")) {
			// Utp%sSpeedStatus
			panStatus.add(this.agentNode.getMibProperty("Utp%sSpeedStatus",
					prefix, suffix, new Object[] { infIndex }, null)
					.getMibForm());

			// Utp%sDuplexStatus
			panStatus.add(this.agentNode.getMibProperty("Utp%sDuplexStatus",
					prefix, suffix, new Object[] { infIndex }, null)
					.getMibForm());
		}

		// Utp%sNego
		String propNego = this.agentNode.getMibPropertyValue(prefix + "Utp"
				+ infIndex + "Nego" + suffix);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// Utp%sActive
		panSetting.add(this.agentNode.getMibProperty("Utp%sActive", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// Utp%sNego
		panSetting.add(this.agentNode.getMibProperty("Utp%sNego", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// Manual speed and duplex fields appear only when negotiation is "manual" (any case).
		// Under auto-negotiation the page shows just the mode.
		if (propNego.equalsIgnoreCase("manual")) {
			// Utp%sSpeed
			panSetting.add(this.agentNode.getMibProperty("Utp%sSpeed", prefix,
					suffix, new Object[] { infIndex }, null).getMibForm());

			// Utp%sDuplex
			panSetting.add(this.agentNode.getMibProperty("Utp%sDuplex", prefix,
					suffix, new Object[] { infIndex }, null).getMibForm());
		}

		// 速率限制面板
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridLayout(0, 1));

		// Utp%sIrlIndex
		panRateLimit.add(this.agentNode.getMibProperty("Utp%sIrlIndex", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// Utp%sErlIndex
		panRateLimit.add(this.agentNode.getMibProperty("Utp%sErlIndex", prefix,
				suffix, new Object[] { infIndex }, null).getMibForm());

		// 故障转发面板
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding,
				new GridLayout(0, 1));

		// Utp%sLLFDep
		switch (cardType) {
		// Single-fibre cards make the UTP port depend on fibre 1's Rx loss. The dual-fibre
		// variants never reach this builder, which is why they have no case here.
		case CARD_1000EAS_1:
		case CARD_1000EA_1: {
			panLLF.add(this.agentNode.getMibProperty("Utp%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 1 },
					Language.FiberRxLoss).getMibCheckBoxColor());
			break;
		}

		// On the 1000EAS each UTP port has a logic selector and depends on both fibres, ports 1
		// and 2.
		case CARD_1000EAS: {
			panLLF.add(this.agentNode.getMibProperty("Utp%sLLFDepLogi", prefix,
					suffix, new Object[] { infIndex }, null).getMibForm());

			panLLF.add(this.agentNode.getMibProperty("Utp%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 1 },
					Language.Fiber + " 1 " + Language.RxLoss)
					.getMibCheckBoxColor());
			panLLF.add(this.agentNode.getMibProperty("Utp%sLLFDepPort%s",
					prefix, suffix, new Object[] { infIndex, 2 },
					Language.Fiber + " 2 " + Language.RxLoss)
					.getMibCheckBoxColor());
			break;
		}

		}

		// 标注警告信息
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg9 + "</HTML>"));

		// 添加组件
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// Same three-row grid as the fibre page: status across row 0, settings beside the two-row
		// LLF panel, then the rate limit in row 2.
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/** 获得属性配置面板_计数器属性页 */
	private MibConfigPanel getPropPanelCounter(String panName, String prefix,
			String suffix) {

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();
		// The port counts come from the card type and drive both counter loops and the row labels,
		// so pages for each variant differ only through these numbers.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		// 构造信息面板对象
		MibConfigPanel panel = new MibConfigPanel(panName);

		// OAM统计计数器面板
		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();

		// One OAM counter panel per fibre, on channel A for fibre 1 and B for any other. For
		// example, with fiberNum 2 the titles end "Channel A" and "Channel B", and "OamCh%sTx"
		// gets "A" or "B". With one fibre the title has no channel.
		for (int i = 1; i <= fiberNum; i++) {
			// 标签名
			String chanName = i == 1 ? "A" : "B";
			String oamName = fiberNum == 1 ? Language.OAMCounters
					: (Language.OAMCounters + " " + Language.Channel + " " + chanName);

			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(oamName, new GridLayout(0, 1));

			panChannel.add(this.agentNode.getMibProperty("OamCh%sTx", prefix,
					suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamCh%sRx", prefix,
					suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamInfoCh%sTx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamInfoCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamEventCh%sTx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamUniEvtCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamDupEvtCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamLbCh%sTx", prefix,
					suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamLbCh%sRx", prefix,
					suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamVarReqCh%sTx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamVarReqCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamVarRspCh%sTx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamVarRspCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamOuiCh%sTx",
					prefix, suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamOuiCh%sRx",
					prefix, suffix, new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(this.agentNode.getMibProperty("OamUnknowCh%sRx",
					prefix, suffix, new Object[] { chanName }, null)
					.getMibForm(2));

			// gcCounter keeps its default constraints (relative position, width 1), so the channel
			// panels sit side by side in one row.
			panOAMCounter.add(panChannel, gcCounter);
		}

		// RMON统计计数器面板
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();

		for (int i = 1; i <= fiberNum; i++) {
			// Fibre rows are numbered only when there is more than one fibre, for example "Fibre
			// 1" and "Fibre 2".
			rowNameRmon.add(Language.Fiber + (fiberNum == 1 ? "" : (" " + i)));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("Fx%sRMONIn", prefix,
					suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sRMONOut", prefix,
					suffix, new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}

		for (int i = 1; i <= utpNum; i++) {
			// UTP rows are labelled i + 2 to match the front-panel numbering: with utpNum 2 the
			// labels are "3" and "4" while the keys stay Utp1RMON... and Utp2RMON.... A single UTP
			// row has no number.
			rowNameRmon.add(Language.UTP + (utpNum == 1 ? "" : (" " + (i + 2))));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("Utp%sRMONIn", prefix,
					suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Utp%sRMONOut", prefix,
					suffix, new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}

		// Each table row holds exactly two cells, In then Out, built in the same order for fibre
		// and UTP rows.
		JPanel panRmon = panel.getMibHorizonTable(Language.RMONCounters,
				rowNameRmon, vtDataRmon);

		// 添加组件
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// gridheight 3 makes the OAM block span the rows used by the RMON table and the two clear
		// buttons placed to its right.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;

		// REMAINDER from here on ends each row, so the table and both buttons stack in the column
		// beside the OAM block.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmon, consts);

		// The clear buttons act on the OAM and RMON counters shown on this page.
		panConfig.add(this.agentNode.getMibProperty("ClrOAMCnts", prefix,
				suffix).getMibButton(), consts);
		panConfig.add(this.agentNode.getMibProperty("ClrRMONCnts", prefix,
				suffix).getMibButton(), consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/** 获得属性配置面板_SFP属性页 */
	private MibConfigPanel getPropPanelSFP(String panName, String prefix,
			String suffix) {

		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();

		// 构造信息面板对象
		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();

		// The status table always has one row per fibre, whether or not a module is fitted. Only
		// the detail panels below depend on module presence.
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameFiber.add(Language.Fiber + (fiberNum == 1 ? "" : (" " + i)));

			// FxDD/FxDD Status
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDD", prefix,
					suffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Fx%sDDStatus", prefix,
					suffix, new Object[] { i }, null).getMibColumn());

			vtDataFiber.add(vtRowData);
		}

		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameFiber, vtDataFiber);
		// Detail panels share one row (default relative gridx) and stretch horizontally. Fibres
		// without a module add nothing, so a single fitted module takes the whole row.
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		// For each fibre whose DD value is "yes" a detail panel is built. Its digital-diagnostic
		// subsection is added only when that fibre's DDStatus is also "yes".
		for (int i = 1; i <= fiberNum; i++) {
			// 标签名称
			String fiberName = fiberNum == 1 ? Language.Fiber : (Language.Fiber + " " + i);

			// FxDD
			if (this.agentNode.getMibPropertyValue(prefix + "Fx" + i + "DD"
					+ suffix).equalsIgnoreCase("yes")) {

				// 光口存在模块时显示SFP信息面板
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " "
						+ Language.SFPInfo, new GridLayout(0, 1));

				// FxDDVendor
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDVendor",
						prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));

				// FxDDPartNo
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDPartNo",
						prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));

				// FxDDFiberType
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDFiberType",
						prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));

				// FxDDWaveLen
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDWaveLen",
						prefix, suffix, new Object[] { i }, null).getMibForm(2));

				// FxDDWaveLen2
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDWaveLen2",
						prefix, suffix, new Object[] { i }, null).getMibForm(2));

				// FxDDLinkLen
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDLinkLen",
						prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));

				// FxDDLenUnit
				panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDLenUnit",
						prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));

				// FxDDStatus
				if (this.agentNode.getMibPropertyValue(
						prefix + "Fx" + i + "DDStatus" + suffix)
						.equalsIgnoreCase("yes")) {

					// A centred label separates the diagnostic readings that follow from the
					// module identity fields above it.
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
							SwingConstants.CENTER));

					// FxDDTxPWR
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDTxPWR",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));

					// FxDDRxPWR
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDRxPWR",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));

					// FxDDRxSens
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDRxSens",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					
					// FxDDPWRMargin
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDPWRMargin",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					
					// FxDDTemp
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDTemp",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					
					// FxDDPWRLoss
					panSFPInfo.add(this.agentNode.getMibProperty("Fx%sDDPWRLoss",
							prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));

				}
				
				// The panel is added only inside the presence check, so a fibre without a module
				// leaves no gap.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		// 添加组件
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Reset and set-default buttons are always present. FHR buttons are added only for side 0.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// 站点号
		int siteId = getSide();

		EmsAgent_FRM220.Card cardType = getCardType();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// 设备复位
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix,
				suffix).getMibButton(true));

		// 设置默认配置
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix,
				suffix).getMibButton(true));

		// On side 0, single-fibre cards get one FHR button ("SendFHRto%s" with "A"). The
		// two-port-fibre variants get buttons for A and B, using the literal key names.
		if (siteId == 0) {
			switch (cardType) {
			case CARD_1000EA_1:
			case CARD_1000EAS_1: {
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRto%s",
						prefix, suffix, new Object[] { "A" }, null)
						.getMibButton(true));
				break;
			}

			case CARD_1000EA_2F:
			case CARD_1000EAS:
			case CARD_1000EAS_2F: {
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA",
						prefix, suffix).getMibButton(true));
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB",
						prefix, suffix).getMibButton(true));
				break;
			}

			}
		}

		// Buttons appear in the order they were added: reset, default, then any FHR buttons.
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * 获取对应板卡的指示灯名称
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();

		// The array order is the order the LEDs are shown. Single-fibre cards use the unnumbered
		// Fiber_Link and UTP LED names, which getLedIcon maps to interface 1.
		switch (cardType) {
		case CARD_1000EAS_1:
		case CARD_1000EA_1: {
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber_Link,
					LED_NAME.UTP_Link, LED_NAME.UTP_1000, LED_NAME.LB_Test };
		}

		case CARD_1000EAS_2F:
		case CARD_1000EA_2F: {
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber1_Link,
					LED_NAME.Fiber2_Link, LED_NAME.LB_Test };
		}

		case CARD_1000EAS: {
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber1_Link,
					LED_NAME.Fiber2_Link, LED_NAME.UTP3_Link,
					LED_NAME.UTP3_1000, LED_NAME.UTP4_Link, LED_NAME.UTP4_1000,
					LED_NAME.LB_Test };
		}

		// Any other card type shows no LEDs.
		default: {
			return new LED_NAME[] {};
		}

		}
	}

	/** 绘制指示灯图标 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		// Draws as the superclass does, but starts 5 pixels further left and uses a horizontal gap
		// 3 pixels narrower. The vertical arguments pass through unchanged.
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/** 获取指示灯图标 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix,
			LED_NAME ledName, boolean isFlashLed) {
		// 板卡类型信息
		EmsAgent_FRM220.Card cardType = getCardType();

		// Each case returns a colour only when its condition holds, then breaks to the black
		// default at the end.
		switch (ledName) {
		case Power: {
			return LedPanel.LED_GREEN;
		}

		// The loopback LED turns red as soon as any fibre reports a remote-loopback status other
		// than "off" or an OAM loop "on". If no fibre does, it falls through to black.
		case LB_Test: {
			int fiberNum = cardType.getInterfaceNumFiber();

			for (int i = 1; i <= fiberNum; i++) {
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(
						prefix + "Fx" + i + "OAMRLBStatus" + suffix, "off");
				boolean isOAMLoop = agentNode.isMibPropertyInCondition(prefix
						+ "Fx" + i + "OAMLooped" + suffix, "on");

				if (isOAMLBStatus || isOAMLoop) {
					return LedPanel.LED_RED;
				}
			}

			break;
		}

		// UTP_1000 reads Utp1. The numbered LEDs subtract 2 from getInterfaceIndex(), so an index
		// of 3 becomes key Utp1 and 4 becomes Utp2, matching the UTP pages.
		case UTP_1000: // UTP Index = 1/1~2
		case UTP3_1000:
		case UTP4_1000: {
			// 接口索引
			int speedUtpIndex = ledName == LED_NAME.UTP_1000 ? 1
					: (ledName.getInterfaceIndex() - 2);

			// UTP端口连接状况
			boolean isUtp1LinkUp = agentNode.isMibPropertyInCondition(prefix
					+ "Utp" + speedUtpIndex + "Link" + suffix, "up");
			// UTP端口速率状态
			boolean isUtp1Speed1000 = agentNode.isMibPropertyInCondition(
					prefix + "Utp" + speedUtpIndex + "SpeedStatus" + suffix,
					"speed1000");
			boolean isUtp1Speed100 = agentNode.isMibPropertyInCondition(prefix
					+ "Utp" + speedUtpIndex + "SpeedStatus" + suffix,
					"speed100");

			// Link up at speed1000 gives orange, and at speed100 green. Link down or any other
			// speed, such as 10 Mbit, falls through to black.
			if (isUtp1LinkUp && isUtp1Speed1000) {
				return LedPanel.LED_ORANGE;
			}

			if (isUtp1LinkUp && isUtp1Speed100) {
				return LedPanel.LED_GREEN;
			}

			break;
		}

		// Same index mapping as the speed LEDs: UTP_Link reads Utp1, and the numbered ones
		// subtract 2 from their interface index.
		case UTP_Link: // UTP Index = 1/1~2
		case UTP3_Link:
		case UTP4_Link: {
			// 接口索引
			int utpIndex = ledName == LED_NAME.UTP_Link ? 1 : (ledName
					.getInterfaceIndex() - 2);

			// UTP端口连接状况
			boolean isUtp1Link = agentNode.isMibPropertyInCondition(prefix
					+ "Utp" + utpIndex + "Link" + suffix, "up");

			if (isUtp1Link) {
				return LedPanel.LED_GREEN;
			}
			break;
		}

		// Fiber_Link reads Fx1. Fiber1_Link and Fiber2_Link use getInterfaceIndex() with no
		// offset, because the fibre keys are numbered from 1.
		case Fiber_Link // Fiber Index = 1/1~2
		:
		case Fiber1_Link:
		case Fiber2_Link: {
			// 接口索引
			int fiberIndex = ledName == LED_NAME.Fiber_Link ? 1 : ledName
					.getInterfaceIndex();

			// 光纤端口连接状况
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "Fx"
					+ fiberIndex + "Link" + suffix, "up");

			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		}

		}

		// Reached on every break above and for any LED name without a case, so unlit or unknown
		// LEDs show black.
		return LedPanel.LED_BLACK;
	}

}
