/*
 * Click listener whose handler does nothing, giving a view a click response with no effect.
 */
package com.lanritor.view;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final SecuritySetupPagerAdapter owner;

	EmptyClickListener(SecuritySetupPagerAdapter securitySetupPagerAdapter) {
		this.owner = securitySetupPagerAdapter;
	}

	@Override
	public final void onClick(View v) {
	}
}
