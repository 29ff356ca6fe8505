/*
 * Backs up and restores configuration files on a device through its HTTP config endpoints, with
 * target1 choosing the file. Backup sends a form naming the file in a POST request and copies the
 * response body into device.tmp. A running-config restore uploads the file as multipart data, then
 * polls an activation page until the device stops reporting RUN, and maps the final status to
 * success or a message. A startup-config restore uploads the file and checks for a fixed reply
 * text. Requests carry a Basic Authorization header from account when account is non-null.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parameter_FRM220A_N extends Parameter {

	public Parameter_FRM220A_N(NMSParameterDeviceImpl device, String username,
			String password, String target1, String target2, byte[] file) {
		super(device, username, password, target1, target2, file);
	}

	@Override
	protected String getBackupTarget() {
		// The reported backup target is the same filename that the download form names.
		return getFilenameBackup();
	}
	
	private String getFilenameBackup() {
		if (target1.equals("1"))     // [1:Running/2:Default/3:Startup]
			return "running-config";
		else if (target1.equals("2"))
			return "default-config";
		else if (target1.equals("3"))
			return "startup-config";
		return null;
	}
	
	/**
	 * This mapping differs from backup: "2" means startup-config here but default-config there,
	 * and no restore target maps to default-config. Any other value gives null.
	 */
	private String getFilenameRestore() {
		if (target1.equals("1"))    // [1:Running/2:Startup]
			return "running-config";
		else if (target1.equals("2"))
			return "startup-config";
		return null;
	}

	@Override
	protected boolean backup() {
		String filename = getFilenameBackup();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackup(device.address, account, filename, os))
			return false;
		device.tmp = os.toByteArray();
		return true;
	}

	private boolean getBackup(String ip, String account, String filename, ByteArrayOutputStream os) {
		String url = String.format("http://%s/config/icfg_conf_download", ip);		
		// The filename is sent twice, as the text field and as the radio field, with an empty sid;
		// "1" gives "sid=&file_name=running-config&file_name_radio=running-config".
		String form = String.format("sid=&file_name=%s&file_name_radio=%s", filename, filename);
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			connect.getOutputStream().write(form.getBytes());	
			// Only a 200 counts, and its body is taken unchanged as the backup.
			if (connect.getResponseCode() != 200)
				return false;	
			InputStream input = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = input.read(buffer)) > 0)
				os.write(buffer, 0, length);
			input.close();
			os.close();
			return true;
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			return false; 	
		}
	}
	
	@Override
	protected boolean restore() {
		String filename = getFilenameRestore();
		if (target1.equals("1")) {
			// For running-config, target2 "1" merges into the current configuration and any other
			// value replaces it.
			boolean merge = target2.equals("1");
			return sendRestoreRunning(device.address, account, filename, merge, file);
		}
		else if (target1.equals("2")) 
			return sendRestoreStartup(device.address, account, filename, file);
		// Any other target1 returns false without contacting the device.
		return false;
	}
	
	/*
	 * "DONE" 	--> SUCCESS
	 * "ERR" 	--> FAILURE 
	 * "SYNERR"	--> ERROR (syntax)
	 * "IDLE" 	--> IDLE
	 * "RUN" 	--> RUNNING
	 */
	private boolean sendRestoreRunning(String ip, String account, String filename, boolean merge, byte[] file) {
		String url = String.format("http://%s/config/icfg_conf_upload", ip);
		String boundary = Long.toHexString(System.currentTimeMillis());
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			// Redirects are not followed so that the 302 and its Location header can be checked;
			// the upload only stages the file, and its activation is checked separately.
			connect.setInstanceFollowRedirects(false);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			// config import parameters: filename
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name\"").append("\r\n");
			pw.append("\r\n").append(filename).append("\r\n");
			// merge with running-config ? [true/false]
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge\"").append("\r\n");
			pw.append("\r\n").append(Boolean.toString(merge)).append("\r\n");
			// source file
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"source_file\"; filename=\"config\"").append("\r\n");
			pw.append("Content-Type: application/octet-stream").append("\r\n");
			pw.append("\r\n");
			// The writer is flushed before the raw file bytes go to os, so the part headers come
			// first in the stream.
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			// filename as radio data
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name_radio\"").append("\r\n");
			pw.append("\r\n").append(filename).append("\r\n");
			// merge_mode
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge_mode_radio\"").append("\r\n");
			// The value is "merge_mode_radio_m" when merging and "merge_mode_radio_r" when
			// replacing, which keeps it consistent with the merge field above.
			pw.append("\r\n").append("merge_mode_radio_").append(merge ? "m":"r").append("\r\n");
			// finish
			pw.append("--").append(boundary).append("--\r\n");
			pw.close();
			os.close();
			if (connect.getResponseCode() != 302)	
				return false;
			// An accepted upload redirects to the running-config progress page, and any other
			// Location fails. A missing header gives null here, and the resulting exception is
			// caught as false.
			if (!connect.getHeaderField("Location").equals("/icfg_conf_running.htm"))
				return false;
			// Run running-config and get results
			String status = getRestoreRunningStatus(ip);
			if (status == null)
				return false;
			if (status.startsWith("DONE"))
				return true;
			// Any final status other than DONE fails: ERR, SYNERR, IDLE or unknown text. Its
			// readable message is stored first.
			this.message = getRestoreRunningError(status);
			return false;			
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			return false; 	
		}
	}
	
	/*
	 * poll restore status until it is no longer RUN
	 */
	private String getRestoreRunningStatus(String ip) {
		try {
			int retry = 0;
			// retry is compared before it is incremented, so values 0 through 10 pass and the page
			// is fetched at most 11 times. With a 1 s pause after each RUN, polling gives up with
			// null after about 11 s plus request time.
			while(retry++ <= 10) {	
				String url = String.format("http://%s/config/icfg_conf_activate", ip);
				HttpURLConnection connect = null;
				connect = (HttpURLConnection) new URL(url).openConnection();
				if (account != null)
					connect.setRequestProperty("Authorization", "Basic " + account);
				// Each poll may wait up to 60 s for data; a timeout is caught and yields null.
				connect.setReadTimeout(60000);
				if (connect.getResponseCode() != 200)
					return null;
				String txt = getResponseContent(connect);
				if (txt == null)
					return null;
				// RUN means activation is still in progress; any other text ends polling and is
				// returned unchanged.
				if (txt.startsWith("RUN")) {
					Thread.sleep(1000);
					continue;
				}
				return txt;
			}
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
		return null;
	}
	
	/*
	 * get restore error message when failure to restore running-config
	 */
	private String getRestoreRunningError(String status) {
		// "SYNERR" does not start with "ERR", so these checks cannot overlap; DONE is handled
		// before this method is called.
		if (status.startsWith("ERR"))
			return "Activation completed with errors.";
		if (status.startsWith("SYNERR")) 
			return "Syntax check completed with errors.";
		if (status.startsWith("IDLE")) 
			return "No activation in progress yet.";
		// Unrecognised status text becomes the message itself.
		return status;
	}
	
	/*
	 * restore startup-config
	 */
	private boolean sendRestoreStartup(String ip, String account, String filename, byte[] file) {
		// Same upload endpoint as the running restore, but merge is fixed to false, no radio
		// fields are sent and redirects are followed by default.
		String url = String.format("http://%s/config/icfg_conf_upload", ip);
		String boundary = Long.toHexString(System.currentTimeMillis());
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			// config import parameters: filename
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name\"").append("\r\n");
			pw.append("\r\n").append(filename).append("\r\n");
			// merge with running-config: false
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge\"").append("\r\n");
			pw.append("\r\n").append("false").append("\r\n");
			// source file
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"source_file\"; filename=\"config\"").append("\r\n");
			pw.append("Content-Type: application/octet-stream").append("\r\n");
			pw.append("\r\n");
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			// finish
			pw.append("--").append(boundary).append("--\r\n");
			pw.close();
			os.close();
			if (connect.getResponseCode() != 200)	
				return false;
			String txt = getResponseContent(connect);
			// Success needs the body to equal this exact sentence; any other text, including a
			// different case or spacing, fails without setting message.
			if (txt == null || !txt.equals("Upload successfully completed."))
				return false;
			return true;
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			return false; 	
		}
	}
	
}
