package com.sm.mainscreen;

import android.view.View;
import android.widget.ImageView;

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

    public final void onClick(View paramView)
    {
      ImageView localImageView = (ImageView)paramView;
      final BrowserTab localObject = (BrowserTab)localImageView.getTag();
      
      if ((localObject.isSelected()) || (localObject.isClosed()))
        return;
    
     
      localObject.tabManager.selectTab(localObject.getId());
     
      if (SMWebBroMainActivityRed.protectionEnabled )
        SMWebBroMainActivityRed.activeInstance.slidingMenu.refresh();       
      else
        SMWebBroMainActivityGreen.currentActivity.slidingMenu.refresh();
      
      adapter.notifyDataSetChanged();
      return;
      
    
    }
}
