/*
 * Topology node or group drawn as an icon label, with a caption label underneath, that shows its
 * worst alarm state. Each node keeps urgent, alarm and test flags and records itself in its
 * parent's matching lists. trigger walks up the parent chain, recomputing each ancestor's flags
 * from those lists and repainting it, so one child's change reaches the root group. Positions are
 * given as centre points, and the icon and caption are offset from that centre.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.setup.MakeVersion;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

// TopoNode is JLabel class
public class TopoNode extends JLabel
{
	static String diricons = "Topology/icons/";
	protected int centerX;
	protected int centerY;
	Point[] centround;
	int discx;
	int discy;
	/**
	 * Half-size of the four corner points stored in centround around the centre.
	 */
	int disround = 1;

	protected String id;
	protected String type;
	protected String name;
	protected int dbId;
	protected String ip;
	String pic;
	boolean enable = true;
	boolean delete;

	protected TopoNode parent;
	protected Vector<TopoNode> children = new Vector<TopoNode>();
	protected Vector<TopoLink> links = new Vector<TopoLink>();

	TopoNodeLabel labDesc;

	boolean major, minor, test;
	/**
	 * Children currently urgent, alarming or in test. A group's flags are set true while the
	 * matching list is non-empty.
	 */
	Vector<TopoNode> vmajor = new Vector<TopoNode>();
	Vector<TopoNode> vminor = new Vector<TopoNode>();
	Vector<TopoNode> vtest = new Vector<TopoNode>();

	ImageIcon nodeNormal = new ImageIcon(diricons + "deviceG.gif");// 正常
	ImageIcon nodeMajor = new ImageIcon(diricons + "deviceR.gif");// 紧急
	ImageIcon nodeMinor = new ImageIcon(diricons + "deviceY.gif");// 重要
	ImageIcon nodeTest = new ImageIcon(diricons + "deviceB.gif");// 测试
	ImageIcon groupNormal = new ImageIcon(diricons + "rG.gif");
	ImageIcon groupMajor = new ImageIcon(diricons + "rR.gif");
	ImageIcon groupMinor = new ImageIcon(diricons + "rY.gif");
	ImageIcon groupTest = new ImageIcon(diricons + "rB.gif");
	ImageIcon groupDis = new ImageIcon(diricons + "rGray.gif");// 停用
	ImageIcon nodeDis = new ImageIcon(diricons + "deviceGray.gif");
	/**
	 * These two icons are static and shared by all nodes; their descriptions are how "untested" is
	 * recognised elsewhere.
	 */
	static ImageIcon tempNode = new ImageIcon(diricons + "deviceGray.gif");// 未测试
	static ImageIcon tempGroup = new ImageIcon(diricons + "rGray.gif");

	/**
	 * Cleared by suspendMajor to show an urgent node as untested while it is enclosed by other
	 * urgent nodes.
	 */
	boolean paintStatus = true;
	Vector<TopoNode> neighbor = new Vector<TopoNode>();
	boolean isTesting;

	// TopoGroupIcon Object Methods
	public Vector<TopoNode> getChilds()
	{
		return children;
	}

	public void setParent(TopoNode parent)
	{
		this.parent = parent;
	}

	// Construction Method
	public TopoNode(String type)
	{
		// Under version 3, groups use station icons. The static tempGroup is replaced for every
		// node, not just this one.
		if (MakeVersion.VERSION == 3)
		{
			groupNormal = new ImageIcon(diricons + "stationG.gif");
			groupMajor = new ImageIcon(diricons + "stationR.gif");
			groupMinor = new ImageIcon(diricons + "stationY.gif");
			groupTest = new ImageIcon(diricons + "stationB.gif");
			groupDis = new ImageIcon(diricons + "stationGray.gif");
			// 未测试
			tempGroup = new ImageIcon(diricons + "stationGray.gif");
		}

		ImageIcon icon = null;
		this.type = type;
		if (type.equals("node"))
		{
			icon = TopoNode.tempNode;

			this.setSize(icon.getIconWidth(), icon.getIconHeight());
		}
		else
		{
			icon = TopoNode.tempGroup;

			// Groups are 10 pixels larger than their icon in each direction; nodes match their
			// icon exactly.
			this.setSize(icon.getIconWidth() + 10, icon.getIconHeight() + 10);
		}
		this.setIcon(icon);

		this.setHorizontalAlignment(TopoNodeLabel.CENTER);
		this.setBackground(Color.BLUE);
		this.setOpaque(false); // TopoNode is JLabel class

		// Half of the size, used to turn a centre point into a top-left corner.
		discx = getWidth() / 2;
		discy = getHeight() / 2;

		labDesc = new TopoNodeLabel(this);
	}

	@Override
	public void setLocation(int px, int py)
	{
		// The arguments are the centre, not the corner. The caption is centred its own half-height
		// below the bottom of the icon.
		centerX = px;
		centerY = py;
		centround = new Point[] { new Point(px - disround, py - disround), new Point(px + disround, py - disround),
				new Point(px + disround, py + disround), new Point(px - disround, py + disround) };

		super.setLocation(px - discx, py - discy);
		labDesc.setLocation(px, py + discy + labDesc.discy);
	}

	/**
	 * A disabled node shows the disabled icon and leaves its parent's lists so ancestors stop
	 * counting it.
	 */
	public void managedIcon()
	{
		if (enable)
		{
			showStatus();
			trigger();
		}
		else
		{
			if (type.equals("group")) this.setIcon(groupDis);
			if (type.equals("node")) this.setIcon(nodeDis);
			rmStatus();
		}
	}

	public void tempIcon()
	{
		if (type.equals("group")) this.setIcon(tempGroup);
		if (type.equals("node")) this.setIcon(tempNode);
	}

	public void showStatus()
	{
		// The node leaves every parent list first, so re-adding it below never duplicates it and a
		// cleared flag drops it from the list.
		if (parent != null)
		{
			parent.vmajor.remove(this);
			parent.vminor.remove(this);
			parent.vtest.remove(this);
		}

		// A suppressed node shows as untested and is left out of the parent's lists, so it does
		// not raise its ancestors.
		if (!paintStatus)
		{
			if (type.equals("node"))
				this.setIcon(tempNode);
			else if (type.equals("group")) this.setIcon(tempGroup);

			return;
		}

		// Priority is urgent, then alarm, then test, then normal; only the highest state is shown
		// and reported upward.
		if (major)
		{
			if (type.equals("node"))
				this.setIcon(nodeMajor);
			else if (type.equals("group")) this.setIcon(groupMajor);
			if (parent != null) parent.vmajor.add(this);
		}
		else if (minor)
		{
			if (type.equals("node")) this.setIcon(nodeMinor);
			if (type.equals("group")) this.setIcon(groupMinor);
			if (parent != null) parent.vminor.add(this);
		}
		else if (test)
		{
			if (type.equals("node")) this.setIcon(nodeTest);
			if (type.equals("group")) this.setIcon(groupTest);
			if (parent != null) parent.vtest.add(this);
		}
		else
		{
			if (type.equals("node")) this.setIcon(nodeNormal);
			if (type.equals("group"))
			{
				// A normal group shows untested when it has no children, or when every child still
				// has an untested icon.
				if (children.size() == 0)
				{
					this.setIcon(tempGroup);
				}
				else
				{
					// 所有子节点均未测试时，分组也显示为未测试
					boolean isChildrenAllTempIcon = true;
					Enumeration<TopoNode> enu = children.elements();
					while (enu.hasMoreElements())
					{
						TopoNode groupChild = enu.nextElement();// 分组设备
						String childNodeIcon = groupChild.getIcon().toString();
						if (!childNodeIcon.equals(tempGroup.toString()) && !childNodeIcon.equals(tempNode.toString()))
						{
							isChildrenAllTempIcon = false;
							break;
						}
					}

					if (isChildrenAllTempIcon)
						this.setIcon(tempGroup);
					else
						this.setIcon(groupNormal);
				}
			}
		}
	}

	public void rmStatus()
	{
		if (parent != null)
		{
			parent.vmajor.remove(this);
			parent.vminor.remove(this);
			parent.vtest.remove(this);
			// trigger runs only when a parent exists, because it starts from the parent.
			trigger();
		}
	}

	public void trigger()
	{
		TopoNode tmp = parent;
		// Propagation stops at the first disabled ancestor. Each showStatus call updates that
		// ancestor's own parent's lists before the loop moves up.
		while (tmp != null && tmp.enable)
		{
			if (tmp.vmajor.size() != 0)
				tmp.major = true;
			else
				tmp.major = false;
			if (tmp.vminor.size() != 0)
				tmp.minor = true;
			else
				tmp.minor = false;
			if (tmp.vtest.size() != 0)
				tmp.test = true;
			else
				tmp.test = false;

			tmp.showStatus();
			tmp = tmp.parent;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}

	/*
	 * 内部类
	 */
	class TopoNodeLabel extends JLabel
	{
		private static final long serialVersionUID = 1L;
		int discx;
		int discy;
		TopoNode topoNode;

		/**
		 * The caption only shows text once updateLableText is called; construction sets no text or
		 * size.
		 */
		TopoNodeLabel(TopoNode topoNode)
		{
			this.topoNode = topoNode;
		}

		public void updateLableText()
		{
			if (topoNode == null) return;
			String ipAddr = null;
			/*
			 * 显示内容,拓扑图中组用粗体名字显示,节点为名字和IP地址
			 */
			if (topoNode.type.equals("group"))
			{
				this.setText("<HTML>" + topoNode.name + "</HTML>");
			}
			else
			{
				this.setText("<HTML>" + topoNode.name + "<BR>" + topoNode.ip + "</HTML>");
				ipAddr = topoNode.ip;
			}
			/*
			 * 根据字符长度设置字体
			 */
			float displayWords = 1.0f;
			if (topoNode.name != null)
			{
				float words = 0.0f;
				// ASCII characters count 1 and others 1.8 toward width. Name "Core1" gives 5.0; a
				// two-character Chinese name gives 3.6.
				for (int i = 0; i < topoNode.name.length(); i++)
				{
					char c = topoNode.name.charAt(i);
					if ((int) c <= 127)
						words += 1.0f;
					else
						words += 1.8;
				}
				displayWords = words;
			}

			if (ipAddr != null)
			{
				int words = 0;
				for (int i = 0; i < ipAddr.length(); i++)
				{
					char c = ipAddr.charAt(i);
					if ((int) c <= 127)
						words += 1;
					else
						words = (int) (words + 1.8);
				}
				if (displayWords < words) displayWords = words;
			}

			int labWidth = (int) (displayWords * 7.0f);
			int labHeight = 30;
			java.awt.Font font = new java.awt.Font(null, java.awt.Font.PLAIN, 10);

			if (topoNode.type.equals("group"))
			{
				// Groups show only the name, in bold 12, at 8 px per unit and 15 high; 3.6 units
				// gives 28 px.
				labWidth = (int) (displayWords * 8f);
				labHeight = 15;
				font = new java.awt.Font(null, java.awt.Font.BOLD, 12);
			}

			this.setSize(labWidth, labHeight);
			this.setFont(font);
			this.setBackground(Color.WHITE);
			this.setHorizontalAlignment(TopoNodeLabel.CENTER);
			discx = getWidth() / 2;
			discy = getHeight() / 2;

			// Re-placing the owner node moves this label to match its new half-height below the
			// icon.
			topoNode.setLocation(topoNode.centerX, topoNode.centerY);
		}

		@Override
		public void setLocation(int px, int py)
		{
			// The point given is the caption's centre; its half-size is subtracted to get the
			// corner.
			super.setLocation(px - discx, py - discy);
		}
	}
}
