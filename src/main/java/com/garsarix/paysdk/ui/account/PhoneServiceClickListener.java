/*
 * On a click of the service text at the bottom of the phone form, reports event 14/101 and asks
 * the listener for action 2015.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class PhoneServiceClickListener implements View.OnClickListener
{
	final RetrievePasswordPhoneFragment owner;
	
	PhoneServiceClickListener(RetrievePasswordPhoneFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
        EventReporter.reportEvent(owner.activity, "14", "101");
        owner.listener.showFragmentForAction(2015);
	}
}
