package com.ctc.nms.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The About Dialog
 *
 */
public class NmsAbout extends Dialog {

	/**
	 * Field initializers run after super returns and before the rest of the constructor body, so
	 * title and version are set by the time initComponents joins them into the north label.
	 */
	String title = "Management Console";
	String version = "version 1.08 (gamma)";

	/** Creates new form NmsAbout */
	public NmsAbout(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();

		NmsImagePanel tntImagePanel = new NmsImagePanel("images/theme/default/logo.gif");

		// Sets the icon of the parent frame, not of this dialog.
		parent.setIconImage(Toolkit.getDefaultToolkit().getImage("images/theme/default/about.gif"));

		// Minimum, preferred and maximum sizes are all set to 610x200, so the layout keeps the
		// logo area fixed whatever the image's own size.
		tntImagePanel.setMinimumSize(new Dimension(610, 200));
		tntImagePanel.setPreferredSize(tntImagePanel.getMinimumSize());
		tntImagePanel.setMaximumSize(tntImagePanel.getMinimumSize());
		this.add(tntImagePanel, BorderLayout.CENTER);

		// Packs after the image panel is added, so the dialog size includes it.
		pack();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		jButton1 = new JButton();
		jLabel3 = new JLabel();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		setLayout( new BorderLayout());
		setResizable( false);
		setTitle( "About Management Console");
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent evt) {
				closeDialog( evt);
			}
		});
		jButton1.setText( "OK");
		jButton1.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt) {
				TntWindowClose( evt);
			}
		});
		jPanel1.add(jButton1);
		add( jPanel1, BorderLayout.EAST);
		jLabel3.setText( "Copyright, 2004");
		jLabel3.setHorizontalAlignment( SwingConstants.CENTER);
		add( jLabel3, BorderLayout.SOUTH);
		jLabel1.setText( title + " " + version);
		jLabel1.setHorizontalAlignment( SwingConstants.CENTER);
		jPanel2.add(jLabel1);
		add( jPanel2, BorderLayout.NORTH);
	}                   


	/** Closes the dialog */
	private void TntWindowClose( ActionEvent evt) {                                            
								   
		// The event's source is the owner, but closeDialog ignores its argument.
		closeDialog( new WindowEvent( this.getOwner(), WindowEvent.WINDOW_CLOSED));
	}                

	/** Closes the dialog */              
	private void closeDialog( WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	* @param args the command line arguments
	*/
	public static void main( String args[]) {
		// Uses a throwaway Frame as parent, so the dialog can be shown on its own.
		new NmsAbout( new Frame(), true).show();
	}

	private JPanel jPanel1;
	private JButton jButton1;
	private JLabel jLabel3;
	private JPanel jPanel2;
	private JLabel jLabel1;
	private JLabel jLabel2;
}
