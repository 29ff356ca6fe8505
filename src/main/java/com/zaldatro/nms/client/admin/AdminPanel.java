/*
 * Shows the administration screen: a white column of clickable labels on the left and, in a
 * scrollable area, the page for the chosen label. Clicking a label calls refresh, which moves the
 * highlight from the old label to the new one and swaps in a newly built page panel, so no page
 * keeps its state between visits. Both inner classes share the page field: refresh sets it, and
 * the hover handlers read it to leave the chosen label's colour alone. Which labels appear depends
 * on the worker's administrator flag and on Version.DEVELOP_ADMIN.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AdminPanel extends JPanel
{

	/**
	 * Any value can have a label, but refresh builds a dedicated panel only for DEVICE, DISCOVERY,
	 * POLLING, POLLER, USER, ROLE and SECURITY.
	 */
	private enum Page
	{
		DEVICE, DISCOVERY, POLLING, POLLER, USER, ROLE, ACL, LOG, MESSENGER, EVENT, SECURITY, STORAGE, LICENSE,
	}

	/**
	 * Null only until the constructor's first refresh; after that it names the highlighted page.
	 */
	private Page page;
	private LabelPanel panLabel = new LabelPanel();
	private JPanel panPage = new JPanel(new BorderLayout());

	public AdminPanel()
	{
		this.setLayout(new BorderLayout());
		this.add(this.panLabel, BorderLayout.WEST);
		this.add(new JScrollPane(this.panPage), BorderLayout.CENTER);
		// Opens on the device page, whose label is added for every user, so getLabel finds it.
		this.refresh(Page.DEVICE);
	}

	private void refresh(Page newPage)
	{
		// Skipped on the first call, when no label is highlighted yet.
		if (this.page != null)
		{
			this.panLabel.getLabel(this.page).style2();
		}
		this.page = newPage;
		this.panLabel.getLabel(this.page).style1();

		JComponent panel = null;
		switch (page)
		{
		case DEVICE:
			panel = new DevicePanel();
			break;
		case DISCOVERY:
			panel = new DiscoveryPanel();
			break;
		case POLLING:
			panel = new PollingPanel();
			break;
		case POLLER:
			panel = new PollerPanel();
			break;
		case USER:
			panel = new UserPanel();
			break;
		case ROLE:
			panel = new RolePanel();
			break;
		case SECURITY:
			panel = new SecurityPanel();
			break;
		// ACL, LOG, MESSENGER, EVENT, STORAGE and LICENSE land here and show an empty page.
		default:
			panel = new JPanel();
			break;
		}

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.panPage.removeAll();
		// Placed at WEST so the page keeps its preferred width instead of stretching across the
		// scroll pane.
		this.panPage.add(panel, BorderLayout.WEST);
		// Needed after removeAll and add so the new page is laid out and drawn at once.
		this.panPage.validate();
		this.panPage.repaint();
	}

	private class LabelPanel extends JPanel
	{
		public LabelPanel()
		{
			ArrayList<PageLabel> lsLabels = new ArrayList<PageLabel>();
			lsLabels.add(new PageLabel(Page.DEVICE, Language.Device));
			lsLabels.add(new PageLabel(Page.DISCOVERY, Language.Discovery1));
			lsLabels.add(new PageLabel(Page.POLLING, Language.Polling));
			lsLabels.add(new PageLabel(Page.POLLER, Language.Poller));
			// Non-administrators see only the first four pages; the last six also need
			// Version.DEVELOP_ADMIN.
			if (ClientFrame.getWorker().isAdministrator())
			{
				lsLabels.add(new PageLabel(Page.USER, Language.User));
				lsLabels.add(new PageLabel(Page.ROLE, Language.Role));
				lsLabels.add(new PageLabel(Page.SECURITY, Language.Security));
				if (Version.DEVELOP_ADMIN)
				{
					lsLabels.add(new PageLabel(Page.ACL, Language.Acl));
					lsLabels.add(new PageLabel(Page.LOG, Language.Log));
					lsLabels.add(new PageLabel(Page.MESSENGER, Language.Message));
					lsLabels.add(new PageLabel(Page.EVENT, Language.Event));
					lsLabels.add(new PageLabel(Page.STORAGE, Language.Storage));
					lsLabels.add(new PageLabel(Page.LICENSE, Language.License1));
				}
			}

			this.setBackground(Color.WHITE);
			this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			for (JLabel label : lsLabels)
			{
				this.add(label, gc);
			}
			// The trailing glue takes all spare height, which keeps the labels packed at the top.
			gc.weighty = 1;
			this.add(Box.createGlue(), gc);
		}

		private PageLabel getLabel(Page page)
		{
			// Casts every child to PageLabel; the glue is added last, so a page that has a label
			// returns before the cast reaches the glue.
			for (Component comp : this.getComponents())
			{
				PageLabel label = (PageLabel) comp;
				if (label.type == page)
				{
					return label;
				}
			}
			return null;
		}
	}

	private class PageLabel extends JLabel implements MouseListener
	{
		private Page type;

		public PageLabel(Page type, String text)
		{
			super(text);
			this.type = type;
			this.setOpaque(true);
			this.setBackground(null);
			this.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
			this.addMouseListener(this);
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
			// Reacts on press rather than click, so the page changes even if the pointer moves
			// before release.
			refresh(this.type);
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			// The chosen label keeps its LightBlue3 highlight. After a click, mouseExited also
			// skips the chosen label, so the highlight survives the pointer leaving.
			if (page != this.type)
			{
				this.setBackground(UserColor.LightBlue4);
			}
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			if (page != this.type)
			{
				this.setBackground(null);
			}
		}

		private void style1()
		{
			this.setBackground(UserColor.LightBlue3);
		}

		private void style2()
		{
			this.setBackground(null);
		}
	}
}
