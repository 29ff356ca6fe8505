/*
 * Builds a settings page for three UPnP values (mode, TTL and advertising duration), all on index
 * 0, shown as one two-column table. The constructor registers the parameter names with the base
 * page. The inner panel's widgets then bind to those same names and index. checkInput rejects an
 * empty or out-of-range TTL or duration, reporting through the root pane.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_UPnP extends MibConfigPagePanel2{
	
	public Page_UPnP(int device_id,String name){
		super(device_id, name);
		// Each entry is "name.index"; the widgets below refer to the same names with index "0", so
		// the two must stay in step.
		addMibParameters(new String[]{
			"iUpnpMode.0",
			"iUpnpTTL.0",
			"iUpnpAdvertisingDuration.0"
		});
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig,gc);
		
	}

	private class ConfigPanel extends TablePanel{
		
		public ConfigPanel(){
			super();
			JLabel labTitle = 
				new TableTitleLabel("UPnP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labTtl = new TableHeaderLabelLeading("TTL");
			JLabel labDuration = 
				new TableHeaderLabelLeading("Advertising Duration");
			// The option ids "1" and "2" are the values held for the mode; the labels are only
			// what the user sees.
			JComboBox<OptionItem> cboxMode = new MibComboBox(
				"iUpnpMode","0",labMode.getText(),
				new OptionItem[]{
					new OptionItem("1","Enable"),
					new OptionItem("2","Disable")
				});
			JTextField txtTTL = 
				new MibTextFieldLeading(
					"iUpnpTTL","0",labTtl.getText());
			JTextField txtDuration = 
				new MibTextFieldLeading(
					"iUpnpAdvertisingDuration","0",
					labDuration.getText());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the whole row. After it, each label takes one cell with gridwidth 1
			// and its field ends the row with REMAINDER, which gives label/field pairs.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labMode,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode,gc);
			gc.gridwidth = 1;
			add(labTtl,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTTL,gc);
			gc.gridwidth = 1;
			add(labDuration,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuration,gc);
			
		}

		@Override
		public boolean checkInput() {
			Parameter paramTtl = getParameter("iUpnpTTL", "0");
			Parameter paramDuration = getParameter("iUpnpAdvertisingDuration", "0");
			// The checks use ||, so the range check runs only when the value is not empty. For
			// example, a TTL of "0" passes the empty check but fails against the bounds 1 and 255.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramTtl.getLabel(), paramTtl.getValue()) ||
					!InputChecker.checkNumberRange(getRootPane(), paramTtl.getLabel(), paramTtl.getValue(), 1, 255)){
				return false;
			}
			
			// TTL is checked first, so a bad TTL returns false before the duration is looked at;
			// the duration bounds are 100 and 86400.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramDuration.getLabel(), paramDuration.getValue()) ||
					!InputChecker.checkNumberRange(getRootPane(), paramDuration.getLabel(), paramDuration.getValue(), 100, 86400)){
				return false;
			}
			return true;
		}

	}

}
