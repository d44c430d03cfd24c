/*
 * Shows an image message in a dialog fragment that has no title, a transparent background and
 * cannot be cancelled. newInstance puts the content and message type in the fragment arguments,
 * and onCreate reads them back, so they survive recreation of the fragment. onCreateView inflates
 * the layout, sizes and loads the image for the current orientation, and wires the close and image
 * taps to DismissClickListener and ConfirmClickListener. The listener is not kept in the
 * arguments, so it has to be set on each instance before a tap.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.g.request.ImageLoaderManager;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.ToastUtil;

public class MessageDialog extends DialogFragment {


    /**
     * Taken from getActivity in onCreate and used for screen measurements and image loading in
     * showContentImage.
     */
    private Activity activity;
    ImageTextMessageContent content;
    int messageType;
    MessageDialogListener listener;


    public static MessageDialog newInstance(ImageTextMessageContent content,int messageType){
        MessageDialog messageDialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putParcelable("message_content",content);
        args.putInt("message_type",messageType);
        messageDialog.setArguments(args);
        return messageDialog;
    }



    /**
     * Not cancellable, so the back key and outside taps leave it open and the close icon is the
     * way out; setStyle has to run before the dialog is created, which is why it is called from
     * onCreate.
     */
    private void initStyle(){
        setCancelable(false);
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_Holo_Light);
    }

    /**
     * Portrait uses the portrait URL, a 320x480 placeholder and 4/5 scaling through scaleWidth and
     * scaleHeight. Landscape uses the landscape URL, a 480x320 placeholder and 7/10 scaling
     * through scaleWidth and scaleWidthReverse.
     */
    private void showContentImage(ImageView messageImageView){
        // 1 means portrait
        boolean screenOrientation = ToastUtil.getInstance().getScreenOrientation(activity) == 1;

        String contentImageUrl;
        int placeholderRes, viewWidth, viewHeight;
        if (screenOrientation) {
            contentImageUrl = content.getPortraitImageUrl();
            placeholderRes = R.drawable.message_dialog_image_320x480;
            viewWidth = DeviceUtils.scaleWidth(activity, 4, 5);
            viewHeight = DeviceUtils.scaleHeight(activity, 4, 5);
        } else {
            contentImageUrl = content.getLandscapeImageUrl();
            placeholderRes = R.drawable.message_dialog_image_480x320;
            viewWidth = DeviceUtils.scaleWidth(activity, 7, 10);
            viewHeight = DeviceUtils.scaleWidthReverse(activity, 7, 10);
        }

        // RelativeLayout params are needed because the image view sits in a RelativeLayout, as the
        // cast in onCreateView also assumes.
        RelativeLayout.LayoutParams messageLayoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        messageImageView.setLayoutParams(messageLayoutParams);
        // The same placeholder resource is passed for both drawable arguments of the loader.
        ImageLoaderManager.getInstance().displayImage(activity,messageImageView,
                contentImageUrl,placeholderRes,placeholderRes);
    }



    /**
     * The fixed tag names the fragment inside the given FragmentManager.
     */
    public void showDialog(FragmentManager fm) {
        this.show(fm, "MessageDialogFragment");
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Arguments are null only when the dialog is built without newInstance; content then stays
        // null and messageType stays 0.
        if (getArguments() != null){
            content = getArguments().getParcelable("message_content");
            messageType = getArguments().getInt("message_type");
        }
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window background transparent, so only the inflated images show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View layout = inflater.inflate(R.layout.login_image_layout, container, false);

        ImageView dismissIv = (ImageView) layout.findViewById(R.id.message_dialog_close_iv);
        ImageView contentIv = (ImageView) layout.findViewById(R.id.message_dialog_content_iv);

        showContentImage(contentIv);

        dismissIv.setOnClickListener(new DismissClickListener(this));
        contentIv.setOnClickListener(new ConfirmClickListener(this));

        RelativeLayout.LayoutParams dismissLayoutParams = (RelativeLayout.LayoutParams) dismissIv
                .getLayoutParams();
        // These rules pin the close icon to the right edge of the content image so that it
        // overlays the image's corner.
        dismissLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
                R.id.message_dialog_close_iv);
        dismissLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
                R.id.message_dialog_content_iv);
        dismissIv.setLayoutParams(dismissLayoutParams);

        return layout;
    }
}
