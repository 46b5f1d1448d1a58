package com.tg.yj.enterprise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

/**
 * Camera tab content until the camera-info reply names an organisation tree or a camera list;
 * shows the "no data" text.
 */
public class BlankFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setGravity(Gravity.CENTER);
		view.setText(R.string.view_no_data);
		return view;
	}
}
