package com.ctc.nms.view;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class NmsImagePanel extends JPanel {

	Image image;
	String imageString;

	/** Creates new form NmsImagePanel */
	public NmsImagePanel( String path) {
        	imageString = path;
        	// The image may still be loading; paint passes this panel as observer so it repaints
        	// as pixels arrive.
        	image = Toolkit.getDefaultToolkit().getImage( imageString);
		initComponents ();
        }

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		this.setLayout(new BorderLayout() );
	}

	public void paint( Graphics g) {
		// Drawn at its natural size from the top-left corner, with no scaling.
		g.drawImage( image, 0, 0, this);
	}
}
