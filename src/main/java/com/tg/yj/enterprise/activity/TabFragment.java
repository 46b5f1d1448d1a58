/*
 * Base fragment that keeps a reference to its host as OnFragmentService, so subclasses can report
 * checkbox changes and checked counts to it.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

public abstract class TabFragment extends Fragment {
	public interface OnFragmentService {
		void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked, int checkedCount);

		void onNotifyCheckedCount(int count);
	}

	protected OnFragmentService actAction;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();		
		// Clearing on detach drops the reference to the departing activity.
		setCallback(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface leaves any callback set earlier through
		// setCallback in place.
		if (activity instanceof OnFragmentService) {
			actAction = (OnFragmentService) activity;
		}
	}

	public void setCallback(OnFragmentService actAction) {
		this.actAction = actAction;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);		
	}

}
