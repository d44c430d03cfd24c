/*
 * Shows a custom layout with a close image and a text view filled from the text_info argument, and
 * resizes the window each time the fragment resumes. Building and sizing both use the Activity
 * stored in onAttach, which the fragment lifecycle runs before onCreate, onCreateDialog and
 * onResume.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

public class HelpInfoDialog
        extends AppCompatDialogFragment {
    private Activity activity;

    private String text;

    /**
     * Derives the window size from the screen size and orientation: portrait uses 90% of the width
     * and 60% of the height, landscape 60% of the width and 90% of the height. For example, a
     * 1080x1920 portrait screen gives 972x1152, with the dialog centered.
     */
    private void resizeWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // 根据屏幕大小调整
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int height = d.getHeight();
        int width = d.getWidth();
        int h;
        int w;
        int gravity = Gravity.CENTER;
        int orientation = ToastUtil.getInstance().getScreenOrientation(activity);
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            h = (int) (height * 0.6);
            w = (int) (width * 0.9);
        }else{
            h = (int) (height * 0.9);
            w = (int) (width * 0.6);
        }

        window.setLayout(w, h);
        window.setGravity(gravity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (null != activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            // A missing argument leaves text null, and setText then shows an empty text view.
            text = bundle.getString("text_info");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.fragment_help_info, null);
        builder.setView(layout);

        ImageView imageViewClose = (ImageView) layout.findViewById(R.id.help_info_dialog_close_iv);
        TextView textViewInfo = (TextView) layout.findViewById(R.id.text_info);
        textViewInfo.setText(text);

        AlertDialog dialog = builder.create();

        imageViewClose.setOnClickListener(new HelpInfoCloseListener(this));

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size is computed again after returning to the screen with a
        // different orientation.
        this.resizeWindow(this.getDialog());
    }
}
