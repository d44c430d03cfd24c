/*
 * Shows the entry page of the security center: the account name, a password field and a confirm
 * button. Instances come from newInstance, which puts a UserInfo in the arguments for onCreate to
 * read back. onAttach requires the host to implement FragmentInteractionListener, which
 * onCreateView uses to set the title. The button and field are handed to SubmitClickListener and
 * EntrancePasswordTextWatcher, which read this fragment's package-private fields.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.UserUtils;

public class SecurityCenterEntranceFragment extends Fragment
{
    /**
     * dialog 接口监听
     */
    FragmentInteractionListener listener;
    FragmentActivity activity;
    Button confirmButton;
    EditText passwordEdit;
    FilterChain callback;
    /**
     * Read from the arguments in onCreate; null when the fragment was made without newInstance.
     */
    UserInfo userInfo;



    /**
     * Use this rather than the constructor: Android restores the argument bundle when it
     * re-creates the fragment, so userInfo is available again in onCreate.
     */
    public static SecurityCenterEntranceFragment newInstance(UserInfo userInfo){
        SecurityCenterEntranceFragment f = new SecurityCenterEntranceFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info",userInfo);
        f.setArguments(args);
        return f;
    }

    /**
     * Runs after initViews, which assigns the button and field used here.
     */
    private void bindListeners() {
        this.confirmButton.setOnClickListener(new SubmitClickListener(this));
        this.passwordEdit.addTextChangedListener(new EntrancePasswordTextWatcher(this));
    }



    private void initViews(View securityEntranceView) {
        TextView accountNameTv = (TextView)securityEntranceView.findViewById(R.id.enter_security_center_login_name_tv);
        this.confirmButton = (Button)securityEntranceView.findViewById(R.id.enter_security_center_affirm_bt);
        this.passwordEdit  = (EditText)securityEntranceView.findViewById(R.id.enter_security_center_password_et);
        String accountName = UserUtils.getAccountName();
        // The label is the resource prefix followed directly by the account name from UserUtils,
        // with no separator added.
        accountNameTv.setText((new StringBuilder()).append(this.activity.getString(R.string.enter_security_center_login_name)).append(accountName).toString());
        TextView serviceTv   = (TextView)securityEntranceView.findViewById(R.id.security_entrance_common_bottom).findViewById(R.id.common_service_weixin_tv);
        serviceTv.setOnClickListener(new ServiceContactClickListener(this));
            // The online service line is filled in only when a session id exists, shown after a
            // fixed label; otherwise the layout's own text stays.
            if(UserSession.getSessionId() != null){
                TextView serviceQQtv = (TextView)securityEntranceView.findViewById(R.id.security_entrance_common_bottom).findViewById(R.id.user_service_qq);
                serviceQQtv.setText("在线客服号："+UserSession.getSessionId());
            }
    }


    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof FragmentInteractionListener)
        {
            listener = (FragmentInteractionListener)context;
        }
        else
        {
            // Failing fast lets onCreateView call listener.onTitleChanged without a null check.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 获取参数
     * @param savedInstanceState 保存状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments is null when the fragment was not made with newInstance, and userInfo then
        // stays null.
        if(args != null){
            userInfo = (UserInfo) args.getParcelable("user_info");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        activity = this.getActivity();
        // Inflating with the container but attachToRoot false gives the view its layout params,
        // while the fragment manager adds the view itself.
        View securityEntranceView = inflater.inflate(R.layout.fragment_enter_security_center, container, false);
        initViews(securityEntranceView);
        bindListeners();
        ResponseBean dialogResultBean = new ResponseBean();
        dialogResultBean.setCode(R.string.enter_security_center);

        // The title is sent as a resource id in the code field, with success set to false and the
        // class name as the message.
        dialogResultBean.setSuccess(false);
        dialogResultBean.setMessage("SecurityCenterEntranceFragment");
        listener.onTitleChanged(dialogResultBean);
        return securityEntranceView;
    }




    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after it is detached.
        listener = null;
    }

    @Override
    public void onPause()
    {
        // Dismisses any shown loading dialog so it does not stay up after the page stops being
        // visible.
        DialogUtil.dismissLoading();
        super.onPause();
    }

}
