/*
 * Builds Swing configuration panels out of MibPropertyForm components and sends the values a user
 * has edited in them to the agent worker. The outer panel keeps an empty GridBagLayout panel in
 * its WEST region for callers to fill. The factory methods return titled ConfigPanel containers or
 * column-aware ParamPanel containers. Because ConfigPanel is an inner class, each MibPropertyForm
 * added to one of those containers is also appended to the outer panel's vtMibPropertyForms, which
 * applySetting and refreshSetting later walk. Forms must therefore be added through the returned
 * containers before applySetting can see them.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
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
import javax.swing.SwingConstants;

public class MibConfigPanel extends JPanel {
	/**
	 * Filled only by the ConfigPanel add overrides; a form added twice appears twice.
	 */
	private Vector<MibPropertyForm> vtMibPropertyForms = new Vector<MibPropertyForm>();
	/**
	 * The one constraints object handed out by getDefaultGridBagConstraints, so edits made by one
	 * caller carry over to every later caller.
	 */
	private GridBagConstraints consts;

	public MibConfigPanel(String panName) {
		init(panName);
	}

	private void init(String panName) {
		JPanel panConfiguration = new JPanel(new GridBagLayout());
		consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.insets = new Insets(5, 5, 5, 20);

		this.setLayout(new BorderLayout());
		this.setName(panName);
		// This is the only child, and getConfigurationPanel finds it again by this region, so
		// changing the layout or the WEST child changes what that method returns.
		this.add(panConfiguration, BorderLayout.WEST);

	}

	public GridBagConstraints getDefaultGridBagConstraints() {
		return consts;
	}

	public JPanel getConfigurationPanel() {
		// Relies on the BorderLayout installed in init; the cast throws ClassCastException if
		// setLayout has since installed another layout.
		return (JPanel) ((BorderLayout) this.getLayout())
				.getLayoutComponent(BorderLayout.WEST);
	}

	public JPanel getMibHorizonPanel(String titleName) {
		// A null title gives a panel without a titled border; both branches use a left-aligned
		// FlowLayout with no gaps, so forms sit flush in one row.
		if (titleName == null) {
			return new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		} else {
			return new ConfigPanel(titleName, new FlowLayout(FlowLayout.LEADING, 0,
					0));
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
		int gridBagFill;
		// true stretches each component to fill its cell in both directions; false leaves
		// components at their preferred size.
		if (isGridBagFill == true) {
			gridBagFill = GridBagConstraints.BOTH;
		} else {
			gridBagFill = GridBagConstraints.NONE;
		}

		return new ParamPanel(titleName, 1, gridBagFill);
	}

	public JPanel getMibVerticalPanel(String titleName, int column,
			int gridBagFill) {
		return new ParamPanel(titleName, column, gridBagFill);
	}

	public JPanel getMibParamPanel(MibPropertyForm[] mibForms) {
		return getMibParamPanel(null, mibForms, 1);
	}

	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms) {
		return getMibParamPanel(titleName, mibForms, 1);
	}

	public JPanel getMibParamPanel(Vector<MibPropertyForm> mibForms) {
		// Converts the vector to an array and uses a single column, so each form gets its own row.
		return getMibParamPanel(null, mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	public JPanel getMibParamPanel(String titleName, Vector<MibPropertyForm> mibForms) {
		return getMibParamPanel(titleName, mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}

	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms, int column) {
		JPanel panel = null;

		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}

		// GridBagLayout copies the constraints on each add, so changing gc between adds only
		// affects later components.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;

		// i also counts null entries, so a skipped null still shifts where rows break; a column of
		// 0 makes the modulo throw ArithmeticException.
		for (int i = 0; i < mibForms.length; i++) {
			MibPropertyForm mibForm = mibForms[i];
			if (mibForm != null) {
				// The forms at 1-based positions column, 2*column and so on end their row; with
				// column 2, i=0 gets width 1 plus a 10-pixel strut and i=1 takes REMAINDER.
				if ((i + 1) % column == 0) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(mibForm, gc);
				} else {
					gc.gridwidth = 1;
					panel.add(mibForm, gc);
					// The strut is added with the layout's default constraints, not gc.
					panel.add(Box.createHorizontalStrut(10));
				}
			}
		}

		return panel;
	}

	public JPanel getMibTablePanel(Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		return getMibTablePanel(null, rowName, data);
	}

	public JPanel getMibTablePanel(String titleName, Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		JPanel panel = null;

		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}

		Vector<MibPropertyForm> vtRowData;
		MibPropertyForm mibForm;

		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;

		// Row 0 also emits a header made of an Item label and then the displayedName of each form
		// in row 0, so column titles come only from the first row; an empty data vector gives an
		// empty panel.
		for (int i = 0; i < data.size(); i++) {
			vtRowData = data.get(i);

			if (i == 0) {
				gc.gridwidth = 1;
				panel.add(UIFormatter.getLabel(Language.ITEM, SwingConstants.CENTER, SwingConstants.LEFT), gc);

				for (int x = 0; x < vtRowData.size(); x++) {
					mibForm = vtRowData.get(x);
					// Only the last cell of a row takes REMAINDER, which wraps the next add onto a
					// new row.
					if (x == vtRowData.size() - 1) {
						gc.gridwidth = GridBagConstraints.REMAINDER;
					}
					panel.add(UIFormatter.getLabel(mibForm.getProperty().displayedName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
			}

			// Reset so that the row label and the following cells start at width 1 after the
			// previous row's REMAINDER; rowName.get(i) throws if rowName has fewer entries than
			// data.
			gc.gridwidth = 1;
			panel.add(UIFormatter.getLabel(rowName.get(i), SwingConstants.LEFT), gc);

			for (int j = 0; j < vtRowData.size(); j++) {
				mibForm = vtRowData.get(j);
				if (j == vtRowData.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				panel.add(mibForm, gc);
			}
		}

		return panel;
	}

	public boolean applySetting() {
		Vector<MibProperty> vtUpdatedProps = new Vector<MibProperty>();
		MibProperty property = null;

		// A property counts as edited when userConfigValue is set and differs from newValue,
		// ignoring case; a null newValue counts as different because equalsIgnoreCase(null) is
		// false.
		for (MibPropertyForm form : vtMibPropertyForms) {
			property = form.getProperty();
			if (property.userConfigValue != null && (!property.userConfigValue.equalsIgnoreCase(property.newValue))) {
				vtUpdatedProps.add(property);
			}
		}

		// With nothing edited, the user gets a warning and nothing is sent.
		if (vtUpdatedProps.size() == 0) {
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(), Language.Msg2);
			return false;
		}

		// Without a worker the edits are not sent, yet true is still returned.
		if (ClientFrame.getWorker() != null) {
			ClientFrame.getWorker().updateAgentConfig(vtUpdatedProps);
		}

		return true;
	}

	public void refreshSetting() {
		// Clears the pending edits so the next applySetting finds none; newValue and oldValue stay
		// unchanged.
		for (MibPropertyForm form : vtMibPropertyForms) {
			form.getProperty().userConfigValue = null;
		}
	}

	/**
	 * An inner class, so its add overrides can register MibPropertyForm children in the enclosing
	 * panel's list; all three overrides do this before delegating to JPanel.
	 */
	public class ConfigPanel extends JPanel {
		public ConfigPanel(LayoutManager layout) {
			this(null, layout);
		}

		public ConfigPanel(String titleName) {
			// A null layout keeps JPanel's default FlowLayout.
			this(titleName, null);
		}

		public ConfigPanel(String titleName, LayoutManager layout) {
			if (titleName != null) {
				this
						.setBorder(UIFormatter.getTitleBorder(titleName,
								SwingConstants.LEFT));
			}

			if (layout != null) {
				this.setLayout(layout);
			}
		}

		@Override
		public Component add(Component comp) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm) comp);
			}

			return super.add(comp);
		}

		@Override
		public Component add(Component comp, int index) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm) comp);
			}

			return super.add(comp, index);
		}

		@Override
		public void add(Component comp, Object constraints) {
			if (comp instanceof MibPropertyForm) {
				vtMibPropertyForms.add((MibPropertyForm) comp);
			}

			super.add(comp, constraints);
		}
	}

	/**
	 * Lays out children in a grid of column cells per row, with a 10-pixel strut after every cell
	 * except the last in the row.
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
			int compCount = getComponentCount();
			// A full row holds column cells and column-1 struts, which is 2*column-1 children.
			// With column 2 this is 3, so the adds at counts 0 and 3 get width 1 plus a strut, and
			// those at counts 2 and 5 end the row. With column 1 it is 1, so every component gets
			// its own row.
			int lastIndex = (column - 1) * 2 + 1;

			if ((compCount + 1) % lastIndex == 0) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				super.add(comp, gc);
			} else {
				gc.gridwidth = 1;
				super.add(comp, gc);
				// Both adds go through ConfigPanel.add(Component, Object); a form is registered
				// there, but the strut, not being a form, is not.
				super.add(Box.createHorizontalStrut(10), gc);
			}

			// Returns null instead of the added component; only add(Component) applies the column
			// logic, while the other add overloads place children directly.
			return null;
		}
	}
}
