/*
 * Shows the time devices reported by the client worker in a read-only table, with Setting, Apply
 * and Refresh buttons underneath. Setting builds a ConfigPanel, which loads the time configuration
 * from the worker, shows it in an OK/Cancel dialog (mode, time zone, NTP address and a tick table
 * of devices) and then sends the changed configuration back. Apply asks the worker to set the
 * time. After each button's action the device table is reloaded from the worker. ModeListener
 * reaches the open dialog through the shared panConfig field, so SettingListener must set that
 * field before the dialog is shown.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TimePanel extends JPanel
{
	//面板
	private DevicePanel panDevice = new DevicePanel();
	/**
	 * Stays null until the first Setting click, and each later click replaces it; ModeListener
	 * reads it.
	 */
	private ConfigPanel panConfig;
	
	/**
	 * 构造函数
	 */
	public TimePanel()
	{
		//初始化面板
		ButtonPanel panButton = new ButtonPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);
		// REMAINDER ends the row at each add, so the device panel and the button panel are stacked
		// in one column.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		gc.weighty = 1;
		// The device table takes all vertical space; the button row below gets weighty 0 and no
		// top inset so it stays at its preferred height.
		this.add(panDevice,gc);
		gc.weighty = 0;
		gc.insets.top = 0;
		this.add(panButton,gc);
	}
	
	/**
	 * 设备面板
	 */
	private class DevicePanel extends JPanel
	{
		//表格
		private UserTable table;
		
		/**
		 * 构造函数
		 */
		public DevicePanel()
		{
			//初始化表格
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			// The order of these columns must match the order of the values refresh adds to each
			// row: name, address, type, time and status.
			vtColumns.add(UserTableColumn.Time_device);
			vtColumns.add(UserTableColumn.Time_address);
			vtColumns.add(UserTableColumn.Time_type);
			vtColumns.add(UserTableColumn.Time_time);
			vtColumns.add(UserTableColumn.Time_apply);
			UserTable.TableConfig tbConfig = new UserTable.TableConfig();
			// The table is read-only, unsorted and has no row-number column, so row order is the
			// order the worker returns.
			tbConfig.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			tbConfig.isModelEditable = false;
			tbConfig.isSortable = false;
			tbConfig.isRowNumber = false;
			// The table starts empty and the refresh call at the end of the constructor fills it.
			this.table = new UserTable(vtColumns, new Vector<Vector<Object>>(), tbConfig);
			this.table.setColumnPreferredWidth(UserTableColumn.Time_device, 150);
			this.table.setColumnPreferredWidth(UserTableColumn.Time_address, 120);
			this.table.setColumnPreferredWidth(UserTableColumn.Time_type, 170);
			this.table.setColumnPreferredWidth(UserTableColumn.Time_time, 200);
			this.table.setColumnPreferredWidth(UserTableColumn.Time_apply, 100);
			
			//初始化面板
			setLayout(new BorderLayout());
			add(new JScrollPane(table),BorderLayout.CENTER);
			
			//更新当前的设备
			this.refresh();
		}
		
		/**
		 * 刷新
		 */
		private void refresh()
		{
			Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
			// Rows are rebuilt from the server on every call; the column order must match the
			// vtColumns order set in the constructor.
			for(NMSTimeDevice timeDevice : ClientFrame.getWorker().getTimeDevice())
			{
				Vector<Object> vtRow = new Vector<Object>();
				vtRow.add(timeDevice.name);
				vtRow.add(timeDevice.address);
				vtRow.add(timeDevice.type);
				vtRow.add(timeDevice.time);
				vtRow.add(timeDevice.status);
				vtRows.add(vtRow);
			}
			// Replaces every row at once, so an empty device list from the worker leaves the table
			// empty.
			table.getModel().setRowData(vtRows);
		}
	}
	
	/**
	 * 配置面板
	 */
	private class ConfigPanel extends JPanel
	{
		//数据
		private NMSTimeConfig config;
		
		//组件
		private JComboBox<OptionItem> cbMode;
		/**
		 * All four components are built again on each action call; cbZone and txtNtp are enabled
		 * only in NTP mode, and the validation loop and the save step read them.
		 */
		private JComboBox<OptionItem> cbZone;
		private JTextField txtNtp;
		private UserTable table;
		
		/**
		 * 显示配置对话框并保存设置
		 */
		public void action()
		{
			//本次要更新的配置内容
			this.config = ClientFrame.getWorker().getTimeConfig();
			
			//初始化组件
			JLabel labMode = new JLabel(Language.TimeMode+":");
			JLabel labZone = new JLabel(Language.TimeZone2+":");
			JLabel labNtp = new JLabel(Language.NTPServerIP+":");
			// The ids are compared as strings with config.mode+"" and parsed back with
			// Integer.parseInt on save; id "1" is the value every NTP check tests for.
			this.cbMode = new JComboBox<OptionItem>(new OptionItem[]{
					new OptionItem("1","NTP Server"),new OptionItem("2","EMS Server")});
			// The zone ids use the same string form as config.timezone+"", so an initial zone of
			// 530 selects "UTC+05:30".
			this.cbZone = new JComboBox<OptionItem>(getTimeZones());
			this.txtNtp = new JTextField(12);
			this.table = this.getTable();
			JScrollPane srcTable = new JScrollPane(table);
			// A preferred width of 0 lets the GridBag fill decide the width, while the height
			// stays near 100 pixels.
			srcTable.setPreferredSize(new Dimension(0,100));
			
			//设置初始值
			this.setComboBoxSelection(cbMode, config.mode+"");
			// If no id matches, for example a stored timezone of 130, setComboBoxSelection changes
			// nothing and the box keeps its default first item, UTC-12:00.
			this.setComboBoxSelection(cbZone, config.timezone+"");
			this.txtNtp.setText(config.ntp);
			// setMode must run after the table exists and both combo boxes have their initial
			// values, because it reads cbMode and fills the table. The listener is added
			// afterwards, so these initial selections do not trigger ModeListener.
			this.setMode();
			
			//添加监听器
			cbMode.addItemListener(new ModeListener());
			
			//初始化面板
			this.setPreferredSize(new Dimension(600, ClientFrame.getFrame().getHeight()*2/3));
			// Each label takes one cell and the field after it ends the row, which gives a
			// two-column form with the table below.
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.NONE;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			this.add(labMode,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbMode,gc);
			gc.gridwidth = 1;
			this.add(labZone,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbZone,gc);
			gc.gridwidth = 1;
			this.add(labNtp,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtNtp,gc);
			// The table alone gets weight, so it takes all the spare space in the dialog.
			gc.weightx = 1;
			gc.weighty = 1;
			gc.fill = GridBagConstraints.BOTH;
			this.add(srcTable,gc);
			
			//显示面板
			do
			{
				// The dialog is shown again until the NTP address is non-empty and a valid IP, but
				// only while the field is enabled, which means in NTP mode; Cancel leaves without
				// saving.
				if(!UIMessage.showDialogOkCanel(this.getRootPane(), Language.Setting,this))
					return;
			}while(txtNtp.isEnabled() && 
					(!InputChecker.checkStringEmpty(this.getRootPane(), labNtp.getText(), txtNtp.getText()) ||
					!InputChecker.checkIpAddress(this.getRootPane(), labNtp.getText(), txtNtp.getText())));
			
			//获得用户输入数据
			String mode = ((OptionItem)cbMode.getSelectedItem()).id;
			String zone = ((OptionItem)cbZone.getSelectedItem()).id;
			String ntp = this.txtNtp.getText();
			
			//获得选择的数据并进行运算
			UserTableModel model = this.table.getModel();
			// The column is found by name rather than by a fixed position, because the table's
			// tick and row-number columns come from its configuration.
			int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
			int indexDevice = model.getColumnIndex(UserTableColumn.Time_device);
			ArrayList<Integer> lsSelect = new ArrayList<Integer>();
			// The loop walks model rows, not view rows, so a sort the user applied in the dialog
			// does not affect which devices are read.
			for(int i=0;i<model.getRowCount();i++)
			{
				if((Boolean)model.getValueAt(i, indexSelect))
				{
					String name = (String)model.getValueAt(i, indexDevice);
					// Rows are matched back to agents by display name; names that no longer
					// resolve to a polled agent are dropped silently.
					AgentNode agent = AgentNode.getPolledAgentNode(name);
					if(agent != null)
						lsSelect.add(agent.serverAgent.dbId);
				}
			}
			
			//运算
			boolean ntpMode = mode.equals("1");
			ArrayList<Integer> lsNtp = null;
			ArrayList<Integer> lsEms = null;
			// A device belongs to one mode only: the ticked devices become the whole list for the
			// chosen mode and are removed from the other mode's stored list, which otherwise stays
			// as it was.
			if(ntpMode)
			{
				// Example: in NTP mode with devices 3 and 5 ticked and a stored EMS list of {5,
				// 7}, ntpDevices becomes {3, 5} and emsDevices becomes {7}.
				lsNtp = lsSelect;
				lsEms = new ArrayList<Integer>(ArrayHelper.toIntegerList(config.emsDevices));
				lsEms.removeAll(lsSelect);
			}
			else
			{
				lsNtp = new ArrayList<Integer>(ArrayHelper.toIntegerList(config.ntpDevices));
				lsNtp.removeAll(lsSelect);
				lsEms = lsSelect;
			}
			
			//生成数据
			config.mode = Integer.parseInt(mode);
			config.ntpDevices = ArrayHelper.toIntegerArray(lsNtp);
			config.emsDevices = ArrayHelper.toIntegerArray(lsEms);
			// Timezone and NTP address are written only in NTP mode; in EMS mode the stored values
			// are left unchanged.
			if(ntpMode)
			{
				config.timezone = Integer.parseInt(zone);
				config.ntp = ntp;
			}
			
			//保存设置
			ClientFrame.getWorker().setTimeConfig(config);
		}
		
		/**
		 * 获得时区
		 * @return 时区列表
		 */
		private OptionItem[] getTimeZones()
		{
			// Ids are UTC offsets in hours*100+minutes with the sign applied to the whole value,
			// so UTC-09:30 is "-930" and UTC+05:45 is "545".
			OptionItem[] options = {
				new OptionItem("-1200", "UTC-12:00"),
				new OptionItem("-1100", "UTC-11:00"),
				new OptionItem("-1000", "UTC-10:00"),
				new OptionItem("-930", "UTC-09:30"),
				new OptionItem("-900", "UTC-09:00"),
				new OptionItem("-800", "UTC-08:00"),
				new OptionItem("-700", "UTC-07:00"),
				new OptionItem("-600", "UTC-06:00"),
				new OptionItem("-500", "UTC-05:00"),
				new OptionItem("-400", "UTC-04:00"),
				new OptionItem("-330", "UTC-03:30"),
				new OptionItem("-300", "UTC-03:00"),
				new OptionItem("-200", "UTC-02:00"),
				new OptionItem("-100", "UTC-01:00"),
				new OptionItem("0", "UTC+00:00"),
				new OptionItem("100", "UTC+01:00"),
				new OptionItem("200", "UTC+02:00"),
				new OptionItem("300", "UTC+03:00"),
				new OptionItem("330", "UTC+03:30"),
				new OptionItem("400", "UTC+04:00"),
				new OptionItem("430", "UTC+04:30"),
				new OptionItem("500", "UTC+05:00"),
				new OptionItem("530", "UTC+05:30"),
				new OptionItem("545", "UTC+05:45"),
				new OptionItem("600", "UTC+06:00"),
				new OptionItem("630", "UTC+06:30"),
				new OptionItem("700", "UTC+07:00"),
				new OptionItem("800", "UTC+08:00"),
				new OptionItem("830", "UTC+08:30"),
				new OptionItem("845", "UTC+08:45"),
				new OptionItem("900", "UTC+09:00"),
				new OptionItem("930", "UTC+09:30"),
				new OptionItem("1000", "UTC+10:00"),
				new OptionItem("1030", "UTC+10:30"),
				new OptionItem("1100", "UTC+11:00"),
				new OptionItem("1200", "UTC+12:00"),
				new OptionItem("1245", "UTC+12:45"),
				new OptionItem("1300", "UTC+13:00"),
				new OptionItem("1400", "UTC+14:00")
			};
			
			// A new array is built on each call, so each dialog gets its own items.
			return options;
		}
		
		/**
		 * 获得表格
		 * @return 表格
		 */
		private UserTable getTable()
		{
			//定义列表
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			// The tick column comes first; action reads its Boolean values to find the chosen
			// devices.
			vtColumns.add(UserTableColumn.COLUMN_selectItem);
			vtColumns.add(UserTableColumn.Time_device);
			vtColumns.add(UserTableColumn.Time_address);
			vtColumns.add(UserTableColumn.Time_type);
			
			//初始化表格
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			// Row numbers and sorting are on here, unlike the main device table.
			config.isRowNumber = true;
			config.isSortable = true;
			config.isSelectItem = true;
			UserTable table = new UserTable(vtColumns, new Vector<Vector<Object>>(),config);
			table.setColumnPreferredWidth(UserTableColumn.Time_device, 150);
			table.setColumnPreferredWidth(UserTableColumn.Time_address, 120);
			table.setColumnPreferredWidth(UserTableColumn.Time_type, 170);
			
			//设置地址字段的排序方式
			UserTableModel model = table.getModel();
			int indexAddr = model.getColumnIndex(UserTableColumn.Time_address);
			TableRowSorter<TableModel> sorter = table.getRowSorter();
			sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
			
			return table;
		}
		
		/**
		 * 设置Combo Box的初始值
		 * @param box 
		 * @param id
		 */
		private void setComboBoxSelection(JComboBox<OptionItem> box, String id)
		{
			// This is a linear search that stops at the first matching id; if nothing matches, the
			// box keeps its current selection.
			for(int i=0;i<box.getItemCount();i++)
			{
				if(box.getItemAt(i).id.equals(id))
				{
					box.setSelectedIndex(i);
					break;
				}
			}
		}
		
		/**
		 * 设置模式
		 */
		private void setMode()
		{
			//初始化是否选择
			boolean ntp = ((OptionItem)cbMode.getSelectedItem()).id.equals("1");
			// Disabling these fields in EMS mode also makes the dialog's validation loop skip the
			// NTP address check.
			cbZone.setEnabled(ntp);
			txtNtp.setEnabled(ntp);
			
			//区分数据
			ArrayList<Integer> lsDevices = new ArrayList<Integer>(ArrayHelper.toIntegerList(ntp ? config.ntpDevices : config.emsDevices));
			// Rows are rebuilt from the stored config, which does not change until save, so
			// switching mode resets the ticks to that mode's stored list and drops unsaved ticks.
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			for(NMSTimeDevice device : config.devices)
			{
				Vector<Object> vtRow = new Vector<Object>();
				// The first value is the tick state, true when the device id is in the chosen
				// mode's stored list.
				vtRow.add(lsDevices.contains(device.id));
				vtRow.add(device.name);
				vtRow.add(device.address);
				vtRow.add(device.type);
				vtData.add(vtRow);
			}
			
			//显示数据
			this.table.getModel().setRowData(vtData);
		}
	}
	
	/**
	 * 按钮面板
	 */
	private class ButtonPanel extends JPanel
	{
		/**
		 * 构造函数
		 */
		public ButtonPanel()
		{
			//初始化组件
			JButton btSetting = UIFormatter.getButtonWidthDefault(Language.Setting);
			JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			
			//添加监听器
			btSetting.addActionListener(new SettingListener());
			btApply.addActionListener(new ApplyListener());
			btRefresh.addActionListener(new RefreshListener());
			
			//初始化面板
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(2, 2, 2, 2);
			// The glue with weightx 1 takes the free width, which keeps Setting on the left and
			// pushes Apply and Refresh to the right.
			this.add(btSetting,gc);
			gc.weightx = 1;
			this.add(Box.createHorizontalGlue(),gc);
			gc.weightx = 0;
			this.add(btApply,gc);
			// insets is already 2 on the left, so this line changes nothing.
			gc.insets.left = 2;
			this.add(btRefresh,gc);
		}
	}
	
	/**
	 * 设置监听器
	 */
	private class SettingListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// A new ConfigPanel is made per click and kept in panConfig so that ModeListener can
			// reach the open one.
			panConfig = new ConfigPanel();
			// action returns after the dialog closes, whether the user saved or cancelled, so the
			// refresh below runs in both cases.
			panConfig.action();
			//更新面板
			panDevice.refresh();
		}
	}
	
	/**
	 * 应用监听
	 */
	private class ApplyListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The worker carries out the time setting; the refresh that follows shows the time and
			// apply status it reports.
			ClientFrame.getWorker().setTime();
			
			//更新面板
			panDevice.refresh();
		}
		
	}
	
	/**
	 * 刷新监听
	 */
	private class RefreshListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Reloads the device rows from the worker without changing the configuration.
			panDevice.refresh();
		}
		
	}
	
	/**
	 * 模式监听
	 */
	private class ModeListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A selection change fires DESELECTED for the old item and SELECTED for the new one;
			// this filter makes setMode run once per change.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				// panConfig holds the panel from the latest Setting click, which is the one whose
				// cbMode fired this event.
				panConfig.setMode();
			}
		}
	}
	
	/**
	 * 选项的数据结构
	 */
	private class OptionItem
	{
		//ID和名称
		private String id;
		/**
		 * id is the value that is compared and saved; name is only the text shown.
		 */
		private String name;
		
		/**
		 * 构造函数
		 * @param id
		 * @param name
		 */
		public OptionItem(String id , String name)
		{
			this.id = id;
			this.name = name;
		}
		
		/**
		 * 名称
		 */
		public String toString()
		{
			// JComboBox shows each item through toString, so the user sees the name and never the
			// id.
			return name;
		}
	}
}
