/*
 * Builds a configuration page for one card's IP address, subnet mask and default gateway, all
 * keyed by a row index. The constructor registers the three object names with the index appended,
 * then builds the inner table panel, whose text fields bind to those same names and index.
 * checkInput validates the entered values in a fixed order and stops at the first failure.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * IP 配置
 *
 */
public class Page_1000EASX_System extends MibConfigPagePanel2 {

	/**
	 * Row suffix shared by the registered names and every field in the inner panel; it must be
	 * assigned before ConfigPanel is built, because that panel's constructor reads it.
	 */
	private String index;
	
	public Page_1000EASX_System(int device, int side, String index, String name) {
		super(device, name);
		
		this.index = index;
		
		// Each name is the object name plus "." plus the index, so an index of "3" yields
		// "fa1000easxIpAddr.3".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("fa1000easxIpAddr." + index);
		ls.add("fa1000easxNetmask." + index);
		ls.add("fa1000easxGateway." + index);
		this.addMibParameters(ls.toArray(new String[0]));
		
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
			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labIpAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labMask = new TableHeaderLabelLeading("Subnet Mask");
			JLabel labGateway = new TableHeaderLabelLeading("Default Gateway");
			
			JTextField txtIpAddr = new MibTextFieldLeading("fa1000easxIpAddr", index, labIpAddr.getText());
			JTextField txtMask = new MibTextFieldLeading("fa1000easxNetmask", index, labMask.getText());
			JTextField txtGateway = new MibTextFieldLeading("fa1000easxGateway", index, labGateway.getText());
			
			// Only the IP field gets an explicit width of 120; because GridBagLayout sizes a
			// column to its widest cell and fill is BOTH, the mask and gateway fields stretch to
			// match.
			setPrefferedWidth(txtIpAddr, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// A REMAINDER width ends the row, so alternating width 1 and REMAINDER gives one label
			// and field pair per row under a full-width title.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labIpAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIpAddr, gc);
			gc.gridwidth = 1;
			add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMask, gc);
			gc.gridwidth = 1;
			add(labGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtGateway, gc);
		}

		@Override
		protected boolean checkInput() {
			Parameter paramIpAddr = getParameter("fa1000easxIpAddr", index);
			Parameter paramMask = getParameter("fa1000easxNetmask", index);
			Parameter paramGateway = getParameter("fa1000easxGateway", index);
			
			// Checks run address, then mask, then gateway, and return false at the first failure,
			// so later fields are not examined once one check fails.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramIpAddr.getLabel(), paramIpAddr.getValue()))
				return false;
			if (!InputChecker.checkIpAddress(getRootPane(), paramIpAddr.getLabel(), paramIpAddr.getValue()))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), paramMask.getValue()))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), paramGateway.getLabel(), paramGateway.getValue()))
				return false;
			if (!InputChecker.checkIpAddress(getRootPane(), paramGateway.getLabel(), paramGateway.getValue()))
				return false;
			return true;
		}
	}	
}
