/*
 * Builds a configuration page for agent properties: a BorderLayout panel whose west side holds a
 * GridBagLayout area, plus factory methods that return titled sub-panels arranging MibPropertyForm
 * components in rows, grids or tables. Each sub-panel is a ConfigPanel whose add overrides record
 * every MibPropertyForm into this panel's list, so only forms placed through these sub-panels are
 * seen later. applySetting sends the properties whose user value differs from the current value to
 * the client worker, and refreshSetting clears those user values.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ClientPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class MibConfigPanel extends JPanel{
	/**
	 * Filled only by the ConfigPanel add overrides and never cleared; adding the same form twice
	 * lists it twice.
	 */
	private Vector<MibPropertyForm> vtMibPropertyForms;
	/**
	 * One shared instance is handed out by getDefaultGridBagConstraints and is not applied here,
	 * so a caller that changes it changes what later callers receive.
	 */
	private GridBagConstraints consts;
	
	public MibConfigPanel(String panName) {
		vtMibPropertyForms = new Vector<MibPropertyForm>();
		init(panName);
	}
	
	private void init(String panName) {
		JPanel panConfiguration = new JPanel(new GridBagLayout());
		consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.insets = new Insets(5, 5, 5, 20);
		
		this.setLayout(new BorderLayout());
		this.setName(panName);
		// getConfigurationPanel finds this inner panel again through the BorderLayout WEST slot,
		// so this panel's layout must stay a BorderLayout.
		this.add(panConfiguration, BorderLayout.WEST);
	}
	
	public GridBagConstraints getDefaultGridBagConstraints() {
		return consts;
	}
	
	public JPanel getConfigurationPanel() {
		return (JPanel)((BorderLayout)this.getLayout()).getLayoutComponent(BorderLayout.WEST);
	}

	public JPanel getMibHorizonPanel(String titleName) {
		if(titleName == null) {
			return new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		}
		else {
			return new ConfigPanel(titleName, new FlowLayout(FlowLayout.LEADING, 0, 0));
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
	
	public JPanel getMibVerticalPanel(String titleName, int column) {
		return new ParamPanel(titleName, column, GridBagConstraints.BOTH);
	}
	
	public JPanel getMibVerticalPanel(String titleName, boolean isGridBagFill) {
		int gridBagFill = isGridBagFill ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
		return new ParamPanel(titleName, 1, gridBagFill);
	}
	
	public JPanel getMibVerticalPanel(String titleName, int column, int gridBagFill) {
		return new ParamPanel(titleName, column, gridBagFill);
	}
	
	public JPanel getMibParamPanel(MibPropertyForm[] mibForms) {
		return getMibParamPanel(null, mibForms, 1);
	}
	
	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms) {
		return getMibParamPanel(titleName, mibForms, 1);
	}
	
	public JPanel getMibParamPanel(Vector<MibPropertyForm> mibForms) {
		return getMibParamPanel(null, mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	public JPanel getMibParamPanel(String titleName, Vector<MibPropertyForm> mibForms) {
		return getMibParamPanel(titleName, mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	/*
	 * set the model for Component layout to ConfigPanel
	 * column: how many MiBPropertyForms put in a horizontal line
	 */
	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms, int column) {
		JPanel panel = null;
		if(titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		}
		else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor =GridBagConstraints.NORTHWEST;
		
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;
		
		// Row breaks follow the array index, not the count of non-null forms: with column 2,
		// indexes 0 and 2 get gridwidth 1 plus a 10-pixel strut, and indexes 1 and 3 close their
		// rows with REMAINDER. Column 1 puts each form on its own row; column 0 makes the modulo
		// throw ArithmeticException.
		for(int i=0; i<mibForms.length; i++) {
			MibPropertyForm mibForm = mibForms[i];
			if(mibForm != null) {
				if((i + 1) % column == 0) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(mibForm, gc);
				}
				else {
					gc.gridwidth = 1;
					panel.add(mibForm, gc);
					// The strut goes through add(Component) without constraints, so it is not
					// recorded as a form and GridBagLayout gives it default constraints.
					panel.add(Box.createHorizontalStrut(10));
				}
			}
		}
		return panel;
	}
		
	/*
	 * rowName: name of each line to show and config
	 * data: config data for each line of config items
	 */
	public JPanel getMibTablePanel(Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		return getMibTablePanel(null, rowName, data);
	}
	
	/*
	 * rowName: name of each line to show and config
	 * data: config data for each line of config items
	 */
	public JPanel getMibTablePanel(String titleName, Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		Vector<MibPropertyForm> vtRowData;
		MibPropertyForm mibForm;
		
		JPanel panel = null;
		if(titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		}
		else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;
		
		// The header is built once from the first row's forms, so all rows should hold the same
		// forms in the same order, and rowName needs at least data.size() entries.
		for(int i=0; i<data.size(); i++) {
			vtRowData = data.get(i);
			if(i == 0) {
				gc.gridwidth = 1;
				panel.add(UIFormatter.getLabel(Language.ITEM, 0, 2), gc);
				for(int x=0; x<vtRowData.size(); x++) {
					mibForm = vtRowData.get(x);
					// REMAINDER on the last cell ends the grid row; a row with no forms never sets
					// it, so the next row's label continues on the same line.
					if(x == vtRowData.size() - 1) {
						gc.gridwidth = GridBagConstraints.REMAINDER;
					}
					panel.add(UIFormatter.getLabel(mibForm.getProperty().displayedName, 0, 2), gc);
				}
			}
			gc.gridwidth = 1;
			panel.add(UIFormatter.getLabel(rowName.get(i), 2), gc);
			for(int j=0; j<vtRowData.size(); j++) {
				mibForm = vtRowData.get(j);
				if(j == vtRowData.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				panel.add(mibForm, gc);
			}
		}
		return panel;
	}
	/**
	 * A property counts as changed when userConfigValue is set and differs from newValue ignoring
	 * case, so a user value of 2 against a new value of 2 is skipped, while a null newValue is
	 * always counted.
	 */
	public boolean applySetting() {
		Vector<MibProperty> vtUpdatedProps = new Vector<MibProperty>();
		MibProperty property;
		
		for(MibPropertyForm form: vtMibPropertyForms) {
			property = form.getProperty();
			if(property.userConfigValue != null && 
					!property.userConfigValue.equalsIgnoreCase(property.newValue)) {
				vtUpdatedProps.add(property);
			}
		}
		// With nothing changed it warns and returns false, which MibFunctionPanel uses to skip its
		// tool-view refresh.
		if(vtUpdatedProps.size() == 0) {
			UIMessage.showWarningMsg(ClientPanel.parentFrame, Language.Msg2);
			return false;
		}
		else {
			if(ClientFrame.worker != null) {
				ClientFrame.worker.updateAgentConfigValue(vtUpdatedProps);
			}
		}
		
		return true;
	}
	/**
	 * After this, applySetting ignores these forms until new user values are set.
	 */
	public void refreshSetting() {
		for(MibPropertyForm form: vtMibPropertyForms) {
			form.getProperty().userConfigValue= null;
		}
	}
	
	/**
	 * Three add overrides record a MibPropertyForm in the enclosing panel's list before
	 * delegating; other Container add overloads do not record anything.
	 */
	public class ConfigPanel extends JPanel {
		public ConfigPanel(LayoutManager layout) {
			this(null, layout);
		}
		
		public ConfigPanel(String titleName) {
			this(titleName, null);
		}
		
		public ConfigPanel(String titleName, LayoutManager layout) {
			if(titleName != null) {
				this.setBorder(UIFormatter.getTitleBorder(
						titleName, 2));
			}
			if(layout != null) {
				this.setLayout(layout);
			}
		}
		
		@Override
		public Component add(Component comp) {
			if(comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm)comp);
			}
			return super.add(comp);
		}
		
		@Override
		public Component add(Component comp, int index) {
			if(comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm)comp);
			}
			return super.add(comp, index);
		}
		
		@Override
		public void add(Component comp, Object constraints) {
			if(comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm)comp);
			}
			super.add(comp, constraints);
		}
	}
	
	/**
	 * add(Component) lays components out in rows of column forms separated by struts; add calls
	 * with explicit constraints bypass this and go straight to ConfigPanel.
	 */
	private class ParamPanel extends ConfigPanel {
		private GridBagConstraints gc;
		private int column;
		public ParamPanel(String titleName, int column, int gridBagFill) {
			super(titleName, new GridBagLayout());
			this.column = column;
			gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = gridBagFill;
			gc.weightx = 1;
			gc.weighty = 1;
		}
		
		@Override
		public Component add(Component comp) {
			int compCount = this.getComponentCount();
			// A full row holds column components plus column-1 struts. With column 2 the divisor
			// is 3: count 0 adds a component and a strut, count 2 gives 3 % 3 == 0 and closes the
			// row. Column 1 gives 1, so each component takes a whole row.
			int lastIndex = (column -1) * 2 + 1;
			if((compCount + 1) % lastIndex == 0) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// GridBagLayout copies gc on each add, so later changes to this shared field do
				// not move earlier components.
				super.add(comp, gc);
			}
			else {
				gc.gridwidth = 1;
				super.add(comp, gc);
				super.add(Box.createHorizontalStrut(10), gc);
			}
			// Callers get null rather than the added component.
			return null;
		}
	}
}
