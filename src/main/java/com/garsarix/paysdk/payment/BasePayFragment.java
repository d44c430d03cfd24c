/*
 * Persists subclass state inside the fragment's arguments Bundle under "saveBundle". When the view
 * is destroyed or instance state is saved, onSaveState fills a fresh Bundle; onActivityCreated
 * passes a stored one to onRestoreState, or calls onFirstLoad when none exists.
 */
package com.garsarix.paysdk.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BasePayFragment extends Fragment {
	Bundle savedBundle;

	private void saveState() {
		// A fresh snapshot needs a live view; without one the previous snapshot is stored again
		// unchanged. getArguments must be non-null here and in restoreState.
		if (getView() != null) {
			savedBundle = createStateBundle();
		}
		if (savedBundle != null) {
			Bundle arg = getArguments();
			arg.putBundle("saveBundle", savedBundle);
		}
	}

	private boolean restoreState() {
		Bundle args = getArguments();
		savedBundle = args.getBundle("saveBundle");
		if (savedBundle != null) {
			applyRestoredState();
			return true;
		} else {
			return false;
		}
	}

	private void applyRestoredState() {
		if (savedBundle != null) {
			onRestoreState(savedBundle);
		}
	}

	private Bundle createStateBundle() {
		Bundle result = new Bundle();
		onSaveState((Bundle) result);
		return result;
	}

	protected void onSaveState(Bundle saveBundle) {
	}

	protected void onRestoreState(Bundle saveBundle) {
	}

	protected void onFirstLoad() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!restoreState()) {
			onFirstLoad();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		saveState();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState();

	}

}
