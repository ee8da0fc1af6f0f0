/*
 * Two shared request prefixes that differ only in f=e versus f=u, each ending in an empty word
 * parameter.
 */
package com.prinero.android.dictionary;

public class Helper {

	public static String engMeaningLink = "http://app.dictionary.example/dicdata.aspx?f=e&word=";
	public static String urduMeaningLink = "http://app.dictionary.example/dicdata.aspx?f=u&word=";

}
