/*
 * User tab: onCreateView binds each row to its click listener, and onResume refreshes the account
 * name and avatar each time the tab comes back, so a login or logout made on another screen shows
 * on return. The stored account is decrypted with AesCipher using the device hash. The avatar is
 * read from a PNG in the app's files directory named after the decrypted account, with the default
 * header image when there is none.
 */
package com.pelrinor.assistant2.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.ImageUtils;
import com.pelrinor.assistant2.util.PreferenceStore;

import java.io.File;

public class UserFragment extends Fragment {
    private TextView accountText;
    private ImageView avatarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        accountText = (TextView) view.findViewById(R.id.accountTextView);
        avatarView = (ImageView) view.findViewById(R.id.userImageView);
        view.findViewById(R.id.userRelativeLayout).setOnClickListener(new UserClickListener(this));
        // The invitation-code row gets no listener, so taps on it do nothing.
        view.findViewById(R.id.invitationCodeRelativeLayout).setOnClickListener(null);
        view.findViewById(R.id.shareRelativeLayout).setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.settingRelativeLayout).setOnClickListener(new SettingClickListener(this));
        view.findViewById(R.id.activityRelativeLayout).setOnClickListener(new EventCenterClickListener(this));
        view.findViewById(R.id.zoneRelativeLayout).setOnClickListener(new MyZonesClickListener(this));
        view.findViewById(R.id.favRelativeLayout).setOnClickListener(new MyFavClickListener(this));
        // The upload row opens settings through SettingEntryClickListener.
        view.findViewById(R.id.uploadRelativeLayout).setOnClickListener(new SettingEntryClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore store = PreferenceStore.getInstance(getActivity());
        String encryptedAccount = store.getString("account");
        // No stored account: show the fixed not-signed-in label and the default avatar.
        if (null == encryptedAccount) {
            accountText.setText("未登录");
            avatarView.setImageResource(R.mipmap.user_header);
        } else {
            String deviceId = DeviceUtils.getDeviceHash(getActivity());
            AesCipher cipher = new AesCipher();
            String account = cipher.decrypt(deviceId, encryptedAccount);
            accountText.setText(account);
            try {
                // The file name is the decrypted account followed by .png.
                String imagePath = getActivity().getFilesDir() + "/" + account + ".png";
                File file = new File(imagePath);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    avatarView.setImageBitmap(ImageUtils.roundBitmap(bitmap));
                } else {
                    avatarView.setImageResource(R.mipmap.user_header);
                }
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
        }
    }
}
