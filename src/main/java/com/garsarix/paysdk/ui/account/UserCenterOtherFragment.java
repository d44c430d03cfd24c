/*
 * Shows the "other" section of the user center as a grid of entries, each identified by a string
 * resource id from UserCenterOtherAdapter. A tap is matched against those ids. Most entries report
 * an event and ask the host FragmentInteractionListener to show a fragment by action code. The
 * real-name entry starts RealNameAuthActivity directly. The bottom bar shows the app version and,
 * when a session id exists, a service line. The column count follows the screen orientation.
 */
package com.garsarix.paysdk.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.UserCenterOtherAdapter;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.ui.activity.RealNameAuthActivity;
import com.garsarix.paysdk.util.AppConfig;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.ToastUtil;

public class UserCenterOtherFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Package-private so UserCenterServiceClickListener can reach the host; it is null after
     * onDetach.
     */
    FragmentInteractionListener listener;

    private Activity activity;
    private GridView gridView;
    private FilterChain callback;
    private UserCenterOtherAdapter adapter;

    public static UserCenterOtherFragment newInstance() {
        UserCenterOtherFragment fragment = new UserCenterOtherFragment();
        return fragment;
    }

    private void setup() {

    }

    private void initViews(View rootView) {
        gridView = (GridView) rootView.findViewById(R.id.user_center_other);
        // Orientation value 1 gives three columns; any other value gives four.
        if (ToastUtil.getInstance().getScreenOrientation(activity) == 1) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(4);
        }
        adapter = new UserCenterOtherAdapter(activity);
        // A login status of 0 hides the real-name entry; any other status shows it.
        boolean isLogin = UserSession.getLoginStatus() == 0  ? false : true;
        adapter.setRealNameAuthVisible(isLogin);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        View commentBottom = rootView.findViewById(R.id.user_center_other_common_bottom);
        TextView weixinServiceTextView = (TextView) commentBottom.findViewById(R.id.other_service_weixin_tv);
        weixinServiceTextView.setOnClickListener(new UserCenterServiceClickListener(this));
        TextView versionTextView = (TextView) commentBottom.findViewById(R.id.app_version);
        String orderString = "当前版本号：" + AppConfig.getVersionName();
        versionTextView.setText(orderString);


        // Without a session id, the service line keeps its layout default text.
        if (UserSession.getSessionId() != null) {
            TextView qqOrderView = (TextView) commentBottom.findViewById(R.id.user_service_qq);
            String qqString = "在线客服号：" + UserSession.getSessionId();
            qqOrderView.setText(qqString);
        }
    }

    /**
     * Every event from this screen goes under category "15"; only the event id varies.
     */
    public void reportEvent(String event) {
        EventReporter.report(activity, "15",
                event);
    }

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without FragmentInteractionListener fails here, before any item tap can call it.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity must be set before initViews, which uses it for the orientation check and the
        // adapter.
        activity = getActivity();
        View view =  inflater.inflate(R.layout.fragment_user_center_other, container, false);
        initViews(view);
        setup();
        // Unlike BindingPhoneFragment, no message is set; only the title resource id and a false
        // success flag are sent.
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.user_center_other);
        responseBean.setSuccess(false);
        listener.onTitleChanged(responseBean);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Adapter items are string resource ids, so they are compared directly with R.string
        // values.
        int itemId = (int) adapter.getItem(position);
        // Recharge records, custom records and logout report events 103, 104 and 105 before
        // switching fragments. The security center and modify-password entries switch without
        // reporting.
        if (itemId == R.string.user_center_recharge_record) {
            reportEvent("103");
            listener.showFragmentForAction(2018);
        } else if (itemId == R.string.user_center_custom_record) {
            reportEvent("104");
            listener.showFragmentForAction(2019);
        } else if (itemId == R.string.user_center_logout) {
            reportEvent("105");
            listener.showFragmentForAction(6025);
        } else if (itemId == R.string.user_center_real_name_authentication) {
            // Opened as a separate activity, not through the host, with extras that let it close
            // and mark the caller as origin 1.
            Intent intent = new Intent(getActivity(), RealNameAuthActivity.class);
            intent.putExtra("KEY_CAN_CLOSE", true);
            intent.putExtra("KEY_FROM", 1);
            startActivity(intent);
        } else if (itemId == R.string.user_center_security_center) {
            listener.showFragmentForAction(2010);
        } else if (itemId == R.string.user_center_modify_password) {
            listener.showFragmentForAction(2014);
        }
    }
}
