/*
 * Holds the language object used for messages; it starts as English and setup replaces it
 * according to the config's language value.
 */
package com.mirebex.customitems.util.lang;

import com.mirebex.customitems.util.ConfigUtil;

public class CurrentLang {

	public static Lang LANG = new LangEN();
	
	public static void setup(){
		
		String lang = ConfigUtil.config.getString("language");
		// A missing language key keeps the English default.
		if(lang == null) return;
		// matches must cover the whole lowercased value, so only these exact codes or names switch
		// language, and anything else keeps English.
		if(lang.toLowerCase().matches("it|italian")){
			LANG = new LangIT();
		}
		
		else if(lang.toLowerCase().matches("cn|chinese")){
			LANG = new LangCN();
		}
		
		else if(lang.toLowerCase().matches("de|german")){
			LANG = new LangDE();
		}
		
		else if(lang.toLowerCase().matches("cz|czech")){
			LANG = new LangCZ();
		}
		
		else if(lang.toLowerCase().matches("fr|french")){
			LANG = new LangFR();
		}
		
		else if(lang.toLowerCase().matches("tk|turkish")){
			LANG = new LangTK();
		}
		
		
	}
}
