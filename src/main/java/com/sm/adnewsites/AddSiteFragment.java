/*
 * Fragment for the manual add-site form. onCreateView inflates the layout, creates a SessionStore,
 * binds the title and URL fields and wires the button to an AddSiteClickListener, which reads
 * those fields at click time. The static isUrlAdded scans the grid list of whichever main activity
 * mode is current, so the listener can reject duplicates.
 */
package com.sm.adnewsites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.GridItem;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SessionStore;
import com.sm.webbrowser.SimpleRecord;

import java.util.List;

public final class AddSiteFragment extends Fragment
{

    public AddSiteFragment()
    {
    }

    /**
     * Returns true only if a record of the current mode's grid has a link equal to url, ignoring
     * case. A null site list or null records count as not added, and any exception returns false.
     */
    static boolean isUrlAdded(String url)
    {
        boolean added = false;
    	  try
        {
            // When protectionEnabled is true the Red activity's siteItems list is searched,
            // otherwise the Green activity's siteShortcuts. Elements are cast to GridItem, so an
            // element of another type ends in the catch below.
            List sites = SMWebBroMainActivityRed.protectionEnabled
                    ? SMWebBroMainActivityRed.siteItems : SMWebBroMainActivityGreen.siteShortcuts;
            if (sites != null)
            {
                int siteslistsize = sites.size(); 
                for (int i = 0; i < siteslistsize; i++)
                {
                	GridItem  gridItem =  (GridItem) sites.get(i);
                    // getSource supplies the SimpleRecord whose link is compared; an item without
                    // one is logged and passed over.
                    SimpleRecord record = gridItem.getSource();
                   if(record!=null) {
                	   SMWebBroMainActivityRed.printLog("Add URL "+gridItem.getTitle()+" i "+i+"" +" url "+record.link);
                   }
                   else {
                	   SMWebBroMainActivityRed.printLog("Add URL "+gridItem.getTitle()+" i "+i+"" +" addSites null");
                   }
                   if (record!=null && record.link.equalsIgnoreCase(url))
                    {
                        added = true;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
        	SMWebBroMainActivityRed.printLog("Add URL Exception"+e);
            e.printStackTrace();
        }
        return added;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_movies, viewgroup, false);
        // The store is built from AddSiteMainActivity.instance, so that activity's onCreate must
        // run before this view is created.
        siteStore = new SessionStore(AddSiteMainActivity.instance.getApplicationContext());
        titleInput = (EditText)view.findViewById(R.id.titletext);
        urlInput = (EditText)view.findViewById(R.id.urltext);
        ((Button)view.findViewById(R.id.btnLogin)).setOnClickListener(new AddSiteClickListener(this));
        return view;
    }

    /**
     * These three fields are set in onCreateView and stay null until then.
     */
    EditText titleInput;
    EditText urlInput;
    SessionStore siteStore;
}
