/*
 * Builds an alias page for the local unit and each remote fiber unit. The constructor registers
 * iLocalAlias.0 and one i2000easRemoteAlias entry per fiber, and ConfigPanel lays out a labelled
 * text field bound to each. checkInput validates every alias for length and character set before
 * it is accepted.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Alias extends MibConfigPagePanel2 {
	/**
	 * Kept so ConfigPanel can read the fiber count while it is constructed.
	 */
	private AgentFRM220A_2000EAS agent;
	
	public Page_Alias(AgentFRM220A_2000EAS agent, int device, String name) {
		super(device, name);
		this.agent = agent;
		
		int ports = agent.getFibers();
		
		// add MIB parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iLocalAlias.0");
		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easRemoteAlias." + i);
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
		// layout panels
		this.setLayout(new GridBagLayout());
		
		// set layout constraints
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panConfig, gc);
	}
	
	/**
	 * Display alias configuration.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			int ports = agent.getFibers();
			
			// create local components
			JLabel labTitle = new TableTitleLabel("Alias Configuration");
			
			JLabel labLocal = new TableHeaderLabelLeading("Local");
			JTextField txtLocal = new MibTextFieldLeading("iLocalAlias", "0", labLocal.getText());
			// Only the local alias field is widened; remote fields keep their default width.
			setPrefferedWidth(txtLocal, 400);
			
			// layout local components
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			// local alias line
			gc.gridwidth = 1;
			this.add(labLocal, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtLocal, gc);
			
			// remote alias lines
			for (int i = 1; i <= ports; i++) {
				// With a single fiber the row is labelled Remote; otherwise rows take RemoteA,
				// RemoteB and so on by fiber index, so fiber 2 gets RemoteB.
				String[] s = new String[]{
						(agent.getFibers() == 1) ? "Remote" : "RemoteA",
						"RemoteB",
						"RemoteC",
						"RemoteD"
				};
				
				JLabel labRemote = new TableHeaderLabelLeading(s[i - 1]);
				// The row label is passed as the field's label, and checkInput later reads it back
				// with getLabel for its error messages.
				JTextField txtRemote = new MibTextFieldLeading("i2000easRemoteAlias", "" + i, labRemote.getText());
				
				gc.gridwidth = 1;
				this.add(labRemote, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRemote, gc);
			}
		}
	}
	
	@Override
	public boolean checkInput() {
		// check local alias
		Parameter paramAliasL = getParameter("iLocalAlias", "0");
		String aliasL = paramAliasL.getValue();
		// Each alias must be at most 128 characters and ASCII. The first failing check shows its
		// message and ends validation, so later aliases are not checked.
		if (!InputChecker.checkStringMax(getRootPane(), paramAliasL.getLabel(), aliasL, 128)
				|| !InputChecker.checkStringAscii(getRootPane(), paramAliasL.getLabel(), aliasL)) {
			return false;
		}
		
		// check remote alias
		for (String index: getParamIndexes("i2000easRemoteAlias")) {
			Parameter paramAliasR = getParameter("i2000easRemoteAlias", index);
			String aliasR = paramAliasR.getValue();
			if (!InputChecker.checkStringMax(getRootPane(), paramAliasR.getLabel(), aliasR, 128)
					|| !InputChecker.checkStringAscii(getRootPane(), paramAliasR.getLabel(), aliasR)) {
				return false;
			}
		}
		
		return true;
	}
}
