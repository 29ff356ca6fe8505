/*
 * Builds the management view of an E1 card in an ERMMUXPLUS slot: a Channel page and a bit error
 * tester page of MIB properties, an empty function bar, and a painted LED face. Every value is
 * read through agentNode, by names built from the card's oidPrefix and oidSuffix. The card's
 * CardWorkState decides the standby flag on both pages and also the Active LED. The number of
 * channel rows and channel LEDs comes from cardType.getInterfaceNumE1().
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * E1 card node for one slot; slot and card type handling is left to SlotERMMUXPLUS.
 */
public class CardERMMUXPLUS_E1 extends SlotERMMUXPLUS
{

	public CardERMMUXPLUS_E1(DeviceNode parentNode, int slot_id, EmsAgent_ERMMUXPLUS.CardType cardType)
	{
		super(parentNode, slot_id, cardType);
	}

	/**
	 * Builds the Channel page and then the BERT page, in that order. Each page is built in its own
	 * try block, so an exception while building one page gives an empty MIB page with the same
	 * title. The other page is still built normally.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		// Card Type
		EmsAgent_ERMMUXPLUS.CardType cardType = this.getCardType();

		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Channel Panel
		try
		{
			vtPanels.add(getPropPanelChannel(Language.Channel, cardType, oidPrefix, oidSuffix));
		}
		catch (Exception ex)
		{
			// Keeps the page count and order fixed even when building fails.
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Channel));
		}

		// BERT Panel
		try
		{
			vtPanels.add(getPropPanelBERT(Language.BERT, cardType, oidPrefix, oidSuffix));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
		}

		return vtPanels;
	}

	/**
	 * 获取E1卡Channel MibConfigPanel
	 */
	private MibConfigPanel getPropPanelChannel(String panName, EmsAgent_ERMMUXPLUS.CardType cardType, String oidPrefix, String oidSuffix)
	{
		// Card Interface Number
		int e1Num = cardType.getInterfaceNumE1();
		
		// is OID Standby
		boolean isStandby = agentNode.isMibPropertyInCondition(oidPrefix + "CardWorkState" + oidSuffix, "standby");
		
		// E1 通道1+1备份
		boolean isChBackupMode = agentNode.isMibPropertyInCondition("e1_backup", "enable");

		MibConfigPanel panel = new MibConfigPanel(panName);

		// 生成 工作状态 列表
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// One status row per E1 interface, labelled CH1 to CHn. Every row adds the same seven
		// properties in the same order, so each table column holds one property. If e1Num is 0 the
		// table has no rows.
		for (int i = 1; i <= e1Num; i++)
		{
			rowNameStatus.add(Language.CH + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The %s in the name pattern takes the channel number, so for i = 3 this row reads
			// Ch3WorkState between oidPrefix and oidSuffix. Status columns use the no-argument
			// getMibColumn, unlike the setting columns below.
			vtRowData.add(this.agentNode.getMibProperty("Ch%sWorkState", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sSignal", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sLocalSync", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sRemoteSync", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sAis", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sImpedance", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(this.agentNode.getMibProperty("Ch%sFreeTimeslot", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// 生成 配置列表
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		// With e1_backup set to enable, only the first half of the channels get setting rows. The
		// bound uses integer division, so e1Num = 8 gives CH1 to CH4 and e1Num = 5 gives CH1 and
		// CH2. Otherwise every channel gets a row.
		for (int i = 1; i <= ((isChBackupMode) ? e1Num / 2 : e1Num); i++)
		{
			rowNameSetting.add(Language.CH + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// isStandby is passed to every setting column, so all six settings follow the card's
			// standby state together.
			vtRowData.add(this.agentNode.getMibProperty("Ch%sFrame", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn(isStandby));
			vtRowData.add(this.agentNode.getMibProperty("Ch%sCrc", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn(isStandby));
			vtRowData.add(this.agentNode.getMibProperty("Ch%sLoop", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn(isStandby));
			vtRowData.add(this.agentNode.getMibProperty("Ch%sCode", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn(isStandby));
			vtRowData.add(this.agentNode.getMibProperty("Ch%sJitterDirection", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn(isStandby));
			// Only TimeslotCross passes " *" as the last argument; every other property here
			// passes null.
			vtRowData.add(this.agentNode.getMibProperty("Ch%sTimeslotCross", oidPrefix, oidSuffix, new Object[] { i }, " *").getMibColumn(isStandby));
			vtDataSetting.add(vtRowData);
		}
		JPanel panSettingTable = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);

		// 生成提示信息
		JPanel panMsg = panel.getMibVerticalPanel();
		// Msg31 is always shown. Msg27 is added only on a standby card and Msg28 only in channel
		// backup mode, matching the two flags that shape the tables above.
		panMsg.add(UIFormatter.getLabel(Language.Msg31, 3));
		if (isStandby)
			panMsg.add(UIFormatter.getLabel(Language.Msg27, 3));
		if (isChBackupMode)
			panMsg.add(UIFormatter.getLabel(Language.Msg28, 3));

		// 生成页面
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the grid row after each add, so the status table, setting table and
		// message panel stack vertically in that order.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSettingTable, consts);
		panConfig.add(panMsg, consts);

		// 剩余空间填充
		consts.weighty = 1;
		// Glue with weighty 1 takes the leftover vertical space, so the content above keeps its
		// size at the top of the page.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * 获取E1卡误码仪 MibConfigPanel
	 */
	private MibConfigPanel getPropPanelBERT(String panName, EmsAgent_ERMMUXPLUS.CardType cardType, String oidPrefix, String oidSuffix)
	{
		// Standby OID
		boolean isStandby = agentNode.isMibPropertyInCondition(oidPrefix + "CardWorkState" + oidSuffix, "standby");

		MibConfigPanel panel = new MibConfigPanel(panName);

		// 生成测试结果Panel
		JPanel panStatus = panel.getMibVerticalPanel(Language.Status4);
		// Most results use the three-argument lookup, with the name and the empE1BertResult
		// prefix. The CRC entry instead uses a full property name with an explicit label.
		panStatus.add(agentNode.getMibProperty("Bpv", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("empE1BertResultCrc", Language.CurrentCRC4).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("CurrentES", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("CurrentUAS", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("CurrentSEC", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("LongES", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("LongUAS", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("LongSEC", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("OldES", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("OldUAS", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("OldSEC", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("BitError", "empE1BertResult", null).getMibForm(2));
		panStatus.add(agentNode.getMibProperty("BitErrorRate", "empE1BertResult", null).getMibForm(2));

		// 生成测试设置Panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// All four tester settings get isStandby as their third flag, the same standby check the
		// Channel page uses.
		panSetting.add(agentNode.getMibProperty("empE1BertFunction", Language.Function).getMibForm(true, false, isStandby));
		panSetting.add(agentNode.getMibProperty("empE1BertChannel", Language.E1Channel).getMibForm(true, false, isStandby));
		panSetting.add(agentNode.getMibProperty("Pattern", "empE1Bert", null).getMibForm(true, false, isStandby));
		panSetting.add(agentNode.getMibProperty("ErrorInsert", "empE1Bert", null).getMibForm(true, false, isStandby));

		if (isStandby)
		{
			// The 10-pixel strut separates the standby notice from the last setting form.
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg27, 3));
		}

		// 生成页面
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status panel spans one column and two grid rows. The settings panel and the
		// ResultClear button are each added with REMAINDER, ending their own row.
		consts.gridwidth = 1;
		consts.gridheight = 2;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		consts.gridheight = 1;
		panConfig.add(panSetting, consts);
		panConfig.add(agentNode.getMibProperty("ResultClear", "empE1Bert", null).getMibButton(), consts);

		// 剩余空间填充
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Returns a function panel built from an empty button list, so this card adds no global
	 * buttons.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix)
	{
		// 设置全局按钮
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// Returns no names; paintLedIcon builds its own Power, Alarm and Active list instead.
		return new LedPanel.LED_NAME[0];
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
	{

		int rackId = this.getRack();
		int slotId = this.getSlot();
		int channelNum = this.getCardType().getInterfaceNumE1();

		// MIB OID前缀
		String oidPrefix = ((AgentERMMUXPLUS) agentNode).getCardOidPrefix(rackId, 0, slotId);
		String oidSuffix = ((AgentERMMUXPLUS) agentNode).getCardOidSuffix(rackId, 0, slotId);

		Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();
		vtLedNames.add(LedPanel.LED_NAME.Power);
		vtLedNames.add(LedPanel.LED_NAME.Alarm);
		vtLedNames.add(LedPanel.LED_NAME.Active);

		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);

		for (int i = 0; i < ledNames.length; i++)
		{
			LedPanel.LED_NAME ledName = ledNames[i];
			ImageIcon icon = this.getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
			// axisY grows by gapY before every LED except the first, and the new value is then
			// reused for the label. For example, with gapY 15 the three LEDs are drawn at axisY,
			// axisY+15 and axisY+30.
			g.drawImage(icon.getImage(), axisX, (axisY += (i == 0) ? 0 : gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), axisX + gapX, axisY + tuneY);
		}

		// 空格
		axisY += 5;

		// SIG
		int ledGapX = 20;
		// After an extra 5 pixels, the column heads sit one gapY lower. The head "sig" is at axisX
		// and "sync" is 20 pixels to the right, over the two LED columns below.
		g.drawString("sig", axisX, (axisY += gapY) + tuneY);
		g.drawString("sync", axisX + ledGapX, axisY + tuneY);
		axisY += 2;

		// CH1...N
		for (int i = 1; i <= channelNum; i++)
		{
			// Signal
			ImageIcon icon = getLedIconCH(oidPrefix, oidSuffix, 1, i, isFlashLed);
			// Each channel row is one gapY lower than the last. Signal LED at axisX, sync LED at
			// axisX+20, then the CHn label at gapX past the sync LED. channelNum = 4 draws four
			// rows.
			g.drawImage(icon.getImage(), axisX, (axisY += gapY), icon.getImageObserver());

			// Sync
			icon = getLedIconCH(oidPrefix, oidSuffix, 2, i, isFlashLed);
			g.drawImage(icon.getImage(), axisX + ledGapX, axisY, icon.getImageObserver());

			// Text
			g.drawString("CH" + i, axisX + ledGapX + gapX, axisY + tuneY);
		}
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		// Power is always green. Alarm is red only when CardAlarm equals alarm, and Active is
		// green only when CardWorkState equals working. Every other case, including any other LED
		// name, falls through to black.
		switch (ledName)
		{
			case Power:
				return LedPanel.LED_GREEN;
			case Alarm:
			{
				boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix + "CardAlarm" + oidSuffix, "alarm");
				if (isAlarmOn)
					return LedPanel.LED_RED;
				break;
			}
			case Active:
			{
				boolean isActive = agentNode.isMibPropertyInCondition(oidPrefix + "CardWorkState" + oidSuffix, "working");
				if (isActive)
					return LedPanel.LED_GREEN;
				break;
			}
			default:
				break;
		}
		return LedPanel.LED_BLACK;
	}

	/**
	 * 获取Channel LED状态图标
	 * @param oidPrefix		OID前缀
	 * @param oidSuffix		OID后缀
	 * @param ledType		状态类型
	 * @param channelId			通道号
	 * @param isFlashLed	是否闪烁
	 * @return ImageIcon	状态图标
	 */
	protected ImageIcon getLedIconCH(String oidPrefix, String oidSuffix, int ledType, int channelId, boolean isFlashLed)
	{
		// Type 1 reads ChNSignal and type 2 reads ChNLocalSync for the channel. For channel 2 that
		// is oidPrefix + "Ch2Signal" + oidSuffix. The LED is red when the value matches
		// signal_loss or sync_loss, ignoring case; otherwise it is black, as for any other
		// ledType.
		switch (ledType)
		{
			case 1:
			{
				// Signal Status
				String ledSigLoss = agentNode.getMibPropertyValue(oidPrefix + "Ch" + channelId + "Signal" + oidSuffix);
				if (ledSigLoss.equalsIgnoreCase("signal_loss"))
					return LedPanel.LED_RED;
				else
					break;
			}
			case 2:
			{
				// Sync Status
				String ledSynLoss = agentNode.getMibPropertyValue(oidPrefix + "Ch" + channelId + "LocalSync" + oidSuffix);
				if (ledSynLoss.equalsIgnoreCase("sync_loss"))
					return LedPanel.LED_RED;
				else
					break;
			}
		}
		return LedPanel.LED_BLACK;
	}
}
