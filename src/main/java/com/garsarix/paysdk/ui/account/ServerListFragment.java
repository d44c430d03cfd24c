/*
 * Shared lifecycle for server-loaded lists. onAttach binds the host listener and onCreate reads
 * user_info. A subclass's onCreateView calls createList, then sends its request with this fragment
 * as the TextCallback. onSuccess closes the loading dialog, parses the reply and calls showData on
 * code 1000, then shows or hides the no-data hint depending on whether the adapter is empty.
 * Subclasses provide newAdapter and showData.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the lists loaded from the pay server for the user in the "user_info" argument: the
 * loading dialog while the request runs, the server message on an error code and the no-data hint
 * while the list is empty. The host must implement FragmentInteractionListener.
 */
public abstract class ServerListFragment<A extends BaseAdapter> extends Fragment implements TextCallback {

    protected FragmentActivity fragmentActivity;
    protected FragmentInteractionListener interactionListener;
    protected UserInfo userInfo;
    /**
     * Set by setCallback before onCreateView; subclasses pass it along with their request.
     */
    protected FilterChain callback;
    protected A adapter;
    private TextView noDataHint;

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    protected abstract A newAdapter();

    /**
     * Shows the data of a 1000 answer.
     */
    protected abstract void showData(JSONObject data) throws JSONException;

    /**
     * Inflates the layout and gives the list a new adapter; the subclass then sends its request.
     */
    protected View createList(LayoutInflater inflater, ViewGroup container, int layoutId, int listId, int hintId) {
        // Captured here, so fragmentActivity is null until the view has been created.
        fragmentActivity = getActivity();
        View view = inflater.inflate(layoutId, container, false);
        noDataHint = (TextView) view.findViewById(hintId);
        // newAdapter runs here, so any subclass field it reads, such as an argument read in
        // onCreate, must already be set.
        adapter = newAdapter();
        ((ListView) view.findViewById(listId)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtil.dismissLoading();
        try {
            // A parse error skips both showData and the toast, but the hint below is still
            // updated.
            ResponseResult result = ResultParser.parseResult(fragmentActivity, content);
            if (result.getCode() == 1000) {
                // The data is cast to JSONObject, and subclasses read their fields from it.
                showData((JSONObject) result.getData());
            } else {
                UserUtils.showToast(fragmentActivity, result.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also runs for error codes, so a failed first load with an empty adapter shows the
        // no-data hint.
        noDataHint.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        DialogUtil.dismissLoading();
        // Leaves the hint as it was; only the fixed failure text is shown.
        UserUtils.showToast(fragmentActivity, fragmentActivity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws.
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments.
            userInfo = getArguments().getParcelable("user_info");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onPause() {
        // Closes any loading dialog when the fragment pauses, even if the reply has not arrived
        // yet.
        DialogUtil.dismissLoading();
        super.onPause();
    }
}
