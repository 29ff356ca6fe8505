package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileOperator {

	/**
	 * create a new file with specific name
	 * 
	 * @param file
	 *            -- file with specific name
	 * @return true -- create success<br>
	 *         false -- the file could not be created
	 * @throws IOException
	 */
	public static boolean createFile(File file) throws IOException {
		// Existing files are deleted first, so createNewFile normally returns true; false means
		// the file still could not be made.
		File fileParent = file.getParentFile();
		// create the parent folder
		if (fileParent != null && !fileParent.exists())
			fileParent.mkdirs();
		// remove the old file
		if (file.exists())
			file.delete();
		// create the file
		return file.createNewFile();
	}

	/**
	 * Sums file lengths recursively for a directory. listFiles returns null for an unreadable
	 * directory, and the loop would then throw.
	 */
	public static long getFileSize(File file) {
		long fileSize = 0;
		if (file.isDirectory()) {
			for (File fileChild : file.listFiles()) {
				fileSize += getFileSize(fileChild);
			}
			return fileSize;
		} else {
			return fileSize = file.length();
		}
	}

	/**
	 * copyFile copy a file to the target path(file or folder).<br>
	 * If the copied file is a single file,the path parameter can be a <br>
	 * file or directory,the copied file will be replaced the old one.<br>
	 * If the copied file is a folder,the path parameter can only be a <br>
	 * directory.To avoid the unnecessary copy,please do delete the specific<br>
	 * subfile in the same name before pasting the folder to the path.<br>
	 * 
	 * @param msgShownComponent
	 * @param fileSrc
	 * @param fileDst
	 * @return true -- copy success, false -- copy failed
	 */
	public static boolean copyFile(Component msgShownComponent, File fileSrc, File fileDst) {
		// A folder may only be copied into a directory.
		if(fileSrc.isDirectory() && !fileDst.isDirectory()){
			String msg = "cannot copy folder to file!!";
			UIMessage.showErrorMsg(msgShownComponent, msg);
			return false;
		}
		// When the destination is a directory, the source keeps its own name inside it.
		if(fileDst.isDirectory())
			fileDst = new File(fileDst.getAbsolutePath() + File.separator + fileSrc.getName());
		
		//copy folder to the target path
		if (fileSrc.isDirectory()){
			// The result of mkdir and of the child copies is ignored, so this returns true even if
			// parts of the copy fail.
			fileDst.mkdir();
			for(File fileChild : fileSrc.listFiles()){
				copyFile(msgShownComponent,fileChild, fileDst);
			}
			return true;//copy folder successfully
		}else{//if the target is a file,
			try {
				// The streams are closed only on success; if the transfer throws, they are left
				// open.
				FileChannel in = new FileInputStream(fileSrc).getChannel();
				FileChannel out = new FileOutputStream(fileDst).getChannel();
				long size = in.size(), pos = 0;
				while (pos < size)
					pos += in.transferTo(pos, size - pos, out);
				in.close();
				out.close();
				return true;
			} catch (Exception e) {
				String msg = Language.MsgSystem_File3 + "\n"+ Language.Filename + " : " + fileSrc.getName();
				UIMessage.showErrorMsg(msgShownComponent, msg);
				return false;
			}
		}
	}
	
	/**
	 * copyFile copy a file or folder into the destination folder.<br>
	 * The copied file will replace the old one with the same name.<br>
	 * To avoid the unnecessary copy,please do delete the specific<br>
	 * subfile in the same name before pasting the folder to the path.<br>
	 * 
	 * @param copiedFile
	 * @param destination
	 * @return actually copied file total size 
	 * @throws Exception
	 */
	public static long copyFile(File copiedFile, File destination)
			throws Exception {
		long copiedFileSize = 0l;

		// Destination must be a directory; the copy always keeps the source's name inside it.
		File fileDst = new File(destination.getAbsolutePath() + File.separator
				+ copiedFile.getName());
		// copy folder to the target path
		if (copiedFile.isDirectory()) {
			fileDst.mkdir();
			for (File fileChild : copiedFile.listFiles())
				copiedFileSize += copyFile(fileChild, fileDst);
			return copiedFileSize;
		} else {
			FileChannel in = null, out = null;
			try {
				in = new FileInputStream(copiedFile).getChannel();
				out = new FileOutputStream(fileDst).getChannel();
				long size = in.size(), pos = 0;
				while (pos < size)
					pos += in.transferTo(pos, size - pos, out);
				// The size is read from the written file, so it reports what actually landed on
				// disk.
				copiedFileSize = fileDst.length();
			} catch (Exception e) {
				// Any failure is rethrown with just the source file name as the message.
				throw new Exception(copiedFile.getName());
			} finally {
				try {
					if(in!=null)
						in.close();
				} catch (Exception e) {
					throw new Exception(copiedFile.getName());
				}
				try {
					if(out!=null)
						out.close();
				} catch (Exception e) {
					throw new Exception(copiedFile.getName());
				}
			}
			return copiedFileSize;
		}
	}
}
