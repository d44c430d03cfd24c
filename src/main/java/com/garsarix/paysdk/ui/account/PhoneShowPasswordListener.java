/*
 * Switches the phone form's password field between plain text and masked text to match the
 * show-password check box.
 */
package com.garsarix.paysdk.ui.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.garsarix.paysdk.util.DialogUtil;

class PhoneShowPasswordListener implements CompoundButton.OnCheckedChangeListener
{
	final RetrievePasswordPhoneFragment owner;
	
	PhoneShowPasswordListener(RetrievePasswordPhoneFragment rf)
	{
		this.owner = rf;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
	    // The box is read through the fragment instead of through the isChecked argument;
	    // afterwards the cursor is put back at the end of the text.
	    if (owner.showPasswordBox.isChecked())
	    {
	        owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	    }
	    else
	    {
	        owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    }
	    DialogUtil.moveCursorToEnd(owner.passwordEdit);
	}
}
