/*
 * On a click of the index page's phone option, reports event 11/101 and asks the listener to show
 * the fragment for action 2006.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class IndexPhoneRetrieveClickListener implements View.OnClickListener
{
	final RetrievePasswordIndexFragment owner;
	
	IndexPhoneRetrieveClickListener(RetrievePasswordIndexFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
        EventReporter.reportEvent(owner.activity, "11", "101");
        owner.listener.showFragmentForAction(2006);
	}
}
