/*
 * Handles a tap on a tab row's delete icon. It reads the BrowserTab that TabListAdapter.getView
 * stored as the icon's tag, closes that tab through its tab manager, refreshes the sliding menu of
 * whichever main activity is active, and has the adapter rebind its rows.
 */
package com.sm.mainscreen;

import android.view.View;

import com.sm.webbrowser.BrowserTab;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class DeleteClickListener implements View.OnClickListener
{
    DeleteClickListener(TabListAdapter tabListAdapter)
    {
        super();
        adapter = tabListAdapter;
    }

    final TabListAdapter adapter;

    public final void onClick(View view)
    {
      final BrowserTab tab = (BrowserTab)view.getTag();
      
      // Taps on the selected tab or on an already closed tab are ignored, so the tab being viewed
      // cannot be closed from this list.
      if ((tab.isSelected()) || (tab.isClosed()))
        return;
    
     
      tab.tabManager.closeTab(tab.getId());
     
      if (SMWebBroMainActivityRed.protectionEnabled )
        SMWebBroMainActivityRed.activeInstance.slidingMenu.refresh();       
      else
        SMWebBroMainActivityGreen.currentActivity.slidingMenu.refresh();
      
      adapter.notifyDataSetChanged();
      return;
      
    
    }
}
