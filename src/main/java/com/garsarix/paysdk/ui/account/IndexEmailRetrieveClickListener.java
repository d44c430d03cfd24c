/*
 * On a click of the index page's email option, reports event 11/102 and asks the listener to show
 * the fragment for action 2007.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class IndexEmailRetrieveClickListener implements View.OnClickListener
{
	final RetrievePasswordIndexFragment owner;
	
	IndexEmailRetrieveClickListener(RetrievePasswordIndexFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
		EventReporter.reportEvent(owner.activity, "11", "102");
		owner.listener.showFragmentForAction(2007);
	}
}
