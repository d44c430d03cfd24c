/*
 * A BottomSheetDialog whose window size, position and animation are chosen in onCreate from the
 * screen orientation value that ToastUtil reports for the stored context.
 */
package com.garsarix.paysdk.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

public class BottomSheetStyleDialog extends BottomSheetDialog {
    /**
     * Kept only so onCreate can query the orientation.
     */
    private Context context;
    public BottomSheetStyleDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.context= context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = ToastUtil.getInstance().getScreenOrientation(context);
        // Value 0 gives a full-height, content-width fullscreen panel pinned to the right edge
        // with the right-sheet animation; value 1 fills the screen, centered horizontally, with
        // the bottom-sheet animation. Any other value keeps the BottomSheetDialog defaults.
        if (orientation==0){
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置window属性
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getAttributes().gravity= Gravity.RIGHT;
            // 设置window的动画
            getWindow().setWindowAnimations(R.style.Animation_Design_RightSheetDialog);

        }else if(orientation==1){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().getAttributes().gravity= Gravity.CENTER_HORIZONTAL;
            // 设置window的动画
            getWindow().setWindowAnimations(R.style.Animation_Design_bottomSheetDialog);
        }
    }
}
