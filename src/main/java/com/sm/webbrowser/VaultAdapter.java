/*
 * Backs the vault grid: each position maps to a DownloadEntry in items, drawn as a title and a
 * thumbnail. getView attaches new click and long-click listeners to every cell. A long press sets
 * selectedPosition and opens showOptionsDialog, whose OptionsClickListener then calls deleteItem,
 * swapNibbles or showDialog for that position. All dialogs are built on
 * DownloadFolderView.instance, so that activity must be alive while they show. The items list is
 * held by reference, so removals by deleteItem or by callers are what the grid shows after
 * notifyDataSetChanged.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.util.List;

public class VaultAdapter extends BaseAdapter {
	private static final String TAG = VaultAdapter.class.getName();
	Context context;
	/**
	 * Raw List holding DownloadEntry objects; every reader casts the element it takes out.
	 */
	public List items;
	private LayoutInflater inflater;
	/**
	 * Written by ItemLongClickListener and read by OptionsClickListener; it refers to the cell
	 * most recently long-pressed.
	 */
	public int selectedPosition = 0;

	public VaultAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Exchanges the low and high four bits: 0x3A gives 0xA3, and applying it twice returns the
	 * input. The 0xf mask after the shift keeps the sign bits of a negative byte out of the low
	 * half.
	 */
	static byte swapNibbles(final byte b) {
		byte high = (byte) ((b >> 0) & 0xf);
		byte low = (byte) (((b >> 4) & 0xf) << 0);
		high = (byte) (high << 4);
		return (byte) ((high | low) & 0xff);
	}

	/**
	 * Shows an alert that cannot be dismissed by tapping outside it; its only button cancels it
	 * through CancelListener.
	 */
	final void showDialog(String title, String message,
			String buttonText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				DownloadFolderView.instance);
		Spannable titleSpan = new SpannableString(title);
		titleSpan.setSpan(new ForegroundColorSpan(Color.RED), 0,
				title.length(), 0);
		SpannableStringBuilder msgSpan = new SpannableStringBuilder();
		builder.setTitle(title);

		builder.setMessage(message).setCancelable(false);
		builder.setIcon(R.drawable.icon);
		builder.setNegativeButton(buttonText, new CancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	public final void showOptionsDialog() {
		// This order fixes the index that OptionsClickListener receives: delete 0, encrypt 1,
		// decrypt 2, share 3.
		final CharSequence[] items = {
				context.getString(R.string.menu_delete),
				context.getString(R.string.encrypt),
				context.getString(R.string.decrypt),
				context.getString(R.string.menu_share) };
		AlertDialog.Builder build = new AlertDialog.Builder(
				DownloadFolderView.instance);
		build.setTitle(DownloadFolderView.instance.getString(R.string.app_name));
		build.setItems(items, new OptionsClickListener(this));
		build.show();
	}

	public final void deleteItem(final int pos) {
		try {
			System.out.println("Vault_adapter.deleteFile() position " + pos);
			DownloadEntry item = (DownloadEntry) items.get(pos);

			System.out.println("Vault_adapter.deleteFile() currentFile "
					+ item.path);
			File file = new File(item.path);
			System.out.println("Vault_adapter.deleteFile() F_new " + file);
			// The method stops only when the delete fails and the file still exists; an entry
			// whose file is already missing is still removed from the list.
			if (!file.delete() && file.exists())
				return;
			System.out.println("Vault_adapter.deleteFile() F_new deleted");

			// Later entries move down one position; notifyDataSetChanged rebinds the cells so
			// their listeners capture the new positions.
			items.remove(pos);
			System.out.println("Vault_adapter.deleteFile() F_new removed");

			notifyDataSetChanged();
			System.out.println("Vault_adapter.deleteFile() F_new refresh");

		} catch (Exception e) {
			// An out-of-range pos fails at get, before anything is deleted or removed.
			System.out.println("Vault_adapter.deleteFile() Exception " + e);
		}

	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled cell reuses the ViewHolder stored in its tag, so findViewById runs only when
		// a cell is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_new, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.text);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DownloadEntry item = (DownloadEntry) items.get(position);

		holder.title.setText(item.name);

		// A recycled thumbnail can still hold the ImageLoadTask from its previous position, and
		// that task is cancelled before anything new is shown.
		if (holder.thumbnail.getTag() != null) {
			ImageLoadTask oldTask = (ImageLoadTask) holder.thumbnail
					.getTag();
			oldTask.cancel(true);
		}

		// Images load asynchronously; the task is stored in the thumbnail's tag so that the next
		// reuse of the view can cancel it.
		if (FileIcons.isImage(new File(item.path))) {
			ImageLoadTask newTask = new ImageLoadTask(holder.thumbnail);
			newTask.execute(new File(item.path));
			holder.thumbnail.setTag(newTask);
		} else if (FileIcons.isVideo(new File(item.path))) {

			holder.thumbnail.setImageDrawable(FileIcons.getFileIcon(context,
					new File(item.path)));

		} else if (item.name.endsWith(".apk")) {

			String apkFilePath = item.path;
			PackageManager pm = context.getPackageManager();
			// For an .apk the icon comes from the archive itself; sourceDir and publicSourceDir
			// are pointed at the archive so loadIcon reads it from there. If the archive cannot be
			// parsed, info is null and the thumbnail keeps its previous image.
			PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					appInfo.sourceDir = apkFilePath;
					appInfo.publicSourceDir = apkFilePath;
				}
				holder.thumbnail.setImageDrawable(appInfo.loadIcon(pm));
			}

		} else {
			holder.thumbnail.setImageDrawable(FileIcons.getFileIcon(context,
					new File(item.path)));
		}

		// Every bind creates new listeners that capture this call's entry and position.
		holder.thumbnail.setOnClickListener(new ItemClickListener(this, item,
				position));

		holder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this,
				position));

		return convertView;
	}

}
