/*
 * Handles a tap on a tab row's title. It reads the BrowserTab tagged on the title view, makes it
 * the current tab by id through its tab manager, and refreshes the active main activity's sliding
 * menu; taps on the selected or a closed tab do nothing.
 */
package com.sm.mainscreen;

import android.view.View;
import android.widget.TextView;

import com.sm.webbrowser.BrowserTab;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class TitleClickListener implements View.OnClickListener {

	
	TitleClickListener(TabListAdapter tabListAdapter) {
		this.adapter = tabListAdapter;
	}

	final TabListAdapter adapter;

	public final void onClick(View view) {
	
		TextView title = ((TextView) view);
		final BrowserTab selectedTab = (BrowserTab) title.getTag();
		
		if(selectedTab.isSelected() || selectedTab.isClosed())
			return;
		
		selectedTab.tabManager.setTabIndex(selectedTab.getId());
		
		if (SMWebBroMainActivityRed.protectionEnabled)
			SMWebBroMainActivityRed.activeInstance.slidingMenu.refresh();
		else
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.refresh();
	
	}
}
