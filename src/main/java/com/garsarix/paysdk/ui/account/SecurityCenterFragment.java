/*
 * Shows the account security screen: the login name, a security level label and, for phone and
 * email, an icon and hint that show whether each is bound. The host activity must implement
 * FragmentInteractionListener; onAttach stores it, onCreateView inflates the layout, wires views
 * and click listeners and reports the title, and onResume redraws level and binding state from the
 * SecurityFeature. That SecurityFeature comes from setSecurityFeature or from the saved Bundle.
 * The package-level fields activity, listener and mSecurityFeature are read directly by the
 * separate click listener classes.
 */
package com.garsarix.paysdk.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.SecurityFeature;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.UserUtils;

public class SecurityCenterFragment extends Fragment {

        /**
         * Captured in onCreateView rather than onAttach, so it is null until the view is created;
         * initViews, every listener and showToast depend on it.
         */
        Activity activity;
        /**
         * Host callback set in onAttach and nulled in onDetach; the click listeners reach it
         * through this field to switch screens.
         */
        com.garsarix.paysdk.dialog.FragmentInteractionListener listener;
        private TextView levelView;
        private ImageView phoneBindingIcon;
        private ImageView emailBindingIcon;
        private TextView phoneHintView;
        private TextView emailHintView;
        /**
         * Must be non-null by onResume, since updateSecurityView dereferences it; it is set
         * through setSecurityFeature or restored in onCreate.
         */
        SecurityFeature mSecurityFeature;
        private FilterChain mAccountInfo;

        public SecurityCenterFragment() {
        }

        /**
         * Takes no arguments, so the caller supplies the SecurityFeature afterwards via
         * setSecurityFeature.
         */
        public static SecurityCenterFragment newInstance() {
            SecurityCenterFragment fragment = new SecurityCenterFragment();
            return fragment;
        }

        /**
         * Needs this.activity already set, because the login name label is built from a string
         * resource followed by UserUtils.getAccountName().
         */
        private void initViews(View root) {
            //账号ID
            TextView loginNameView = (TextView)root.findViewById(R.id.security_center_login_name_tv);
            levelView = (TextView)root.findViewById(R.id.security_center_level_value_tv);
            String accountName = UserUtils.getAccountName();
            loginNameView.setText(this.activity.getString(R.string.enter_security_center_login_name) + accountName);
            //绑定按钮
            View middle = root.findViewById(R.id.security_center_middle);
            // The four binding views are kept in fields because updateSecurityView changes them on
            // each resume and setClickListeners attaches handlers to the icons.
            this.phoneBindingIcon = (ImageView)middle.findViewById(R.id.security_center_binding_phone_iv);
            this.emailBindingIcon = (ImageView)middle.findViewById(R.id.security_center_binding_email_iv);
            this.phoneHintView = (TextView)middle.findViewById(R.id.security_center_binding_phone_hint_tv);
            this.emailHintView = (TextView)middle.findViewById(R.id.security_center_binding_email_hint_tv);
            //底部客服
            TextView wechat = ((TextView)root.findViewById(R.id.common_bottom).findViewById(R.id.common_service_weixin_tv));
            wechat.setOnClickListener(new WeixinServiceClickListener(this));
            // The service label is filled in only when a session id exists; otherwise it keeps its
            // layout text.
            if (UserSession.getSessionId() != null) {
                ((TextView)root.findViewById(R.id.common_bottom).findViewById(R.id.user_service_qq)).setText("在线客服号："+ UserSession.getSessionId());
            }
        }

        /**
         * Posts through runOnUiThread, so it can be called from a thread other than the UI thread;
         * the binding listeners use it to show their hints.
         */
        void showToast(final String hint) {
            activity.runOnUiThread(new SecurityCenterToastRunnable(this, hint));
        }

        private void updateSecurityView() {
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug("SecurityCenterFragment", "SecurityCenterFragment : setSecurityLevel() mSecurityFeature = " + this.mSecurityFeature.toString());
            }

