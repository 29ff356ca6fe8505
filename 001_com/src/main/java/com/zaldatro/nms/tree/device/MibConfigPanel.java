/*
 * Builds MIB configuration screens out of property form components and sends edited values to the
 * client worker. Every layout builder returns a ConfigPanel, whose add methods record each
 * MibPropertyForm placed in it into vtMibPropertyForms. applySetting, refreshSetting and the
 * ancestor listener later walk that shared list. When this panel enters or leaves the visible
 * hierarchy, the listener subscribes or unsubscribes the forms' properties with the worker.
 * OptionPanel adds a row of selectable tab labels with breadcrumb links to parent levels; each one
 * registers itself in vtTotalOptPan so checkMenuListDepth can hide older levels.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MibConfigPanel extends JPanel {

	/**
	 * Filled only by ConfigPanel's add methods, so a form placed in any other container is never
	 * applied, refreshed or subscribed; a form added twice is recorded twice.
	 */
	private Vector<MibPropertyForm> vtMibPropertyForms = new Vector<MibPropertyForm>();

	/**
	 * Handed out by getDefaultGridBagConstraints as the same instance, so a caller's edits carry
	 * over to later callers; it starts anchored top-left with a 20-pixel right inset.
	 */
	private GridBagConstraints consts;

	/**
	 * Every OptionPanel built inside this panel, in construction order, which checkMenuListDepth
	 * relies on.
	 */
	private Vector<OptionPanel> vtTotalOptPan;

	public MibConfigPanel() {
		init(null);
	}

	public MibConfigPanel(String panName) {
		init(panName);
	}

	/**
	 * The GridBag panel goes in the WEST slot so getConfigurationPanel can fetch it back from the
	 * BorderLayout, and the ancestor listener installed here ties worker subscription to
	 * visibility.
	 */
	private void init(String panName) {
		vtTotalOptPan = new Vector<OptionPanel>();
		JPanel panConfiguration = new JPanel(new GridBagLayout());
		consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.insets = new Insets(5, 5, 5, 20);
		setLayout(new BorderLayout());
		setName(panName);
		add(panConfiguration, BorderLayout.WEST);
		addAncestorListener(new PanelAncestorListener());
	}

	public GridBagConstraints getDefaultGridBagConstraints() {
		return consts;
	}

	public OptionPanel getOptionPanel(String[] optionNames, int selectedIndex) {
		return getOptionPanel(null, optionNames, selectedIndex);
	}

	public OptionPanel getOptionPanel(String panName, String[] optionNames,
			int selectedIndex) {
		return getOptionPanel(null, panName, optionNames, selectedIndex);
	}

	public OptionPanel getOptionPanel(JLabel labUp, String panName,
			String[] optionNames, int selectedIndex) {
		return new OptionPanel(labUp, panName, optionNames, selectedIndex);
	}

	/**
	 * Returns the component in the WEST slot, which init fills with the GridBag configuration
	 * panel.
	 */
	public JPanel getConfigurationPanel() {
		return (JPanel) ((BorderLayout) getLayout())
				.getLayoutComponent(BorderLayout.WEST);
	}

	/**
	 * A null title gives a row without a titled border; children sit left-aligned with no gaps.
	 */
	public JPanel getMibHorizonPanel(String titleName) {
		if (titleName == null) {
			return new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		} else {
			return new ConfigPanel(titleName, new FlowLayout(FlowLayout.LEADING,
					0, 0));
		}
	}

	public JPanel getMibHorizonPanel() {
		return getMibHorizonPanel(null);
	}

	public JPanel getMibVerticalPanel() {
		return getMibVerticalPanel(null, 1);
	}

	public JPanel getMibVerticalPanel(String titleName) {
		return getMibVerticalPanel(titleName, 1);
	}

	public JPanel getMibVerticalPanel(String parentName, String titleName) {
		return getMibVerticalPanel(parentName, titleName, 1);
	}

	public JPanel getMibVerticalPanel(String titleName, int column) {
		return getMibVerticalPanel(null, titleName, column);
	}

	/**
	 * Every vertical-panel overload ends here or in the two ParamPanel calls below; the defaults
	 * are one column with fill BOTH.
	 */
	public JPanel getMibVerticalPanel(String parentName, String titleName,
			int column) {
		return new ParamPanel(parentName, titleName, column,
				GridBagConstraints.BOTH);
	}

	public JPanel getMibVerticalPanel(String titleName, boolean isGridBagFill) {
		return getMibVerticalPanel(null, titleName, isGridBagFill);
	}

	/**
	 * false maps to NONE, so children keep their preferred size instead of stretching to the cell.
	 */
	public JPanel getMibVerticalPanel(String parentName, String titleName,
			boolean isGridBagFill) {
		int gridBagFill = isGridBagFill ? GridBagConstraints.BOTH
				: GridBagConstraints.NONE;
		return new ParamPanel(parentName, titleName, 1, gridBagFill);
	}

	public JPanel getMibVerticalPanel(String titleName, int column,
			int gridBagFill) {
		return new ParamPanel(null, titleName, column, gridBagFill);
	}

	public JPanel getMibParamPanel(MibPropertyForm[] mibForms) {
		return getMibParamPanel(null, mibForms, 1);
	}

	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms) {
		return getMibParamPanel(titleName, mibForms, 1);
	}

	/**
	 * Vector overloads copy the forms into an array and always use one column.
	 */
	public JPanel getMibParamPanel(Vector<MibPropertyForm> mibForms) {
		return getMibParamPanel(null,
				mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	public JPanel getMibParamPanel(String titleName,
			Vector<MibPropertyForm> mibForms) {
		return getMibParamPanel(titleName,
				mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	/**
	 * Lays the forms out in a grid: the form whose 1-based index is a multiple of column ends its
	 * row, so column must be positive or the modulo throws. With column 2, form 0 gets width 1
	 * plus a 10-pixel strut and form 1 takes REMAINDER. The position comes from the array index,
	 * so null entries are skipped but still count as cells.
	 */
	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms,
			int column) {
		JPanel panel = null;
		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;

		for ( int i = 0; i < mibForms.length; i++) {
			MibPropertyForm mibForm = mibForms[i];
			if (mibForm != null) {
				if ((i + 1) % column == 0) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(mibForm, gc);
				} else {
					gc.gridwidth = 1;
					panel.add(mibForm, gc);
					// The strut is added without constraints, so GridBagLayout gives it default
					// constraints of width 1 and it takes the next cell after the form.
					panel.add(Box.createHorizontalStrut(10));
				}
			}
		}
		return panel;
	}

	public JPanel getMibHorizonTable(Vector<String> rowName,
			Vector<Vector<MibPropertyForm>> data) {
		return getMibHorizonTable(null, rowName, data);
	}

	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn,
			int[][] numColumn, Vector<String> rowName,
			Vector<Vector<MibPropertyForm>> data) {
		return getMibHorizonTable_MergeColumn(nameMrgColumn, numColumn, null,
				rowName, data);
	}

	public JPanel getMibHorizonTable(String titleName, Vector<String> rowName,
			Vector<Vector<MibPropertyForm>> data) {
		return getMibHorizonTable(true, 0, null, titleName, rowName, null, data);
	}

	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn,
			int[][] numColumn, String titleName, Vector<String> rowName,
			Vector<Vector<MibPropertyForm>> data) {
		return getMibHorizonTable_MergeColumn(nameMrgColumn, numColumn, true, 0,
				null, titleName, rowName, null, data);
	}

	public JPanel getMibHorizonTable(int columnHeaderHeight, String itemName,
			String titleName, Vector<String> rowName,
			Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data) {
		return getMibHorizonTable(true, columnHeaderHeight, itemName, titleName,
				rowName, vtActButton, data);
	}

	/**
	 * Each inner vector of data is one row. The first pass also emits a header row: an item label
	 * when row names are shown, then one label per form of the first row using its displayedName,
	 * so that row needs a form in every cell. The last label of the header and of every row takes
	 * REMAINDER to close the line; null cells become glue so columns stay aligned. Empty data
	 * gives an empty panel.
	 */
	public JPanel getMibHorizonTable(boolean isShowRowName,
			int columnHeaderHeight, String itemName, String titleName,
			Vector<String> rowName, Vector<JButton> vtActButton,
			Vector<Vector<MibPropertyForm>> data) {
		JPanel panel = null;
		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;

		for (int i = 0; i < data.size(); i++) {
			Vector<MibPropertyForm> vtRowData = data.get(i);
			if (i == 0) {
				gc.gridwidth = 1;
				if (isShowRowName) {
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2,
							columnHeaderHeight, itemName == null ? Language.ITEM
									: itemName, SwingConstants.CENTER,
							SwingConstants.LEFT), gc);
				}
				for (int x = 0; x < vtRowData.size(); x++) {
					MibPropertyForm mibForm = vtRowData.get(x);
					if (x == vtRowData.size() - 1) {
						gc.gridwidth = GridBagConstraints.REMAINDER;
					}
					String displayName = mibForm.getProperty().displayedName;
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2,
							columnHeaderHeight, displayName,
							SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
			}

			// Reset here because the header's last label left gridwidth at REMAINDER.
			gc.gridwidth = 1;
			if (isShowRowName) {
				// rowName or vtActButton, whichever is used, is indexed by the row number, so it
				// needs at least data.size() entries when row names are shown.
				panel.add(vtActButton == null ? UIFormatter.getLabel(
						rowName.get(i), SwingConstants.LEFT)
						: vtActButton.get(i), gc);
			}
			for (int j = 0; j < vtRowData.size(); j++) {
				MibPropertyForm mibForm = vtRowData.get(j);
				if (j == vtRowData.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				if (mibForm == null) {
					panel.add(Box.createGlue(), gc);
				} else {
					panel.add(mibForm, gc);
				}
			}
		}
		return panel;
	}

	/**
	 * Defaults every merged group to showing its sub-column labels.
	 */
	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn,
			int[][] numColumn, boolean isShowRowName, int columnHeaderHeight,
			String itemName, String titleName, Vector<String> rowName,
			Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data) {
		boolean[] isShowSubColumn = new boolean[nameMrgColumn.length];
		for (int i = 0; i < nameMrgColumn.length; i++) {
			isShowSubColumn[i] = true;
		}
		return getMibHorizonTable_MergeColumn(isShowSubColumn, nameMrgColumn,
				numColumn, isShowRowName, columnHeaderHeight, itemName,
				titleName, rowName, vtActButton, data);
	}

	/**
	 * Like getMibHorizonTable but with a two-row header. numColumn[t] holds the counts {before,
	 * merged, after} for group t, consumed in order along the first row. Plain columns get labels
	 * two grid rows tall, while the title nameMrgColumn[t] spans its merged columns in the top row
	 * and their own labels fill the row below. For example, numColumn {{1,2,1}} over four forms
	 * gives label 0 two rows high, the title over forms 1 and 2 with their labels under it, and
	 * label 3 two rows high ending the line.
	 */
	public JPanel getMibHorizonTable_MergeColumn(boolean[] isShowSubColumn,
			String[] nameMrgColumn, int[][] numColumn, boolean isShowRowName,
			int columnHeaderHeight, String itemName, String titleName,
			Vector<String> rowName, Vector<JButton> vtActButton,
			Vector<Vector<MibPropertyForm>> data) {
		JPanel panel = null;
		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;

		gc.gridy = 0;
		for (int i = 0; i < data.size(); i++) {
			Vector<MibPropertyForm> vtRowData = data.get(i);
			if (i == 0) {
				gc.gridwidth = 1;
				gc.gridheight = 2;
				if (isShowRowName) {
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2,
							columnHeaderHeight, itemName == null ? Language.ITEM
									: itemName, SwingConstants.CENTER,
							SwingConstants.LEFT), gc);
				}
				// start is the index of group t's first column: the sum of all three counts of
				// every earlier group, e.g. {{1,2,1},{0,3,0}} puts group 1 at index 4.
				int start = 0;
				int mrgNum = nameMrgColumn.length;
				for (int t = 0; t < mrgNum; t++) {
					if (t > 0) {
						start += numColumn[t - 1][0] + numColumn[t - 1][1]
								+ numColumn[t - 1][2];
					}
					int westColNum = numColumn[t][0];
					int mrgColNum = numColumn[t][1];
					int eastColNum = numColumn[t][2];

					gc.gridwidth = 1;
					gc.gridheight = 2;
					for (int x = start; x < start + westColNum; x++) {
						MibPropertyForm mibForm = vtRowData.get(x);
						String displayName = mibForm.getProperty().displayedName;
						panel.add(UIFormatter.getLabel(UserColor.LightBlue2,
								columnHeaderHeight, displayName,
								SwingConstants.CENTER, SwingConstants.LEFT), gc);
					}
					// Hiding the sub-columns lets the group title fill both header rows.
					gc.gridheight = isShowSubColumn[t] ? 1 : 2;
					gc.gridwidth = mrgColNum;
					panel.add(UIFormatter
							.getLabel(UserColor.LightBlue2, columnHeaderHeight
									/ 2, nameMrgColumn[t], SwingConstants.CENTER,
									SwingConstants.LEFT), gc);
					if (isShowSubColumn[t]) {
						gc.gridy = 1;
						gc.gridwidth = 1;
						for (int x = start + westColNum; x < start + westColNum
								+ mrgColNum; x++) {
							MibPropertyForm mibForm = vtRowData.get(x);
							String displayName = mibForm.getProperty().displayedName;
							panel.add(UIFormatter.getLabel(
									UserColor.LightBlue2, columnHeaderHeight / 2,
									displayName, SwingConstants.CENTER,
									SwingConstants.LEFT), gc);
						}
					}
					// Restores the top row, width 1 and two-row height before the columns after
					// the group and before the next group.
					gc.gridy = 0;
					gc.gridwidth = 1;
					gc.gridheight = 2;
					int end = start + westColNum + mrgColNum + eastColNum;
					for (int x = start + westColNum + mrgColNum; x < end; x++) {
						MibPropertyForm mibForm = vtRowData.get(x);
						if (x == vtRowData.size() - 1) {
							gc.gridwidth = GridBagConstraints.REMAINDER;
						}
						String displayName = mibForm.getProperty().displayedName;
						panel.add(UIFormatter.getLabel(UserColor.LightBlue2,
								columnHeaderHeight / 2, displayName,
								SwingConstants.CENTER, SwingConstants.LEFT), gc);
					}
				}
				gc.gridy = 1;
			}
			// Data cells inherit gridheight 2 from the header loop, so each data row covers two
			// grid rows: gridy is 2 for the first row and rises by two per row (2, 4, 6...), with
			// the second increment at the loop's end.
			gc.gridy++;
			gc.gridwidth = 1;
			if (isShowRowName) {
				panel.add(vtActButton == null ? UIFormatter.getLabel(
						rowName.get(i), SwingConstants.LEFT)
						: vtActButton.get(i), gc);
			}
			for (int j = 0; j < vtRowData.size(); j++) {
				MibPropertyForm mibForm = vtRowData.get(j);
				if (j == vtRowData.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				if (mibForm == null) {
					panel.add(Box.createGlue(), gc);
				} else {
					panel.add(mibForm, gc);
				}
			}
			gc.gridy++;
		}
		return panel;
	}

	public JPanel getMibVerticalTable(Vector<String> columnNames,
			Vector<Vector<MibPropertyForm>> data) {
		return getMibVerticalTable(null, columnNames, data);
	}

	/**
	 * Here data is column-major: each inner vector is one column, and the first column's size sets
	 * the row count. Each row opens with the displayedName of the first column's form, so that
	 * column needs a form in every row; null cells in later columns become glue. With no data the
	 * panel comes back without even the header.
	 */
	public JPanel getMibVerticalTable(String titleName,
			Vector<String> columnNames, Vector<Vector<MibPropertyForm>> data) {
		JPanel panel = null;
		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}
		if (data.size() == 0) {
			return panel;
		}
		int rows = data.get(0).size();

		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.gridwidth = 1;
		// Header row: an item label, then one label per column name, the last taking REMAINDER.
		panel.add(UIFormatter.getLabel(Language.ITEM, SwingConstants.CENTER,
				SwingConstants.LEFT), gc);
		for (int i = 0; i < columnNames.size(); i++) {
			String name = columnNames.get(i);
			if (i == columnNames.size() - 1) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
			}
			panel.add(UIFormatter.getLabel(name, SwingConstants.CENTER,
					SwingConstants.LEFT), gc);
		}
		for (int i = 0; i < rows; i++) {
			for (int x = 0; x < data.size(); x++) {
				Vector<MibPropertyForm> columnData = data.get(x);
				MibPropertyForm mibForm = columnData.get(i);

				if (x == 0) {
					gc.gridwidth = 1;
					panel.add(UIFormatter.getLabel(mibForm.getProperty().displayedName,
							SwingConstants.LEFT), gc);
				}
				if (x == data.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				if(mibForm == null){
					panel.add(Box.createGlue(), gc);
				}else{
					panel.add(mibForm, gc);
				}
			}
		}
		return panel;
	}

	/**
	 * true pushes values to agents chosen in a dialog; false applies only this panel's own edits.
	 */
	public boolean applySetting(boolean isGlobal) {
		if (isGlobal) {
			return applySetting_Global();
		} else {
			return applySetting();
		}
	}

	/**
	 * A property counts as changed when it has a user value that differs from newValue ignoring
	 * case and it is writable. With nothing changed a warning is shown and false returns;
	 * otherwise true returns even when there is no worker to send to.
	 */
	public boolean applySetting() {
		Vector<MibProperty> vtUpdatedProps = new Vector<MibProperty>();
		for (MibPropertyForm form : vtMibPropertyForms) {
			MibProperty property = form
					.getProperty();
			if (property.userConfigValue != null
					&& !property.userConfigValue
							.equalsIgnoreCase(property.newValue)
					&& !property.isReadOnly) {
				vtUpdatedProps.add(property);
			}
		}

		if (vtUpdatedProps.size() == 0) {
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(),
					Language.Msg2);
			return false;
		}

		if (ClientFrame.getWorker() != null) {
			ClientFrame.getWorker().updateAgentConfig(
					vtUpdatedProps);
		}
		return true;
	}

	/**
	 * Returns true in every case: no worker, nothing writable, a cancelled dialog, or after
	 * sending.
	 */
	private boolean applySetting_Global() {
		if (ClientFrame.getWorker() == null) {
			return true;
		}
		Vector<MibProperty> vtUpdatedProps = new Vector<MibProperty>();
		for (MibPropertyForm form : vtMibPropertyForms) {
			MibProperty property = form
					.getProperty();
			if (property.isReadOnly) {
				continue;
			}
			// An unedited property takes its current value, so every writable field is pushed to
			// the chosen agents. The form's own property is left unedited.
			String value = property.userConfigValue;
			if (value == null) {
				value = property.newValue;
			}
			// Only agentNode, oidName and the value are copied; the agent loop reads just oidName
			// and the value, and the first copy's agentNode seeds the dialog.
			MibProperty prop = new MibProperty();
			prop.agentNode = property.agentNode;
			prop.oidName = property.oidName;
			prop.userConfigValue = value;
			vtUpdatedProps.add(prop);
		}
		if (vtUpdatedProps.size() == 0) {
			return true;
		}

		// The dialog offers the agents listed for the user, with the first property's agent passed
		// in as well; its selection drives the loop below.
		GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame
				.getWorker().getAgentIdsByUsername(),
				vtUpdatedProps.get(0).agentNode);
		GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
		if (!UIMessage.showDialogOkCanel(getRootPane(), Language.ApplyTo,
				tablePanel)) {
			return true;
		}

		// Selected agents with no polled node are skipped.
		for (int agentId : tableSelect.getSelectedIds()) {
			AgentNode node = AgentNode.getPolledAgentNode(agentId);
			if (node == null) {
				continue;
			}
			Vector<MibProperty> vtAgentUpdate = new Vector<MibProperty>();
			// Each UI property is mapped to the agent's template entry of the same OID name, and
			// the value is written into every one of the agent's own properties whose name starts
			// with that template name, so one UI value can set several agent properties.
			for (MibProperty uiProp : vtUpdatedProps) {
				String startName = node.getTemplateMibPropertyByName(
						uiProp.oidName).oidName;
				for (MibProperty agentProp : node
						.getMibPropertiesStartWith(startName)) {
					agentProp.userConfigValue = uiProp.userConfigValue;
					vtAgentUpdate.add(agentProp);
				}
			}
			// One update call per selected agent that has a polled node.
			ClientFrame.getWorker().updateAgentConfig(vtAgentUpdate,
					agentId);
		}
		return true;
	}

	/**
	 * Discards pending edits by clearing userConfigValue; forms whose property has no OID are left
	 * as they are.
	 */
	public void refreshSetting() {
		for (MibPropertyForm form : vtMibPropertyForms) {
			if (form.getProperty().oid == null) {
				continue;
			}
			form.getProperty().userConfigValue = null;
		}
	}

	/**
	 * Swing calls ancestorAdded when this panel or an ancestor is shown or added to the hierarchy,
	 * and ancestorRemoved when it is hidden or removed, so the worker's view list follows
	 * visibility. Only properties with an OID are passed, and nothing happens when no forms were
	 * recorded.
	 */
	private class PanelAncestorListener implements AncestorListener {

		public void ancestorAdded(AncestorEvent event) {
			if (vtMibPropertyForms.size() == 0)
				return;
			Vector<MibProperty> vtProperty = new Vector<MibProperty>();
			for (MibPropertyForm form : vtMibPropertyForms) {
				if (form.getProperty().oid != null) {
					vtProperty.add(form
							.getProperty());
				}
			}
			if (ClientFrame.getWorker() != null) {
				ClientFrame.getWorker().addAgentView(vtProperty);
			}
		}

		public void ancestorMoved(AncestorEvent event) {
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
			if (vtMibPropertyForms.size() == 0)
				return;
			Vector<MibProperty> vtProperty = new Vector<MibProperty>();
			for (MibPropertyForm form : vtMibPropertyForms) {
				if (form.getProperty().oid != null) {
					vtProperty.add(form
							.getProperty());
				}
			}
			if (ClientFrame.getWorker() != null) {
				ClientFrame.getWorker().removeAgentView(vtProperty);
			}
		}

	}

	/**
	 * Forms added through any of the three add overloads are recorded in the outer panel's form
	 * list; other components pass straight through. A null title leaves the border unset and a
	 * null layout keeps JPanel's default.
	 */
	public class ConfigPanel extends JPanel {

		public ConfigPanel(LayoutManager layout) {
			this(null, layout);
		}

		public ConfigPanel(String titleName) {
			this(titleName, null);
		}

		public ConfigPanel(String titleName, LayoutManager layout) {
			if (titleName != null) {
				setBorder(UIFormatter.getTitleBorder(titleName,
						SwingConstants.LEFT));
			}
			if (layout != null) {
				setLayout(layout);
			}
		}

		public Component add(Component comp) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms
						.add((MibPropertyForm) comp);
			}
			return super.add(comp);
		}

		public Component add(Component comp, int index) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms
						.add((MibPropertyForm) comp);
			}
			return super.add(comp, index);
		}

		@Override
		public void add(Component comp, Object constraints) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms
						.add((MibPropertyForm) comp);
			}
			super.add(comp, constraints);
		}

	}

	/**
	 * Lays out components in column-wide rows, following each cell that does not end a row with a
	 * 10-pixel strut, so a full row holds (column − 1) × 2 + 1 components.
	 */
	private class ParamPanel extends ConfigPanel {
		private GridBagConstraints gc;
		private int column;

		public ParamPanel(String parentName, String titleName, int column,
				int gridBagFill) {
			super(titleName, new GridBagLayout());

			this.column = column;
			gc = new GridBagConstraints();
			if (parentName == null) {
				parentName = "";
			}
			setName(parentName + titleName);

			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = gridBagFill;
			gc.weightx = 1.0;
			gc.weighty = 1.0;
		}

		@Override
		public Component add(Component comp) {
			// compCount includes the struts. With column 2, lastIndex is 3: the first form arrives
			// at count 0 and brings a strut, the second arrives at count 2, (2 + 1) % 3 == 0, so
			// it ends the row. With column 1, lastIndex is 1 and every component ends its row.
			int compCount = getComponentCount();
			int lastIndex = (column - 1) * 2 + 1;
			if ((compCount + 1) % lastIndex == 0) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				super.add(comp, gc);
			} else {
				gc.gridwidth = 1;
				// super.add with constraints goes through ConfigPanel's overload, so forms are
				// still recorded in the outer list.
				super.add(comp, gc);
				super.add(Box.createHorizontalStrut(10), gc);
			}
			return null;
		}
	}

	/**
	 * A row of tab-like labels with a breadcrumb trail to parent levels. Pressing a label sets
	 * selectedIndex and notifies every registered ChangeListener; a child panel hangs off a label
	 * of its parent panel, and pressing a breadcrumb resets that child to index 0.
	 */
	public class OptionPanel extends JPanel {

		int selectedIndex;
		private Vector<JLabel> vtOptionLabels = new Vector<JLabel>();
		private Vector<ChangeListener> vtListeners = new Vector<ChangeListener>();
		private OptionLabel labUpLevel;

		/**
		 * labUp must be null or an OptionLabel from an already built parent OptionPanel, or the
		 * cast fails; the panel registers itself in the outer vtTotalOptPan once built.
		 */
		public OptionPanel(JLabel labUp, String panName,
				String[] optionNames, int selectedIndex) {
			if (labUp != null) {
				this.labUpLevel = (OptionLabel) labUp;
			}
			if (panName != null) {
				this.setName(panName);
			}
			this.selectedIndex = selectedIndex;
			this.setBorder(null);

			init(panName, optionNames);
			addToTotalOptPanList(this);
		}

		/**
		 * Links run both ways: each new label records labUpLevel as its parent, and labUpLevel
		 * records this panel as its child, replacing any earlier child.
		 */
		private void init(String panName, String[] optionNames) {
			for (int i = 0; i < optionNames.length; i++) {
				OptionLabel labOption = new OptionLabel(optionNames[i],
						i == selectedIndex);
				if (labUpLevel != null) {
					labOption.setParentLab(labUpLevel);
				}
				vtOptionLabels.add(labOption);
			}
			if (labUpLevel != null) {
				labUpLevel.setChildPan(this);
			}
			setFont(UIFormatter.FONT_Plain13);

			/**
			 * link each node to root node
			 */
			Vector<OptionLabel> vtUpLabel = new Vector<OptionLabel>();
			// Walks parent links up to the root label, so vtUpLabel runs from the nearest parent
			// to the root and labLast ends as the root.
			OptionLabel labPnt = labUpLevel;
			OptionLabel labLast = null;
			while (labPnt != null) {
				vtUpLabel.add(labPnt);
				labLast = labPnt;
				labPnt = labPnt.getParentLab();
			}
			if (vtUpLabel.size() > 0) {
				// The first breadcrumb shows the name of the container holding the root label and
				// links to that panel's first option, so the root label must already sit in its
				// panel.
				MenuListLabel menuFirst = new MenuListLabel(labLast.getParent()
						.getName());
				menuFirst.setParentLab(labLast.getSiblingElm(0));
				add(menuFirst);
				// Then one breadcrumb per ancestor label, root first.
				for (int i = vtUpLabel.size() - 1; i >= 0; i--) {
					add(new MenuListLabel(vtUpLabel.get(i)));
				}
			} else {
				// A top-level panel links its own first option back to itself, so its breadcrumb,
				// which has no parent label, resets this same panel to index 0; optionNames must
				// not be empty here.
				if (panName != null) {
					OptionLabel labFirst = (OptionLabel) vtOptionLabels.get(0);
					labFirst.setChildPan(this);
					add(new MenuListLabel(panName));
				}
			}

			setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createEtchedBorder(), BorderFactory.createEmptyBorder(2,
					5, 2, 5)));

			setLayout(new FlowLayout(FlowLayout.LEADING, 5, 2));
			for (JLabel labName : vtOptionLabels) {
				labName.setFont(UIFormatter.FONT_Plain13);
				// Each OptionLabel's preferred height is fixed at 35 in its init, so here it
				// becomes 23; widths stay at least 100.
				labName.setPreferredSize(new Dimension(labName
						.getPreferredSize().width, labName.getPreferredSize().height - 12));
				add(labName);
			}
		}

		/**
		 * Called by checkMenuListDepth to hide the breadcrumb trail of the newest level.
		 */
		public void hideMenuList() {
			for (Component cmp : this.getComponents()) {
				if (cmp instanceof MenuListLabel) {
					cmp.setVisible(false);
				}
			}
		}

		public void addIndexChangeListener(ChangeListener listener) {
			vtListeners.add(listener);
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		public JLabel getSelectedLab() {
			// selectedIndex must lie within the options, including the value passed at
			// construction.
			return vtOptionLabels.get(selectedIndex);
		}

		private class OptionLabel extends JLabel implements MouseListener {

			private OptionLabel labParent;
			private OptionPanel panChild;

			public OptionLabel(String tabName, boolean isSelected) {
				super(tabName, SwingConstants.CENTER);
				init(isSelected);
			}

			/**
			 * Selected labels get the light blue background and others alice blue; every label
			 * ends with a light grey line border, a height of 35 and a width of at least 100.
			 */
			private void init(boolean isSelected) {
				if (isSelected) {
					Border borderIn = BorderFactory.createCompoundBorder(
							BorderFactory.createEtchedBorder(
									EtchedBorder.RAISED), BorderFactory
									.createEmptyBorder(5, 10, 5, 10));
					this.setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createBevelBorder(BevelBorder.RAISED),
							borderIn));
					this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				} else {
					this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				}
				this.setOpaque(true);
				this.setBackground(isSelected ? UserColor.LightBlue2
						: UserColor.AliceBlue);
				this.setFont(UIFormatter.FONT_Plain14);
				Dimension dimension = this.getPreferredSize();
				dimension.height = 35;
				if (dimension.width < 100)
					dimension.width = 100;
				this.setPreferredSize(dimension);
				addMouseListener(this);
			}

			public OptionLabel getParentLab() {
				return labParent;
			}

			public void setParentLab(OptionLabel labPnt) {
				labParent = labPnt;
			}

			public OptionPanel getChildPan() {
				return panChild;
			}

			public void setChildPan(OptionPanel panChd) {
				panChild = panChd;
			}

			/**
			 * Resets the child panel to its first option and notifies the child's listeners with
			 * the child as source; the child's labels keep the look they were built with, and the
			 * label needs a child panel.
			 */
			public void showChildPan() {
				OptionPanel panChild = this.getChildPan();
				panChild.selectedIndex = 0;
				for (ChangeListener listner : panChild.vtListeners) {
					listner.stateChanged(new ChangeEvent(panChild));
				}
			}

			/**
			 * Indexes the option list of the OptionPanel that created this label.
			 */
			public OptionLabel getSiblingElm(int index) {
				return (OptionLabel) vtOptionLabels.get(index);
			}

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getDefaultCursor());
			}

			/**
			 * The source is the pressed label, so selectedIndex becomes its position in this
			 * panel; listeners receive the label's container as source. Label colours are not
			 * changed here.
			 */
			public void mousePressed(MouseEvent e) {
				selectedIndex = vtOptionLabels.indexOf((JLabel) e.getSource());
				for (ChangeListener listner : vtListeners) {
					listner.stateChanged(new ChangeEvent(this.getParent()));
				}
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {
			}

		}

		private class MenuListLabel extends JLabel implements MouseListener {
			private OptionLabel labParent;

			public MenuListLabel(OptionLabel labPnt) {
				super(labPnt.getText(), SwingConstants.CENTER);
				setParentLab(labPnt);
				init(labPnt.getText());
			}

			public MenuListLabel(String nme) {
				super(nme, SwingConstants.CENTER);
				init(nme);
			}

			private void init(String nme) {
				setFont(UIFormatter.FONT_Plain13);
				// Rendered as HTML so the name looks like a link followed by a '>' separator; the
				// name is inserted as is.
				this.setText("<html><a href>" + nme + "</a> > </html>");
				addMouseListener(this);
			}

			public OptionLabel getParentLab() {
				return labParent;
			}

			public void setParentLab(OptionLabel lab) {
				labParent = lab;
			}

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getDefaultCursor());
			}

			/**
			 * A breadcrumb without a parent label falls back to the first option of its own panel.
			 */
			public void mousePressed(MouseEvent e) {
				OptionLabel labPnt = this.getParentLab();
				if (labPnt == null) {
					labPnt = (OptionLabel) vtOptionLabels.get(0);
				}
				labPnt.showChildPan();
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {
			}
		}
		
	}

	public void addToTotalOptPanList(OptionPanel pan) {
		vtTotalOptPan.add(pan);
	}

	/**
	 * With n registered panels, hides the first n − 2 panels and the breadcrumbs of the newest.
	 * With 4 panels, panels 0 and 1 are hidden, 2 stays as is and 3 stays visible without its
	 * trail; with 2, only the second loses its breadcrumbs.
	 */
	public void checkMenuListDepth() {
		int optPanNum = vtTotalOptPan.size();
		if (optPanNum <= 1) {
			return;
		} else {
			for (int i = 0; i < optPanNum - 2; i++) {
				vtTotalOptPan.get(i).setVisible(false);
			}
			vtTotalOptPan.get(optPanNum - 1).hideMenuList();
		}
	}
}
