/*
 * Value holder for one dictionary entry: an English word with its Urdu and roman forms, each read
 * and written through a getter and setter pair. The no-argument constructor leaves all three
 * fields null.
 */
package com.prinero.android.dictionary;

public class GetMeaning {
		
		private String english;
		private String urdu;
		private String roman;

		GetMeaning() {
		}

		GetMeaning(String english, String urdu, String roman) {
			this.english = english;
			this.urdu = urdu;
			if (roman != null)
				this.roman = roman;
			else
				this.roman = null;
		}

		public String getMeaningName() {
			return english;
		}

		public void setMeaningName(String english) {
			this.english = english;
		}

		public String getMeanUrdu() {
			return urdu;
		}

		public void setMeanUrdu(String urdu) {
			this.urdu = urdu;
		}
		
		public String getMeanRoman() {
			return roman;
		}

		public void setMeanRoman(String roman) {
			this.roman = roman;
		}
		
	}
