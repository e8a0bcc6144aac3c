package pl.lornezo.lib.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Every library fragment extends this class; onActivityCreated only forwards to the superclass.
 */
public class BaseFragment extends Fragment {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
