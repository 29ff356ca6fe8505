/*
 * Listeners for shared UI actions. Clicking a link-styled label launches the browser or mail
 * client through Windows shell commands, one action opens a PDF with its associated program, one
 * opens a TimeChooser on a text field, and one builds and shows the About dialog. Each listener
 * keeps the component it was given and uses it only as the parent for error messages or dialogs. A
 * launch that throws shows Language.MsgSystem_RunExec instead of passing the exception on.
 * AboutInfoListener reuses WebLinkListener and its own MailLinkListener to make the dialog's
 * website, logo and mail labels clickable.
 */
package com.zaldatro.nms.util;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.LoginFrame;
import com.zaldatro.nms.language.Language;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class CommonListener 
{
	/**
	 * Launches the website through cmd and explorer on any click on the component it is added to.
	 * This listener is needed because a JLabel does not follow the anchor markup in its text; the
	 * markup only styles the label.
	 */
	public static class WebLinkListener extends MouseAdapter
	{
		private Component msgShownComponent;
		
		public WebLinkListener(Component msgShownComponent)
		{
			this.msgShownComponent = msgShownComponent;
		}
		
		public void mouseClicked(MouseEvent e) 
		{
			try 
			{
				Runtime.getRuntime().exec("cmd /c explorer http://www.vendor.example");
			} 
			catch (IOException e1) 
			{
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}
		}	
	}
	
	
	/**
	 * Opens the file at filePath with the program Windows associates with it, through rundll32,
	 * after checking that the file exists.
	 */
	public static class PDFFileListener implements ActionListener
	{
		private Component msgShownComponent;
		private String filePath;

		public PDFFileListener(Component msgShownComponent, String filePath)
		{
			this.msgShownComponent = msgShownComponent;
			this.filePath = filePath;
		}

		public void actionPerformed(ActionEvent e) 
		{
			File fileManual = new File(filePath);
			// A missing file is reported by its name only, not its full path, and nothing is
			// launched; for example /docs/manual.pdf shows manual.pdf.
			if (!fileManual.exists())
			{
				String msg = Language.MsgSystem_File + "\n" + Language.Filename +" : " + fileManual.getName();
				UIMessage.showErrorMsg(msgShownComponent, msg);
				return;
			}

			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + filePath);
			} catch (Exception ex) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
			}
		}	
	}


	public static class TimeChooserListener implements ActionListener
	{
		private JFrame parentFrame;
		private JTextField txtFiled;
		
		public TimeChooserListener(JFrame parentFrame, JTextField txtField)
		{
			this.parentFrame = parentFrame;
			txtFiled = txtField;			
		}
		
		public void actionPerformed(ActionEvent e) 
		{
			// Each action creates a new TimeChooser from the frame, the flag true and the text
			// field, and the listener keeps no reference to it.
			new TimeChooser(parentFrame, true, txtFiled);
		}
	}
		
	
	public static class AboutInfoListener implements ActionListener
	{
		private Component parentFrame;

		public AboutInfoListener(JFrame parentFrame)
		{
			this.parentFrame = parentFrame;
		}

		/**
		 * Non-static so its error messages can use the enclosing listener's parentFrame. A click
		 * hands a mailto URI to cmd start, which opens the default mail client with that address.
		 */
		private class MailLinkListener extends MouseAdapter
		{
			private String mailAddress;

			public MailLinkListener(String mailAddress)
			{
				this.mailAddress = mailAddress;
			}

			public void mouseClicked(MouseEvent e) 
			{
				try 
				{
					Runtime.getRuntime().exec("cmd /c start mailto:"+ mailAddress);
				} 
				catch (IOException e1) 
				{
					UIMessage.showErrorMsg(parentFrame, Language.MsgSystem_RunExec);
				}
			}
		}

		/**
		 * Builds the dialog anew on every action: a one-column description panel in the center and
		 * a logo panel on the west, inside a raised bevel border, shown as a plain message dialog.
		 */
		public void actionPerformed(ActionEvent e) 
		{
			String website = "<HTML>"+ Language.Website +" : "+ "<A href='" + "http://www.vendor.example" +"'> "+ "http://www.vendor.example" +" </A></HTML>";
			JLabel labWebsite = new JLabel(website);
			labWebsite.addMouseListener(new WebLinkListener(parentFrame));
			labWebsite.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			String salesMail = "sales@vendor.example";
			String infoMail = "info@vendor.example";
			String techSupportMail = "techsupport@vendor.example";
			
			String contactMail1 = "<HTML><A href='mailto:"+ salesMail +"'> "+ salesMail +" </A></HTML>";
			JLabel labContactMail1 = new JLabel(contactMail1);
			labContactMail1.addMouseListener(new MailLinkListener(salesMail));
			labContactMail1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			String contactMail2 = "<HTML><A href='mailto:"+ infoMail +"'> "+ infoMail +" </A></HTML>";
			JLabel labContactMail2 = new JLabel(contactMail2);
			labContactMail2.addMouseListener(new MailLinkListener(infoMail));
			labContactMail2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			
			String contactMail3 = "<HTML><A href='mailto:"+ techSupportMail +"'> "+ techSupportMail +" </A></HTML>";
			JLabel labContactMail3 = new JLabel(contactMail3);
			labContactMail3.addMouseListener(new MailLinkListener(techSupportMail));
			labContactMail3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			// GridLayout(0,1) gives one column with as many rows as labels are added, and the
			// empty JLabels act as blank spacer rows.
			JPanel panDescription = new JPanel(new GridLayout(0,1));
			panDescription.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Uses the component's name as set by setName, not the frame's title.
			panDescription.add(new JLabel(parentFrame.getName()));
			panDescription.add(new JLabel(Language.Version +" : "+ "v2.44_08"));
			// The evaluation note appears only when a license is loaded and reports evaluation;
			// with no license the dialog shows none.
			boolean isEvaluation = false;
			if (LoginFrame.license != null)
				isEvaluation = LoginFrame.license.isEvaluation();
			if (isEvaluation)
				panDescription.add(new JLabel(" ( "+ Language.EvaluationVersion +" ) "));
			panDescription.add(new JLabel());
			panDescription.add(new JLabel(Language.MsgSystem_AboutInfo1));
			panDescription.add(new JLabel(Language.MsgSystem_AboutInfo2));
			panDescription.add(new JLabel(Language.MsgSystem_AboutInfo3));
			panDescription.add(new JLabel());
			panDescription.add(new JLabel(Language.CTCUnionTechnologies));
			panDescription.add(labWebsite);
			panDescription.add(new JLabel());
			panDescription.add(new JLabel(Language.Contact1 +" : "));
			panDescription.add(labContactMail1);
			panDescription.add(labContactMail2);
			panDescription.add(labContactMail3);
			
			JLabel labLogo = new JLabel();
			labLogo.setHorizontalAlignment(SwingConstants.CENTER);			
			labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo2));
			labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The logo and the CD image also open the website on click, the same as the website
			// label.
			labLogo.addMouseListener(new WebLinkListener(parentFrame));
			
			JLabel labCD = new JLabel();
			labCD.setHorizontalAlignment(SwingConstants.CENTER);			
			labCD.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_CD));
			labCD.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labCD.addMouseListener(new WebLinkListener(parentFrame));
			
			JPanel panLogo = new JPanel(new BorderLayout());
			panLogo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panLogo.add(labLogo, BorderLayout.CENTER);
			panLogo.add(labCD, BorderLayout.SOUTH);
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			// Added without a constraint, so BorderLayout puts the description in CENTER, where it
			// takes the space the WEST logo leaves.
			panel.add(panDescription);
			panel.add(panLogo, BorderLayout.WEST);

			JOptionPane.showMessageDialog(parentFrame, panel, Language.About, JOptionPane.PLAIN_MESSAGE); 
		}	
	}
}
