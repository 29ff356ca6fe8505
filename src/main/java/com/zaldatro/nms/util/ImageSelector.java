/*
 * Shows a modal dialog that lists the images reported by the client worker in a sortable table and
 * lets the user upload files, delete selected images and pick one. The constructor builds the
 * panel, loads the rows and calls setVisible(true); because the dialog is modal, that call blocks
 * until dispose, after which the caller reads getSelectedImageName. OK keeps the table selection,
 * while Cancel and the window close button clear it, so the getter then returns null. refreshTable
 * reloads the images array and the table rows together, which keeps model row i paired with
 * images[i].
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ImageSelector extends JDialog {
	
	private UserTable table;
	/**
	 * Parallel to the table model rows; every lookup by model index depends on refreshTable
	 * filling both in the same order.
	 */
	private NMSImage[] images;
	
	/**
	 * The dialog is modal, and init ends with setVisible(true), so this constructor does not
	 * return until the dialog is disposed.
	 */
	public ImageSelector(Frame owner, String selectedName) {
		super(owner, true);
		init(selectedName);
	}
	
	private void init(String selectedName) {
		getContentPane().add(getPanel(selectedName));
		setTitle(Language.Image);
		setResizable(false);
		// Width is fixed at 620 and height is two-thirds of the height of the frame returned by
		// ClientFrame.getFrame_2().
		setSize(new Dimension(620, ClientFrame.getFrame_2().getHeight() * 2 / 3));
		setLocationRelativeTo(getOwner());
		// Handles the window close button, which only clears the selection; JDialog's default
		// close operation then hides the dialog.
		addWindowListener(new CancelListener());
		setVisible(true);
	}

	private JPanel getPanel(String selectedName) {
		/*
		 * Create Components of Panel. 
		 */
		UserTableColumn columnName = new UserTableColumn(Language.Name);
		UserTableColumn columnSize = new UserTableColumn(Language.Size);
		UserTableColumn columnDate = new UserTableColumn(Language.Date2);
		
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(columnName);
		vtColumns.add(columnSize);
		vtColumns.add(columnDate);
		
		UserTable.TableConfig config = new UserTable.TableConfig();
		// Multiple selection lets Delete remove several images in one action.
		config.rowSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		config.isRowNumber = true;
		config.isSortable = true;
		config.isColumnAutoResize = false;
		
		// The table starts with no rows; refreshTable fills it at the end of getPanel.
		table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
		table.setColumnPreferredWidth(columnName, 200);
		table.setColumnPreferredWidth(columnSize, 150);
		table.setColumnPreferredWidth(columnDate, 150);
		
		JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
		JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
		JButton btOk = UIFormatter.getButtonWidthDefault(Language.OK);
		JButton btCancel = UIFormatter.getButtonWidthDefault(Language.Cancel);
		
		btAdd.addActionListener(new AddActionListener());
		btDelete.addActionListener(new DeleteActionListener());
		btOk.addActionListener(new OKActionListener());
		btCancel.addActionListener(new CancelListener());
		
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panButton.add(btAdd);
		panButton.add(btDelete);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(btOk);
		panButton.add(btCancel);
		
		/*
		 * Fill in the information to Panel. 
		 */
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weighty = 1;
		panel.add(new JScrollPane(table), gc);
		
		gc.weighty = 0;
		panel.add(Box.createVerticalStrut(10), gc);
		panel.add(panButton, gc);
		
		/*
		 * Refresh the Table. 
		 */
		refreshTable(selectedName);
		return panel;
	}
	
	/**
	 * Fetches the image list again, formats each size with grouping (1234567 becomes "1,234,567")
	 * and replaces all rows. It then selects the row whose name matches exactly, case-sensitively,
	 * and scrolls to it.
	 */
	private void refreshTable(String selectedImageName) {
		images = ClientFrame.getWorker().getImageInfos();
		DecimalFormat nf = new DecimalFormat("###,##0"); 
		
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for (NMSImage image: images) {
			Vector<Object> vtRow = new Vector<Object>();
			vtRow.add(image.name);
			vtRow.add(nf.format(image.size));
			vtRow.add(image.date);
			vtData.add(vtRow);
		}
		table.getModel().setRowData(vtData);
		
		if (selectedImageName != null) {
			for (int i = 0; i < images.length; i++) {
				if (images[i].name.equals(selectedImageName)) {
					// The table is sortable, so the model index has to be converted before the row
					// can be selected in the view.
					int indexView = table.convertRowIndexToView(i);
					table.getSelectionModel().setSelectionInterval(indexView, indexView);
				}				
			}
			table.setViewPortPositionSelectedRow();
		}
	}

	public String getSelectedImageName() {
		int index = table.getSelectedRow();
		if (index == -1) return null;
		// Converts back to the model index because images is ordered like the model, not like the
		// sorted view.
		int modelIndex = table.convertRowIndexToModel(index);
		return images[modelIndex].name;
	}

	public boolean hasImage(String name) {
		for (NMSImage image : images) {
			if (image.name.equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	// ==========================================
	// Action Listener Handler Section.
	// ==========================================
	private class OKActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Object item = table.getSelectedItem(getOwner(), images);
			// Without a selected item the dialog stays open.
			if (item == null) {
				return ;
			}
			// Exit Dialog
			dispose();
		}
	}
	
	private class CancelListener extends WindowAdapter implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// Clear Selected Value of table
			table.clearSelection();
			// Exit Dialog
			dispose();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			// Clear Selected Value of table
			table.clearSelection();
		}
	}
	
	/**
	 * Reopens the file chooser, starting from the last file picked, until the user cancels or a
	 * file passes every check. The checks are no illegal characters, at most 32 characters with a
	 * confirmation for a case-insensitive duplicate name, and content that ImageIO can decode. The
	 * file is then uploaded, and the table is refreshed with the new name selected.
	 */
	private class AddActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			File file = null;
			
			while (true) {
				file = UIFormatter.showFileChooser(getOwner(), 0, 0, file);
				if (file == null) {
					return ;
				}
				// Check if name has valid chars.
				boolean isError = false;
				String name = file.getName();
				{
					if (DbSql.isHasIllegalChar(name)) {
						String msg = Language.Msg231 + "\n" + Language.Name + ": " + name;
						UIMessage.showErrorMsg(getOwner(), msg);
						// Goes back to the file chooser so the user can pick another file.
						continue;
					}
				}
				// Check if the Image Name is exist.
				for (NMSImage image : images) {
					// Check if name size is over 32 letters.
					if (InputChecker.checkNameLength32(ImageSelector.this.getOwner(), Language.Name, name)) {
						if (image.name.equalsIgnoreCase(name)) {
							String msg = Language.getMessage(Language.Msg214, name);
							if (UIMessage.showMsgOkCance(ImageSelector.this.getOwner(), msg)) {
								// This continue only moves to the next existing image, so
								// confirming the duplicate prompt lets the file go on to the
								// format check and upload. Declining sets isError and reopens the
								// chooser.
								continue;
							} else {
								isError = true;
								break;
							}
						}
					} else {
						isError = true;
						break;
					}
				}
				if (isError) continue;
				
				if (!InputChecker.checkImageFormat(getOwner(), file)) {
					continue;
				}
				
				// An upload failure is reported, but the table is still refreshed and the dialog
				// stays open.
				boolean isSuccess = ClientFrame.getWorker().addImage(file);
				if (!isSuccess) {
					String msg = Language.getMessage(Language.Msg210, file.getName());
					UIMessage.showErrorMsg(getOwner(), msg);
				}
				refreshTable(file.getName());
				return;
			}
			
		}
	}
	
	/**
	 * Asks one confirmation, naming the image if one is selected or giving the count if several
	 * are. Each image is then deleted with its own call, and a failure is reported without
	 * stopping the rest. Finally the table is reloaded with nothing selected.
	 */
	private class DeleteActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Object[] items = table.getSelectedItems(ImageSelector.this.getOwner(), images);
			// An empty selection returns before any prompt.
			if (items.length == 0) return;
			
			String deleteMsg = null;
			if (items.length == 1) {
				deleteMsg = Language.getMessage(Language.Msg186, ((NMSImage)items[0]).name);
			} else {
				deleteMsg = Language.getMessage(Language.Msg187, items.length + "");
			}
			
			if (!UIMessage.showMsgOkCance(ImageSelector.this.getOwner(), deleteMsg)) return;
			
			for (Object item : items) {
				String name = ((NMSImage)item).name;
				boolean isSuccess = ClientFrame.getWorker().deleteImage(name);
				if (!isSuccess) {
					String msg = Language.getMessage(Language.Msg212, name);
					UIMessage.showErrorMsg(getOwner(), msg);
				}
			}
			refreshTable(null);
		}
	}
	
}
