/*
 * Lets the user choose a new avatar image and returns it cropped. One row takes a camera photo
 * into a fixed file on external storage (request 1), and another opens an image picker (request
 * 2). Either result goes to the system crop activity (request 3), which returns a 252 by 252
 * square bitmap in its result intent. When the crop returns an intent, it is passed back unchanged
 * with RESULT_OK and this activity finishes.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.PreferenceStore;

import java.io.File;

public class UserHeaderActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * photoPath and captureFile are set by takePhoto; onActivityResult rebuilds the path instead
     * of reading them.
     */
    private String photoPath;
    private File captureFile;

    /**
     * Decrypted in onCreate with the device hash as key, as in UserActivity.
     */
    private String account = "";

    /**
     * The crop intent is passed on as it is, so the caller reads the bitmap from its "data" extra.
     */
    private void finishWithResult(final Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    void cropImage(Uri uri, int outputX, int outputY) {
        // Uses the crop action with a 1:1 aspect and the output size the caller gives; return-data
        // true asks for the bitmap in the result intent rather than in a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    public void takePhoto() {
        try {
            // Fixed file name test.jpg in the external storage root; an existing file is deleted
            // so the camera writes a fresh one.
            this.photoPath = Environment.getExternalStorageDirectory().getPath() + "/test.jpg";

            this.captureFile = new File(this.photoPath);
            if (this.captureFile.exists()) {
                this.captureFile.delete();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(this.captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        switch (requestCode) {
            case 1: {
                // The camera writes to the fixed path through EXTRA_OUTPUT, so the crop uses that
                // file rather than the result intent. The path is built again, as this activity may
                // have been recreated meanwhile; a cancelled camera crops nothing.
                if (resultCode == RESULT_OK) {
                    this.cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/test.jpg")), 252, 252);
                }
                break;
            }
            case 2: {
                // Only the presence of data is tested here; a cancel normally returns null data,
                // which skips the crop.
                if (data != null) {
                    this.cropImage(data.getData(), 252, 252);
                }
                break;
            }
            case 3: {
                // A null crop result leaves this activity open on the chooser instead of finishing
                // it.
                if (data != null) {
                    this.finishWithResult(data);
                }
                break;
            }
            default:
                break;
        }
        // The superclass receives every result, after the switch has run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to full width and height, whatever the theme's default window size.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(R.layout.activity_user_header);

        PreferenceStore store = PreferenceStore.getInstance(this);
        this.account = new AesCipher().decrypt(
                DeviceUtils.getDeviceHash(this),
                store.getString("account"));

        // The row ids are used as they stand: wechatFriendLinearLayout starts the camera,
        // wechatShareLinearLayout the picker, and cancelTextView and shareContentLinearLayout get
        // the back and close listeners.
        this.findViewById(R.id.wechatFriendLinearLayout).setOnClickListener(new UserHeaderTakePhotoClickListener(this));
        this.findViewById(R.id.wechatShareLinearLayout).setOnClickListener(new UserHeaderPickImageClickListener(this));
        this.findViewById(R.id.cancelTextView).setOnClickListener(new UserHeaderBackClickListener(this));
        this.findViewById(R.id.shareContentLinearLayout).setOnClickListener(new UserHeaderCloseClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

}
