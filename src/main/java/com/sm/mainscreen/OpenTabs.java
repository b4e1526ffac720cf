/*
 * Builds the tabs panel: it lists the current browser's tabs through a TabListAdapter and wires
 * the download, home, new-tab, back and next images to their listeners. Each view build stores
 * this fragment in the static currentInstance, so refreshTabs can be reached without a reference.
 * In protected mode the header row is red and the list comes from the red activity; otherwise it
 * comes from the host green activity.
 */
package com.sm.mainscreen;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

import java.util.ArrayList;

public class OpenTabs extends Fragment {

	ListView tabsList;
	TabListAdapter tabsAdapter;
	/**
	 * Set only in onCreateView, so it refers to the fragment whose view was built most recently.
	 */
	public static OpenTabs currentInstance;

	/**
	 * tabsAdapter is only created in onCreateView, so this must not be called before the view
	 * exists.
	 */
	public final void refreshTabs() {
		tabsAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentInstance = this;
		View v = inflater.inflate(R.layout.sliderlist, container, false);

		TableRow headerRow = (TableRow) v.findViewById(R.id.tableRow1);
		if (SMWebBroMainActivityRed.protectionEnabled)
			headerRow.setBackgroundColor(Color.RED);
		String[] options = null;
		if (SMWebBroMainActivityRed.protectionEnabled) {
			options = SMWebBroMainActivityRed.activeInstance.getResources()
					.getStringArray(R.array.optionitems);
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			options = getActivity().getResources()
					.getStringArray(R.array.optionitems);
		}

		// The adapter is given the current browser's getTabList, and refreshTabs redraws the
		// rows from that list.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			tabsAdapter = new TabListAdapter(
					SMWebBroMainActivityRed.activeInstance,
					(ArrayList) SMWebBroMainActivityRed.activeInstance
							.getTabList());
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			// In normal mode the host activity is cast to SMWebBroMainActivityGreen, so this
			// branch requires that activity to host the fragment.
			tabsAdapter = new TabListAdapter(
					getActivity(),
					(ArrayList) ((SMWebBroMainActivityGreen) getActivity())
							.getTabList());
		}
		tabsList = (ListView) v.findViewById(R.id.smboptions);
		tabsList.setAdapter(tabsAdapter);

		// One ImageView variable is reused for all five buttons, and each listener receives this
		// fragment.
		ImageView button = (ImageView) v.findViewById(R.id.downloadf);
		button.setOnClickListener(new DownloadClickListener(this));

		button = (ImageView) v.findViewById(R.id.homef);
		button.setOnClickListener(new HomeClickListener(this));

		button = (ImageView) v.findViewById(R.id.newtabf);
		button.setOnClickListener(new NewTabClickListener(this));

		button = (ImageView) v.findViewById(R.id.backf);
		button.setOnClickListener(new BackClickListener(this));

		button = (ImageView) v.findViewById(R.id.nextf);
		button.setOnClickListener(new NextClickListener(this));

		return v;
	}
}
