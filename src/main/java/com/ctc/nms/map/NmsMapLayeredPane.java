/*
 * Shows a map image in a layered pane and lets the user drag components placed above the map's
 * layer, deleting any that are dropped on a trash icon at the map's bottom-left corner. The pane
 * listens to its own mouse events. A press picks the component under the pointer, records its
 * layer and grab offset, and raises it to the drag layer. Drags move it. A release either removes
 * it over the trash or returns it to its old layer, then clears the shared drag state. A separate
 * method moves a given panel into its own scrollable tool window, which hides itself once emptied.
 */
package com.ctc.nms.map;

import com.ctc.nms.util.AttachLayout;
import com.ctc.nms.util.NmsDropTargetListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public class NmsMapLayeredPane extends JLayeredPane implements Serializable,
		MouseInputListener {

	/**
	 * Trash image loaded from the class path; it stays null when the resource is missing.
	 */
	ImageIcon icon = null;

	/**
	 * Tool window from the latest RunUpActionPerformed call; each call replaces it.
	 */
	JFrame padframe = null;

	// 地图
	JLabel map = null;

	// 垃圾桶
	JLabel trash = null;

	// 当前拖拽组件
	Component draggedComponent = null;

	// 当前拖拽组件所在图层
	int draggedComponentLayer = JLayeredPane.DEFAULT_LAYER.intValue();

	// 鼠标按下时的坐标位置点
	Point draggedComponentPoint = null;

	static long mouseClickTimestamp;

	long mouseDoubleClickDelay = 300;

	/**
	 * NmsMapLayeredPane 构造函数
	 * @param mapIcon 地图图像
	 */
	public NmsMapLayeredPane(ImageIcon mapIcon) {
		super();
		map = new JLabel(mapIcon);
		// Sized to the icon so the map sits at the pane's origin at its natural size.
		map.setBounds(0, 0, mapIcon.getIconWidth(), mapIcon.getIconHeight());
		this.add(map, JLayeredPane.DEFAULT_LAYER);
		new NmsDropTargetListener(map);
		
		String resourcePath = "images/theme/default/Clear.gif";
		URL url = this.getClass().getClassLoader().getResource(resourcePath);
		if(url != null){
			icon = new ImageIcon(url);
		}

		trash = new JLabel(icon);
		// Places the trash at the left edge, flush with the map's bottom: for a 600-pixel-high map
		// and a 32-pixel icon, y is 568.
		trash.setBounds(0, (int) map.getBounds().getHeight()
				- (int) trash.getPreferredSize().getHeight(),
				(int) trash.getPreferredSize().getWidth(),
				(int) trash.getPreferredSize().getHeight());
		this.add(trash, JLayeredPane.DEFAULT_LAYER);
		// Both labels share DEFAULT_LAYER, so this keeps the trash painted over the map.
		this.moveToFront(trash);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	/**
	 * 设置、获取地图组件
	 */
	public void setMap(JLabel newMap) {
		// Only the reference changes; nothing is added to or removed from the pane.
		this.map = newMap;
	}

	public JLabel getMap() {
		return this.map;
	}

	/**
	 * 鼠标拖动
	 */
	public void mouseDragged(MouseEvent e) {

		if (draggedComponent == null || draggedComponentPoint == null) {
			return;
		}

		// The component moves only while the pointer is strictly inside the pane, so it keeps its
		// last position if dragged out. Subtracting the grab offset keeps the same point under the
		// pointer: grabbed 10,6 from its corner and dragged to 200,80, the component lands at
		// 190,74.
		if (e.getX() > 0 && e.getY() > 0 && e.getX() < this.getWidth()
				&& e.getY() < this.getHeight()) {
			draggedComponent.setBounds((int) (e.getX() - draggedComponentPoint
					.getX()), (int) (e.getY() - draggedComponentPoint.getY()),
					(int) draggedComponent.getSize().getWidth(),
					(int) draggedComponent.getSize().getHeight());
		}

	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {

		// 获取鼠标所在区域的组件
		Component component = this.getComponentAt(e.getX(), e.getY());

		if (component == null) {
			return;
		}

		// Map and trash live on DEFAULT_LAYER, so they and empty areas never start a drag; only
		// components added on other layers can move.
		if (component == this
				|| this.getLayer(component) == JLayeredPane.DEFAULT_LAYER
						.intValue()) {
			return;
		} else {
			this.draggedComponent = component;
			// The old layer is kept for mouseReleased, and DRAG_LAYER paints the component above
			// everything else while it moves.
			this.draggedComponentLayer = this.getLayer(this.draggedComponent);
			this.setLayer(this.draggedComponent,
					JLayeredPane.DRAG_LAYER.intValue());

			// Press point in the component's own coordinates, which is the grab offset from its
			// top-left corner.
			this.draggedComponentPoint = SwingUtilities.convertPoint(this, e
					.getPoint(), component);
		}

	}

	public void mouseReleased(MouseEvent e) {

		// A release without an active drag only resets the state.
		if (draggedComponent == null || draggedComponentPoint == null) {
			draggedComponent = null;
			draggedComponentLayer = JLayeredPane.DEFAULT_LAYER.intValue();
			draggedComponentPoint = null;
			return;
		}

		// Converting to trash coordinates turns the hit test into a plain 0..width, 0..height
		// check.
		Point droppingPoint = SwingUtilities.convertPoint(this, e.getPoint(),
				this.trash);

		// 如果释放鼠标时组件是位于垃圾桶中,则清除该组件
		if (droppingPoint.getX() > 0.0 && droppingPoint.getY() > 0.0
				&& droppingPoint.getX() < this.trash.getWidth()
				&& droppingPoint.getY() < this.trash.getHeight()) {
			this.remove(this.draggedComponent);
			this.validate();
			this.repaint();
		}

		// This also runs after a removal, then clears the drag state for the next press.
		this.setLayer(this.draggedComponent, this.draggedComponentLayer);
		this.draggedComponent = null;
		this.draggedComponentLayer = JLayeredPane.DEFAULT_LAYER.intValue();
		this.draggedComponentPoint = null;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void RunUpActionPerformed(JPanel panel) {
		if (panel == null) {
			return;
		}

		// The panel is taken out of its current parent, wrapped in an AttachLayout panel inside a
		// scroll pane, and shown in this new frame.
		padframe = new JFrame("Toolkit");

		JPanel jpanel = new JPanel();
		jpanel.setLayout(new AttachLayout(0, 0));
		jpanel.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
			}

			// Six getParent steps lead from the inner panel through the viewport, scroll pane,
			// content pane, layered pane and root pane to the frame, so removing the last
			// component hides the window.
			public void componentRemoved(ContainerEvent e) {

				// 面板清空后隐藏所在窗口
				if (e.getContainer().getComponentCount() == 0) {
					((JFrame) e.getContainer().getParent().getParent()
							.getParent().getParent().getParent().getParent())
							.hide();
				}
			}
		});

		// A component can have only one parent, so the old container is revalidated and repainted
		// after losing it.
		Container oldParent = panel.getParent();
		if (oldParent != null) {
			oldParent.remove(panel);
			oldParent.validate();
			oldParent.repaint();
		}
		jpanel.add(panel);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(jpanel);
		padframe.getContentPane().add("Center", scrollPane);
		padframe.setBackground(Color.lightGray);
		padframe.addWindowListener(new WindowAdapter() {
			// Closing disposes of this frame only.
			public void windowClosing(WindowEvent e) {
				((JFrame) e.getSource()).dispose();
			}
		});
		padframe.pack();
		padframe.show();
	}

	/**
	 * Clears the tool frame and writes the object to an
	 * <code>ObjectOutputStream</code>.
	 * 
	 * @param out
	 *            the ObjectOutputStream
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {

		// Dropping the tool window reference keeps it out of the stream; after deserialization it
		// is null until the next RunUpActionPerformed call.
		padframe = null;

		out.defaultWriteObject();
	}

	/**
	 * Reconstitutes the object.
	 * 
	 * @param in
	 *            the ObjectInputStream
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
	}

}
