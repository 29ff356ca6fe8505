/*
 * Copies the reader file's text into the writer file line by line. It can also copy a file by
 * channel and then run the Windows attrib command to clear the read-only and hidden flags on the
 * copy. A shared static PrintWriter is closed and cleared through closeLog.
 */
package com.zaldatro.nms.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;

public class FileReaderWriter 
{
	File reader = null;
	File writer = null;
	public FileReaderWriter(File r, File w)
	{
		reader = r;
		writer = w;
	}
	
	public void setReaderWriter()
	{
		BufferedReader bufReader = null;
		PrintWriter prtWriter = null;
		try 
		{
			bufReader = new BufferedReader(new FileReader(reader.getCanonicalPath()));		
			prtWriter = new PrintWriter(new FileWriter(writer.getCanonicalPath()));
			String s = "";
			// readLine drops line terminators and println adds the platform separator, so line
			// endings are rewritten and the last line gains a separator even if the source lacked
			// one.
			while((s=bufReader.readLine())!=null){
				prtWriter.println(s);
			}
			
			bufReader.close();
			prtWriter.close();
		} 
		catch (IOException e) 
		{e.printStackTrace();}
		
	}
	
	public void copyFile(File fileSrc, File fileDst, Process procModifyFileAttrib, Runtime runModifyFileAttrib, boolean chkPrintInfo)
	{
		fileDst = new File(fileDst.getAbsolutePath());
		long time = System.currentTimeMillis();
		
		try 
		{
			FileChannel in = new FileInputStream(fileSrc).getChannel();
			FileChannel out = new FileOutputStream(fileDst).getChannel();
			long size = in.size(), pos = 0;
			while (pos < size)
				pos += in.transferTo(pos, size - pos, out);
			in.close();
			out.close();
		}
		catch (Exception e) {e.printStackTrace();}		
		
		// exec starts attrib without waiting for it, so the flags may still be set when this
		// method returns, and the printed time excludes the command's run.
		setFileAttrib(procModifyFileAttrib, runModifyFileAttrib, fileDst.getAbsolutePath());  //取消只读和隐藏
		if(chkPrintInfo)
			System.out.println("\nCopy:" + fileSrc.getPath()+" to "+ fileDst.getPath() + ", time:" + (System.currentTimeMillis()-time) + ", fileSrc_size:" + fileSrc.length() + ", fileDst_size:" + fileDst.length());

	}

	private void setFileAttrib(Process procModifyFileAttrib, Runtime runModifyFileAttrib, String strFileDestPath)
	{
		try
		{
			String[] cmd = {"attrib", "-r", "-h", strFileDestPath};
			procModifyFileAttrib = runModifyFileAttrib.exec(cmd);

		}
		catch (IOException e1){e1.printStackTrace();}
	}
	
	
	public static void log(String str)
	{
	}

	public static PrintWriter writeLog = null;
	
	public static void closeLog()
	{
		if(writeLog != null)
		{
			writeLog.close();
			// Clearing the field makes a second call do nothing.
			writeLog = null;
		}
	}
	
}
