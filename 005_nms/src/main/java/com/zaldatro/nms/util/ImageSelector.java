/*
 * Modal dialog that lists the images reported by the client worker and lets the user add, delete
 * and pick one. The constructor shows the dialog, and because it is modal the constructor returns
 * only after the dialog is disposed or hidden, so callers read getSelectedImageName afterwards.
 * The images array and the table model are rebuilt together by refreshTable, so a model row index
 * is also an index into images. Cancel and window closing clear the selection, so a cancelled
 * dialog yields null.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSImage;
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
	 * Snapshot taken at the last refresh, in the same order as the table model rows; hasImage and
	 * the listeners all read this copy.
	 */
	private NMSImage[] images;
	
	public ImageSelector(Frame owner, String selectedName) {				
		super(owner, true);						
		init(selectedName);
	}
	
	private void init(String selectedName) {
		getContentPane().add(getPanel(selectedName));
		setTitle(Language.Image);
		setResizable(false);
		// Height is two thirds of the main frame's height, multiplied before dividing in integer
		// arithmetic, so a 900-pixel frame gives 600.
		setSize(new Dimension(620, ClientFrame.getFrame_2().getHeight() * 2/3));
		setLocationRelativeTo(getOwner());
		addWindowListener(new CancelListener());
		// Blocks here until the modal dialog closes, so the whole user interaction happens inside
		// the constructor.
		setVisible(true);
	}

	private JPanel getPanel(String selectedName) {
		UserTableColumn columnName = new UserTableColumn(Language.Name);
		UserTableColumn columnSize = new UserTableColumn(Language.Size);
		UserTableColumn columnDate = new UserTableColumn(Language.Date2);
		
		Vector<UserTableColumn> vtColumns= new Vector<UserTableColumn>();
		vtColumns.add(columnName);
		vtColumns.add(columnSize);		
		vtColumns.add(columnDate);
				
		UserTable.TableConfig config = new UserTable.TableConfig();
		// Multiple selection lets Delete remove several images at once; the OK handler and
		// getSelectedImageName work on the selected rows.
		config.rowSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		config.isRowNumber = true;
		// Sorting reorders view rows, which is why row indexes are converted between view and
		// model below.
		config.isSortable = true;
		config.isColumnAutoResize = false;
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
		
		JPanel panel = new JPanel(new GridBagLayout());		
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		GridBagConstraints gc = new GridBagConstraints(); 
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each added component starts its own
		// row.
		gc.gridwidth = 0;
		
		// Only the scroll pane gets vertical weight, so it absorbs all extra height while the
		// strut and button row keep their preferred size.
		gc.weighty = 1;
		panel.add(new JScrollPane(table), gc);
		gc.weighty = 0;
		panel.add(Box.createVerticalStrut(10), gc);
		panel.add(panButton, gc);
		
		// The table must exist before this call, because refreshTable fills its model and may
		// select a row.
		refreshTable(selectedName);				
		return panel;
	}
	
	private void refreshTable(String selectedImageName) {
		images = ClientFrame.getWorker().getImageInfos();
		DecimalFormat nf = new DecimalFormat("###,##0");
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for(NMSImage image: images) {
			Vector<Object> vtRow = new Vector<Object>();
			vtRow.add(image.name);
			// Sizes get thousands grouping from the default locale, so 1234567 shows as 1,234,567
			// with a comma separator and 0 shows as 0.
			vtRow.add(nf.format(image.size));
			vtRow.add(image.date);
			vtData.add(vtRow);
		}
		table.getModel().setRowData(vtData);
		
		// The match uses case-sensitive equals. setSelectionInterval replaces the selection, so if
		// several names matched, only the last would stay selected.
		if(selectedImageName != null) {
			for(int i = 0; i < images.length; i++) {				
				if(images[i].name.equals(selectedImageName)) {
					// The loop index is a model index and must be mapped to the sorted view before
					// selecting.
					int indexView = table.convertRowIndexToView(i);
					table.getSelectionModel().setSelectionInterval(indexView, indexView);
				}
			}
			table.setViewPortPositionSelectedRow();
		}
	}

	public String getSelectedImageName() {
		// Only the first selected view row counts, even when several are selected; -1 means
		// nothing is selected.
		int index = table.getSelectedRow();
		
		if(index == -1) {
			return null;
		}
		
		int modelIndex = table.convertRowIndexToModel(index);
		return images[modelIndex].name;
	}

	/**
	 * Case-sensitive check against the image list from the last refresh, not against the worker.
	 */
	public boolean hasImage(String name) {
		for(NMSImage image: images) {
			if(image.name.equals(name)) {
				return true;
			}
		}
		
		return false;
	}
	
	private class CancelListener extends WindowAdapter implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			table.clearSelection();
			ImageSelector.this.dispose();
		}

		/**
		 * Clears the selection before the window goes away, so closing with the title bar gives
		 * the same null result as Cancel.
		 */
		public void windowClosing(WindowEvent e) {
			table.clearSelection();
		}		
	}
	
	private class OKActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Object item = table.getSelectedItem(getOwner(), images);
			
			// When nothing comes back, the dialog stays open so the user can select again.
			if(item == null) {
				return;
			}
			
			ImageSelector.this.dispose();
		}	
	}
	
	private class AddActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			File file = null;
			
			// Loops so a rejected file reopens the chooser, seeded with the last chosen file; a
			// null file means the chooser was cancelled and ends the loop.
			while(true) {
				file = UIFormatter.showFileChooser(getOwner(), 0, 0, file);
				
				if(file == null) {
					break;
				}
				
				boolean isError = false;
				
				String name = file.getName();
				if(!InputChecker.checkNameLength32(getOwner(), Language.Name, name)) {
					continue;
				}
				
				// Duplicates are found ignoring case. If the user confirms, the check goes on and
				// the add proceeds. If the user declines, the inner break only leaves this for
				// loop, and isError sends control back to the chooser.
				for(NMSImage image:images) {
					if(image.name.equalsIgnoreCase(name)) {
						String msg = Language.getMessage(Language.Msg214, name);
						if(!UIMessage.showMsgOkCance(getOwner(), msg)) {
							isError = true;
							break;
						}
					}
				}
				
				if(isError) {
					continue;
				}
				
				if(!InputChecker.checkImageFormat(getOwner(), file)) {
					continue;
				}
				
				// A failed add is reported, but the table is still refreshed and the loop ends;
				// the refresh then tries to select the new name.
				if(!ClientFrame.getWorker().addImage(file)) {
					String msg = Language.getMessage(Language.Msg210, file.getName());
					UIMessage.showErrorMsg(getOwner(), msg);
				}
				refreshTable(file.getName());
				
				break;
			}
		}	
	}
	
	private class DeleteActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Object[] items = table.getSelectedItems(getOwner(), images);
			
			if(items.length == 0) {
				return;
			}
			
			String deleteMsg = null;
			// Uses a singular message that names the one image, or a plural message that gives the
			// count.
			if(items.length == 1) {
				deleteMsg = Language.getMessage(Language.Msg186, ((NMSImage)items[0]).name);
			}
			else {
				deleteMsg = Language.getMessage(Language.Msg187, items.length + "");
			}
			
			if(!UIMessage.showMsgOkCance(getOwner(), deleteMsg)) {
				return;
			}
			
			// Each image is deleted on its own; a failure is reported and the loop goes on with
			// the rest.
			for(Object item:items) {
				String name = ((NMSImage)item).name;
				if(!ClientFrame.getWorker().deleteImage(name)) {
					String msg = Language.getMessage(Language.Msg212, name);
					UIMessage.showErrorMsg(getOwner(), msg);
				}
			}
			
			// Rebuilt with no name, so no row is selected after a delete.
			refreshTable(null);		
		}	
	}
}