            // Levels 0, 1 and 2 map to the low, middle and high text and color; any other value
            // leaves the label as it was.
            switch(this.mSecurityFeature.getSecurityLevel()) {
                case 0:
                    this.levelView.setText(this.activity.getString(R.string.security_center_security_level_low));
                    this.levelView.setTextColor(this.activity.getResources().getColor(R.color.security_center_security_level_low));
                    break;
                case 1:
                    this.levelView.setText(this.activity.getString(R.string.security_center_security_level_middle));
                    this.levelView.setTextColor(this.activity.getResources().getColor(R.color.security_center_security_level_middle));
                    break;
                case 2:
                    this.levelView.setText(this.activity.getString(R.string.security_center_security_level_high));
                    this.levelView.setTextColor(this.activity.getResources().getColor(R.color.security_center_security_level_high));
            }

            // Email and phone follow the same rule: bound shows the binding drawable and binding
            // hint, unbound shows the unbinding pair.
            if (this.mSecurityFeature.isBindingStateEmail()) {
                this.emailBindingIcon.setBackgroundResource(R.drawable.security_center_email_binding);
                this.emailHintView.setText(this.activity.getString(R.string.security_center_binding_hint));
            } else {
                this.emailBindingIcon.setBackgroundResource(R.drawable.security_center_email_unbinding);
                this.emailHintView.setText(this.activity.getString(R.string.security_center_unbinding_hint));
            }

            if (this.mSecurityFeature.isBindingStatePhone()) {
                this.phoneBindingIcon.setBackgroundResource(R.drawable.security_center_phone_binding);
                this.phoneHintView.setText(this.activity.getString(R.string.security_center_binding_hint));
            } else {
                this.phoneBindingIcon.setBackgroundResource(R.drawable.security_center_phone_unbinding);
                this.phoneHintView.setText(this.activity.getString(R.string.security_center_unbinding_hint));
            }

        }

        /**
         * Requires initViews to have run first, since the icon fields are null until then.
         */
        private void setClickListeners() {
            this.phoneBindingIcon.setOnClickListener(new PhoneBindingClickListener(this));
            this.emailBindingIcon.setOnClickListener(new EmailBindingClickListener(this));

        }

        public void setSecurityFeature(SecurityFeature securityFeature) {
            this.mSecurityFeature = securityFeature;
        }

        public void setAccountInfo(FilterChain accountInfo) {
            this.mAccountInfo = accountInfo;
        }


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Fails fast with a RuntimeException when the host does not implement the listener,
            // because every navigation from this screen goes through it.
            if (context instanceof com.garsarix.paysdk.dialog.FragmentInteractionListener) {
                this.listener = (com.garsarix.paysdk.dialog.FragmentInteractionListener)context;
            } else {
                throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the feature is reread from the key written in onSaveInstanceState,
            // replacing any value set before onCreate.
            if (savedInstanceState != null) {
                this.mSecurityFeature = (SecurityFeature)savedInstanceState.getSerializable("security_feature");
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug("SecurityCenterFragment", " : onCreate() mSecurityFeature = " + this.mSecurityFeature.toString());
                }
            }

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug("SecurityCenterFragment", "SecurityCenterFragment onCreateView()");
            }
            // Assigned first because initViews reads it.
            this.activity = this.getActivity();
            View view = inflater.inflate(R.layout.fragment_security_center, container, false);
            //初始化UI
            this.initViews(view);
            this.setClickListeners();
            // The title bean carries the enter_security_center string resource id in its code
            // field, is marked unsuccessful, and is handed to the host's onTitleChanged.
            ResponseBean bean = new ResponseBean();
            bean.setCode(R.string.enter_security_center);
            bean.setSuccess(false);
            bean.setMessage("SecurityCenterFragment");
            this.listener.onTitleChanged(bean);
            return view;
        }


        @Override
        public void onDetach() {
            super.onDetach();
            this.listener = null;
        }


        @Override
        public void onResume() {
            super.onResume();
            // Redraws on each resume from whatever mSecurityFeature holds at that moment.
            this.updateSecurityView();
        }


        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Stored under the same key that onCreate reads back.
            outState.putSerializable("security_feature", this.mSecurityFeature);
        }
    }
