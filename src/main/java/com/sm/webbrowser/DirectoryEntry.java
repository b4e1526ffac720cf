package com.sm.webbrowser;

/**
 * An entry starts with iconResId 0 and an empty title until the owner fills them in.
 */
final class DirectoryEntry {

	final FileManagerDirectory owner;

    DirectoryEntry(FileManagerDirectory owner) {
        this.owner = owner;
        this.iconResId = 0;
        this.title = "";
    }

    int iconResId;
    String title;
}
