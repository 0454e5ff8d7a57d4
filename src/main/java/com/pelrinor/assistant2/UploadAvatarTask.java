/*
 * Uploads the account's temporary avatar file as a multipart POST to the API address, with the
 * request JSON encoded into the query. It then reports to the user screen's handler with a what 0
 * message on every path. That message carries the icon path on result "1", an "error:" text from
 * the server's msg, or a fixed failure text on any exception. On success avatarUrl is also set,
 * and the download step reads it.
 */
package com.pelrinor.assistant2;

import android.os.Message;

import com.pelrinor.assistant2.util.JsonUtils;
import com.pelrinor.assistant2.util.PayloadCodec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UploadAvatarTask implements Runnable {
	final UserActivity activity;
	
	UploadAvatarTask(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		FileInputStream fis = null;
		try {
			// The JSON holds protocol 10020, the account as mobile and userId as deviceid, and the
			// PayloadCodec output follows "data=" directly.
			String url = ("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/apis?data=") 
					+ PayloadCodec.encode("{\"protocol\":\"10020\",\"mobile\":\"" 
					+ activity.account + "\",\"deviceid\":\"" + activity.userId + "\"}");
			URL uploadUrl = new URL(url);
			conn = (HttpURLConnection)uploadUrl.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			String boundary = "*****";
			// The body must open with "--" plus this boundary and close with "--", the boundary
			// and "--" again, so any change to the boundary has to be made at all three places.
			conn.setRequestProperty("Content-Type","multipart/form-data;" + "boundary=" + boundary);
			DataOutputStream ds = new DataOutputStream(conn.getOutputStream());   
			ds.writeBytes("--" + boundary + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"Filedata\";"
					+ "filename=\"" + activity.account + ".png\"" + "\r\n");
			ds.writeBytes("\r\n"); 
			// A missing file throws FileNotFoundException, which ends in the fixed failure
			// message.
			File f = new File(activity.getFilesDir(), activity.account + "_temp.png");
			fis = new FileInputStream(f);
			byte[] buf = new byte[8192];
			int count = 0;
			while((count = fis.read(buf)) != -1) {
				ds.write(buf, 0, count);
			}
			ds.writeBytes("\r\n");
			ds.writeBytes("--" + boundary + "--" + "\r\n");
			fis.close();
			ds.close();
			InputStream is = conn.getInputStream();
			StringBuffer response =new StringBuffer();
			int ch;
			while((ch = is.read()) != -1){
				response.append((char)ch);
			}
			// The reply is decoded with the same codec as the request before result, icon and msg
			// are read from its JSON.
			String result = PayloadCodec.decode(response.toString().trim());
			if(JsonUtils.getJsonValue(result, "result").equals("1")) {
				activity.avatarUrl = JsonUtils.getJsonValue(result, "icon");
				Message msg = new Message();
				msg.obj = JsonUtils.getJsonValue(result, "icon");
				msg.what = 0;
				activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = "error:" + JsonUtils.getJsonValue(result, "msg");
				msg.what = 0;
				activity.handler.sendMessage(msg);
			}
		} catch(Exception e) {
			Message msg = new Message();
			msg.obj = "error:上传头像失败";
			msg.what = 0;
			activity.handler.sendMessage(msg);
		} finally {
			// Every outcome releases the file and the connection with its streams.
			try { if (fis != null) fis.close(); } catch (IOException e) { }
			if (conn != null) conn.disconnect();
		}
	}
	
}
