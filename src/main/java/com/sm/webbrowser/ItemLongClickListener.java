/*
 * Long-press handler for one grid cell. It stores the cell's position in adapter.selectedPosition,
 * which OptionsClickListener reads later, then opens the options dialog and returns true to
 * consume the press.
 */
package com.sm.webbrowser;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	final VaultAdapter adapter;
	private final int position;

	ItemLongClickListener(VaultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onLongClick(View view) {
		this.adapter.selectedPosition = this.position;
		adapter.showOptionsDialog();
		return true;
	}
}
