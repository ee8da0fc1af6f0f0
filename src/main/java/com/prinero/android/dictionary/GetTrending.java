package com.prinero.android.dictionary;

/**
 * Holds one English word, read and written through getString and setString.
 */
public class GetTrending {
	String english;

	 GetTrending(){}
	 GetTrending(String english){
		 this.english = english;
	 }
	 
	 public String getString() {
			return english;
		}

		public void setString(String english) {
			this.english = english;
		}

}
