/*
 * Looks up the distribution channel from a content provider off the main thread, then finishes SDK
 * setup on the main thread. doInBackground returns the channel or an empty string; onPostExecute
 * stores it in FrameworkInfo, resolves the channel key against the first-run record in preferences
 * and calls HMPay.initSdk. HMPay.initAppInfo starts this task when the manifest channel is
 * missing, blank or "SDK".
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.PrefsUtils;

/**
 * 获取渠道号任务
 * 
 */
class ChannelQueryTask extends AsyncTask<Void, Integer, String> {
	private Activity activity;
	private static final Uri providerUri = Uri
			.parse("content://me.haima.www.provider/channels");
	private static final Uri cloudProviderUri = Uri
			.parse("content://me.haima.www.cloudplay.provider/channels");

	public ChannelQueryTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * On the first run the given channel is saved and marked valid; later runs return the saved
	 * one instead, so a first-run "a" then a later "b" yields "a" with channelKeyValid false.
	 */
	private String resolveChannelKey(String channel, Context context) {
		FrameworkInfo.channelKeyValid = DeviceUtils.isFirstRun(context);
		if (FrameworkInfo.channelKeyValid) {
			PrefsUtils.saveString(context, "init_channel_key", channel);
		} else {
			channel = PrefsUtils.getString(context, "init_channel_key", "");
		}
		return channel;
	}

	protected String queryChannel(Void... params) {
		if (DebugConfig.isDebug()) {
			Log.i("HMPay", "doInBackground");
		}
		ContentResolver resolver = activity.getApplication()
				.getContentResolver();
		Cursor cursor = null;
		// The cloud provider URI is queried only when that package is installed.
		if (DeviceUtils.isPackageInstalled(activity, "com.haimayunwan")) {
			cursor = resolver.query(cloudProviderUri, null, null, null, null);
		} else {
			cursor = resolver.query(providerUri, null, null, null, null);
		}
		String value;
		// Only the first row's "channel" column is read; a null cursor or a cursor with no rows
		// gives an empty string.
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex("channel");
			value = cursor.getString(columnIndex);
		} else {
			value = "";
		}

		String channel = value;
		if (cursor != null) {
			cursor.close();
		}
		Log.i("HMPay", "channel::" + channel);
		return channel;
	}

	/**
	 * Channel is stored before the key is resolved and setup runs, so initSdk sees both.
	 */
	protected void applyChannel(String result) {
		FrameworkInfo.channel = result;
		FrameworkInfo.channelKey = resolveChannelKey(result, activity);
		HMPay.initSdk(activity);
	}

	@Override
	protected String doInBackground(Void[] voids) {
		return queryChannel(voids);
	}

	@Override
	protected void onPostExecute(String s) {
		applyChannel(s);
	}
}
