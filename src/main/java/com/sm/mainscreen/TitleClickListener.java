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
		
		if(selectedTab.isSelected())
			return;
		
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.setTabIndex(selectedTab.getId());
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else {
			SMWebBroMainActivityGreen.currentActivity.setTabIndex(selectedTab.getId());
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	
	}
}
