/*
 * Carries a translation type, a list of languages and a default language, all fixed by the
 * constructor because the class has no setters.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCTranslation {
	private String translationType="";
	private List<String> languagesList=new ArrayList<String> ();
	private String defaultLanguage="";

	/**
	 * These int codes are not tied to translationType, which is kept as a String; nothing here
	 * maps one onto the other.
	 */
	public static final int LANGUAGE_TYPE_DEVICE_LANGUAGE=1;
	public static final int LANGUAGE_TYPE_LOGIN_USER_LANGUAGE=2;
	public static final int LANGUAGE_TYPE_USER_DEFINED_LANGUAGE=3;
	public static final int LANGUAGE_TYPE_ENFORCED_LANGUAGE=4;

	public ZCTranslation(String translationType,List<String> languagesList,String defaultLanguage)
	{
		this.translationType=translationType;
		this.languagesList=languagesList;
		this.defaultLanguage=defaultLanguage;
	}
	public String getTranslationType()
	{
		return this.translationType;
	}
	public List<String> getLanguagesList()
	{
		return this.languagesList;
	}
	public String getDefaultLanguage()
	{
		return this.defaultLanguage;
	}

}
