/*
 * A text area that shows an allow/deny dialog for a node's role IDs and returns the chosen allowed
 * IDs as a comma-joined string. Its two constructors store the allowed IDs as rows from row 1 on.
 * getAllowRoldIds seeds the panel from UI-edited IDs or those rows.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class EditNodeRole extends JTextArea {

	private int nodeId;

	private String[][] rsTotalIds;

	private String[][] rsAllowIds;

	private String titleFrame;

	public EditNodeRole(int id, String[][] total, String[][] allow, String title) {
		nodeId = id;
		rsTotalIds = total;
		rsAllowIds = allow;
		titleFrame = title;
	}

	/**
	 * Row 0 stays null and only rows 1 on are read. A null or blank string gives one row and no
	 * IDs.
	 */
	public EditNodeRole(int id, String[][] total, String allowIds, String title) {
		nodeId = id;
		rsTotalIds = total;
		// row 0 is left as a header row; IDs start at row 1
		String[] ids = (allowIds == null || allowIds.trim().length() == 0) ? new String[0]
				: allowIds.split(",");
		rsAllowIds = new String[ids.length + 1][];
		for (int i = 0; i < ids.length; i++)
			rsAllowIds[i + 1] = new String[] { ids[i].trim() };
		titleFrame = title;
	}

	public String getAllowRoldIds(String uiModifiedIds) {
		String[] title = { Language.Allow, Language.Deny };
		// role 1 always in allow group
		Vector<Integer> vtFreezeId = new Vector<Integer>();
		vtFreezeId.add(1);
		AllowDenyPanel panEditRole = new AllowDenyPanel(rsTotalIds, title,
				vtFreezeId);
		// get allow role ID
		Vector<Integer> vtAllowId = new Vector<Integer>();
		if (uiModifiedIds != null && uiModifiedIds.length() > 0) {
			// Each piece must be a plain integer, because Integer.parseInt throws on spaces or
			// empty pieces.
			for (String id : uiModifiedIds.split(","))
				vtAllowId.add(Integer.parseInt(id));
			if (!vtAllowId.contains(1))
				vtAllowId.add(1);
		} else {
			for (int r = 1; r < rsAllowIds.length; r++)
				vtAllowId.add(Integer.parseInt(rsAllowIds[r][0]));
		}
		if (nodeId < 1000) {
			// nodes below id 1000 always allow roles 1 to 3
			for (int m = 1; m <= 3; m++) {
				if (!vtAllowId.contains(m))
					vtAllowId.add(m);
			}
		}
		panEditRole.initPanelLabels(vtAllowId, title[0]);

		int input = JOptionPane.showConfirmDialog(null, panEditRole,
				titleFrame, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		// Returns null both on cancel and when the allow group is unchanged, so callers cannot
		// tell the two apart.
		if (input != JOptionPane.OK_OPTION)
			return null;
		if (!panEditRole.isPanelLabelChanged(vtAllowId, title[0]))
			return null;

		/* combine roles to string */
		String roleIds = "";
		// Role 1 is frozen in the allow group and left out of the result, and each ID gets a
		// trailing comma. Traced: panel IDs 1, 2 and 5 give "2,5,".
		for (int i : panEditRole.getPanelIds(title[0])) {
			if (i > 1)
				roleIds += i + ",";
		}

		return roleIds;
	}

}
