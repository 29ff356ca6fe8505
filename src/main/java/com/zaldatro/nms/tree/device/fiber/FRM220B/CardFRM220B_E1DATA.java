/*
 * Builds the configuration tabs, function buttons and front-panel LED colours for an E1 data card
 * in an FRM220B slot. Every value comes from MIB properties that agentNode looks up by a prefix, a
 * name and an index. getPropertiesPanels assembles three tabs (device, E1, data port), and a
 * private helper builds each one. The E1 tab reads the Frame and Framer values while it is being
 * built to decide whether timeslot checkboxes appear and which ones. Its set-all and clear-all
 * buttons later work through the fields panTimeslot and TimeSlotNum, which that build fills in.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/*
 * E1 数据卡 盘面板
 */
public class CardFRM220B_E1DATA extends SlotFRM220B {
	/***
	 * 
	 * @param parentNode	父节点
	 * @param slotId		槽位
	 * @param linkId		远端链接号
	 */
	public CardFRM220B_E1DATA(DeviceNode parentNode, int slotId, int linkId,
			EmsAgent_FRM220B.Card cardTypeId) {
		// All slot, link and card-type state is kept by SlotFRM220B; this card adds nothing at
		// construction.
		super(parentNode, slotId, linkId, cardTypeId);
	}

	/***
	 * 获取配置窗口
	 * @return	Vector类型的JPanel组
	 */
    protected Vector<MibConfigPanel> getPropertiesPanels(String mibPrefix, String mibIndex)
    {
        // Tabs appear in insertion order: device, then E1, then data port.
        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
        
        // Each tab is built inside its own try, so an exception in one helper replaces only that
        // tab with an empty page of the same title. The tab count and order stay the same whether
        // or not a build fails.
        try {
        	vtPanels.add(getPropPanelDevice(Language.Device, mibPrefix, mibIndex));
        } catch (Exception e){
        	vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
        }

        try {
        	vtPanels.add(getPropPanelE1(Language.E1, mibPrefix, mibIndex));
        } catch (Exception e){
        	vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
        }

        try {
        	vtPanels.add(getPropPanelData(Language.DataPort, mibPrefix, mibIndex));
        } catch (Exception e){
        	vtPanels.add(agentNode.getEmptyMIBPage(Language.DataPort));
        }

        return vtPanels;
    }

    private MibConfigPanel getPropPanelDevice(String tabName, String mibPrefix, String mibIndex)
    {
    	MibConfigPanel panel = new MibConfigPanel(tabName);
    	JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
    	panSetting.add(agentNode.getMibProperty("PortActive", mibPrefix, mibIndex).getMibForm(true, true));
    	panSetting.add(agentNode.getMibProperty("TimeSource", mibPrefix, mibIndex).getMibForm(true, true));
    	// The two loopback fields are added only when getSide() returns 0; any other side value
    	// shows just PortActive, TimeSource and Bert.
    	if (getSide() == 0)
    	{
    		panSetting.add(agentNode.getMibProperty("LbsettingSel", mibPrefix, mibIndex).getMibForm(true, true));
    		panSetting.add(agentNode.getMibProperty("Lbsetting", mibPrefix, mibIndex).getMibForm(true, true));
    	}
    	panSetting.add(agentNode.getMibProperty("Bert", mibPrefix, mibIndex).getMibForm(true, true));
        
    	JPanel panConfig = panel.getConfigurationPanel();
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(panSetting, consts);
    	
    	// The glue added last with weighty 1.0 takes all spare vertical space, which keeps the
    	// settings row pinned to the top of the tab.
    	consts.weighty = 1.0;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);
    	
