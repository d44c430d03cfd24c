/*
 * On the phone form's reset button, reports event 11/105. It then either toasts that the password
 * is invalid or has the fragment submit the reset.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputValidator;

class PhoneResetClickListener implements View.OnClickListener
{
	final RetrievePasswordPhoneFragment owner;
	
	PhoneResetClickListener(RetrievePasswordPhoneFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
        EventReporter.reportEvent(owner.activity, "11", "105");
        if (!InputValidator.isValidPassword(owner.passwordEdit.getText().toString().trim()))
        {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.user_register_password_illegal_hint), Toast.LENGTH_LONG).show();
        }
        else
        {
        	// Only the password is checked here; submitPasswordReset sends the phone number and
        	// code as entered, trimmed.
        	owner.submitPasswordReset();
        }
	}
}
