/*
 * Wraps a map pane built from the given image in a panel that it fills through BorderLayout's
 * center.
 */
package com.ctc.nms.map;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class NmsMapTool extends JPanel {
	
	NmsMapLayeredPane tntMapLayeredPane = null;
	
	/**
	 * 构造函数
	 * @param mapIcon 图像
	 */
	public NmsMapTool(ImageIcon mapIcon){
		tntMapLayeredPane = new NmsMapLayeredPane(mapIcon);
		this.setLayout(new BorderLayout());
		this.add(tntMapLayeredPane, BorderLayout.CENTER);
	}

}
