/*
 * Template for the SDK's fragments: subclasses supply portrait and landscape layout ids plus hooks
 * for views, data and saved state, and this class calls those hooks from the fragment lifecycle.
 * onCreateView inflates the root view once, reuses it on later calls and passes it to initViews
 * each time. onActivityCreated then restores state and loads data, and onSaveInstanceState saves
 * state and closes the loading dialog. Text field setup and reading go through ToastUtil.
 */
package com.garsarix.paysdk.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garsarix.paysdk.ui.dialog.LoadingDialogFragment;
import com.garsarix.paysdk.util.ToastUtil;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept across view recreation, so initViews may run more than once on the same view.
     */
    protected View rootView;
    protected LayoutInflater inflater;
    protected LoadingDialogFragment loadingDialog;

    /**
     * 兼容findViewById
     */
    protected View findView(@IdRes int id) {
        // Works only after onCreateView has set rootView, which is null before that.
        return rootView.findViewById(id);
    }

    /**
     * 保存页面参数
     * @param savedInstanceState 保存页面信息
     */
    protected abstract void saveState(Bundle savedInstanceState);

    /**
     * 初始化控件的监听
     */
    protected abstract void initData();
    /**
     * Called on every onCreateView, including when the cached root view is reused.
     */
    protected abstract void initViews(View view);

    /**
     * 设置输入框
     * @param editText 输入框
     */
    protected void initEditText(EditText editText) {
        ToastUtil.getInstance().setupEditText(editText);
    }
    protected abstract @LayoutRes int getLayoutId();
    protected abstract @LayoutRes int getLandscapeLayoutId();

    public String getInputText(EditText editText) {
        return ToastUtil.getInstance().readEditText(editText);
    }

    /**
     * 在重建Fragment的时候，恢复状态
     * @param savedInstanceState 保存状态信息
     */
    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * 隐藏键盘
     * @param view getCurrentFocus
     */
    public void hideKeyboard(View view) {
        // Needs the fragment to be attached, because getActivity returns null otherwise;
        // HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it explicitly.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    protected void showLoading() {
        // The dialog is created once and reused, and it is shown through the child fragment
        // manager so it belongs to this fragment.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance();
        }
        loadingDialog.showDialog(getChildFragmentManager());
    }

    public void dismissLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 回调处理
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState runs before initData. savedInstanceState is null on first creation.
        restoreState(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.inflater = inflater;

        // A later onCreateView reuses the old view, which must first be removed from its previous
        // parent, because a view can have only one parent.
        if (this.rootView == null) {
            // 1 selects the portrait layout, 0 the landscape one, and any other value falls back
            // to portrait.
            if (ToastUtil.getInstance().getOrientation(getActivity()) == 1) {
                rootView = this.inflater.inflate(getLayoutId(), container, false);
            } else if (ToastUtil.getInstance().getOrientation(getActivity()) == 0) {
                rootView = this.inflater.inflate(getLandscapeLayoutId(), container, false);
            } else {
                rootView = this.inflater.inflate(getLayoutId(), container, false);
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Subclass state is written first, then any loading dialog is closed.
        saveState(outState);
        dismissLoading();

    }
}
