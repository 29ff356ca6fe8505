/*
 * Backs up and restores a switch's configuration through its HTTP config pages. backup posts the
 * chosen file name and stores the reply bytes in device.tmp. restore sends the caller's file as
 * multipart data to the running or the startup configuration. A running restore is confirmed by a
 * 302 to the running page and then by polling the activation page until it leaves RUN; a startup
 * restore is confirmed by the reply text. target1 selects the file, target2 "1" asks a running
 * restore to merge instead of replace, and a non-null inherited account is sent after "Basic " in
 * an Authorization header.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parameter_MSW4428X extends Parameter {

	public Parameter_MSW4428X(NMSParameterDeviceImpl device, String username, String password,
			String target1, String target2, byte[] file) {
		super(device, username, password, target1, target2, file);
	}
	
	protected String getBackupTarget() {
		return getFilenameBackup();
	}
	
	/**
	 * Maps target1 to the downloadable file: "1" gives running-config, "2" default-config, "3"
	 * startup-config, and any other value gives null; target1 must not be null.
	 */
	private String getFilenameBackup() {
		if (target1.equals("1"))
			return "running-config";
		else if (target1.equals("2"))
			return "default-config";
		else if (target1.equals("3"))
			return "startup-config";
		return null;
	}
	
	/**
	 * Restore numbering differs from backup: "2" means startup-config here, and default-config has
	 * no restore mapping.
	 */
	private String getFilenameRestore() {
		if (target1.equals("1"))
			return "running-config";
		else if (target1.equals("2"))
			return "startup-config";
		return null;
	}
	
	protected boolean backup() {
		String filename = getFilenameBackup();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// device.tmp changes only after a complete download, so a failure keeps its previous
		// bytes.
		if (!getBackup(device.address, account, filename, os)) return false;
		device.tmp = os.toByteArray();
		return true;
	}
	
	private boolean getBackup(String ip, String account, String filename, ByteArrayOutputStream os) {
		String url = String.format("http://%s/config/icfg_conf_download", ip);
		// Target1 "3", for example, gives
		// "sid=&file_name=startup-config&file_name_radio=startup-config".
		String form = String.format("sid=&file_name=%s&file_name_radio=%s", filename, filename);
		try{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			if(account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			
			// The form must be written before getResponseCode completes the request.
			connect.getOutputStream().write(form.getBytes());
			
			if (connect.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
			
			InputStream is = connect.getInputStream();
			
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = is.read(buffer)) > 0)
				os.write(buffer, 0, length);
			
			is.close();
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	protected boolean restore() {
		String filename = getFilenameRestore();
		if (target1.equals("1")) {
			// target2 is a single flag here: "1" merges, and any other value replaces, e.g. "0"
			// sends merge=false and merge_mode_radio_r.
			boolean merge = target2.equals("1");
			return sendRestoreRunning(device.address, account, filename, merge, file);
		} else if (target1.equals("2")) {
			return sendRestoreStartup(device.address, account, filename, file);
		} else {
			return false;
		}
	}
	
	private boolean sendRestoreRunning(String ip, String account, String filename, boolean merge, byte[] file) {
		String url = String.format("http://%s/config/icfg_conf_upload", ip);
		// The boundary is the current time in hex, e.g. 4096 ms gives "1000".
		String boundary = Long.toHexString(System.currentTimeMillis());
		try{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			// Redirects are off so the 302 and its Location can be inspected rather than followed.
			connect.setInstanceFollowRedirects(false);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name\"\r\n");
			pw.append("\r\n" + filename + "\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge\"\r\n");
			pw.append("\r\n" + Boolean.toString(merge) + "\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"source_file\"; filename=\"config\"\r\n");
			pw.append("Content-Type: application/octet-stream\r\n");
			pw.append("\r\n");
			// Flushing the writer before writing raw bytes to os keeps the part headers ahead of
			// the file data.
			pw.flush();
			os.write(file);	// 写入二进制流
			os.flush();
			pw.append("\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name_radio\"\r\n");
			pw.append("\r\n" + filename + "\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge_mode_radio\"\r\n");
			// The merge choice appears twice: as "true"/"false" in merge and as merge_mode_radio_m
			// or merge_mode_radio_r here.
			pw.append("\r\nmerge_mode_radio_" + (merge ? "m" : "r") + "\r\n");			
			pw.append("--" + boundary + "--\r\n");
			
			pw.close();
			os.close();
			
			// Only a 302 to /icfg_conf_running.htm means the upload was accepted; a missing
			// Location throws on equals and the catch returns false.
			if (connect.getResponseCode() != HttpURLConnection.HTTP_MOVED_TEMP)
				return false;
			
			if (!connect.getHeaderField("Location").equals("/icfg_conf_running.htm"))
				return false;
			
			String status = getRestoreRunningStatus(ip);
			if (status == null)
				return false;			
			
			if (status.startsWith("DONE")) {
				return true;
			} else {
				// Any final status other than DONE becomes readable text in the inherited message
				// field.
				this.message = getRestoreRunningError(status);
				return false;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the first activation text not starting with "RUN"; null covers a non-200 reply, no
	 * text, an exception, or a job still running when attempts run out.
	 */
	private String getRestoreRunningStatus(String ip) {
		try {
			int retry = 0;
			// The post-increment test lets retry values 0 to 30 through, so there are 31 polls
			// with a one-second sleep after each RUN reply.
			while (retry++ <= 30) {
				String url = String.format("http://%s/config/icfg_conf_activate", ip);
				HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
				if (account != null)
					connect.setRequestProperty("Authorization", "Basic " + account);
				connect.setReadTimeout(60000);
				if (connect.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				String txt = getResponseContent(connect);
				if (txt == null)
					return null;
				else if (!txt.startsWith("RUN"))
					return txt;
				else 
					Thread.sleep(1000);
			}
			return null;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * An "SYNERR" status never matches the "ERR" test, so the test order is free; unknown statuses
	 * are returned as they are.
	 */
	private String getRestoreRunningError(String status) {
		if (status.startsWith("ERR")) {
			return "Activation completed with errors.";
		} else if (status.startsWith("SYNERR")) {
			return "Syntax check completed with errors.";
		} else if (status.startsWith("IDLE")) {
			return "No activation in progress yet.";
		} else {
			return status;
		}
	}
	
	/**
	 * Uses the same multipart layout as a running restore but with merge fixed to false and no
	 * radio fields; the device replies 200 with a text result instead of redirecting.
	 */
	private boolean sendRestoreStartup(String ip, String account, String filename, byte[] file) {
		String url = String.format("http://%s/config/icfg_conf_upload", ip);
		String boundary = Long.toHexString(System.currentTimeMillis());
		try{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection(); 
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"file_name\"\r\n");
			pw.append("\r\n" + filename + "\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"merge\"\r\n");
			pw.append("\r\nfalse\r\n");
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"source_file\"; filename=\"config\"\r\n");
			pw.append("Content-Type: application/octet-stream\r\n");
			pw.append("\r\n");
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			pw.append("--" + boundary + "--\r\n");
			pw.close();
			os.close();

			if (connect.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			
			String txt = getResponseContent(connect);
			if (txt == null)
				return false;

			// Only this exact text, as read by the inherited getResponseContent, counts as
			// success; other replies fail without setting message.
			if(txt.equals("Upload successfully completed.")){				
				return true;
			}else{
				return false;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
