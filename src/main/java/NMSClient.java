/*
 * Starts the client application: sets up the language from the command-line arguments, opens the
 * client frame with the same arguments, then makes two files writable where they exist.
 */
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.FilePermission;

import java.io.File;

public class NMSClient
{
    public static void main(String[] args)
    {
        new Language(args);
        new ClientFrame(args);
        if(new File("CTC.ico").exists())
        {
            FilePermission perm = new FilePermission("CTC.ico");
            perm.setWritable();
        }
        if(new File("c:\\windows\\EMSUnistaller.exe").exists())
        {
            FilePermission perm = new FilePermission("c:\\windows\\EMSUnistaller.exe");
            perm.setWritable();
        }
    }
}
