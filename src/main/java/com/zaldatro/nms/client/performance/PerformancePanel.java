/*
 * Abstract panel that shows one device's performance samples for one period, either as a table or
 * as a chart. A subclass supplies the OptionPanel whose Option picks rack, slot, side, parameter,
 * index, period and view. refresh asks the worker for that period and rebuilds both the views and
 * the button row's time label. page is the shared paging state: the Previous and Next buttons move
 * it, and a refresh from the Refresh button or a combo selection resets it to 1. The button row
 * can also export the table data and, for administrators, open a dialog that edits the polling
 * configuration.
 */
package com.zaldatro.nms.client.performance;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.performance.PerformanceParameter.Interface;
import com.zaldatro.nms.client.performance.PerformanceParameter.Parameter;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmConfigImpl;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public abstract class PerformancePanel extends JPanel {

	protected DeviceNode deviceNode;
	private boolean modular;
	/**
	 * model is -1 for modular devices and the agent's device type otherwise; page starts at 1,
	 * Previous raises it with no upper bound here, and Next lowers it but never below 1.
	 */
	protected int model, page;
	protected OptionPanel panOption;
	protected PerformPanel panPerform;
	protected ButtonPanel panButton;

	/**
	 * initOptionPanel runs before panPerform and panButton exist and before any subclass field
	 * initializers, so an implementation must not depend on either; the closing refresh then loads
	 * page 1.
	 */
	protected PerformancePanel(DeviceNode node, boolean modular) {
		this.deviceNode = node;
		this.modular = modular;
		model = modular ? -1 : deviceNode.getAgentNode().getType();
		page = 1;

		this.panOption = initOptionPanel();
		this.panPerform = new PerformPanel();
		this.panButton = new ButtonPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panOption, gc);
		this.add(panButton, gc);
		// Only the performance panel gets vertical weight and no top inset, so it takes all the
		// spare height directly under the button row.
		gc.weighty = 1.0;
		gc.insets.top = 0;
		this.add(panPerform, gc);
		gc.weighty = 0;
		this.refresh();
	}

	protected abstract OptionPanel initOptionPanel();

	/**
	 * A null period from the worker leaves both panels exactly as they were; otherwise the views
	 * and the button row are updated from the same entity.
	 */
	protected void refresh() {
		NMSPmPeriod entity = getPmPeriod();
		if (entity == null)
			return;
		panPerform.refresh(entity);
		panButton.refresh(entity);
	}

	/**
	 * pmModel is sent as 0 for non-modular devices, so model reaches the worker only when modular.
	 */
	protected NMSPmPeriod getPmPeriod() {
		NMSPmPeriod entity;
		int device = deviceNode.getAgentNode().getId();
		Option option = panOption.getOption();
		int pmModel = modular ? model : 0;
		// Period ids above 100 (Day 101 and Month 201 from getPeriodItems) show a wait cursor
		// around the call; the 1 and 24 hour ids call the worker without one.
		if (option.period > 100) {
			UIFormatter.setGlassCursorWait(this.getRootPane());
			entity = ClientFrame.getWorker().getPmPeriod(device, option.rack, option.slot, option.side, pmModel, option.parameter,
					option.index, option.period, page);
			UIFormatter.setGlassCursorClose(this.getRootPane());
		} else {
			entity = ClientFrame.getWorker().getPmPeriod(device, option.rack, option.slot, option.side, pmModel, option.parameter,
					option.index, option.period, page);
		}
		return entity;
	}

	/**
	 * Asks the worker for the model at one rack, slot and side, with a wait cursor shown during
	 * the call.
	 */
	protected int getPmModel(int rack, int slot, int side) {
		int model;
		int device = deviceNode.getAgentNode().getId();
		UIFormatter.setGlassCursorWait(this.getRootPane());
		model = ClientFrame.getWorker().getPmModel(device, rack, slot, side);
		UIFormatter.setGlassCursorClose(this.getRootPane());
		return model;
	}

	/**
	 * Selects the first item whose id matches; if no item matches, the current selection is left
	 * unchanged.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> box, int id) {
		for (int i = 0; i < box.getItemCount(); i++) {
			if (box.getItemAt(i).id == id) {
				box.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Puts the new box in the old one's place by reusing its z-order index and GridBag
	 * constraints, so it lands in the same cell; the parent must use GridBagLayout or the cast
	 * throws ClassCastException.
	 */
	protected void replaceComboBox(JComboBox<?> oldBox, JComboBox<?> box) {
		Container parent = oldBox.getParent();
		int index = parent.getComponentZOrder(oldBox);
		GridBagConstraints gc = ((GridBagLayout) parent.getLayout()).getConstraints(oldBox);
		parent.remove(index);
		parent.add(box, gc, index);
		parent.validate();
		parent.repaint();
	}

	/**
	 * Gives one item per distinct interface and index pair, in first-seen order, named after the
	 * first parameter with that pair; e.g. three FIBER/1 parameters and one UTP/2 yield two items.
	 */
	protected InterfaceItem[] getInterfaceItems(Parameter[] parameters) {
		ArrayList<InterfaceItem> ls = new ArrayList<InterfaceItem>();
		for (Parameter param : parameters) {
			boolean existed = false;
			for (InterfaceItem item : ls) {
				if (item.type == param.inf && item.index == param.index) {
					existed = true;
					break;
				}
			}
			if (existed)
				continue;
			ls.add(new InterfaceItem(param.inf, param.index, param.name));
		}
		return ls.toArray(new InterfaceItem[0]);
	}

	/**
	 * Returns, in input order, one item per parameter on the given interface and index, with the
	 * parameter type as id and NMSPmParameterImpl's name for that type as label.
	 */
	protected OptionItem[] getParameterItems(Parameter[] parameters, Interface interfaceType, int index) {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (Parameter param : parameters) {
			if (param.inf != interfaceType || param.index != index)
				continue;
			ls.add(new OptionItem(param.type, NMSPmParameterImpl.getName(param.type)));
		}
		return ls.toArray(new OptionItem[0]);
	}

	/**
	 * Ids 1 and 24 are hour counts; 101 and 201 lie above 100, which getPmPeriod uses to choose
	 * the wait-cursor path.
	 */
	protected OptionItem[] getPeriodItems() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(1, "1 " + Language.Hour));
		ls.add(new OptionItem(24, "24 " + Language.Hours));
		ls.add(new OptionItem(101, Language.Day));
		ls.add(new OptionItem(201, Language.Month));
		return ls.toArray(new OptionItem[0]);
	}

	/**
	 * Snapshot of the choices the subclass's OptionPanel builds; graph chooses which view
	 * PerformPanel shows.
	 */
	protected class Option {
		public int rack, slot, side, parameter, index, period;
		public boolean graph;
	}

	/**
	 * id carries the value used in requests, while toString returns name so combo boxes show the
	 * label.
	 */
	protected class OptionItem {
		public int id;
		public String name;

		public OptionItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	protected class InterfaceItem {
		public Interface type;
		public int index;
		public String name;

		public InterfaceItem(Interface type, int index, String name) {
			this.type = type;
			this.index = index;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	protected abstract class OptionPanel extends JPanel {
		protected abstract Option getOption();

		protected abstract String[] getOptionTexts();
	}

	protected class PerformPanel extends JPanel {
		private TablePanel panTable;
		private GraphPanel panGraph;

		protected PerformPanel() {
			this.setLayout(new BorderLayout());
		}

		/**
		 * Builds both views from the new entity every time, so the no-argument refresh can switch
		 * between them later without another fetch.
		 */
		private void refresh(NMSPmPeriod entity) {
			Option option = panOption.getOption();
			panGraph = new GraphPanel(entity);
			panTable = new TablePanel(entity);
			this.removeAll();
			this.add(option.graph ? panGraph : panTable);
			this.validate();
			this.repaint();
		}

		/**
		 * Only swaps which existing view is shown, so it relies on an earlier refresh(NMSPmPeriod)
		 * having built panGraph and panTable.
		 */
		protected void refresh() {
			Option option = panOption.getOption();
			this.removeAll();
			this.add(option.graph ? panGraph : panTable);
			this.validate();
			this.repaint();
		}

		/**
		 * Export always takes the table's data, even while the chart is on screen.
		 */
		private ArrayList<ArrayList<String>> getReportData() {
			return panTable.getReportData();
		}
	}

	protected class GraphPanel extends JPanel {
		/**
		 * Any exception from building the chart, including the no-data and too-few-times messages,
		 * is shown as centred text in place of the chart.
		 */
		protected GraphPanel(NMSPmPeriod entity) {
			JPanel panChart = null;
			try {
				panChart = getChartPanel(entity.pmParameters);
			} catch (Exception ex) {
				panChart = new JPanel(new BorderLayout());
				panChart.add(new JLabel(ex.getMessage(), SwingConstants.CENTER));
			}
			panChart.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
			panChart.setPreferredSize(new Dimension(800, 500));
			this.setLayout(new BorderLayout());
			this.add(new JScrollPane(panChart));
		}

		/**
		 * Groups samples by index into one trace each; the x positions come from the times of the
		 * largest group, and every group is matched to them by exact time string.
		 */
		private JPanel getChartPanel(NMSPmParameter[] parameters) throws Exception {
			if (parameters.length == 0) {
				throw new Exception(Language.NoData1);
			}
			// Keys are param.index; HashMap iteration order, not input order, decides trace order
			// and tie-breaking below.
			HashMap<Integer, ArrayList<NMSPmParameterImpl>> hmParams = new HashMap<>();
			for (NMSPmParameter param : parameters) {
				ArrayList<NMSPmParameterImpl> lsParams = hmParams.get(param.index);
				if (lsParams == null) {
					lsParams = new ArrayList<>();
					hmParams.put(param.index, lsParams);
				}
				lsParams.add((NMSPmParameterImpl) param);
			}
			ArrayList<String> lsTimes = new ArrayList<String>();
			ArrayList<NMSPmParameterImpl> maxParams = null;
			// The group with the most samples supplies the time axis; on a tie the first group the
			// HashMap yields wins.
			for (ArrayList<NMSPmParameterImpl> lsParams : hmParams.values()) {
				if (maxParams == null || lsParams.size() > maxParams.size())
					maxParams = lsParams;
			}
			for (NMSPmParameterImpl param : maxParams) {
				lsTimes.add(param.time);
			}
			// A line needs at least two time points; e.g. a single sample per index ends here with
			// Msg199.
			if (lsTimes.size() < 2) {
				throw new Exception(Language.Msg199);
			}

			ArrayList<String[]> lsLabels = new ArrayList<String[]>();
			for (String time : lsTimes) {
				// Each time must hold a date and a time separated by a space, or parts[1] throws
				// and the constructor shows that message; the date keeps only what follows its
				// first '-', so Y-M-D becomes M-D above the time part.
				String[] parts = time.split(" ");
				lsLabels.add(new String[] { parts[0].substring(parts[0].indexOf("-") + 1), parts[1] });
			}
			ArrayList<Trace2DSimple> lsTraces = new ArrayList<>();
			Iterator<ArrayList<NMSPmParameterImpl>> iterParams = hmParams.values().iterator();
			while (iterParams.hasNext()) {
				ArrayList<NMSPmParameterImpl> lsParams = iterParams.next();
				Trace2DSimple trace = new Trace2DSimple();
				trace.setColor(Color.BLUE);
				// For each axis time, the group's sample with an equal time string gives the y
				// value; a missing sample or one whose value does not parse as a double goes
				// through the three-argument addPoint with 0 and true instead.
				for (int i = 0; i < lsTimes.size(); i++) {
					String time = lsTimes.get(i);
					String value = null;
					Iterator<NMSPmParameterImpl> iterLsParms = lsParams.iterator();
					while (iterLsParms.hasNext()) {
						NMSPmParameterImpl param = iterLsParms.next();
						if (time.equals(param.time)) {
							value = param.value;
							break;
						}
					}
					if (value == null) {
						trace.addPoint(i, 0, true);
					} else {
						try {
							trace.addPoint(i, Double.parseDouble(value));
						} catch (Exception ex) {
							trace.addPoint(i, 0, true);
						}
					}
				}
				lsTraces.add(trace);
			}
			Chart2D chart = new Chart2D();
			chart.setGridX(true);
			chart.setGridY(true);
			chart.setDecimalsX(5);
			chart.setDecimalsY(-1);
			// Each x position i gets the two-line label built for lsTimes[i].
			chart.setStringX(lsLabels.toArray(new String[][] {}));
			for (Trace2DSimple trace : lsTraces) {
				chart.addTrace(trace);
			}
			return chart;
		}
	}

	protected class TablePanel extends JPanel {
		private UserTable table;

		protected TablePanel(NMSPmPeriod entity) {
			// The column set is chosen from the first sample's type alone: when isG821 is true for
			// it, sn and timeStamp columns are added and every row fills them; an empty period
			// gives two columns and no rows.
			boolean g821 = entity.pmParameters.length == 0 ? false : NMSPmParameterImpl.isG821(entity.pmParameters[0].type);
			Vector<UserTableColumn> vtColumns = new Vector<>();
			vtColumns.add(UserTableColumn.PmParam_time);
			vtColumns.add(UserTableColumn.PmParam_value);
			if (g821) {
				vtColumns.add(UserTableColumn.PmParam_sn);
				vtColumns.add(UserTableColumn.PmParam_timeStamp);
			}
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isRowNumber = true;
			config.isSortable = true;
			config.isColumnAutoResize = false;
			table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_time, 150);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_value, 200);
			if (g821) {
				table.setColumnPreferredWidth(UserTableColumn.PmParam_sn, 100);
				table.setColumnPreferredWidth(UserTableColumn.PmParam_timeStamp, 200);
			}

			Vector<Vector<Object>> vtData = new Vector<>();
			AgentNode agent = deviceNode.getAgentNode();
			// Rows are filled only while the device node has an agent node; otherwise the table
			// stays empty.
			if (agent != null) {
				for (NMSPmParameter pmParam : entity.pmParameters) {
					// Every sample must be an NMSPmParameterImpl, since value, sn and timeStamp
					// are read through this cast.
					NMSPmParameterImpl param = (NMSPmParameterImpl) pmParam;
					Vector<Object> vtRow = new Vector<>();
					vtRow.add(pmParam.time);
					vtRow.add(param.value);
					if (g821) {
						vtRow.add(param.sn);
						vtRow.add(param.timeStamp);
					}
					vtData.add(vtRow);
				}
			}
			UserTableModel tbModel = table.getModel();
			tbModel.setRowData(vtData);
			this.setLayout(new BorderLayout());
			this.add(new JScrollPane(table));
		}

		private ArrayList<ArrayList<String>> getReportData() {
			return table.getModel().getReportData();
		}
	}

	private class ButtonPanel extends JPanel {
		private JLabel labTime = new JLabel();
		private JButton btNext;

		public ButtonPanel() {
			JButton btSetting = UIFormatter.getButtonWidthDefault(Language.Setting);
			JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			JButton btPrevious = UIFormatter.getButtonWidthDefault(Language.Previous);
			btNext = UIFormatter.getButtonWidthDefault(Language.Next);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

			btSetting.addActionListener(new SettingListener());
			btExport.addActionListener(new ExportListener());
			btPrevious.addActionListener(new PreviousListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			gc.insets.left = 0;
			this.add(labTime, gc);
			gc.insets.left = 2;
			gc.weightx = 1.0;
			this.add(Box.createHorizontalStrut(10), gc);
			gc.weightx = 0;
			// The Setting button is added only for users with administration privilege; the other
			// buttons are always shown.
			if (ClientFrame.getWorker().isPrivilegeAdministration())
				this.add(btSetting, gc);
			this.add(btExport, gc);
			this.add(btPrevious, gc);
			this.add(btNext, gc);
			gc.insets.right = 0;
			this.add(btRefresh, gc);
		}

		/**
		 * Next is disabled on page 1, the lowest page NextListener can reach.
		 */
		private void refresh(NMSPmPeriod entity) {
			labTime.setText(String.format("%s -- %s", entity.timeStart, entity.timeEnd));
			btNext.setEnabled(page != 1);
		}
	}

	/**
	 * Switches between chart and table without fetching again.
	 */
	protected class GraphListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			panPerform.refresh();
		}
	}

	/**
	 * As an item listener it acts only on SELECTED, so a combo box change, which fires both a
	 * deselect and a select, refetches once; both entry points restart at page 1.
	 */
	protected class RefreshListener implements ItemListener, ActionListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				page = 1;
				refresh();
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			page = 1;
			refresh();
		}
	}

	/**
	 * The whole dialog runs inside the constructor: it loads the polling configuration, shows
	 * interval, thread count and device choices, and loops until the user cancels or submits valid
	 * input; a null configuration means no dialog at all.
	 */
	private class SettingAction {
		private NMSPmConfig pm;
		private ArrayList<AgentNode> lsNodes;

		public SettingAction() {
			pm = ClientFrame.getWorker().getPmConfig();
			if (pm == null)
				return;
			lsNodes = getAgentNodes();
			JLabel labInterval = new JLabel(Language.Interval1 + ":");
			JLabel labThread = new JLabel(Language.Thread + ":");
			JTextField txtThread = new JTextField(pm.thread + "", 5);
			JComboBox<OptionItem> cbInterval = new JComboBox<OptionItem>(getIntervals());
			UserTable table = getTable();
			setComboBoxSelection(cbInterval, pm.interval);

			JPanel panel = new JPanel(new GridBagLayout());
			panel.setPreferredSize(new Dimension(table.getColumnTotalWidth(), ClientFrame.getFrame().getHeight() * 2 / 3));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labInterval, gc);
			panel.add(cbInterval, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labThread, gc);
			panel.add(txtThread, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weightx = 1.0;
			gc.weighty = 1.0;
			panel.add(new JScrollPane(table), gc);

			// Each failed check continues the loop, reopening the same panel, so the user's
			// entries are kept.
			while (UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Setting)) {
				if (!InputChecker.checkStringEmpty(getRootPane(), labThread.getText(), txtThread.getText()))
					continue;
				// The thread count must pass checkNumberRange with bounds 2 and 1000.
				if (!InputChecker.checkNumberRange(getRootPane(), labThread.getText(), txtThread.getText(), 2, 1000))
					continue;
				ArrayList<Integer> lsDevices = getSelectedDevices(table);
				// If any device in the current configuration is left unchecked, the user must
				// confirm Msg189; cancelling reopens the dialog.
				if (!lsDevices.containsAll(ArrayHelper.toIntegerList(pm.agentDbIds))) {
					if (!UIMessage.showWarningMsgOkCancle(getRootPane(), Language.Msg189))
						continue;
				}
				// A fresh config object is sent; this local shadows the field, which still holds
				// the loaded configuration.
				NMSPmConfig pm = new NMSPmConfigImpl();
				pm.interval = ((OptionItem) cbInterval.getSelectedItem()).id;
				pm.thread = Integer.parseInt(txtThread.getText());
				pm.agentDbIds = ArrayHelper.toIntegerArray(lsDevices);
				ClientFrame.getWorker().setPmConfig(pm);
				return;
			}
		}

		/**
		 * Keeps, in getOrderPolledAgentNodes order, the agents that have the performance function
		 * and whose dbId is among the user's allowed ids.
		 */
		private ArrayList<AgentNode> getAgentNodes() {
			Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
			ArrayList<AgentNode> ls = new ArrayList<>();
			ArrayList<AgentNode> lsTemp = new ArrayList<>(AgentNode.getOrderPolledAgentNodes());
			for (AgentNode node : lsTemp) {
				if (node.serverAgent.isFunctionPerformance() && vtAllowed.contains(node.serverAgent.dbId)) {
					ls.add(node);
				}
			}
			return ls;
		}

		private OptionItem[] getIntervals() {
			return new OptionItem[] { new OptionItem(5, "5  " + Language.Minutes), new OptionItem(10, "10 " + Language.Minutes),
					new OptionItem(15, "15 " + Language.Minutes), new OptionItem(30, "30 " + Language.Minutes),
					new OptionItem(60, "1  " + Language.Hour) };
		}

		private UserTable getTable() {
			Vector<UserTableColumn> vtColumns = new Vector<>();
			vtColumns.add(UserTableColumn.COLUMN_selectItem);
			vtColumns.add(UserTableColumn.PmParam_device);
			vtColumns.add(UserTableColumn.PmParam_address);
			vtColumns.add(UserTableColumn.PmParam_type);

			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			ArrayList<Integer> lsDevices = ArrayHelper.toIntegerList(pm.agentDbIds);
			for (AgentNode node : lsNodes) {
				Vector<Object> vtRow = new Vector<Object>();
				// The checkbox starts ticked for agents already listed in the configuration.
				vtRow.add(lsDevices.contains(node.getId()));
				vtRow.add(node.getName());
				vtRow.add(node.getIp());
				vtRow.add(NMSAgentImpl.getDeviceTypeName(node.getType()));
				vtRow.add(node.getId());
				vtData.add(vtRow);
			}

			UserTable.TableConfig config = new UserTable.TableConfig();
			config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			config.isRowNumber = true;
			config.isSortable = true;
			config.isSelectItem = true;
			config.isColumnAutoResize = false;
			UserTable table = new UserTable(vtColumns, vtData, config);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_device, 200);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_address, 120);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_type, 170);

			UserTableModel model = table.getModel();
			int indexAddr = model.getColumnIndex(UserTableColumn.PmParam_address);
			TableRowSorter<TableModel> sorter = table.getRowSorter();
			// The address column compares as IP addresses rather than as plain strings.
			sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());

			return table;
		}

		/**
		 * Reads rows in model order and maps row i to lsNodes[i]; this holds because vtData was
		 * built in lsNodes order and sorting reorders only the view.
		 */
		private ArrayList<Integer> getSelectedDevices(UserTable table) {
			UserTableModel model = table.getModel();
			int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
			ArrayList<Integer> ls = new ArrayList<Integer>();
			for (int i = 0; i < model.getRowCount(); i++) {
				boolean checked = (boolean) model.getValueAt(i, indexSelect);
				if (!checked)
					continue;
				ls.add(lsNodes.get(i).getId());
			}
			return ls;
		}
	}

	private class SettingListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			new SettingAction();
		}
	}

	private class ExportListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The report is named after the agent's IP and carries the option texts plus the table
			// rows.
			new Reporter2().createReport(getRootPane(), "performance", "performance", deviceNode.getAgentNode().getIp(),
					panOption.getOptionTexts(), panPerform.getReportData());
		}
	}

	private class PreviousListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// No upper limit is applied here; the worker's answer for that page decides what is
			// shown.
			page++;
			refresh();
		}
	}

	private class NextListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Stops at page 1, matching the disabled Next button there.
			if (page > 1)
				page--;
			refresh();
		}
	}
}
