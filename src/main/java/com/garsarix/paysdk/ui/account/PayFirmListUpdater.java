/*
 * Fills the fragment's pay firm radios from a loaded list and runs on the UI thread through
 * runOnUiThread. Walking the list in order, the frequent firm goes onto its own radio when it has
 * an icon, has a display value of at most 1 and is not firm 4. Each selectable firm takes the next
 * other-mode radio.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.RadioButton;

import com.garsarix.paysdk.databean.PayFirm;

import java.util.HashMap;
import java.util.List;

class PayFirmListUpdater implements Runnable {

    final PayCenterFragment fragment;

    final List firms;

    final HashMap iconMap;

    PayFirmListUpdater(PayCenterFragment fragment, List firms, HashMap iconMap) {
        this.fragment = fragment;
        this.firms = firms;
        this.iconMap = iconMap;
    }

    @Override
    public void run() {
        // Other firms fill the other-mode radios in order, starting at index 0.
        int otherIdx = 0;
        for (int i = 0; i < firms.size(); i++) {
            PayFirm firm = (PayFirm) firms.get(i);
            if (fragment.isSelectedFirm(firm) && !fragment.isFirmUnavailable(firm, iconMap) && firm.getId() != 4) {
                fragment.frequentModeTitle.setVisibility(View.VISIBLE);
                fragment.frequentModeRadio.setVisibility(View.VISIBLE);
                fragment.bindPayFirmButton(fragment.defaultFirm, fragment.frequentModeRadio, iconMap);
                // The frequent firm becomes the selection only if nothing is chosen yet or it was
                // already chosen; checking a previously unchecked radio also runs
                // onCheckedChanged, which enables the sure button.
                if (fragment.selectedFirm == null || fragment.selectedFirm.getId() == fragment.defaultFirm.getId()) {
                    fragment.selectedFirm = (PayFirm) fragment.frequentModeRadio.getTag();
                    fragment.frequentModeRadio.setChecked(true);
                }
            }
            // Firms past the seventh selectable one are dropped.
            if (fragment.isFirmSelectable(firm, iconMap) && otherIdx < fragment.otherModeRadios.size()) {
                RadioButton radioButton = (RadioButton) fragment.otherModeRadios.get(otherIdx++);
                fragment.bindPayFirmButton(firm, radioButton, iconMap);
                radioButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
