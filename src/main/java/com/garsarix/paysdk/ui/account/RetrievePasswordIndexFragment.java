/*
 * Shows the first page of password retrieval, with phone, email and service options. The host
 * context must implement FragmentInteractionListener. onAttach stores it, each option's click
 * listener uses it to switch fragments by action code, and onCreateView uses it to set the dialog
 * title. It is cleared again in onDetach.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;

public class RetrievePasswordIndexFragment extends Fragment
{
    Context activity;
    /**
     * Set in onAttach and null after onDetach; the click listeners read it directly from this
     * package-private field.
     */
    FragmentInteractionListener listener;
    private FilterChain callback;

    private void initViews(View retrievePasswordView)
    {
        Button retrievePasswordPhoneBt = (Button) retrievePasswordView.findViewById(R.id.retrieve_password_index_phone_bt);
        Button retrievePasswordEmailBt = (Button) retrievePasswordView.findViewById(R.id.retrieve_password_index_email_bt);
        // The service text sits inside the included common_bottom layout, so it is looked up
        // through that view first.
        TextView feedbackWeixinTv = (TextView) retrievePasswordView.findViewById(R.id.common_bottom).findViewById(R.id.common_service_weixin_tv);
        feedbackWeixinTv.setOnClickListener(new IndexWeixinClickListener(this));
        retrievePasswordPhoneBt.setOnClickListener(new IndexPhoneRetrieveClickListener(this));
        retrievePasswordEmailBt.setOnClickListener(new IndexEmailRetrieveClickListener(this));

    }


    public void setCallback(FilterChain callback)
    {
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
            // Failing fast here means onCreateView and the click listeners can use listener
            // without a null check.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The activity is taken in onCreateView rather than onAttach; the click listeners read it
        // for event reporting.
        activity = this.getActivity();
        View retrievePasswordView = inflater.inflate(R.layout.fragment_retrieve_password_index, null);
        initViews(retrievePasswordView);
        ResponseBean bean = new ResponseBean();
        // The title is passed as a string resource id stored in the code field, with the class
        // name as the message.
        bean.setCode(R.string.retrieve_password_index);
        bean.setMessage("RetrievePasswordIndexFragment");
        listener.onTitleChanged(bean);
        return retrievePasswordView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
