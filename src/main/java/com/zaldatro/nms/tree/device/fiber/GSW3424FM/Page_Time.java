/*
 * Sets the switch's time-zone offset and the acronym shown with it. Unlike the system pages, the
 * inner panel builds its controls directly in its constructor. It creates a combo box of fixed GMT
 * offsets and a text field for the acronym, both keyed by prefixed MIB property names, and lays
 * them out as two label/value rows under a title. checkInput checks only the acronym.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Time extends MibConfigPagePanel {
	public Page_Time(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Puts the single ConfigPanel on a row of its own, aligned left, with a 10-pixel gap below it.
	 */
	private void init() {
		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labTitle = new TableTitleLabel(
					"Time Zone Configuration"); //$NON-NLS-1$
			JLabel labZone = new TableHeaderLabelLeading("Time Zone"); //$NON-NLS-1$
			JLabel labAcronym = new TableHeaderLabelLeading("Acronym"); //$NON-NLS-1$
			// Each option pairs a minute count with its GMT text. For example, "GMT +05:45" is 5 ×
			// 60 + 45 = 345 and "GMT -12:00" is -12 × 60 = -720. The list runs in ascending order
			// and includes half- and three-quarter-hour zones. Inserting a new zone at its numeric
			// position keeps that order.
			JComboBox<OptionItem> cboxZone = new MibComboBox(prefix
					+ "DaylightSavingConfigGlobalsTimeZoneOffset.0", //$NON-NLS-1$
					labZone.getText(), new OptionItem[] {
							new OptionItem("-720", "GMT -12:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-660", "GMT -11:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-600", "GMT -10:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-540", "GMT -09:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-480", "GMT -08:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-420", "GMT -07:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-360", "GMT -06:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-300", "GMT -05:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-270", "GMT -04:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-240", "GMT -04:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-210", "GMT -03:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-180", "GMT -03:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-120", "GMT -02:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("-60", "GMT -01:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("0", "GMT"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("60", "GMT +01:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("120", "GMT +02:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("180", "GMT +03:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("210", "GMT +03:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("240", "GMT +04:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("270", "GMT +04:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("300", "GMT +05:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("330", "GMT +05:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("345", "GMT +05:45"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("360", "GMT +06:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("420", "GMT +07:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("480", "GMT +08:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("540", "GMT +09:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("570", "GMT +09:30"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("600", "GMT +10:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("660", "GMT +11:00"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("720", "GMT +12:00"), //$NON-NLS-1$ //$NON-NLS-2$
					});
			JTextField txtAcronym = new MibTextFieldTrailing(prefix
					+ "DaylightSavingConfigGlobalsTimeZoneAcronym.0", //$NON-NLS-1$
					labAcronym.getText());

			// The combo box and this field share the value column, so 150 pixels sets the minimum
			// width of that whole column.
			setPrefferedWidth(txtAcronym, 150);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title takes a full row, and each label at gridwidth 1 followed by its control at
			// REMAINDER forms one row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labZone, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxZone, gc);
			gc.gridwidth = 1;
			add(labAcronym, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAcronym, gc);
		}

		/**
		 * Only the acronym is checked here, with 16 passed as the maximum. The zone offset gets no
		 * check in this method. Returns false on that failure and true otherwise.
		 */
		public boolean checkInput() {
			Parameter paramAcronym = getParameter(prefix
					+ "DaylightSavingConfigGlobalsTimeZoneAcronym.0"); //$NON-NLS-1$
			String acronym = paramAcronym.getValue();

			if (!InputChecker.checkStringMax(getRootPane(), paramAcronym
					.getLabel(), acronym, 16)) {
				return false;
			}

			return true;
		}
	}
}
