package com.sm.mainscreen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

/**
 * Side menu of options. It uses the red activity and protected icons when protection is enabled,
 * otherwise the green activity and normal icons.
 */
public class Menufragment extends Fragment {

	ListView optionsList;
	/**
	 * Both icon arrays are indexed by list position and must stay in the same order and length as
	 * R.array.optionitems.
	 */
	int[] normalIcons = { R.drawable.d, R.drawable.s,
			R.drawable.h, R.drawable.af,
			R.drawable.f, R.drawable.sh,
			R.drawable.fp, R.drawable.ra };
	int[] protectedIcons = { R.drawable.dr, R.drawable.sr,
			R.drawable.hr, R.drawable.afr,
			R.drawable.fr, R.drawable.shr,
			R.drawable.fpr, R.drawable.rar };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String[] options = null;
		OptionsAdapter adapter = null;
		View v = inflater.inflate(R.layout.browsermenu, container, false);
		// In normal mode the titles and the adapter come from this fragment's own activity, which
		// is there even before currentActivity is set.
		if(!SMWebBroMainActivityRed.protectionEnabled)
			 options = getActivity().getResources().getStringArray(
						R.array.optionitems);
			else if (SMWebBroMainActivityRed.protectionEnabled)
				options = SMWebBroMainActivityRed.activeInstance.getResources().getStringArray(
						R.array.optionitems);
		if(!SMWebBroMainActivityRed.protectionEnabled)	
			adapter = new OptionsAdapter(getActivity(), options, normalIcons);
		 else if(SMWebBroMainActivityRed.protectionEnabled)
			adapter = new OptionsAdapter(SMWebBroMainActivityRed.activeInstance, options, protectedIcons);
		
		// The normal-mode icon is hidden in green mode. Its listener also acts only when
		// protection is enabled.
		ImageView normalModeIcon = (ImageView) v.findViewById(R.id.normalmode);
		if(!SMWebBroMainActivityRed.protectionEnabled)
			normalModeIcon.setVisibility(View.GONE);
		normalModeIcon.setOnClickListener(new GreenModeClickListener(this));
		optionsList = (ListView) v.findViewById(R.id.smboptions);
		optionsList.setAdapter(adapter);
		optionsList.setOnItemClickListener(new MenuItemClickListener(this));
		
		return v;

	}
}