        return panel;
    }

    private MibConfigPanel getPropPanelE1(String tabName, String mibPrefix, String mibIndex)
    {
    	MibConfigPanel panel = new MibConfigPanel(tabName);
    	JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// Signal, Sync, E1Alarm and BertErr shown here are the same properties getLedIcon tests
		// for the SigLoss, SyncLoss, ALM and ERR LEDs.
		panStatus.add(agentNode.getMibProperty("Signal", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("Sync", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LOMF", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("ReAis", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RemoPwAb", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LinecodeViolation", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("E1Alarm", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("Connector", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("BertErr", mibPrefix, mibIndex).getMibItemStatus());

    	JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
    	panSetting.add(agentNode.getMibProperty("Frame", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("Framer", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("Linecode", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("Ais", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("UnusedTimeslot", mibPrefix, mibIndex).getMibItem());
    	// Both flags compare the current MIB value with a fixed string. They are evaluated once,
    	// when this method builds the tab.
    	boolean isFrameMode = agentNode.isMibPropertyInCondition(mibPrefix + "Frame" + mibIndex, "framed");
    	boolean isCAS = agentNode.isMibPropertyInCondition(mibPrefix + "Framer" + mibIndex, "cas");
    	JPanel panButton = null;
    	if (isFrameMode)	// framed mode 下才有时隙相关配置
    	{
    		// The panel is stored in a field rather than a local so the button listeners, which
    		// run later, can reach it. Each framed build replaces the previous one.
    		panTimeslot = panel.new ConfigPanel(Language.Timeslot, new FlowLayout(FlowLayout.LEADING, 0, 0));
    		// Checkboxes are added in slot order, so without CAS, component index i-1 holds slot
    		// i. With CAS, slot 16 is skipped, so from index 15 onward the index is the slot
    		// number minus 2. For example, index 15 holds slot 17, and there are 30 components.
    		for (int i = 1; i <= 31; i++)
    			if (i != 16 || !isCAS)	// CAS mode 下不显示16时隙
    				panTimeslot.add(agentNode.getMibProperty("TimeSlot%s", mibPrefix, mibIndex, new Object[]{i}, i).getMibCheckBoxColor(1));
    		// TimeSlotNum matches the number of checkboxes just added (30 or 31), which bounds
    		// both listener loops so getComponent(i) stays within the panel.
    		TimeSlotNum = isCAS ? 30 : 31;
    		// The button panel exists only in framed mode; unframed builds leave panButton null,
    		// and nothing is added for it.
    		panButton = panel.getMibVerticalPanel(null, 2);
    		final JButton btSet = new JButton(Language.TimeslotSetAll);
    		final JButton btClear = new JButton(Language.TimeslotClearAll);
    		btSet.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		    		// Each entry is expected to be a JPanel whose first child is a JPanel with the
		    		// checkbox at position 1, as getMibCheckBoxColor lays it out. The instanceof
		    		// test skips entries where that position holds something else.
		    		for (int i = 0; i < TimeSlotNum; i++)
		    		{
		    			JPanel p1 = (JPanel)panTimeslot.getComponent(i);
		    			JPanel p2 = (JPanel)p1.getComponent(0);
		    			if (p2.getComponent(1) instanceof JCheckBox)
		    				((JCheckBox)p2.getComponent(1)).setSelected(true);
		    		}
				}
			});
    		
    		btClear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		    		// Index 0 is timeslot 1 in both modes, so set-all covers it but clear-all
		    		// starts past it.
		    		for (int i = 1; i < TimeSlotNum; i++)	// 第一个时隙保持不变
		    		{
		    			JPanel p1 = (JPanel)panTimeslot.getComponent(i);
		    			JPanel p2 = (JPanel)p1.getComponent(0);
		    			if (p2.getComponent(1) instanceof JCheckBox)
		    				((JCheckBox)p2.getComponent(1)).setSelected(false);
		    		}
				}
			});
    		panButton.add(btSet);
    		panButton.add(btClear);
    	}
		
    	JPanel panConfig = panel.getConfigurationPanel();
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(panStatus, consts);
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(panSetting, consts);
    	// The timeslot row and then its buttons go below the status and settings rows, and only
    	// when the tab was built in framed mode.
    	if (isFrameMode && panTimeslot != null)
    	{
    		consts.gridwidth = GridBagConstraints.REMAINDER;
    		panConfig.add(panTimeslot, consts);
    		if (panButton != null)
    		{
    			consts.gridwidth = GridBagConstraints.REMAINDER;
    			panConfig.add(panButton, consts);
    		}
    	}
    	
    	// Same trailing glue as the device tab, so the rows stay at the top.
    	consts.weighty = 1.0;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);
		
        return panel;		
    }

    private MibConfigPanel getPropPanelData(String tabName, String mibPrefix, String mibIndex)
    {
    	MibConfigPanel panel = new MibConfigPanel(tabName);
    	JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// RdSTS and TdSTS also decide the RD and TD LED colours in getLedIcon.
		panStatus.add(agentNode.getMibProperty("RdSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("TdSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RtsSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("CtsSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("CableAdaptedSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DsrSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DtrSTS", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DcdSTS", mibPrefix, mibIndex).getMibItemStatus());
		// DataportLLB appears twice on this tab: here as a read-only status, and below as an
		// editable setting.
		panStatus.add(agentNode.getMibProperty("DataportLLB", mibPrefix, mibIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("Rate", mibPrefix, mibIndex).getMibItemStatus());

    	JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
    	panSetting.add(agentNode.getMibProperty("DataPortService", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("DataPortType", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("DteDce", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("RcPolarity", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("TcPolarity", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("EtcPolarity", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("CtsRts", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("DsrDtr", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("DataportLLB", mibPrefix, mibIndex).getMibItem());
    	panSetting.add(agentNode.getMibProperty("DataportWorkMode", mibPrefix, mibIndex).getMibItem());
		
    	JPanel panConfig = panel.getConfigurationPanel();
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

    	consts.weighty = 1.0;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);

        return panel;		
    }

    /**
	 * 获取功能面板
	 */
    protected MibFunctionPanel getFunctionPanel(String mibPrefix, String mibIndex)
    {
    	// Both buttons act on the same prefix and index as the tabs; the function panel shows them
    	// in the order added.
    	Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
    	vtGlobalButtons.add(agentNode.getMibProperty("PortReset", mibPrefix, mibIndex).getMibButton(true));
    	vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", mibPrefix, mibIndex).getMibButton(true));
        return new MibFunctionPanel(vtGlobalButtons);
    }

	protected LedPanel.LED_NAME[] getLedNames() {
		// getLedIcon has a case for each name in this array.
		LedPanel.LED_NAME[] ledNames = {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.TD, LedPanel.LED_NAME.RD, LedPanel.LED_NAME.Test,
				LedPanel.LED_NAME.SigLoss, LedPanel.LED_NAME.SyncLoss, LedPanel.LED_NAME.ALM,
				LedPanel.LED_NAME.ERR
			};
		return ledNames;
	}

	/**
	 * Power is always green. RD and TD are green when their status is "on", or when it is "flash"
	 * and isFlashLed is true. A caller that alternates isFlashLed therefore makes a flashing port
	 * blink: for example, RdSTS "flash" with isFlashLed false breaks out and ends black. Test,
	 * ALM, SigLoss, SyncLoss and ERR turn red only on their fault value.
	 */
	protected ImageIcon getLedIcon(String mibPrefix, String mibIndex, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName)
		{
			case Power: return LedPanel.LED_GREEN;
			case RD:
			{
				boolean isRdOn = agentNode.isMibPropertyInCondition(mibPrefix + "RdSTS" + mibIndex, "on");
				boolean isRdFlash = agentNode.isMibPropertyInCondition(mibPrefix + "RdSTS" + mibIndex, "flash");
				if (isRdOn)
					return LedPanel.LED_GREEN;
				else if (isRdFlash && isFlashLed)
					return LedPanel.LED_GREEN;
				break;
			}
			case TD:
			{
				boolean isTdOn = agentNode.isMibPropertyInCondition(mibPrefix + "TdSTS" + mibIndex, "on");
				boolean isTdFlash = agentNode.isMibPropertyInCondition(mibPrefix + "TdSTS" + mibIndex, "flash");
				if (isTdOn)
					return LedPanel.LED_GREEN;
				else if (isTdFlash && isFlashLed)
					return LedPanel.LED_GREEN;
				break;
			}
			case Test:
			{
				// TestSTS drives this LED but is not shown on any of the tabs built here.
				boolean isTest = agentNode.isMibPropertyInCondition(mibPrefix + "TestSTS" + mibIndex, "in-test");
				if (isTest)
					return LedPanel.LED_RED;
				break;
			}
			case ALM:
			{
				boolean isAlarm = agentNode.isMibPropertyInCondition(mibPrefix + "E1Alarm" + mibIndex, "have");
				if (isAlarm)
					return LedPanel.LED_RED;
				break;
			}
			case SigLoss:
			{
				boolean isSigLoss = agentNode.isMibPropertyInCondition(mibPrefix + "Signal" + mibIndex, "signal-loss");
				if (isSigLoss)
					return LedPanel.LED_RED;
				break;
			}
			case SyncLoss:
			{
				boolean isSyncLoss = agentNode.isMibPropertyInCondition(mibPrefix + "Sync" + mibIndex, "sync-loss");
				if (isSyncLoss)
					return LedPanel.LED_RED;
				break;
			}
			case ERR:
			{
				boolean isError = agentNode.isMibPropertyInCondition(mibPrefix + "BertErr" + mibIndex, "have");
				if (isError)
					return LedPanel.LED_RED;
				break;
			}
			default:
				break;
		}
		// Any LED whose condition did not match, or whose name has no case above, is shown unlit.
		return LedPanel.LED_BLACK;
	}

	/**
	 * getPropPanelE1 sets this field and the set-all and clear-all listeners read it. It stays
	 * null until a framed E1 tab has been built.
	 */
	private JPanel panTimeslot = null;
	/**
	 * The number of timeslot checkboxes for the loops in the button listeners; it is -1 until a
	 * framed build sets it to 30 or 31.
	 */
	private int TimeSlotNum = -1;

}
