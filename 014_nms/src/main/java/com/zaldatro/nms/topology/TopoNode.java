/*
 * Draws a topology node as a Swing label showing a status icon, either a single device ("node") or
 * a group holding child nodes, with a separate caption label beneath it. Position is tracked as a
 * centre point, and setLocation converts it to the label's top-left corner and places the caption
 * under the icon. checkAlarm derives the status flags from the polled agent, or for a group from
 * its children's flags, and picks the matching icon. setIcon rescales that icon by the parent's
 * zoom percentage. Groups own the zoom: setImageScale changes the percentage and repositions each
 * child from the unscaled offset that setScaleOrig recorded. Children need checkAlarm run before
 * their group does, so the group reads their fresh flags.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TopoNode extends JLabel
{
	/**
	 * A relative path, which ImageIcon(String) resolves against the working directory.
	 */
	static String diricons = "Topology/icons/";
	
	/**
	 * Centre of the node in container coordinates, set by setLocation or setDoubleRoundLocation.
	 */
	protected int centerX, centerY;
	/**
	 * imageScale is a percentage, starting at 100 for groups and 0 for plain nodes; only a
	 * parent's value is used for scaling. scaleOrigX/Y hold a child's offset from the map origin
	 * at 100%.
	 */
	protected int imageScale, scaleOrigX, scaleOrigY;
	/**
	 * Unscaled icon size, which for groups excludes the 10-pixel padding.
	 */
	protected int iconWidth, iconHeight;
	Point[] centround;
	Point2D.Float[] centroundFloat;

	/**
	 * Half the label's width and height, used to turn the centre into the top-left corner.
	 */
	int discx, discy;
	int disround = 1;

	protected String id;
	protected String type;
	protected String name;
	protected int dbId;
	protected String ip;
	String pic;
	boolean enable = true;
	boolean delete;

	/**
	 * A non-null parent means the node sits on a group's map, which switches on icon scaling in
	 * setIcon.
	 */
	protected TopoNode parent;
	protected Vector<TopoNode> children = new Vector<TopoNode>();
	protected Vector<TopoLink> links = new Vector<TopoLink>();

	TopoNodeLabel labDesc;
	/**
	 * Status flags written by checkAlarm and read by TopoLink and by the parent group.
	 */
	boolean isMajor;
	boolean isMinor;
	boolean isTest;
	boolean isNoStatus;
	boolean isSuspends;

	ImageIcon nodeNormal = new ImageIcon(diricons + "deviceG.gif");
	ImageIcon nodeMajor = new ImageIcon(diricons + "deviceR.gif");
	ImageIcon nodeMinor = new ImageIcon(diricons + "deviceY.gif");
	ImageIcon nodeTest = new ImageIcon(diricons + "deviceB.gif");
	ImageIcon groupNormal = new ImageIcon(diricons + "rG.gif");
	ImageIcon groupMajor = new ImageIcon(diricons + "rR.gif");
	ImageIcon groupMinor = new ImageIcon(diricons + "rY.gif");
	ImageIcon groupTest = new ImageIcon(diricons + "rB.gif");
	ImageIcon groupNoStatus = new ImageIcon(diricons + "rGray.gif");
	ImageIcon nodeNoStatus = new ImageIcon(diricons + "deviceGray.gif");
	
	Vector<TopoNode> neighbor = new Vector<TopoNode>();
	/**
	 * When set, the status comes from keywords in the name instead of from an agent.
	 */
	boolean isTestNode;
	  
	public Vector<TopoNode> getChilds() 
	{
		return children;
	}
	 
	public void setParent(TopoNode parent) 
	{
		 this.parent = parent;
	}
	
	public TopoNode(String type)
	{
		// Version 3 swaps the group icons for station images before the starting icon is chosen
		// below.
		if (MakeVersion.VERSION == 3)	
		{
			this.groupNormal = new ImageIcon(diricons + "stationG.gif");
			this.groupMajor = new ImageIcon(diricons + "stationR.gif");
			this.groupMinor = new ImageIcon(diricons + "stationY.gif");
			this.groupTest = new ImageIcon(diricons + "stationB.gif");
			this.groupNoStatus = new ImageIcon(diricons + "stationGray.gif");
		}

		ImageIcon icon = null;
		this.type = type;
		
		if (type.equals("node")) 
		{
			icon = nodeNoStatus;
			this.setSize(icon.getIconWidth(), icon.getIconHeight());
		}
		else
		{
			icon = groupNoStatus;
			// Groups get 10 pixels of padding in each dimension around the icon.
			this.setSize(icon.getIconWidth() + 10, icon.getIconHeight() + 10);
		}
		
		setIcon(icon);
		setHorizontalAlignment(SwingConstants.CENTER);
		setBackground(Color.BLUE);
		setOpaque(false);
		// The parent is still null here, so setIcon above used the icon unscaled.
		discx = getWidth() / 2;
		discy = getHeight() / 2;
		
		labDesc = new TopoNodeLabel(this);
		imageScale = type.equals("group") ? 100 : 0;
		// Strips the padding again; for example, a 32x32 group icon gives a 42x42 label and an
		// iconWidth of 32.
		int iconWidth = type.equals("group") ? getWidth() - 10 : getWidth();
		int iconHeight = type.equals("group") ? getHeight() - 10 : getHeight();
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public void setLocation(int px, int py)
	{
		centerX = px;
		centerY = py;
		// With disround 1 and centre (50,60), the corners are (49,59), (51,59), (51,61) and
		// (49,61).
		centround = new Point[4];
		centround[0] = new Point(px - disround, py - disround);
		centround[1] = new Point(px + disround, py - disround);
		centround[2] = new Point(px + disround, py + disround);
		centround[3] = new Point(px - disround, py + disround);
		super.setLocation(px - discx, py - discy);
		// The caption's own setLocation subtracts its half height, so its top edge lands on the
		// node's bottom edge, centred horizontally.
		labDesc.setLocation(px, py + discy + labDesc.discy);
	}

	public void setDoubleRoundLocation(double px, double py)
	{
		// Updates only the centre and the float corners; the on-screen label position is left
		// unchanged.
		centerX = (int) px;
		centerY = (int) py;
		float fx = (float) px;
		float fy = (float) py;
		centroundFloat = new Point2D.Float[4];
		centroundFloat[0] = new Point2D.Float(fx - disround, fy - disround);
		centroundFloat[1] = new Point2D.Float(fx + disround, fy - disround);
		centroundFloat[2] = new Point2D.Float(fx + disround, fy + disround);
		centroundFloat[3] = new Point2D.Float(fx - disround, fy + disround);
	}
	
	public void setTempNodeIcon()
	{
		ImageIcon icon = type.equals("node") ? nodeNoStatus : groupNoStatus;
		setIcon(icon);
	}
	
	public void setIcon(Icon icon)
	{
		//parent != null表示在拓补图上
		if (parent != null)
		{
			// Nodes with centerX of 100 or less stay at 100% whatever the parent's zoom. For
			// example, an iconWidth of 32 at a parent scale of 150 gives 48. The icon must be an
			// ImageIcon.
			int scale = (centerX <= 100) ? 100 : parent.imageScale;
			int width = (int) ((iconWidth * scale) / 100.0F);
			int height = (int) ((iconHeight * scale) / 100.0F);
			Image image = ((ImageIcon) icon).getImage();
			Image newImage = image.getScaledInstance(width, height,Image.SCALE_DEFAULT);
			
			icon = new ImageIcon(newImage);
			if (type.equals("node"))
			{
				setSize(width, height);
			}
			else
			{
				setSize(width + 10, height + 10);
			}
			// Half sizes are recomputed first because updateLableText calls setLocation with them,
			// which re-centres both the node and its caption.
			discx = getWidth() / 2;
			discy = getHeight() / 2;
			labDesc.updateLableText();
		}

		super.setIcon(icon);
	}

	public void checkAlarm()
	{
		// Results are built in locals and stored only at the end, so the group loop reads only its
		// children's flags.
		boolean isNoStatus = false;
		boolean isMajor = false;
		boolean isMinor = false;
		boolean isTest = false;
		
		//普通节点
		if (type.equals("node"))
		{
			if (isTestNode)
			{
				// Name keywords take precedence in the order Major, Minor, Test.
				if (name.contains("Major"))
				{
					isMajor = true;
				}
				else if (name.contains("Minor"))
				{
					isMinor = true;
				}
				else if (name.contains("Test"))
				{
					isTest = true;
				}
			}
			else
			{
				AgentNode agentNode = AgentNode.getPolledAgentNode(dbId);
				if (agentNode == null)
				{
					isNoStatus = true; 
				}
				else
				{
					// An agent can report several states at once; icon precedence below resolves
					// them.
					isMajor = agentNode.isUrgent();
					isMinor = agentNode.isAlarm();
					isTest = agentNode.isTest();
				}
			}
		}
		//组节点
		else if (type.equals("group"))
		{
			isNoStatus = true;
			// A group has no status only if every child has none, and an empty group keeps no
			// status. Disabled children still take part in that AND but add no alarms. For
			// example, one no-status child plus one enabled major child gives isNoStatus false and
			// isMajor true.
			for (TopoNode child : getChilds())
			{
				//把所有子节点的情况总结出来
				isNoStatus = isNoStatus && child.isNoStatus;
				if (child.enable)
				{
					isMajor = isMajor || child.isMajor;
					isMinor = isMinor || child.isMinor;
					isTest = isTest || child.isTest;
				}
			}
		}
		
		// Disabled or suspended nodes show gray, yet their major, minor and test flags are still
		// stored.
		if ( (!enable) || isSuspends)
		{
			isNoStatus = true;
		}
		
		this.isNoStatus = isNoStatus;
		this.isMajor = isMajor;
		this.isMinor = isMinor;
		this.isTest = isTest;

		if (isNoStatus)
		{
			setIcon(this.type.equals("node") ? nodeNoStatus : groupNoStatus);
		}
		else if (isMajor)
		{
			setIcon(this.type.equals("node") ? nodeMajor : groupMajor);
		}
		else if (isMinor)
		{
			setIcon(this.type.equals("node") ? nodeMinor : groupMinor);
		}
		else if (this.isTest)
		{
			setIcon(this.type.equals("node") ? nodeTest : groupTest);
		}
		else
		{
			setIcon(this.type.equals("node") ? nodeNormal : groupNormal);
		}
	}

	public String toString()
	{
		return name;
	}

	protected void setScaleOrig(int mapOrigX, int mapOrigY)
	{
		// Offsets are recorded only for nodes right of the map origin. For example, a centerX of
		// 250, an origin of 50 and a parent scale of 200 give a scaleOrigX of 100. This needs a
		// parent with a non-zero imageScale.
		if (centerX <= mapOrigX)
		{
			return;
		}
		
		//图拖动后 计算scaleOrigX与scaleOrigY的值
		int scale = parent.imageScale;

		int mapX = centerX - mapOrigX;
		int mapY = centerY - mapOrigY;
		scaleOrigX = (mapX * 100) / scale;
		scaleOrigY = (mapY * 100) / scale;
	}

	protected boolean setImageScale(int mapOrigX, int mapOrigY,	BufferedImage image, int unit)
	{
		// A unit of -1 resets the zoom to 100%; any other value adds that many percentage points.
		// A rejected scale returns false and leaves imageScale unchanged; for example, a
		// 2000-pixel image at 260% gives 5200 and is refused.
		int scale = (unit == -1) ? 100 : imageScale + unit;
		int width = (int) ((image.getWidth() * scale) / 100.0F);
		int height = (int) ((image.getHeight() * scale) / 100.0F);

		if (width <= 0 || height <= 0)
			return false;
		
		if (width >= 5000 || height >= 5000)
			return false;
		
		if (scale <= 0 || scale > 300)
			return false;

		imageScale = scale;
		for (TopoNode node : getChilds())
		{
			//所有节点都按照原始的左上角为原点进行计算的
			int x = (int) ((node.scaleOrigX * scale) / 100.0F) + mapOrigX;
			int y = (int) ((node.scaleOrigY * scale) / 100.0F) + mapOrigY;
			node.setLocation(x, y);
			// checkAlarm calls setIcon again, which rescales the child's icon by the parent's
			// scale.
			node.checkAlarm();
		}
		
		return true;
	}
	
	protected void drag(int mapOrigX, int mapOrigY, int distanceX, int distanceY)
	{
		//首先是中心点坐标的计算 
		int x = centerX + distanceX;
		int y = centerY + distanceY;
		// Re-recording the offset keeps the dragged position when the group is zoomed later.
		setLocation(x, y);
		//然后以中心点进行计算
		setScaleOrig(mapOrigX, mapOrigY);
	}
	

	class TopoNodeLabel extends JLabel
	{
		private static final long serialVersionUID = 1L;
		TopoNode topoNode;
		int discx, discy;

		TopoNodeLabel(TopoNode topoNode)
		{
			this.topoNode = topoNode;
		}

		public void updateLableText() 
		{
			if (topoNode == null)
			{
				return;
			}
			
			{
				String ipAddr = topoNode.ip;
				// Groups show only their name; nodes show the name and IP on two HTML lines.
				if (topoNode.type.equals("group"))
				{
					this.setText("<HTML>" + topoNode.name	+ "</HTML>");
				}
				else
				{
					this.setText("<HTML>" + topoNode.name + "<BR>"+ topoNode.ip + "</HTML>");
				}
				
				// Width is estimated in character units, counting 1 for ASCII and 1.8 otherwise;
				// the larger of the name and IP counts wins.
				float displayWords = 1;
				if (topoNode.name != null)
				{
					float words = 0;
					for (int i = 0; i < topoNode.name.length(); i++)
					{
						char c = topoNode.name.charAt(i);
						if (c <= (char) 127)
						{
							words += 1;
						}
						else
						{
							words += 1.8;
						}
					}
					displayWords = words;
				}
				if (ipAddr != null)
				{
					int words = 0;
					for (int i = 0; i < ipAddr.length(); i++)
					{
						char c = ipAddr.charAt(i);
						if (c <= (char) 127)
						{
							words++;
						}
						else
						{
							// words is an int here, so += 1.8 narrows back and each non-ASCII
							// character adds only 1.
							words += 1.8;
						}
					}
					if (displayWords < words)
					{
						displayWords = words;
					}
				}
				
				// For example, an 8-character IP that is longer than the name gives a width of 56
				// and a height of 30.
				int labWidth = (int) (displayWords * 7);
				int labHeight = 30;
				
				Font font = new Font(null, Font.PLAIN, 10);
				if (topoNode.type.equals("group"))
				{
					labWidth = (int) (displayWords * 8);
					labHeight = 15;
					font = new Font(null, Font.BOLD, 12);
				}
				
				this.setSize(labWidth, labHeight);
				this.setFont(font);
				this.setBackground(Color.WHITE);
				this.setHorizontalAlignment(SwingConstants.CENTER);
				
			}
			discx = (int) (getWidth() / 2);
			discy = (int) (getHeight() / 2);
			topoNode.setLocation(topoNode.centerX, topoNode.centerY);
		}

		public void setLocation(int px, int py)
		{
			super.setLocation(px - discx, py - discy);
		}
	}
	
}
