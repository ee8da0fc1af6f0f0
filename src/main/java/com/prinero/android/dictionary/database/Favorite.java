package com.prinero.android.dictionary.database;

/**
 * A favourite word, with the check state of its row on the edit screen.
 */
public class Favorite {
	private String fav;
	private boolean selected;

	public Favorite(String fav) {
		this.fav = fav;
	}

	public String getFAV() {
		return fav;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
