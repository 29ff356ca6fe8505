package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComboBox;

public class CardFRM220_MSW202 extends SlotFRM220 {

	/**
	 * Combo box bound to the card's L2CP port, listing ports 1 to 4.
	 */
	private class JBoxL2CPPortNum extends JComboBox<String>
	{
		public JBoxL2CPPortNum()
		{
			for (int i=1; i<=4; i++) {
				addItem(Language.Port2 + " " + i);
			}
			// The stored port is 1-based and the combo index 0-based, so port 1 selects item 0; a
			// stored value outside 1..4 gives an index outside the list and setSelectedIndex
			// throws.
			setSelectedIndex(getL2CPPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// Converts back to the 1-based port before storing, then refreshes the network
					// panel tools so they show the new selection.
					CardFRM220_MSW202.this.setL2CPPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	private class JBoxMSTINum extends JComboBox<String>
	{
		public JBoxMSTINum()
		{
			for (int i=1; i<=7; i++) {
				addItem("MSTI " + i);
			}
			// MSTI numbers run 1..7 and map to indexes 0..6; a stored value outside that range
			// makes setSelectedIndex throw.
			setSelectedIndex(getSTPMSTINum() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setSTPMSTINum(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	private class JBoxOAMEventConfigPortNum extends JComboBox<String>
	{
		public JBoxOAMEventConfigPortNum()
		{
			for (int i=1; i<=4; i++) { //设定4个端口目前
				addItem(Language.Port2 + " " + i); 
			}
			// Same 1-based to 0-based mapping as the other port boxes, so the stored OAM port must
			// be 1..4.
			setSelectedIndex(getOAMEventConfigPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setOAMEventConfigPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	private class JBoxOAMPortStatisticsPortNum extends JComboBox<String>
	{
		public JBoxOAMPortStatisticsPortNum()
		{
			for (int i=1; i<=4; i++) {//设定4个端口目前
				addItem(Language.Port2 + " " + i);
			}
			setSelectedIndex(getOAMPortStatisticsPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setOAMPortStatisticsPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	private class JBoxOAMPortStatusPortNum extends JComboBox<String>
	{
		public JBoxOAMPortStatusPortNum()
		{
			for (int i=1; i<=4; i++) { //设定4个端口目前
				addItem(Language.Port2 + " " + i);
			}
			setSelectedIndex(getOAMPortStatusPort() - 1);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					CardFRM220_MSW202.this.setOAMPortStatusPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
}
