/*
 * Edits the bridge-wide RSTP settings held in four scalar MIB objects at instance 0: priority, max
 * age, forward delay and protocol version. The constructor registers the object names, and
 * ConfigPanel binds each one to a combo box or text field by that same name and instance.
 * checkInput only validates the two free-text fields. Priority and version are picked from fixed
 * option lists, so they are not checked.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_System_Configuration extends MibConfigPagePanel2 {

	public Page_STP_System_Configuration(int device, String name) {
		super(device, name);
		ArrayList<String> list = new ArrayList<String>();
		// This name must stay spelled exactly as the combo box and the text fields spell it, since
		// controls are matched to registered parameters by name.
		list.add("gswSysProirity.0");
		list.add("gswMaxAge.0");
		list.add("gswForwardDelay.0");
		list.add("gswVersion.0");
		addMibParameters(list.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
		this.setLayout(new GridBagLayout()) ;
        GridBagConstraints gc = new GridBagConstraints() ;
        gc.anchor = GridBagConstraints.WEST ;
        gc.insets = new Insets(0, 0, 10, 0) ;
        gc.gridwidth = GridBagConstraints.REMAINDER ;
        this.add(panConfig, gc) ;
	}
	


	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labTitle = new TableTitleLabel("RSTP System Configuration");
			JLabel labPriority = new TableHeaderLabelLeading("System Priority");
			JLabel labAge = new TableHeaderLabelLeading("Max Age");
			JLabel labDelay = new TableHeaderLabelLeading("Forward Delay");
			JLabel labVersion = new TableHeaderLabelLeading("Protocol Version");
			
			// Bridge priority in steps of 4096
			JComboBox<OptionItem> cbPriority = new MibComboBox("gswSysProirity", "0", null, new OptionItem[] { 
					new OptionItem("1", "0"), 
					new OptionItem("2", "4096"),
					new OptionItem("3", "8192"), 
					new OptionItem("4", "12288"),
					new OptionItem("5", "16384"),
					new OptionItem("6", "20480"),
					new OptionItem("7", "24576"),
					new OptionItem("8", "28672"),
					new OptionItem("9", "32768"), 
					new OptionItem("10", "36864"),
					new OptionItem("11", "40960"),
					new OptionItem("12", "45056"), 
					new OptionItem("13", "49152"),
					new OptionItem("14", "53248"),
					new OptionItem("15", "57344"),
					new OptionItem("16", "61440")
				});
			
			// Max age and forward delay are typed in freely, so checkInput must vet them; each
			// field also receives its header label's text.
			JTextField txtAge = new MibTextFieldLeading("gswMaxAge", "0", labAge.getText());
			JTextField txtDelay = new MibTextFieldLeading("gswForwardDelay", "0", labDelay.getText());
			
			
			// Both version options can be picked with no further check.
			JComboBox<OptionItem> cbVersion = new MibComboBox("gswVersion", "0", null, new OptionItem[] { 
					new OptionItem("1", "Compatible"),
					new OptionItem("2", "Normal")
				});
			
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The title spans a full row. After it, each row holds a one-cell label and a control
			// that ends the row.
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labPriority, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbPriority, gc);

			gc.gridwidth = 1;
			this.add(labAge, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtAge, gc);

			gc.gridwidth = 1;
			this.add(labDelay, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDelay, gc);
			
			gc.gridwidth = 1;
			this.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbVersion, gc);
		}

		/**
		 * Runs the checks in a fixed order and returns false at the first failure, so later fields
		 * are not examined once one check fails.
		 */
		@Override
		public boolean checkInput() {
			// The lookups use the same name and instance "0" that the constructor registered.
			Parameter paramAge = getParameter("gswMaxAge", "0");
			Parameter paramDelay = getParameter("gswForwardDelay", "0");
			// The empty check runs first, so checkNumberRange never receives an empty value.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramAge.getLabel(), paramAge.getValue()))
				return false;
			// Max age is checked against bounds 6 and 200.
			if (!InputChecker.checkNumberRange(getRootPane(), paramAge.getLabel(), paramAge.getValue(), 6, 200))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), paramDelay.getLabel(), paramDelay.getValue()))
				return false;
			// Forward delay is checked against bounds 4 and 30.
			if (!InputChecker.checkNumberRange(getRootPane(), paramDelay.getLabel(), paramDelay.getValue(), 4, 30))
				return false;
			return true;
		}
	}

}
