/*
 * On a click of the service text at the bottom of the index page, reports event 14/101 and asks
 * the listener for action 2015.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class IndexWeixinClickListener implements View.OnClickListener
{
	final RetrievePasswordIndexFragment owner;
	
	IndexWeixinClickListener(RetrievePasswordIndexFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
        EventReporter.reportEvent(owner.activity, "14", "101");
        owner.listener.showFragmentForAction(2015);
	}
}
