/*
 * Shows recharge rebate cards, one per PropContent, and lets the user select at most one usable
 * card. Each card's state drives both its corner tag icon and whether it is clickable. Only state
 * 1 cards get a ReturnCardClickListener, which writes selectedPosition and triggers a rebind.
 * getView then draws the card at that position with the selected background, and getSelectedProp
 * hands the chosen card back to the caller.
 */
package com.garsarix.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.PropContent;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import java.util.ArrayList;
import java.util.List;

public class RechargeReturnAdapter extends BaseAdapter {
    /**
     * Holds PropContent objects; getView and getSelectedProp cast entries to that type.
     */
    private List props;
    private final Context context;
    /**
     * Index of the chosen card, or -1 for none. It is package-private so ReturnCardClickListener
     * can set it, and it is not reset when the list changes.
     */
    int selectedPosition = -1;

    public RechargeReturnAdapter(Context context) {
        this.context = context;
        this.props = new ArrayList();
    }

    /**
     * State 1 hides the tag icon, 2 shows the used icon and 3 the outdated icon. Other values
     * leave the icon as the row last had it.
     */
    private void updateReturnStatus(ReturnCardHolder returnCardHolder, int hasReceivedAndTimelyStatus) {
        switch (hasReceivedAndTimelyStatus) {
            case 1:
                returnCardHolder.tagIcon.setVisibility(View.GONE);
                break;
            case 2:
                returnCardHolder.tagIcon.setVisibility(View.VISIBLE);
                returnCardHolder.tagIcon.setImageResource(R.drawable.recharge_return_card_used);
                break;
            case 3:
                returnCardHolder.tagIcon.setVisibility(View.VISIBLE);
                returnCardHolder.tagIcon.setImageResource(R.drawable.recharge_return_card_outdate);
                break;
            default:
                break;
        }
    }

    /**
     * Appends to the current list; null or empty input is ignored.
     */
    public void addProps(List props) {
        if (props != null && props.size() > 0) {
            this.props.addAll(props);
        }
    }
    public boolean isEmpty(){
        return  this.props.size()==0;
    }

    /**
     * Returns the card at the selected index, or null when nothing has been chosen.
     */
    public PropContent getSelectedProp() {
        return selectedPosition == -1 ? null : (PropContent) props.get(selectedPosition);
    }

    /**
     * Replaces all cards unless the input is null or empty, in which case the current cards stay.
     */
    public void setProps(List props) {
        if (props != null && props.size() > 0) {
            this.props.clear();
            this.props.addAll(props);
        }
    }

    @Override
    public int getCount() {
        return this.props.size();
    }

    @Override
    public Object getItem(int i) {
        return props.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ReturnCardHolder returnCardHolder;
        View currentView;
        // Holder pattern: a recycled view brings its ReturnCardHolder as its tag, while a new
        // holder is filled once from the inflated layout.
        if (view != null) {
            returnCardHolder = (ReturnCardHolder) view.getTag();
            currentView = view;
        } else {
            returnCardHolder = new ReturnCardHolder(this);
            currentView = LayoutInflater.from(context).inflate(R.layout.recharge_return_card_item, null);
            returnCardHolder.divider = currentView.findViewById(R.id.recharge_return_card_divider_line);
            returnCardHolder.title = ((TextView) currentView.findViewById(R.id.recharge_return_card_title_tv));
            returnCardHolder.description = ((TextView) currentView.findViewById(R.id.recharge_return_card_title_description_tv));
            returnCardHolder.content = ((TextView) currentView.findViewById(R.id.recharge_return_card_content_tv));
            returnCardHolder.date = ((TextView) currentView.findViewById(R.id.recharge_return_card_date_tv));
            returnCardHolder.tagIcon = ((ImageView) currentView.findViewById(R.id.recharge_return_card_tag_iv));
            currentView.setTag(returnCardHolder);
        }
        if (props != null) {
            PropContent nPropContent = (PropContent) props.get(position);
            if (DebugConfig.isDebugEnabled()) {
                AppLogger.logDebug("RechargeReturnAdapter", "RechargeReturnAdapter : getView() : nPropContent = " + nPropContent);
            }
            returnCardHolder.title.setText(nPropContent.getTitle());
            returnCardHolder.description.setText(nPropContent.getPercentage() + "%充值返利");
            returnCardHolder.content.setText(nPropContent.getContent());
            returnCardHolder.date.setText(nPropContent.getStartTime() + " 至 " + nPropContent.getEndTime());
            returnCardHolder.divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            updateReturnStatus(returnCardHolder, nPropContent.getState());

            // Every visible row is rebound after a selection, so exactly one row gets the selected
            // background, or none when selectedPosition is -1.
            if (position == selectedPosition) {
                currentView.setBackgroundResource(R.drawable.recharge_return_card_select_background);
            } else {
                currentView.setBackgroundResource(R.drawable.recharge_return_card_unselected_background);
            }

            // Cards in any state other than 1 get a null listener. This also clears a listener
            // left by a recycled row, so used and outdated cards cannot be selected.
            if (nPropContent.getState() == 1) {
                currentView.setOnClickListener(new ReturnCardClickListener(this, position));
            } else {
                currentView.setOnClickListener(null);
            }
        }
        return currentView;
    }
}
