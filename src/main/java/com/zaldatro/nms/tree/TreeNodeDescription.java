package com.zaldatro.nms.tree;

import com.ctc.nms.core.event.NmsObjectEvent;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** EMS tree description is used to describe the UI information to the user.
 * It is used by client application only and does not need to be stored in database.*/

public class TreeNodeDescription implements AlarmListener
{
	// the default tree node icon
	private Icon icon;
	protected Color iconColor;
	protected Color textNonSelectionColor;
	protected Color backgroundNonSelectionColor;
	// the default tree node text
	protected String text = "";

	/**
	 * Every description starts with the root icon until a subclass sets another.
	 */
	public TreeNodeDescription()
	{
		setIcon("images/theme/default/TreeNode/Root.gif");
	}
	
	protected void setIcon(String iconPath)
	{
		// A null path leaves the node with no icon.
		Icon iconImage = null;
		if (iconPath != null)
		{
			iconImage = new ImageIcon(ClassLoader.getSystemResource(iconPath));
		}
		
		this.icon = iconImage;
	}
	
	public Icon getIcon()
	{
	   return this.icon;
	}

	public Color getIconColor()
	{
		return iconColor;
	}

	public Color getBackgroundNonSelectionColor()
	{
		return backgroundNonSelectionColor;
	}

	public Color getTextNonSelectionColor()
	{
		return textNonSelectionColor; 
	}

	public String getText()
	{
		return this.text;
	}
	
	@Override
	public void alarmChanged(NmsObjectEvent e)
	{
		if(e.getSource() instanceof AlarmNode)
		{
			updateAlarmStatus((AlarmNode)e.getSource());
		}
	}
	
	/**
	 * The background always follows the testing color. The icon color takes the alarm color first.
	 * With no alarm color, a connected AgentNode, or a DbNode with any AgentNode among its
	 * descendants, gets the normal color. Otherwise the icon color stays null.
	 */
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		// set tree node background color
		backgroundNonSelectionColor = alarmNode.getAlarmTestingColor();
		
		// default Agent node's icon color:
		// 1) if the node has an alarm color, the icon color is the alarm color
		// 2) if agent is connected and has no alarm color, then icon color default is green
		Color impColor = alarmNode.getAlarmColor();
		if(impColor == null)
		{
			if(alarmNode instanceof AgentNode)
			{
				if (((AgentNode)alarmNode).isConnected())
				{
					impColor = UserColor.DefaultNormalAlmColor;
				}				
			}
			else if(alarmNode instanceof DbNode)
			{
				// check agent nodes under database: 
				// 1) if there are one or more agent nodes, then the db node's icon color is green
				EmsTreeNode nodes[] = alarmNode.getDescendants();
				for(EmsTreeNode node : nodes)
				{
					if(node instanceof AgentNode)
					{
						impColor = UserColor.DefaultNormalAlmColor;
						break;
					}
				}
			}
		}
		
		this.iconColor = impColor;
	}
}
