/*
 * Shows the stored account's profile and replaces its avatar. onCreate decrypts the saved account
 * name with the device hash as key and displays it. It also draws "<account>.png" from app storage
 * as a rounded bitmap and wires the rows to the password, avatar, nickname and logout listeners.
 * When a result with request code 8888 arrives, the returned bitmap is written to
 * "<account>_temp.png", and uploadAvatar starts UploadAvatarTask on a new thread. onResume reloads
 * the nickname from PreferenceStore each time the screen comes to the front.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.CryptoService;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.ImageUtils;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.StatusBarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Set in onCreate to the device hash, which serves as the decryption key for the stored
     * account rather than as an account id.
     */
    String userId = "";
    /**
     * Decrypted account name; it is shown on screen and forms both avatar file names.
     */
    String account;
    public Handler handler = new AvatarHandler(this);
    /**
     * uploadAvatar clears this to "" before each upload thread starts.
     */
    String avatarUrl = "";

    ImageView avatarImageView;

    /**
     * Takes the action bar height from the platform attribute first, then from the app's own
     * actionBarSize attribute; if neither resolves, the bar height stays 0.
     * complexToDimensionPixelSize turns a dimension such as 56dp on a density-3.0 screen into 168
     * px.
     */
    private void initTitleBar(String title) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
        else if (this.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());

        this.findViewById(R.id.titleBarView).getLayoutParams().height = actionBarHeight;
        ((TextView) this.findViewById(R.id.titleBarTextView)).setText(title);

        View view = this.findViewById(R.id.backImageView);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new FinishClickListener(this));
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            boolean succeed = StatusBarUtil.setLightStatusBar(window);
            if (succeed) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= bits;
                window.setAttributes(attributes);
                com.readystatesoftware.systembartint.SystemBarTintManager manager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                manager.setStatusBarTintEnabled(true);
                manager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
            }
        }
    }

    /**
     * Each call starts a separate thread that runs UploadAvatarTask with this activity.
     */
    private void uploadAvatar() {
        this.avatarUrl = "";
        new Thread(new UploadAvatarTask(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Process intent results
        switch (requestCode) {
            case 8888: {
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The image arrives as a Bitmap in the "data" extra, which is where a crop
                        // started with return-data true, as in UserHeaderActivity, places it.
                        Bitmap pic = (Bitmap) bundle.getParcelable("data");
                        // Any previous temp file is deleted first, so the temp file holds only the
                        // latest pick; for example, account "abc" writes filesDir/abc_temp.png.
                        File newFile = new File(this.getFilesDir(), account + "_temp.png");
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        try {
                            FileOutputStream out = new FileOutputStream(newFile);
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();

                            // Reached only after the bitmap was written, flushed and closed; if
                            // opening or writing fails, a failure toast is shown and no upload
                            // starts.
                            this.uploadAvatar();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        this.setupStatusBar();
        this.initTitleBar("个人信息");

        avatarImageView = ((ImageView) findViewById(R.id.accountImageView));

        PreferenceStore store = PreferenceStore.getInstance(this);
        CryptoService cryptoService = new AesCipher();
        // The device hash is the key used to decrypt the account value saved in preferences.
        this.userId = DeviceUtils.getDeviceHash(this);
        this.account = cryptoService.decrypt(
                this.userId,
                store.getString("account"));
        ((TextView) findViewById(R.id.accountTextView))
                .setText(this.account);
        View view = findViewById(R.id.changePasswordRelativeLayout);
        view.setOnClickListener(new ChangePasswordClickListener(this));

        view = findViewById(R.id.changeUserHeaderRelativeLayout);
        view.setOnClickListener(new OpenHeaderClickListener(this));

        view = findViewById(R.id.logoutTextView);
        view.setOnClickListener(new LogoutClickListener(this, store));

        view = findViewById(R.id.nicknameRelativeLayout);
        view.setOnClickListener(new OpenNicknameClickListener(this));

        try {
            // Reads "<account>.png", not the "_temp" file written after a new pick; for account
            // "abc" this is filesDir/abc.png.
            String fileName = this.getFilesDir() + "/" + this.account + ".png";
            File file = new File(fileName);
            if (file.exists()) {
                Bitmap src = BitmapFactory.decodeFile(fileName);
                this.avatarImageView.setImageBitmap(ImageUtils.roundBitmap(src));
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with TCAgent.onResume in onResume.
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        TCAgent.onResume(this);

        PreferenceStore store = PreferenceStore.getInstance(this);
        String value = store.getString("nickname");
        // Read on every resume rather than once in onCreate, so a nickname changed elsewhere shows
        // when this screen returns; null or empty is shown as "".
        value = TextUtils.isEmpty(value) ? "" : value;
        ((TextView) findViewById(R.id.nicknameTextView))
                .setText(value);
    }

}
