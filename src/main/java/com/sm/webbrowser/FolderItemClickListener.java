package com.sm.webbrowser;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

	
	 final FileManagerDirectory owner;

    FolderItemClickListener(FileManagerDirectory owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
    		long id) {
    	
        Log.i("", "FileManagerDirectory on click on buttons");
        FileManagerDirectory.markHidden(owner);
    
        // The filter is passed through a static field, so it must be set before the activity
        // starts and reads it.
        DownloadFolderView.currentFilter = position;
        owner.startActivity(new Intent(owner, DownloadFolderView.class));
    }

}
