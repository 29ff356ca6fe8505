/*
 * Copies one file to another in one of two ways. setReaderWriter copies text line by line between
 * the two Files given at construction. copyFile copies byte for byte with FileChannel, then runs
 * the Windows attrib command to clear the copy's read-only and hidden attributes.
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

public class FileReaderWriter {

    File reader = null;
    File writer = null;

    public FileReaderWriter(File reader, File writer) {
        this.reader = reader;
        this.writer = writer;
    }

    public void setReaderWriter(){

        BufferedReader buf_reader;
        PrintWriter buf_writer;

        try {
            buf_reader = new BufferedReader(new FileReader(reader.getCanonicalPath()));

            buf_writer = new PrintWriter(new FileWriter(writer.getCanonicalPath()));

            String s ;
             // Each line written ends with the platform line separator, so line endings may differ
             // from the source.
             while((s = buf_reader.readLine()) != null){
                 buf_writer.println(s);
             }

            // 關閉檔案.
            buf_reader.close();

            buf_writer.close();

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void copyFile(File fileSrc, File fileDst, Process procModifyFileAttrib,
                         Runtime runModifyFileAttrib, boolean chkPrintInfo) {

      fileDst = new File(fileDst.getAbsolutePath() );

      long time = System.currentTimeMillis();

      FileChannel in, out;

      try {
          in = new FileInputStream(fileSrc).getChannel();
          out = new FileOutputStream(fileDst).getChannel();
          long size = in.size(), pos = 0;
          while (pos < size)
              pos += in.transferTo(pos, size - pos, out);

          in.close();
          out.close();
      }
      catch (Exception ex) {
        // A failed copy is only printed; the attribute change and the report below still run.
        ex.printStackTrace();
      }



      setFileAttrib(procModifyFileAttrib, runModifyFileAttrib, fileDst.getAbsolutePath());

     if(chkPrintInfo){

       // The elapsed time includes launching attrib, which exec does not wait for.
       System.out.println(
             "\nCopy:" + fileSrc.getPath() + " to " + fileDst.getPath() +
             ", time:" + (System.currentTimeMillis() - time) +
             ", fileSrc_size:" + fileSrc.length() +
             ", fileDst_size:" + fileDst.length());

     }

    }

    private void setFileAttrib(Process procModifyFileAttrib, Runtime runModifyFileAttrib, String strFileDestPath) {
        try {
            // Assigning the started Process to the parameter does not reach the caller's variable.
            procModifyFileAttrib = runModifyFileAttrib.exec("attrib -r -h " + strFileDestPath);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
