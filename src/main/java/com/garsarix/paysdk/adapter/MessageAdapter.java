/*
 * Backs a list of pushed messages of three kinds (image-text, voucher and prop) and picks each
 * row's layout from the message's type. Three parallel lists share one index per message: the
 * MessageInfo objects, a button state and a text state, each "0" or "1". appMoreData and
 * updateAdapterData keep the three lists the same length. Binding fills a holder's views and sets
 * the action button's enabled state from the button state and the login state. It then attaches
 * listener objects that report taps to the MessageActionListener or toggle the text state. Long
 * text is clamped by LineCountPreDrawListener before drawing and expanded or collapsed by
 * ExpandClickListener.
 */
package com.garsarix.paysdk.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.MessageInfo;
import com.garsarix.paysdk.databean.PropMessage;
import com.garsarix.paysdk.databean.VoucherMessage;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Activity used to inflate row layouts and look up strings and colors. It is package-private
     * so the listener classes can read labels.
     */
    FragmentActivity mContext;
    /**
     * Receives button taps from the click listeners. It must be set through
     * setMessageClickCallBack before any bound button is tapped, because the listeners call it
     * without a null check.
     */
    MessageActionListener mCallBack;
    /**
     * Holds MessageInfo objects. Index i here matches index i in both state lists.
     */
    private List mMessageLists;
    /**
     * Per-row button state: "1" shows the button disabled with white text. Any other value leaves
     * it enabled, subject to the coin-support checks in the binders.
     */
    private List mButtonStateLists;
    /**
     * Per-row text state shared with ExpandClickListener and LineCountPreDrawListener: "1" means
     * expanded to 10 lines, "0" means collapsed to 5.
     */
    List mTextStateLists;
    /**
     * Display mode, read only when a row layout is inflated. Mode 1 hides the action button in
     * every layout.
     */
    private int currentLayout = 0;

    /**
     * All three lists start empty and grow together.
     */
    public MessageAdapter(FragmentActivity mActivity) {
        this.mContext = mActivity;
        this.mMessageLists = new ArrayList();
        this.mButtonStateLists = new ArrayList();
        this.mTextStateLists = new ArrayList();
    }

    /**
     * Affects only rows inflated afterwards, because the create*View methods read currentLayout at
     * inflation time.
     */
    public void setListDispalyWay(int mode) {
        this.currentLayout = mode;
    }

    /**
     * Despite its name, mCurrentType is used as the row position. It must be within the loaded
     * list, or List.set throws. Storing "1" disables that row's button the next time it is bound.
     */
    public void updateMessageAdapterButtonState(int mCurrentType, String mType) {
        mButtonStateLists.set(mCurrentType, mType);
    }

    /**
     * Every row's click object reads this listener at tap time, so replacing it also affects rows
     * already bound.
     */
    public void setMessageClickCallBack(MessageActionListener mCallBack) {
        this.mCallBack = mCallBack;
    }

    private FilterChain mListener;
    public void setListener(FilterChain l) {
        mListener = l;
    }
    /**
     * Appends a page of messages and gives each new one button and text state "0". Null or empty
     * input is ignored. Neither this method nor updateAdapterData notifies the list view.
     */
    public void appMoreData(List itemLists) {
        if (itemLists != null && itemLists.size() > 0) {
            mMessageLists.addAll(itemLists);
            for (int i = 0; i < itemLists.size(); i++) {
                mButtonStateLists.add("0");
                mTextStateLists.add("0");
            }

        }

    }
    /**
     * True when no messages are loaded.
     */
    public boolean checkAdapterData(){
        return mMessageLists.size() == 0;
    }
    /**
     * Replaces all messages and resets every state to "0". Null or empty input leaves the current
     * data and its states untouched, so this method cannot empty the list.
     */
    public void updateAdapterData(List itemLists) {
        if (itemLists != null && itemLists.size() > 0) {
            mMessageLists.clear();
            mButtonStateLists.clear();
            mTextStateLists.clear();
            mMessageLists.addAll(itemLists);
            for (int i = 0; i < itemLists.size(); i++) {
                mButtonStateLists.add("0");
                mTextStateLists.add("0");
            }
        }
    }

    @Override
    public int getCount() {
        int count = mMessageLists.size();
        if (DebugConfig.isDebugEnabled()) {
            AppLogger.logDebug("MessageAdapter", "getCount()  mMessageLists.size() " + count);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the MessageInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the type values 0 to 4 handled in getView. BaseAdapter requires every
        // getItemViewType result to be below this count.
        return 5;
    }

    /**
     * 不同type代表的意思如下
     * 0、1=图文消息,2、3=代金券,4=道具
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list yields type 0 without indexing, so a call made with no data does not
        // throw.
        int viewType = 0;
        if (mMessageLists.size() != 0) {
            // The type comes straight from the message and must lie in 0..4 to fit
            // getViewTypeCount.
            viewType = ((MessageInfo) mMessageLists.get(position)).getType();
            if (DebugConfig.isDebugEnabled()) {
                AppLogger.logDebug("MessageAdapter", "getItemViewType() viewType = " + viewType);
            }
        }

        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (DebugConfig.isDebugEnabled()) {
            AppLogger.logDebug("MessageAdapter", " getView()");
        }
        View view = null;
        int viewType = getItemViewType(position);
        // Items are cast to MessageInfo, so lists passed to appMoreData or updateAdapterData must
        // hold only that type.
        MessageInfo mMessageInfo = (MessageInfo) mMessageLists.get(position);

        if (mMessageInfo != null) {
            // The push time (seconds) is formatted once here and passed to every row type.
            String mPushTime = DeviceUtils.formatSeconds(mMessageInfo.getPushTime());
            // All three payloads are read. Each binder receives only the one matching the type and
            // skips filling the row when it is null.
            ImageTextMessageContent nContent = mMessageInfo.getImageTextContent();
            if (DebugConfig.isDebugEnabled() && nContent != null) {
                AppLogger.logDebug("MessageAdapter", " getView() : nContent = " + nContent);
            }

            VoucherMessage voucherMessage = mMessageInfo.getVoucherMessage();
            if (DebugConfig.isDebugEnabled() && voucherMessage != null) {
                AppLogger.logDebug("MessageAdapter", " getView() : voucherMessage = " + voucherMessage);
            }

            PropMessage propMessage = mMessageInfo.getPropMessage();
            if (DebugConfig.isDebugEnabled() && propMessage != null) {
                AppLogger.logDebug("MessageAdapter", " getView() : propMessage = " + propMessage);
            }

            // Each binder is given null as convertView, so it inflates a fresh row and holder on
            // every call.
            switch (viewType) {
                case 0:
                case 1:
                    view = bindImageTextView(position, viewType, null, mPushTime, nContent);
                    break;
                case 2:
                case 3:
                    // Types 2 and 3 share one layout; bindVoucherView branches on viewType for the
                    // labels and the button rule.
                    view = bindVoucherView(position, viewType, null, mPushTime, voucherMessage);
                    break;
                case 4:
                    view = bindPropView(position, viewType, null, mPushTime, propMessage);
                    break;
                default:

                    break;

            }
        }

        return view;
    }

    /**
     * 绑定道具消息的view
     */
    @NonNull
    private View bindPropView(final int position, final int viewType, View convertView, final String mPushTime, final PropMessage propMessage) {
        View view = null;
        PropHolder mPropMessageHolder;
        // Without a recycled view, createPropView fills a new holder, which is stored as the row's
        // tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            mPropMessageHolder = new PropHolder(this);
            convertView = createPropView(mPropMessageHolder);
            view = convertView;
            view.setTag(mPropMessageHolder);
        } else {
            view = convertView;
            mPropMessageHolder = (PropHolder) view.getTag();
        }
        // A null prop leaves the row's views as inflated.
        if (propMessage != null) {
            mPropMessageHolder.title.setText((propMessage.getTitle()));
            mPropMessageHolder.mReturnProportion.setText("返利比例：" + propMessage.getReturnProportion() + "%");
            mPropMessageHolder.mUseValidDate.setText("使用有效期：" + propMessage.getStartDate() + "至" + propMessage.getEndDate());
            mPropMessageHolder.mTime.setText((mPushTime));
            mPropMessageHolder.mButton.setText(mContext.getText(R.string.message_button_use));
            String mButtonState = (String) mButtonStateLists.get(position);
            // The button state and click listener are set only for a logged-in user. Otherwise the
            // button keeps its layout defaults and has no listener.
            if (PayInsideCaller.getInstance().isLoggedIn()) {
                // Disabled when the stored state is "1" or the user has no Haima coin support (0).
                if (!mButtonState.equals("1") && !(UserSession.getUserInfo().getIsSupportHaimaCoin() == 0)) {
                    mPropMessageHolder.mButton.setEnabled(true);
                    mPropMessageHolder.mButton.setTextColor(mContext.getResources().getColor(R.color.common_dialog_negative_button_bg));
                } else {
                    mPropMessageHolder.mButton.setEnabled(false);
                    mPropMessageHolder.mButton.setTextColor(Color.WHITE);
                }
                // The listener captures position, message and type, so each bind attaches a fresh
                // one.
                mPropMessageHolder.mButton.setOnClickListener(new PropClickListener(this, position, propMessage, viewType));
            }


        }

        return view;
    }

    /**
     * 绑定优惠券的view
     */
    @NonNull
    private View bindVoucherView(final int position, final int viewType, View convertView, final String mPushTime, final VoucherMessage voucherMessage) {
        VoucherHolder mVoucherMessageHolder;
        View view;
        if (convertView == null) {
            mVoucherMessageHolder = new VoucherHolder(this);
            convertView = createVoucherView(mVoucherMessageHolder);
            view = convertView;
            view.setTag(mVoucherMessageHolder);
        } else {
            view = convertView;
            mVoucherMessageHolder = (VoucherHolder) view.getTag();
        }
        // Title and amount are shown whatever the login state; the rest of the row is filled only
        // when the user is logged in.
        if (voucherMessage != null) {
            mVoucherMessageHolder.title.setText((voucherMessage.getTitle()));
            mVoucherMessageHolder.mMoney.setText("金额:" + voucherMessage.getAmount());


            if (PayInsideCaller.getInstance().isLoggedIn()) {
                // Type 2 is a voucher to claim: its use-range text gets the 5-line check, and its
                // button depends only on the stored state. Type 3 is a voucher to exchange, and
                // no Haima coin support (0) also disables it.
                if (viewType == 2) {
                    // Only type 2 fills mUseField; a type 3 row shows whatever that field held
                    // after inflation.
                    mVoucherMessageHolder.mUseField.setText("使用范围：" + voucherMessage.getAppName());
                    mVoucherMessageHolder.mButton.setText(mContext.getText(R.string.message_button_get));
                    mVoucherMessageHolder.mValidDate.setText("领取有效期：" + voucherMessage.getBeginTime() + "至" + voucherMessage.getEndTime());
                    // Registered after the use-range text is set, so the line count checked before
                    // drawing is that of the new text.
                    setupLineCountCheck(position, voucherMessage, mVoucherMessageHolder.mUseField, mVoucherMessageHolder.mSwitchText, viewType);
                    updateVoucherButton(position, mVoucherMessageHolder);

                } else {
                    mVoucherMessageHolder.mButton.setText(mContext.getText(R.string.message_button_exchange));
                    mVoucherMessageHolder.mValidDate.setText("兑换有效期：" + voucherMessage.getBeginTime() + "至" + voucherMessage.getEndTime());
                    updateVoucherButtonForMode(position, mVoucherMessageHolder, 3);

                }
                mVoucherMessageHolder.mTime.setText((mPushTime));
                mVoucherMessageHolder.mButton.setOnClickListener(new VoucherClickListener(this, position, voucherMessage, viewType));
                setupExpandClick(position, voucherMessage, mVoucherMessageHolder.mUseField, mVoucherMessageHolder.mSwitchText, viewType);
            }
        }

        return view;
    }

    /**
     * 绑定有图标有文字的view
     */
    @NonNull
    private View bindImageTextView(final int position, final int viewType, View convertView, final String mPushTime, final ImageTextMessageContent nContent) {
        View view;
        ImageTextHolder mImageTextHolder;
        if (convertView == null) {
            mImageTextHolder = new ImageTextHolder(this);
            convertView = createImageTextView(mImageTextHolder);
            view = convertView;
            view.setTag(mImageTextHolder);
        } else {
            view = convertView;
            mImageTextHolder = (ImageTextHolder) view.getTag();
        }
        if (nContent != null) {
            mImageTextHolder.title.setText((nContent.getTitle()));
            // The content text is set before setupLineCountCheck, so the pre-draw check measures
            // this message's text.
            mImageTextHolder.content.setText((nContent.getContent()));
            final TextView content = mImageTextHolder.content;
            TextView switchText = mImageTextHolder.mSwitchText;
            setupLineCountCheck(position, nContent, content, switchText, viewType);
            mImageTextHolder.mTime.setText((mPushTime));
            // Button types 1 and 2 share the watch label. A type outside 0..3 keeps whatever text
            // the button already has.
            switch (nContent.getButtonType()) {
                case 0:
                    mImageTextHolder.mButton.setText(mContext.getText(R.string.message_know));
                    break;
                case 1:
                    mImageTextHolder.mButton.setText(mContext.getText(R.string.message_button_watch));
                    break;
                case 2:
                    mImageTextHolder.mButton.setText(mContext.getText(R.string.message_button_watch));
                    break;
                case 3:
                    mImageTextHolder.mButton.setText(mContext.getText(R.string.message_button_rob));
                    break;
                default:
                    break;
            }

            String mButtonState = (String) mButtonStateLists.get(position);
            if (PayInsideCaller.getInstance().isLoggedIn()) {

                // Button type 2 also needs Haima coin support (not 0). Other types depend only on
                // the stored state.
                if (nContent.getButtonType() == 2) {
                    if (!mButtonState.equals("1") && !(UserSession.getUserInfo().getIsSupportHaimaCoin() == 0)) {
                        mImageTextHolder.mButton.setEnabled(true);
                        mImageTextHolder.mButton.setTextColor(mContext.getResources().getColor(R.color.common_dialog_negative_button_bg));
                    } else {
                        mImageTextHolder.mButton.setEnabled(false);
                        mImageTextHolder.mButton.setTextColor(Color.WHITE);
                    }
                } else {

                    // Example: after updateMessageAdapterButtonState(position, "1"), this branch
                    // disables the button with white text on the next bind.
                    if (mButtonState.equals("1")) {
                        mImageTextHolder.mButton.setEnabled(false);
                        mImageTextHolder.mButton.setTextColor(Color.WHITE);
                    } else {
                        mImageTextHolder.mButton.setEnabled(true);
                        mImageTextHolder.mButton.setTextColor(mContext.getResources().getColor(R.color.common_dialog_negative_button_bg));
                    }

                }
                // As in the other binders, listeners are attached only for a logged-in user, while
                // the line-count check above runs either way.
                mImageTextHolder.mButton.setOnClickListener(new ImageTextClickListener(this, position, nContent, viewType));

                setupExpandClick(position, nContent, content, mImageTextHolder.mSwitchText, viewType);
            }
        }
        return view;
    }

    private View createPropView(PropHolder mPropMessageHolder) {
        View view;
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's XML layout params are not applied.
        view = mInflater.inflate(R.layout.props_message_item, null);
        mPropMessageHolder.title = (TextView) view.findViewById(R.id.message_props_title_tv);
        mPropMessageHolder.mReturnProportion = (TextView) view.findViewById(R.id.message_props_return_proportion_tv);
        mPropMessageHolder.mTime = (TextView) view.findViewById(R.id.message_props_time_tv);
        mPropMessageHolder.mUseValidDate = (TextView) view.findViewById(R.id.message_props_use_valid_date_tv);
        mPropMessageHolder.mButton = (Button) view.findViewById(R.id.message_props_bt);
        if (currentLayout == 1) {
            //显示方式为1时不显示按钮
            mPropMessageHolder.mButton.setVisibility(View.GONE);
        }
        return view;
    }

    private View createImageTextView(ImageTextHolder mImageTextHolder) {
        View view;
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.image_text_message_item, null);
        mImageTextHolder.title = (TextView) view.findViewById(R.id.message_text_title_tv);
        mImageTextHolder.content = (TextView) view.findViewById(R.id.message_text_content_tv);
        mImageTextHolder.mSwitchText = (TextView) view.findViewById(R.id.message_text_switch_tv);
        mImageTextHolder.mTime = (TextView) view.findViewById(R.id.message_text_time_tv);
        mImageTextHolder.mButton = (Button) view.findViewById(R.id.message_text_bt);
        if (currentLayout == 1) {
            //显示方式为1时不显示按钮
            mImageTextHolder.mButton.setVisibility(View.GONE);
        }
        return view;
    }

    private View createVoucherView(VoucherHolder mVoucherMessageHolder) {
        View view;
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.voucher_message_item, null);
        mVoucherMessageHolder.title = (TextView) view.findViewById(R.id.message_voucher_title_tv);
        mVoucherMessageHolder.mMoney = (TextView) view.findViewById(R.id.message_voucher_money_tv);
        mVoucherMessageHolder.mValidDate = (TextView) view.findViewById(R.id.message_voucher_valid_date_tv);
        mVoucherMessageHolder.mUseField = (TextView) view.findViewById(R.id.message_voucher_use_field_tv);
        // The toggle id is the same one the image-text layout uses.
        mVoucherMessageHolder.mSwitchText = (TextView) view.findViewById(R.id.message_text_switch_tv);
        mVoucherMessageHolder.mTime = (TextView) view.findViewById(R.id.message_voucher_time_tv);
        mVoucherMessageHolder.mButton = (Button) view.findViewById(R.id.message_voucher_bt);
        if (currentLayout == 1) {
            //显示方式为1时不显示按钮
            mVoucherMessageHolder.mButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 更新优惠券按钮的状态
     */
    private void updateVoucherButton(int position, VoucherHolder mVoucherMessageHolder) {
        // Type 2 vouchers depend only on this stored state. updateVoucherButtonForMode, by
        // contrast, also disables the button when getIsSupportHaimaCoin() returns 0.
        String mButtonState = (String) mButtonStateLists.get(position);
        if (mButtonState.equals("1")) {
            mVoucherMessageHolder.mButton.setEnabled(false);
            mVoucherMessageHolder.mButton.setTextColor(Color.WHITE);
        } else {

            mVoucherMessageHolder.mButton.setEnabled(true);
            mVoucherMessageHolder.mButton.setTextColor(mContext.getResources().getColor(R.color.common_dialog_negative_button_bg));

        }
    }


    /**
     * 更新对应类型的消息的按钮状态
     */
    private void updateVoucherButtonForMode(int position, VoucherHolder mVoucherMessageHolder, int type) {
        String mButtonState = (String) mButtonStateLists.get(position);
        // Disabled when the stored state is "1" or the user has no Haima coin support (0).
        if (mButtonState.equals("1") || (UserSession.getUserInfo().getIsSupportHaimaCoin() == 0)) {
            mVoucherMessageHolder.mButton.setEnabled(false);
            mVoucherMessageHolder.mButton.setTextColor(Color.WHITE);
        } else {

            mVoucherMessageHolder.mButton.setEnabled(true);
            mVoucherMessageHolder.mButton.setTextColor(mContext.getResources().getColor(R.color.common_dialog_negative_button_bg));

        }
    }

    /**
     * 增加点击展开的监听器
     */
    private void setupExpandClick(final int position, final Object content, final TextView contentTv, final TextView expand, final int type) {
        // A fresh ExpandClickListener per bind captures this row's position, text view and
        // content, and replaces any earlier listener on the toggle.
        expand.setOnClickListener(new ExpandClickListener(this, position, contentTv, type, content));
    }

    /**
     * 添加文字内容区别行数做出相应布局的监听器
     */
    private void setupLineCountCheck(final int position, final Object nContent, final TextView content, final TextView expand, final int type) {
        // Adds a one-shot pre-draw check on the content view. LineCountPreDrawListener unregisters
        // itself, so repeated binds do not accumulate listeners once each has run.
        content.getViewTreeObserver().addOnPreDrawListener(new LineCountPreDrawListener(this, content, position, expand, type, nContent));
    }

}
