/*
 * Text area that wraps long lines at any character and keeps only a 2-pixel left margin.
 */
package com.zaldatro.nms.util;

import java.awt.Insets;

import javax.swing.JTextArea;

public class JTextAreaLineWrapNoVerMargin extends JTextArea {
	public JTextAreaLineWrapNoVerMargin()	{
		Insets m = new Insets(0, 2, 0, 0);
        setMargin(m);
        setLineWrap(true);
	}

	
}
