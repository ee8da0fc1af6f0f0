package com.prinero.android.dictionary.database;

/**
 * A recently searched word, with the check state of its row on the edit screen.
 */
public class Recents {
	private String recent;
	private boolean selected;

	public Recents(String recent) {
		this.recent = recent;
	}

	public String getRecent() {
		return recent;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
