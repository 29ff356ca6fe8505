/*
 * Shows one checkbox per id, labelled with the name at the same index, in a grid with the given
 * column count. Callers select boxes from an id list, read back the selected ids, compare them
 * with an original id list to detect edits, or turn the selection into a bit string of role
 * functions.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.admin.RolePanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//panel with multiple checkboxes
public class IdNameChkBoxPanel extends JPanel
{
	private CustomJChkBox[] customChkBox;
	
	public IdNameChkBoxPanel(Vector<Integer> vtId, Vector<String> vtName, String title, int columnNum)
	{
		init(vtId, vtName, title, columnNum);
	}

	//------------------------------------------------------------------------------------------------
	
	private void init(Vector<Integer> vtId, Vector<String> vtName, String title, int columnNum)
	{
		// vtName is read at the same indexes as vtId, so it must be at least as long.
		customChkBox = new CustomJChkBox[vtId.size()];
		// With zero rows, GridLayout derives the row count from the number of boxes: five boxes in
		// two columns give three rows.
		setLayout(new GridLayout(0, columnNum));
		
		for(int i=0; i<customChkBox.length; i++)
		{
			customChkBox[i] = new CustomJChkBox(vtId.get(i), vtName.get(i));
			add(customChkBox[i]);
		}
		
		setBorder(title == null ? null : UIFormatter.getTitleBorder(title, SwingConstants.LEFT));
	}

	public void setSelected(Vector<Integer> vtId)
	{
		for(int i=0; i<customChkBox.length; i++)
			customChkBox[i].setSelected(vtId.contains(customChkBox[i].id));
	}

	public Vector<Integer> getSelectedIds()
	{
		Vector<Integer> vtId = new Vector<Integer>();
		for(int i=0; i<customChkBox.length; i++)
			if(customChkBox[i].isSelected())
				vtId.add(customChkBox[i].id);
		return vtId;
	}

	public boolean isChkBoxSelectionChanged(Vector<Integer> vtOrgId)
	{
		// A box whose state differs from its id's membership in vtOrgId counts as a change. Ids in
		// vtOrgId that have no box here are ignored.
		for(int i=0; i<customChkBox.length; i++)
			if(customChkBox[i].isSelected() != vtOrgId.contains(customChkBox[i].id))
				return true;

		return false;
	}

	public String getFunctionBits()
	{
		String bits = "";
		// Produces one character per role function, '1' for selected, taking boxes in the order
		// they were added. The panel must hold at least as many boxes as ROLEFUNCTION has entries.
		for(int i=0; i<RolePanel.ROLEFUNCTION.length; i++)
			bits += customChkBox[i].isSelected() ? "1" : "0";

		return bits;
	}

	public void setElementColor(int id, Color color)
	{
		for(int i=0; i<customChkBox.length; i++)
			if(customChkBox[i].id == id)
			{
				customChkBox[i].setBackground(color);
				// Only the first box with a matching id is coloured.
				break;
			}
	}

	public void disableAllElements()
	{
		for(int i=0; i<customChkBox.length; i++)
			customChkBox[i].setEnabled(false);
	}

	// disable the default system admin entry (id 1)
	public void disableDefaultSysUserAdmin()
	{
		for(int i=0; i<customChkBox.length; i++)
			if(customChkBox[i].id == 1)
			{
				customChkBox[i].setEnabled(false);
				break;
			}
	}

	//======================================================================================================
	
	private class CustomJChkBox extends JCheckBox
	{
		/**
		 * The id is private to this inner class, but the outer panel's methods read it directly to
		 * match boxes against id lists.
		 */
		private int id;

		public CustomJChkBox(int id, String name)
		{
			this.id = id;
			setText(name);
		}
	}
}
