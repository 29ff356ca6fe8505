/*
 * Shows storm control bit-rate limits for broadcast, multicast and unicast traffic, each object
 * named by a fixed stem plus the suffix. The constructor registers the three objects with instance
 * ".0", then stacks the ConfigPanel table above a red note on the allowed range. ConfigPanel binds
 * one editable field to each limit. Its getInput turns "Unlimited" or empty entries into "0".
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Storm extends MibConfigPagePanel2
{
	/**
	 * Appended to each object stem, for example "broadcastLimit" plus "A". It is set before
	 * ConfigPanel is built, because that panel reads it.
	 */
	private String suffix;

	public Page_1000EASX_Storm(int device, int side, String suffix, String name)
	{
		super(device, name);
		this.suffix = suffix;

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("broadcastLimit" + suffix + ".0");
		ls.add("multicastLimit" + suffix + ".0");
		ls.add("unicastLimit" + suffix + ".0");

		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JLabel label = new JLabel("<HTML><FONT color='red'>Storm control used Bit Rate Limit. Range:(64K ~ 990M).");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// A gridwidth of 0 ends each row, so the table and the note stack vertically.
		gc.gridwidth = 0;

		add(panConfig, gc);
		add(label, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Storm Control Configuration");
			JLabel labBroadcast = new TableHeaderLabelLeading("Broadcast");
			JLabel labMulticast = new TableHeaderLabelLeading("Multicast");
			JLabel labUnicast = new TableHeaderLabelLeading("Unicast");

			// Each field is bound to its object at instance "0" and is given its row's label text.
			JTextField txtBroadcast = new MibTextFieldLeading("broadcastLimit" + suffix, "0", labBroadcast.getText());
			JTextField txtMulticast = new MibTextFieldLeading("multicastLimit" + suffix, "0", labMulticast.getText());
			JTextField txtUnicast = new MibTextFieldLeading("unicastLimit" + suffix, "0", labUnicast.getText());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 0;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labBroadcast, gc);
			gc.gridwidth = 0;
			add(txtBroadcast, gc);
			
			gc.gridwidth = 1;
			add(labMulticast, gc);
			gc.gridwidth = 0;
			add(txtMulticast, gc);
			
			gc.gridwidth = 1;
			add(labUnicast, gc);
			gc.gridwidth = 0;
			add(txtUnicast, gc);
		}

		/**
		 * Rewrites the stored parameter values in place: an entry of "Unlimited" or "" becomes
		 * "0", while any other entry is left as typed. The method then returns an empty array
		 * rather than the changed parameters.
		 */
		@Override
		protected Parameter[] getInput()
		{
			Parameter paramBroadcast = getParameter("broadcastLimit" + suffix, "0");
			Parameter paramMulticast = getParameter("multicastLimit" + suffix, "0");
			Parameter paramUnicast = getParameter("unicastLimit" + suffix, "0");

			String broadcast = paramBroadcast.getValue();
			String multicast = paramMulticast.getValue();
			String unicast = paramUnicast.getValue();

			if (broadcast.equals("Unlimited") || broadcast.length() == 0)
				paramBroadcast.setValue("0");

			if (multicast.equals("Unlimited") || multicast.length() == 0)
				paramMulticast.setValue("0");
			
			if (unicast.equals("Unlimited") || unicast.length() == 0)
				paramUnicast.setValue("0");

			return new Parameter[0];
		}
	}

}
