/*
 * Switches the password field of RetrievePasswordFragment between plain text and masked text to
 * follow the show-password check box.
 */
package com.garsarix.paysdk.ui.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.garsarix.paysdk.util.DialogUtil;

class EmailShowPasswordListener implements CompoundButton.OnCheckedChangeListener
{
	final RetrievePasswordFragment owner;
	
	EmailShowPasswordListener(RetrievePasswordFragment dg)
	{
		this.owner = dg;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked)
	{
	    // The box state is read through the fragment rather than from the isChecked argument;
	    // after the swap, the cursor is put back at the end of the text.
	    if (owner.showPasswordCb.isChecked())
	    {
	        owner.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	    }
	    else
	    {
	        owner.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    }
	    DialogUtil.moveCursorToEnd(owner.passwordEt);
	}
}
