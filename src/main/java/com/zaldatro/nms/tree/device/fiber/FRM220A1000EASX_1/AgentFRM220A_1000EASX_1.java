/*
 * Builds the client-side tree node and Swing tool panel for a managed fiber device with two sites:
 * local at index 0 and remote at index 1. checkEquipChildren reads each site's card type through
 * the server agent. It then creates or removes site nodes in equipChildren and reports whether the
 * structure changed. getConfigurationPanel assembles a LED panel, a title form, a function panel
 * and four tabbed MIB panels (date and time, alarms, syslog and a paged MAC table) from property
 * values held by the node. The MAC page number is kept as a node property under
 * PROPERTY_KEY_macTablePage, so the page controls can change it and the panel reads it back each
 * time it is built. Card queries are delegated to the server agent cast to
 * EmsAgentFRM220A_1000EASX_1.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AgentFRM220A_1000EASX_1 extends AgentNode {
	// MAC 表当前页的属性键
	protected static final int PROPERTY_KEY_macTablePage = 0;

	public AgentFRM220A_1000EASX_1(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	// 创建DeviceFaceplate所需的物理对象数组
	@Override
	protected void createEquipChildren() {
		// Two slots, index 0 for Local and index 1 for Remote; both start null and are filled by
		// checkEquipChildren, which loops over this length.
		equipChildren = new SiteFRM220A_1000EASX_1[2]; // 只有Local和Remote
	}

	/* 根据MIB属性创建<构造>各物理EMS对象
	 * 板块类型变化时重建对应的Site */
	@Override
	protected boolean checkEquipChildren() {
		// Becomes true if any site node is removed or created during this pass over both slots.
		boolean isStructureChanged = false;
		for (int rackId = 0; rackId < equipChildren.length; rackId++) {
			// 1. 根据MIB属性是否存在，判断板块类型,增减equipChildren
			CardType cardType = getCardType(rackId);
			// 1.1 如有板块类型变化，删除设备（有SiteNode）
			if ( equipChildren[rackId] != null && cardType != ((SiteFRM220A_1000EASX_1) equipChildren[rackId]).getCardType() ) {
				// A site whose stored card type differs from the type just read is removed, so a
				// node of the matching class can be built for that slot.
				remove(equipChildren[rackId]);
				isStructureChanged = true;
			}
			// 1.2 创建板块Site (根据板块类型先构造，放到equipChildren)
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
				// 只生成有板卡的槽位
				if (cardType != CardType.Empty) { // 有卡时,新建设备
					// Brief mode: a node is built only when the slot holds a card and has no node
					// yet.
					if (equipChildren[rackId] == null) {
						equipChildren[rackId] = createCardSite(this, rackId);
						isStructureChanged = true;
					}
				} else if (equipChildren[rackId] != null) { // 没有板卡,但有设备
					// Brief mode with an Empty card: an existing node for the slot is dropped.
					remove(equipChildren[rackId]);
					isStructureChanged = true;
				}
			}
			else if (equipChildren[rackId] == null) {
				// Outside brief mode every slot gets a node even when its card is Empty;
				// createCardSite then builds Card1000EASX_1_Other for it.
				equipChildren[rackId] = createCardSite(this, rackId);
				isStructureChanged = true;
			}
		}

		// 2. 通知发生变化的节点
		return isStructureChanged; // 通知该机框的结构已经发生变化(更改后的Site列表)
	}

	// 根据设备定位，可能是ROOT，可能是Switch，可能是Card，返回唯一的一个设备AgentNode
	@Override
	public DeviceNode getEquipByLocation(String location) {
		// -1 means no site was named, so the lookup uses the agent's own id alone and shows all of
		// its children.
		int siteId = -1; // -1表示所有的设备
		// 1. 设备层次分解
		for (String equipment : location.split(" ")) {
			// Each space-separated token is split on ':' and only its first part is tested; a
			// later matching token overrides an earlier one.
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0]; // X/Local
			// Local is matched ignoring case, Remote only as a case-sensitive prefix, so a name
			// that merely starts with Remote still maps to site 1.
			if (equipName.equalsIgnoreCase(Language.Local))
				siteId = 0;
			else if (equipName.startsWith(Language.Remote))
				siteId = 1;
		}
		// 2. 查找Tree接点(root:视图:Site:Card:Port)            
		String equipStructureId = serverAgent.dbId + "";
		// Example: dbId 7 and location "Local:1" give "7:0"; a location naming neither site gives
		// just "7".
		equipStructureId += siteId != -1 ? (":" + siteId) : "";
		return getEquipment(equipStructureId); // 定位省略的部分,全部下级显示 
	}

	// 设备工具面板(工具栏),GUI界面,可重载 --------------------------------------------
	public JPanel getConfigurationPanel() {
		// A disconnected device gets no panel at all, so callers must handle a null result; the
		// comparison ignores case.
		if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return null;

		// Led面板
		JPanel panLed = new LedPanelFRM220A_1000EASX_1(this);

		// 基本信息(横向)
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Each String[][] is one title row of label and value pairs: the name alone first, then
		// the local and remote IP side by side.
		String[][] title1 = { { Language.Name3 + "", getMibPropertyValue("Name") } };
		vtTitleNames.add(title1);
		// The local IP comes from the server agent itself, the remote one from the deviceIPRemote
		// MIB property.
		String[][] title2 = { { Language.Local + " " + Language.IP, serverAgent.ipAddress }, { Language.Remote + " " + Language.IP, getMibPropertyValue("deviceIPRemote") } };
		vtTitleNames.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// 配置面板
		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		vtPropertyPanels.add(getPropPanelDateTime(Language.DateTime) );
		vtPropertyPanels.add(getPropPanelAlarm(Language.Alarm1) );
		vtPropertyPanels.add(getPropPanelSyslog(Language.SysLog) );
		vtPropertyPanels.add(getPropPanelMAC(Language.MACTable) );

		// Property配置面板(纵向)组装主面板(横向)   
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPropertyPanels) {
			// Each property panel is wrapped in a scroll pane so long forms stay reachable; its
			// getName() becomes the tab title.
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		// 1.9 按钮面板(重置等)  (Equip)    
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);
		// The stored tabIndex is applied only when it is below the tab count, because
		// JTabbedPane.setSelectedIndex throws IndexOutOfBoundsException for an index out of range.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);

		// 2. 组装设备工具面板 
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(serverAgent.name, TitledBorder.LEFT));

		// 2.0 面板约束
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		// 2.1 LED面板 (此处要占据两行)
		cs.gridwidth = 1;
		cs.gridheight = 2;
		// The LED panel is added before weightx is raised, so its column keeps weight 0 and does
		// not widen; gridheight 2 lets it span the title and function rows.
		panTool.add(panLed, cs);
		cs.weightx = 1.0; // weightx ＝ 0表示水平方向不扩展，其它值时充满水平分割区
		// 2.2 基本信息
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		// 2.3 功能面板
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panFunction, cs);
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),cs);
		// 2.4 配置面板
		cs.gridwidth = GridBagConstraints.REMAINDER; // 可调整大小
		panTool.add(Box.createVerticalStrut(5), cs);
		// Only the tab pane gets vertical weight, so it takes all the extra height of the tool
		// panel.
		cs.weighty = 1.0;
		panTool.add(tabPane, cs);

		return panTool;
	}

	// GridBagConstraints中anchor的缺省值--居中, fill的缺省值-NONE, gridwidth=gridheight=1,weightx=weighty=0       
	private MibConfigPanel getPropPanelDateTime(String panName) {
		// Four MIB fields are stacked in a one-column grid (GridLayout with 0 rows grows as
		// needed), followed by the syncTime button.
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH; // 设置拉伸

		panSetting.add(agentNode.getMibProperty("curDateTime", null, null).getMibForm()); // 设备当前时间
		panSetting.add(agentNode.getMibProperty("timeServerIP", null, null).getMibForm()); // 时间服务器IP
		panSetting.add(agentNode.getMibProperty("timeZone", null, null).getMibForm()); // 时区
		panSetting.add(agentNode.getMibProperty("autoRecvTime", null, null).getMibForm()); // 自动获取时间
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints c = panel.getDefaultGridBagConstraints();
		// gridwidth 0 equals GridBagConstraints.REMAINDER, so each add ends its row and the parts
		// stack vertically.
		c.gridwidth = 0;
		panConfig.add(panSetting, c);
		panConfig.add(agentNode.getMibProperty("syncTime", null, null).getMibButton(), c); // 同步计算机
		c.weighty = 1.0;
		c.gridwidth = 0;
		// Glue with weighty 1 absorbs spare height and keeps the forms at the top; the other tabs
		// end the same way.
		panConfig.add(Box.createGlue(), c);

		return panel;
	}

	private MibConfigPanel getPropPanelAlarm(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The major and minor status fields sit on one row, with no gaps between them.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("alarmMajorStatus", null, null).getMibForm()); // 主要告警状态
		panStatus.add(agentNode.getMibProperty("alarmMinorStatus", null, null).getMibForm()); // 次要告警状态 
		JPanel panDefine1 = panel.new ConfigPanel(Language.MajorAlarmSetting, new GridBagLayout());
		JPanel panDefine2 = panel.new ConfigPanel(Language.MinorAlarmSetting, new GridBagLayout());

		// Pass 1 fills the major-alarm panel and pass 2 the minor one; i selects the mode property
		// and is also part of each trigger name argument.
		for (int i = 1; i <= 2; i++) {
			// Group1:方式
			String alarmMode = (i == 1 ? "alarmMajorMode" : "alarmMinorMode");
			JPanel panMode = panel.new ConfigPanel(new GridLayout());
			// The mode form is built with both getMibForm flags false, unlike the plain
			// getMibForm() calls in the other tabs.
			panMode.add(agentNode.getMibProperty(alarmMode, null, null).getMibForm(false, false));

			// Group2:本地触发
			JPanel panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0)); // 两列
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);
			// The %s in each trigger name is given i plus "Local", for example "1Local" in the
			// major pass and "2Local" in the minor one; getMibCheckBoxColor(4) gives one check box
			// per trigger in a two-column grid.
			panLocal.add(agentNode.getMibProperty("usr%sFiberLkDn", null, null, new Object[] { i + "Local" }, null).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("usr%sUTPLkDn", null, null, new Object[] { i + "Local" }, null).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("usr%sRemotePWROFF", null, null, new Object[] { i + "Local" }, null).getMibCheckBoxColor(4));

			// Group3:远程触发
			JPanel panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0)); // 两列
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);
			// The six remote triggers use "1Remote" or "2Remote" in the same way.
			panRemote.add(agentNode.getMibProperty("usr%sFiber1LkDn", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("usr%sFiber2LkDn", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("usr%sUTP1LkDn", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("usr%sUTP2LkDn", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("usr%sRemoAPWROFF", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("usr%sRemoBPWROFF", null, null, new Object[] { i + "Remote" }, null).getMibCheckBoxColor(4));

			// 当前的设置面板(主要/次要)
			JPanel panDefine = (i == 1) ? panDefine1 : panDefine2;

			// 将各Group组Panel加入到设置Panel中
			GridBagConstraints c = new GridBagConstraints();

			c.anchor = GridBagConstraints.NORTHWEST;
			c.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panMode, c); //   Group1:方式
			panDefine.add(Box.createVerticalStrut(10), c);

			c.fill = GridBagConstraints.BOTH;
			c.ipadx = 0;
			c.ipady = 0;
			c.gridwidth = 1;
			// Each site label takes one column and its group panel the rest of the row; padding 20
			// is set only for the group panels and reset to 0 before the next label.
			panDefine.add(UIFormatter.getLabel(Language.Local, 2), c);
			c.ipadx = 20;
			c.ipady = 20;
			c.gridwidth = 0;
			panDefine.add(panLocal, c); //   Group2:本地触发

			c.ipadx = 0;
			c.ipady = 0;

			c.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Remote, 2), c);
			c.ipadx = 20;
			c.ipady = 20;
			c.gridwidth = 0;
			panDefine.add(panRemote, c); //   Group3:远程触发
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints c = panel.getDefaultGridBagConstraints();
		c.gridwidth = 0;
		panConfig.add(panStatus, c);
		c.gridwidth = 1;
		// Major settings take one column and minor settings end the row, so the two sit side by
		// side under the status row.
		panConfig.add(panDefine1, c); // 主要告警 ，Horizon
		c.gridwidth = 0;
		panConfig.add(panDefine2, c); // 次要告警 ，Horizon
		c.weighty = 1.0;
		c.gridwidth = 0;
		panConfig.add(Box.createGlue(), c);

		return panel;
	}

	private MibConfigPanel getPropPanelSyslog(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH; // 设置拉伸
		gc.gridwidth = 2;
		// The grid has four columns: site label, event label, facility and severity; the header's
		// Item spans the first two.
		panSetting.add(UIFormatter.getLabel(Language.Item, 0, 2), gc); //type
		gc.gridwidth = 1;
		panSetting.add(UIFormatter.getLabel(Language.Facility, 0, 2), gc); //facility
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Severity, 0, 2), gc); //severity

		gc.gridwidth = 1;
		// The Local label spans two rows for its two link-down events; the Remote label below
		// spans four.
		gc.gridheight = 2;
		panSetting.add(UIFormatter.getLabel(Language.Local, 2), gc); //    LOCAL
		gc.gridheight = 1;
		panSetting.add(UIFormatter.getLabel(Language.FiberLinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("localFiberLkDnFac", null, null).getMibColumn(), gc); // Facility
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("localFiberLkDnSev", null, null).getMibColumn(), gc); // Severity
		gc.gridwidth = 1;
		panSetting.add(UIFormatter.getLabel(Language.UTPLinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("localUTPLkDnFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("localUTPLkDnSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 1;
		gc.gridheight = 4;
		panSetting.add(UIFormatter.getLabel(Language.Remote, 2), gc); //    REMOTE
		gc.gridheight = 1;
		panSetting.add(UIFormatter.getLabel(Language.Fiber1LinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("remoteFiber1LkDnFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remoteFiber1LkDnSev", null, null).getMibColumn(), gc);
		gc.gridwidth = 1;
		panSetting.add(UIFormatter.getLabel(Language.Fiber2LinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("remoteFiber2LkDnFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remoteFiber2LkDnSev", null, null).getMibColumn(), gc);
		gc.gridwidth = 1;
		panSetting.add(UIFormatter.getLabel(Language.UTP3LinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("remoteUTP1LkDnFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remoteUTP1LkDnSev", null, null).getMibColumn(), gc);
		gc.gridwidth = 1;
		panSetting.add(UIFormatter.getLabel(Language.UTP4LinkDown, 2), gc); //    LKDN Faci,Sev
		panSetting.add(agentNode.getMibProperty("remoteUTP2LkDnFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remoteUTP2LkDnSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		// Events not tied to a site put their label across both label columns (gridwidth 2)
		// instead of using a site label.
		panSetting.add(UIFormatter.getLabel(Language.RemotePowerOff, 2), gc); //remote power off Faci,Sev
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("remotePWROFFFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remotePWROFFSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		panSetting.add(UIFormatter.getLabel(Language.RemoteLoopback, 2), gc); // lbfac,sev
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("remoteLBFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("remoteLBSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		panSetting.add(UIFormatter.getLabel(Language.WebLogin, 2), gc); //webLogFac,Sev
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("webLoginFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("webLoginSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		panSetting.add(UIFormatter.getLabel(Language.TelnetLogin, 2), gc); //Telnet
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("telnetLoginFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("telnetLoginSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		panSetting.add(UIFormatter.getLabel(Language.ConsoleLogin, 2), gc); //ConsoleLog
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("consoleLoginFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("consoleLoginSev", null, null).getMibColumn(), gc);

		gc.gridwidth = 2;
		panSetting.add(UIFormatter.getLabel(Language.ColdStartReboot, 2), gc); // boot
		gc.gridwidth = 1;
		panSetting.add(agentNode.getMibProperty("coldStarRebootFac", null, null).getMibColumn(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("coldStarRebootSev", null, null).getMibColumn(), gc);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints c = panel.getDefaultGridBagConstraints();
		c.gridwidth = 0;
		panConfig.add(panSetting, c);
		// The syslogdefault button sits below the grid on its own row.
		panConfig.add(agentNode.getMibProperty("syslogdefault", null, null).getMibButton(), c); // 恢复缺省 
		c.weighty = 1.0;
		c.gridwidth = 0;
		panConfig.add(Box.createGlue(), c);

		return panel;
	}

	private MibConfigPanel getPropPanelMAC(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 1. 求总量
		final int pageRow = 10;
		int record = 0;
		// Entries are counted by probing macAddress.i.0 from 1 up to 8192 and stopping at the
		// first empty one, so record is the length of that contiguous run and never exceeds 8192.
		for (int i = 1; i <= 8192; i++) {
			String oidPortSuffix = "." + i + ".0";
			boolean isNull = agentNode.isMibPropertyInCondition("macAddress" + oidPortSuffix, ""); // MAC 地址为空时结束
			if (isNull)
				break;
			record++;
		}
		// The page count comes from SystemOperator.getTotalPage with ten rows per page.
		int totalPage = SystemOperator.getTotalPage(record, pageRow);
		// 1.1 求当前页
		int pageNum = 1;
		if (getProperty(PROPERTY_KEY_macTablePage) != null) {
			// A stored value below 1 or above totalPage falls back to page 1; a non-numeric stored
			// value makes Integer.parseInt throw NumberFormatException.
			pageNum = Integer.parseInt(getProperty(PROPERTY_KEY_macTablePage));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		// Writing the checked page back keeps the property in range for the page listeners, which
		// are handed this same key.
		setProperty(PROPERTY_KEY_macTablePage, pageNum + "");
		// 1.2 求Table行的起止
		int startIndex = (pageNum - 1) * pageRow + 1;
		int endIndex = pageNum * pageRow;

		// 2. 分页按钮 
		// 2.1 信息显示标签
		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		// 2.2 控制按钮
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		// 2.3 按钮事件监听 (0:首页, 1:末页, 2:上一页, 3:下一页)
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, PROPERTY_KEY_macTablePage, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, PROPERTY_KEY_macTablePage, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, PROPERTY_KEY_macTablePage, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, PROPERTY_KEY_macTablePage, totalPage));
		// 2.4 输入文本及监听
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		// Edits to the page field go to PageToListener under the same property key.
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(PROPERTY_KEY_macTablePage));
		// 2.5 组件页面
		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);
		panButton.add(Box.createHorizontalStrut(50)); // 清除后刷新表
		// The clearDynamicMacTable button follows a 50-pixel gap at the end of the control row.
		panButton.add(agentNode.getMibProperty("clearDynamicMacTable", null, null).getMibButton());

		// 3. 当前页的MAC表面板
		JPanel panMac = new JPanel(new GridBagLayout());
		panMac.setBackground(Color.WHITE);
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		// 3.1 标题行
		gc.gridwidth = 1;
		panMac.add(UIFormatter.getLabel(Language.ITEM, 0, 2), gc); //type
		panMac.add(UIFormatter.getLabel(Language.MACAddress, 0, 2), gc);
		panMac.add(UIFormatter.getLabel(Language.Port2 + " 1", 0, 2), gc);
		panMac.add(UIFormatter.getLabel(Language.Port2 + " 2", 0, 2), gc);
		panMac.add(UIFormatter.getLabel(Language.Port2 + " CPU", 0, 2), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panMac.add(UIFormatter.getLabel(Language.State, 0, 2), gc); // state
		// 3.2 数据表
		for (int i = startIndex; i <= endIndex; i++) {
			String address = agentNode.getMibPropertyValue("macAddress." + i + ".0");
			// Rows stop at the first empty address, so the last page may hold fewer than ten
			// entries.
			if (address.equals(""))
				break;
			String ports = agentNode.getMibPropertyValue("macSAPort." + i + ".0");
			gc.gridwidth = 1;
			panMac.add(UIFormatter.getLabel(i + "", 2), gc); // i
			panMac.add(UIFormatter.getLabel(address, 1), gc); // address
			// Port columns are marked "V" by a substring test on macSAPort: "1", "2" or "CPU"
			// anywhere in the value.
			panMac.add(UIFormatter.getLabel(ports.contains("1") ? "V" : "", 0, 1), gc); // 1
			panMac.add(UIFormatter.getLabel(ports.contains("2") ? "V" : "", 0, 1), gc); // 2
			panMac.add(UIFormatter.getLabel(ports.contains("CPU") ? "V" : "", 0, 1), gc); // cpu 
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The status cell shows the raw macStatus value for the same index.
			panMac.add(UIFormatter.getLabel(agentNode.getMibPropertyValue("macStatus." + i + ".0"), 1), gc); // status
		}

		// 4. 组合页面 "MAC地址表"
		JPanel panMacTable = panel.getMibVerticalPanel(panName);
		panMacTable.add(panButton);
		panMacTable.add(Box.createVerticalStrut(10));
		panMacTable.add(panMac);

		// 5. 组合页面至configuration	
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints c = panel.getDefaultGridBagConstraints();
		c.gridwidth = 0;
		panConfig.add(panMacTable, c);
		c.weighty = 1.0;
		c.gridwidth = 0;
		panConfig.add(Box.createGlue(), c);

		return panel;
	}

	// 设备操作面板 (GUI界面,工具按钮)
	protected MibFunctionPanel getFunctionPanel() {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// The only global button is the deviceReset property, looked up with "Local" as its third
		// argument.
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", null, "Local").getMibButton(true));//  设备重启
		return new MibFunctionPanel(vtGlobalButtons);
	}

	// =================================================================================================    
	// 板卡操作    
	public CardType getCardType(int siteId) { // Local,Remote    
		// These card queries cast serverAgent to EmsAgentFRM220A_1000EASX_1 and pass this node; a
		// server agent of another type fails with ClassCastException.
		return ((EmsAgentFRM220A_1000EASX_1) serverAgent).getCardType(siteId, this);
	}

	public String getCardSuffix(int siteId) { // Local,Remote    
		return ((EmsAgentFRM220A_1000EASX_1) serverAgent).getCardOidSuffix(siteId, this);
	}

	public boolean getCardActive(int siteId) {// Local,Remote    
		return ((EmsAgentFRM220A_1000EASX_1) serverAgent).getCardActive(siteId, this);
	}

	public int getCardLocalLinkNum(int rackId) { // Local,Remote    
		// Only this node is passed on, so the result is the same for either rackId.
		return ((EmsAgentFRM220A_1000EASX_1) serverAgent).getCardLocalLinkNum(this);
	}

	public String getCardName(int siteId) {
		CardType cardType = getCardType(siteId);
		// Empty returns Language.Empty early; any type other than the two named cards gives an
		// empty string.
		if (cardType == CardType.Empty)
			return Language.Empty; // "-"
		String cardName = "";
		switch (cardType) {
			case Empty:
				cardName = Language.Empty;
				break; // "-"
			case CARD_1000EASX_1:
				cardName = "1000EAS/X-1";
				break;
			case CARD_1000EASX:
				cardName = "1000EAS/X";
				break;
			default:
				break;
		}
		return cardName;
	}

	public String getCardSiteName(int siteId) {
		// Any siteId other than 0 is named Remote.
		return siteId == 0 ? Language.Local : Language.Remote;
	}

	public String getCardAliasName(int siteId) {
		String propName = "";
		switch (siteId) {
			case 0:
				propName = "aliasLocal";
				break;
			case 1:
				propName = "aliasRemote";
				break;
			default:
				break;
		}
		// Site 0 reads aliasLocal.0.1 and site 1 reads aliasRemote.0.1; any other id leaves only
		// ".0.1" as the property name.
		propName += ".0.1";
		String aliasName = agentNode.getMibPropertyValue(propName);
		// An empty value becomes null, so callers can tell that no alias is set.
		if (aliasName.equals(""))
			aliasName = null; // 无别名
		return aliasName;
	}

	// 根据板卡类型构造出真正的SiteNode
	public SiteFRM220A_1000EASX_1 createCardSite(DeviceNode deviceNode, int siteId) {
		// The card type is read through agentNode cast to this class; deviceNode is handed on as
		// the new site's parent.
		AgentFRM220A_1000EASX_1 agentNode = (AgentFRM220A_1000EASX_1) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		switch (cardType) {
			case CARD_1000EASX_1:
				return new Card1000EASX_1(deviceNode, siteId, cardType);
			case CARD_1000EASX:
				return new Card1000EASX(deviceNode, siteId, cardType);					
			default:
				// Empty and any unlisted type fall through to Card1000EASX_1_Other, so a site node
				// is always returned.
				return new Card1000EASX_1_Other(deviceNode, siteId, cardType);
		}
	}

}
