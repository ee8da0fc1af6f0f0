package com.prinero.android.dictionary;

/**
 * Holds one English word, read and written through getEnglish and setEnglish.
 */
public class GetTrending {
	String english;

	 GetTrending(){}
	 GetTrending(String english){
		 this.english = english;
	 }
	 
	 public String getEnglish() {
			return english;
		}

		public void setEnglish(String english) {
			this.english = english;
		}

}
