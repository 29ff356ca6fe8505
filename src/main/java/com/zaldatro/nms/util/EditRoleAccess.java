/*
 * Shows a modal allow/deny dialog for the roles that may access one node, then turns the user's
 * choice into a comma-separated id string. The constructor only stores its inputs. getAllowRoldIds
 * builds the AllowDenyPanel, fills the allow side, shows the dialog and reads the result.
 * getAllowRoleNames reads from that same panel, so it must be called after getAllowRoldIds.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class EditRoleAccess extends JTextArea
{
    private int nodeId;

    private String[][] rsTotalIds;

    /**
     * Only column 0 is read, as a role id, and the loop starts at row 1, so row 0 is never read.
     */
    private String[][] rsAllowIds;

    private String titleFrame;

    private String[] titlePan;

    private AllowDenyPanel panEditRole;

    public EditRoleAccess(int id, String[][] total, String[][] allow,
            String title)
    {
        this.nodeId = id;
        this.rsTotalIds = total;
        this.rsAllowIds = allow;
        this.titleFrame = title;
        this.titlePan = new String[] { Language.Allow,
                Language.Deny };
    }

    /**
     * Example: "4,7" gives [4, 7, 1]; for a node id below 1000, 2 and 3 are then added. Tokens
     * must be bare integers, because "4, 7" makes parseInt throw. Returns null when the dialog is
     * cancelled or the allow side is unchanged.
     */
    public String getAllowRoldIds(String uiModifiedIds)
    {
        Vector<Integer> vtFreezeId = new Vector<Integer>();
        // Role 1 is passed to the panel as frozen.
        vtFreezeId.add(1); // freeze root role permission

        this.panEditRole = new AllowDenyPanel(this.rsTotalIds, this.titlePan,
                vtFreezeId);
        
        Vector<Integer> vtAllowId = new Vector<Integer>();

        if (uiModifiedIds != null && uiModifiedIds.length() > 0)
        {
            for (String id : uiModifiedIds.split(","))
            {
                vtAllowId.add(Integer.parseInt(id));
            }
            if (!vtAllowId.contains(1)) // must has root role
            {
                vtAllowId.add(1);
            }
        }
        else
        {
            for (int r = 1; r < this.rsAllowIds.length; r++)
            {
                vtAllowId.add(Integer.parseInt(this.rsAllowIds[r][0]));
            }
        }
        
        if (nodeId < 1000) // node ids below 1000 always allow roles 1 to 3
        {
            for (int m = 1; m <= 3; m++)
            {
                if (!vtAllowId.contains(m))
                {
                    vtAllowId.add(m);
                }
            }
        }

        panEditRole.initPanelLabels(vtAllowId, titlePan[0]);

        int input = JOptionPane.showConfirmDialog(null, panEditRole,
                titleFrame, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (input != JOptionPane.OK_OPTION)
        {
            return null;
        }

        if (!this.panEditRole.isPanelLabelChanged(vtAllowId, this.titlePan[0]))
        {
            return null;
        }

        String roleIds = "";
        for (int i : panEditRole.getPanelIds(titlePan[0]))
        {
            // Role 1 never appears in the result, even though it is always kept allowed. Example:
            // allowed ids 1, 2, 5 give "2,5,", with a trailing comma, and role 1 alone gives "".
            if (i > 1)
            {
                roleIds += i + ",";
            }
        }

        return roleIds;
    }

    public Vector<String> getAllowRoleNames()
    {
        return this.panEditRole.getPanelNames(this.titlePan[0]);
    }
}
