/*
 * Main-thread handler for the avatar flow. Code 0 carries the upload outcome: it toasts an "error"
 * text or starts the download thread. Code 1 shows the downloaded file as a rounded bitmap.
 */
package com.pelrinor.assistant2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelrinor.assistant2.util.ImageUtils;

import java.io.File;

class AvatarHandler extends Handler {
	final UserActivity activity;
	
	AvatarHandler(UserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bitmap bitmap = null;
		switch(msg.what) {
		case 0:
			if(msg.obj.toString().startsWith("error")) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			} else {
				new Thread(new AvatarDownloadTask(this)).start();
			}
			break;
		case 1:
			try {
				String path = activity.getFilesDir() + "/" + activity.account + ".png";
				File f = new File(path);
				// Without the file the current image is left as is, and an out-of-memory error
				// while decoding is only logged.
				if(f.exists()) {
					bitmap = BitmapFactory.decodeFile(path);
					activity.avatarImageView.setImageBitmap(ImageUtils.roundBitmap(bitmap));
				}
			} catch(OutOfMemoryError e) {
				e.printStackTrace();
			}
			break;
		}
		super.handleMessage(msg);
	}
	
}
