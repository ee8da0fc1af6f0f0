/*
 * The same entry holder as GetMeaning, plus two more strings, voice and urVoice, set from the
 * constructor's engVoice and urduVoice arguments. Every field has a getter and setter. The empty
 * constructor leaves all five null, and neither constructor rejects null arguments.
 */
package com.prinero.android.dictionary;

public class GetMeaning2 {

		private String english;
		private String urdu;
		private String roman;
		private String voice;
		private String urVoice;

		GetMeaning2() {
		}

		GetMeaning2(String english, String urdu, String roman, String engVoice, String urduVoice) {
			this.english = english;
			this.urdu = urdu;
			if (roman != null)
				this.roman = roman;
			else
				this.roman = null;
			this.voice = engVoice;
			this.urVoice = urduVoice;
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

		public String getVoice() {
			return voice;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getUrVoice() {
			return urVoice;
		}

		public void setUrVoice(String urVoice) {
			this.urVoice = urVoice;
		}

	}
