/*
 * Reads launch-descriptor (JAD) properties to set up the game's language, the "more games" or buy
 * shell-out, demo mode, screen size, right softkey code and an optional subscription licence
 * check, and keeps all of it in static fields. init reads the language, buy-setup and demo
 * properties. onLanguageChanged rereads the label and URL, which are keyed by the current language
 * index, and rebuilds the help text. The menu system calls performMenuAction, evaluateCondition,
 * prepareMenuChange and menuProcessActions to route the demo, expired and outro screens, and the
 * last of these counts down per-frame timers. mrcReadJadParams builds the subscription URL that
 * login splits and queries over HTTP, mrcHandleLicense acts on the answer, and globalStaticReset
 * restores the defaults.
 */
package handson;

import android.content.Intent;
import android.net.Uri;

import com.ixrorel.iShootDemo.xyzApplication;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;

import telvavio.Actions;
import telvavio.Conditions;
import telvavio.Device;
import telvavio.GCanvas;
import telvavio.Menu;
import telvavio.Menus;
import telvavio.RM;
import telvavio.Softkeys;
import telvavio.Text;

public class Handson {
	/**
	 * JAD property names read by mrcReadJadParams; MRC_SUBSCRIBER_ID is read twice there, once
	 * glued after the uuid prefix and once as the subid value.
	 */
	private final static String MRC_SUBSCRIPTION_URL = "Subscription-URL";
    private static final String MRC_SKU_ID = "Mserver-SKU-Id";
    private static final String MRC_CARRIER_ID = "Mserver-Carrier-Id";
    private static final String MRC_MSISDN = "Mserver-User-Id";
    private static final String MRC_SOURCE = "HOM_arSource";
    private static final String MRC_PREFIX = "HOM_arPrefix";
    private static final String MRC_SUBSCRIBER_ID = "CarrierDeviceId";

	/**
	 * Sits between the subscription base URL and its query; login later splits sMrcUrl at the
	 * first '?', so this must remain the query delimiter.
	 */
	private static final String ACTION = "?";
	
	// Reset static variables
	public static void globalStaticReset() {
		forcedLocale = null;
		sLanguagesAvailable = 0;
		sMoreGamesBuySetupRead = false;
		sMoreGamesMenu = false;
		sMoreGamesExit = false;
		sMoreGamesUrl = null;
		sMoreGamesLabel = null;
		sOutroTimer = 0;
		sSwitchToOutroTimer = 0;
		sDemoModeEnabled = false;
		sHelpMenuTextIsPrepared = false;
		sMrcUrl = null;
		// -1 means not read yet; mrcReadJadParams replaces both with the JAD value or the canvas
		// size.
		sCustomWidth = -1;
		sCustomHeight = -1;
		sRSK = Device.SOFTKEY_RIGHT;
		sUseMrcService = false;
		// 1 equals MRC_LOADING, so after a reset mrcHandleLicense will query the server again.
		sMrcState = 1;
		sIsValidLicense = false;	 
	}
	
	/**
	 * Only reads language, buy-setup and demo properties; the more-games label, URL and help text
	 * depend on RM.languageIndex and are prepared separately through onLanguageChanged.
	 */
	public static void init() {
		loadLanguageSetupFromJad();
		moreGamesReadBuySetup();
		demoInit();
	}
	
	public final static boolean languageIsAvailable(int handsonLanguageType) {
		// Bit i corresponds to HANDSON_LANGUAGE_CODES[i]; for example index 3 tests mask 8. While
		// the mask is still 0, every language reports unavailable.
		return (sLanguagesAvailable & (1 << handsonLanguageType)) != 0;
	}
	
	public static String getForcedLocale() {
		return forcedLocale;
	}

	public static void loadLanguageSetupFromJad() {
		// A locale is forced only when Force-Locale matched a known code or exactly one listed
		// language was found.
		int languageDetermined = establishLanguageSetup();
		if (languageDetermined != HANDSON_LANGUAGE_UNDETERMINED)
			forcedLocale = HANDSON_LANGUAGE_CODES[languageDetermined];
		else
			forcedLocale = null;
	}
	
	/**
	 * Returns an index into HANDSON_LANGUAGE_CODES or HANDSON_LANGUAGE_UNDETERMINED, and ORs bits
	 * into sLanguagesAvailable without clearing it, so repeated calls accumulate bits.
	 */
	public final static int establishLanguageSetup() {
		int lang = HANDSON_LANGUAGE_UNDETERMINED;
		// Forced language code
		String forcedLocale = Menu.readJad("Force-Locale");

		// A Force-Locale match must equal a table entry exactly and returns at once without
		// setting any availability bit; an unknown code falls through to HO-LangList.
		if (forcedLocale != null)
			for (int i=0; i<HANDSON_LANGUAGE_CODES.length; i++) {
				if (HANDSON_LANGUAGE_CODES[i].equals(forcedLocale)) {
					lang = i;
					return lang;
				}
			}

		final int numLangs = HANDSON_LANGUAGE_CODES.length;
		int langsFound = 0;
		final String jadLangs = Menu.readJad("HO-LangList");
		
		if (jadLangs != null) {
			for (int i=0; i<numLangs; i++) {
				// Plain substring search, so separators in the list don't matter: "de-DE,fr-FR"
				// sets bits 3 and 1 and langsFound becomes 2.
				if (jadLangs.indexOf(HANDSON_LANGUAGE_CODES[i]) >= 0) {
					sLanguagesAvailable |= 1 << i;
					lang = i;
					++langsFound;
				}
				else
					// Areas that are enlish somehow, will get the english language
					if ((HANDSON_LANGUAGE_CODES[i].compareTo("en-GB") == 0 && jadLangs.indexOf("en-US") >= 0) ||
						(HANDSON_LANGUAGE_CODES[i].compareTo("en-US") == 0 && jadLangs.indexOf("en-GB") >= 0))
					{
						// The table holds en-GB but no en-US, so a list naming only "en-US" still
						// enables index 0.
						sLanguagesAvailable |= 1 << i;
						lang = i;
						++langsFound;
					}
			}
		}

		// Exactly one hit becomes the result, e.g. "it-IT" alone returns 2. Two or more keep their
		// bits but return UNDETERMINED, and zero hits enable all six languages.
		if (langsFound != 1) {
			// no languages listed in the jad: make all of them available
			if (langsFound == 0)	
				for (int i=0; i<numLangs; i++)
					sLanguagesAvailable |= 1 << i;

			lang = HANDSON_LANGUAGE_UNDETERMINED;
		}
		
		return lang;
	}

	static private boolean sMoreGamesBuySetupRead = false;
	static private boolean sMoreGamesMenu = false;
	static private boolean sMoreGamesExit = false;

	static private String sMoreGamesUrl = null;
	static public String sMoreGamesLabel = null;
	
	// Get HO-BuySetup jad parameter and parse its values
	public final static void moreGamesReadBuySetup() {
		// The flag makes the property parse once until globalStaticReset clears it.
		if (!sMoreGamesBuySetupRead) {
			String s = Menu.readJad("HO-BuySetup");

			if (s != null) {
				// Substring tests, so a value like "menu,exit" enables both flags.
				sMoreGamesMenu = s.indexOf("menu") != -1;
				sMoreGamesExit = s.indexOf("exit") != -1;
			}
			else
				sMoreGamesExit = sMoreGamesMenu = false;

			sMoreGamesBuySetupRead = true;
		}
	}

	public final static boolean moreGamesIsMenu() {
		// Also requires the URL stored by moreGamesReadUrl; until that runs, sMoreGamesUrl is null
		// and this returns false, as does moreGamesIsExit.
		return sMoreGamesMenu && sMoreGamesUrl != null;
	}

	public final static boolean moreGamesIsExit() {
		// if there is no URL provided then there must be a message! therefore no EXIT
		return sMoreGamesExit && sMoreGamesUrl != null;
	}

	public final static String handsonGetLocaleJadParameter(String jadParameter) {
		// Appends the current language code to the prefix; with language index 1, "HO-Label-"
		// reads "HO-Label-fr-FR".
		final String locale = HANDSON_LANGUAGE_CODES[RM.languageIndex];
		return Menu.readJad(jadParameter + locale);
	}
	
	public final static void moreGamesReadLabel() {
		sMoreGamesLabel = parseUnicode(handsonGetLocaleJadParameter("HO-Label-"));
		if (sMoreGamesLabel != null && sMoreGamesLabel.length() == 0)
			sMoreGamesLabel = null;
		
		// cut the label to at most 16 characters
		if (sMoreGamesLabel != null) {
			final int labelLength = sMoreGamesLabel.length();
			// A 20-character label keeps its first 16 characters.
			if (labelLength > 16)
				sMoreGamesLabel = sMoreGamesLabel.substring(0, 16);
		}
	}

	public final static String moreGamesReadUrl() {
		final String locale = HANDSON_LANGUAGE_CODES[RM.languageIndex];
		final String jadParameter = "HO-URL-" + locale;
		sMoreGamesUrl = Menu.readJad(jadParameter);
		return sMoreGamesUrl;
	}

	public final static String moreGamesGetUrl() {
		return sMoreGamesUrl;
	}
	
	public final static void demoInit() {
		final String demoid = String.valueOf(Menu.readJad("HO-Demo"));
		// Demo mode stays on unless HO-Demo equals DEMO_KEY exactly.
		sDemoModeEnabled = demoid == null || demoid.length() <= 0 || demoid.compareTo(DEMO_KEY) != 0;
	}

	public static boolean demoIsActive() {
		return sDemoModeEnabled;
	}
	
	private static boolean sDemoModeEnabled = false;

	public final static String parseUnicode(String txt) {
		if (txt == null || txt.indexOf("\\u") < 0)
			return txt;
		
		final StringBuffer s = new StringBuffer(txt);
		char utf[] = new char[4];
		for (int i = 0; ; ) {
			// After i++, i points at the 'u'. The four digits sit at i+1..i+4, the decoded char
			// overwrites the backslash at i-1, and delete drops the 'u' and the digits, so
			// scanning resumes right after the decoded char.
			if (s.charAt(i++) == '\\' && s.charAt(i) == 'u') {
				s.getChars(i+1, i+5, utf, 0);
				s.setCharAt(i-1, (char)(Integer.parseInt(new String(utf), 16)));
				s.delete(i, i+5);
			}
			// The end test comes after each step because deletions shrink the buffer.
			if (i >= s.length()) break;
		}

		return s.toString();
	}

	public final static void prepareHelpMenuText (boolean force) {
		// Built once; onLanguageChanged passes force=true so the text follows the new language.
		if (!sHelpMenuTextIsPrepared || force) {
			sHelpMenuTextIsPrepared = true;

			// Four cases. Demo with a menu inserts the demo-mode line holding the shell-out label,
			// demo without a menu inserts an empty string, full with a menu inserts the more-games
			// line, and full without a menu copies the plain help text.
			if (Handson.demoIsActive()) {
				if (Handson.moreGamesIsMenu()) {
					RM.prepareVarText(Text.IDS_HELP_CONTROLS_MENU_TEXT_DEMO_MODE, RM.t(Text.IDS_SHELLOUT_PLACEHOLDER));
					RM.prepareVarText(Text.IDS_HELP_CONTROLS_MENU_TEXT_PLACEHOLDER, RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT), RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT_DEMO_MODE));
				} else
					RM.prepareVarText(Text.IDS_HELP_CONTROLS_MENU_TEXT_PLACEHOLDER, RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT), "");
			} else {
				if (Handson.moreGamesIsMenu()) {
					RM.prepareVarText(Text.IDS_HELP_CONTROLS_MENU_TEXT_MORE_GAMES, RM.t(Text.IDS_SHELLOUT_PLACEHOLDER));
					RM.prepareVarText(Text.IDS_HELP_CONTROLS_MENU_TEXT_PLACEHOLDER, RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT), RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT_MORE_GAMES));
				} else {
					RM.setString(Text.IDS_HELP_CONTROLS_MENU_TEXT_PLACEHOLDER, RM.t(Text.IDS_HELP_CONTROLS_MENU_TEXT));
				}
			}
		}
	}

	public static final void prepareMenuExpiredScreen() {
		// The no-URL variant is the text id directly after IDS_DEMO_EXPIRED_CLICK_BUY, so those
		// two ids must stay adjacent in Text.
		int demoExpiredBuy = Text.IDS_DEMO_EXPIRED_CLICK_BUY;
		if (moreGamesGetUrl() == null) {
			Menu.setSoftkeys(Menus.MNU_DEMO_EXPIRED, Softkeys.SOFT_NULL, Softkeys.SOFT_DEMO_EXIT); // goto goodbye
			demoExpiredBuy++; // demo expired only
		}
		else {
			Menu.setSoftkeys(Menus.MNU_DEMO_EXPIRED, Softkeys.SOFT_DEMO_BUY, Softkeys.SOFT_DEMO_EXIT); // buy now, goto goodbye
		}
		
		// Fills the expired message with Menu.getMidletInfo(0) and the buy line chosen above.
		RM.prepareVarText(Text.IDS_DEMO_EXPIRED, Menu.getMidletInfo(0), RM.t(demoExpiredBuy));
	}
	
	static private boolean sHelpMenuTextIsPrepared = false;
	static private String sMrcUrl = null;
    static private int sCustomWidth = -1;
	static private int sCustomHeight = -1 ;

	public static void onLanguageChanged() {
		// Order matters: help text reads the label prepared into IDS_SHELLOUT_PLACEHOLDER, and
		// moreGamesIsMenu needs the URL read just before.
		Handson.prepareMoreGamesLabel();
		Handson.moreGamesReadUrl();
		Handson.prepareHelpMenuText(true);
	}


	public final static void prepareMoreGamesLabel() {
		moreGamesReadLabel();
		// With no localized label, falls back to the buy-full text in demo mode or the shell-out
		// text otherwise.
		if (sMoreGamesLabel == null || sMoreGamesLabel.length() == 0) {
			if (Handson.demoIsActive())
				sMoreGamesLabel = new String(RM.t(Text.IDS_DEMO_BUY_FULL));
			else
				sMoreGamesLabel = new String(RM.t(Text.IDS_SHELLOUT));
		}
		
		RM.prepareVarText(Text.IDS_SHELLOUT_PLACEHOLDER, sMoreGamesLabel);
	}

	/**
	 * Returns false for commands not handled here.
	 */
	public static boolean performMenuAction(int cmd, int menu) {
		boolean cmdProcessed = true;
		
     	switch(cmd) {
     		case Actions.ACTION_DEMO_EXIT:
     			Menu.performMenuAction(Actions.ACTION_EXIT);
     			break;
     			
     		case Actions.ACTION_EXIT_CHECK_DEMO: // Help > More Games
     			// In demo mode, exits are diverted to the expired screen instead of quitting.
     			if (demoIsActive())
     				Menu.changeMenu(Menus.MNU_DEMO_EXPIRED, false);
     			else
     				Menu.performMenuAction(Actions.ACTION_EXIT);
     			break;

     		case Actions.ACTION_SHOW_OUTRO_CHECK_DEMO: // expired > goodbye in unregistered mode
     			if (demoIsActive())
     				Menu.changeMenu(Menus.MNU_DEMO_EXPIRED, false);
     			else
     				Menu.changeMenu(Menus.MNU_POST_EXIT_OUTRO, false);
     			break;

     		default: cmdProcessed = false;
     	}
     	
     	return cmdProcessed;
	} // performMenuAction(...)

	/**
	 * Answers 1 or -1 for yes or no and 0 for conditions not handled here; COND_LANGUAGE_ENABLED
	 * gives -1 with a forced locale and 0 otherwise.
	 */
	public static int evaluateCondition(int condition, int menu) {
		switch(condition) {
			case Conditions.COND_SHELLOUT_MENU: // IS MORE GAMES MENU?
	            // The more-games item shows only in full mode with a menu URL, and the buy item
	            // only in demo mode with one.
	            return demoIsActive() ? -1 : (moreGamesIsMenu() ? 1 : -1);

	        case Conditions.COND_BUY_SHELLOUT_MENU: // IS MORE GAMES or REGISTRATION menu?
	            return demoIsActive() ? (moreGamesIsMenu() ? 1 : -1) : -1;

	        case Conditions.COND_DEMO_ACTIVE: // IS REGISTRATION MODE?
	            return demoIsActive() ? 1 : -1;

	        case Conditions.COND_NOT_DEMO_ACTIVE: // is PREMIUM mode?
	            return demoIsActive() ? -1 : 1;

	        case Conditions.COND_LANGUAGE_ENABLED:
	        	return (getForcedLocale() != null) ? -1 : 0;
	        	
	        case Conditions.COND_PAUSE_MENU_HAS_OPTIONS_SUBMENU:
	        	return (getForcedLocale() != null) ? 1 : 1;
		}
		
		return 0;
	}

	private static void prepareLanguageSelectionMenu() {
    	// Filled only while empty so revisiting the menu adds no duplicates; index 5 (cs-CZ) is
    	// not added here even when its bit is set.
    	if(Menu.getMenuItemCount(Menus.MNU_LANGUAGE) == 0) {
	        if (Handson.languageIsAvailable(Handson.HANDSON_LANG_EN_EN))
	            Menu.addMenuItem(Menus.MNU_LANGUAGE, Text.IDS_EN, Actions.ACTION_SETLANGUAGE, Handson.HANDSON_LANG_EN_EN, /*no image*/-1);

	        if (Handson.languageIsAvailable(Handson.HANDSON_LANG_FR_FR))
	            Menu.addMenuItem(Menus.MNU_LANGUAGE, Text.IDS_FR, Actions.ACTION_SETLANGUAGE, Handson.HANDSON_LANG_FR_FR, -1);

	        if (Handson.languageIsAvailable(Handson.HANDSON_LANG_IT_IT))
	            Menu.addMenuItem(Menus.MNU_LANGUAGE, Text.IDS_IT, Actions.ACTION_SETLANGUAGE, Handson.HANDSON_LANG_IT_IT, -1);

	        if (Handson.languageIsAvailable(Handson.HANDSON_LANG_DE_DE))
	            Menu.addMenuItem(Menus.MNU_LANGUAGE, Text.IDS_DE, Actions.ACTION_SETLANGUAGE, Handson.HANDSON_LANG_DE_DE, -1);

	        if (Handson.languageIsAvailable(Handson.HANDSON_LANG_ES_ES))
	            Menu.addMenuItem(Menus.MNU_LANGUAGE, Text.IDS_ES, Actions.ACTION_SETLANGUAGE, Handson.HANDSON_LANG_ES_ES, -1);
    	}
	}
	
	public static void prepareMenuChange(int menuTo, int menuFrom) {
		// Up/down arrows only on the outro.
		Menu.showUpDownArrows(menuTo == Menus.MNU_POST_EXIT_OUTRO);

    	switch (menuTo) {
    		case Menus.MNU_DEMO_EXPIRED:
    			// menuProcessActions counts this down in frame-time steps and then performs
    			// ACTION_DEMO_EXIT.
    			sSwitchToOutroTimer = 5000;
    			prepareMenuExpiredScreen();
    			break;

    		case Menus.MNU_BUY_FULL_VERSION:
				prepareMenuExpiredScreen();
			    break;
			    
    		case Menus.MNU_POST_EXIT_OUTRO:
				Menu.stopMusic();
				// Same units as Device.DESIRED_FRAME_TIME; demo mode clears both softkeys and
				// shortens the timer to 2000.
				sOutroTimer = 5000;
				if (Handson.demoIsActive()) {
					Menu.setMenuOption(Menus.MNU_POST_EXIT_OUTRO, Menus.MENU_LSK, (byte)Softkeys.SOFT_NULL);
					Menu.setMenuOption(Menus.MNU_POST_EXIT_OUTRO, Menus.MENU_RSK, (byte)Softkeys.SOFT_NULL);

					// in demo mode the outro is shown for a shorter time
					sOutroTimer = 2000;
				} else if (Handson.moreGamesIsExit()) {
					Menu.setMenuOption(Menus.MNU_POST_EXIT_OUTRO, Menus.MENU_LSK, (byte)Softkeys.SOFT_OUTRO_MOREGAMES);
				}
				Menu.setMenuCaptionImage(-1);
				break;

    		case Menus.MNU_LANGUAGE:
    			prepareLanguageSelectionMenu();
    			break;

    	}
	}

	static private int sOutroTimer = 0;
	static private int sSwitchToOutroTimer = 0;

	public static final boolean menuProcessActions() {
     	switch (Menu.getCurrentMenu()) {
     		case Menus.MNU_POST_EXIT_OUTRO:
     			// With 5000 and a frame time of 50, the value reaches 0 after 100 frames and exit
     			// fires on frame 101, when it first drops below zero.
     			sOutroTimer -= Device.DESIRED_FRAME_TIME;
    			if (sOutroTimer < 0) {
     				Menu.performMenuAction(Actions.ACTION_EXIT);
     				return true;
     			}
     			break;

     		case Menus.MNU_DEMO_EXPIRED:
     			sSwitchToOutroTimer -= Device.DESIRED_FRAME_TIME;
     			if (sSwitchToOutroTimer < 0) {
    				Menu.performMenuAction(Actions.ACTION_DEMO_EXIT);
    				return true;
     			}
     			break;
     	}
     	
     	return false;
	}


	public static boolean menuDrawOutroScreen(Graphics g, int menu) {
		return false; // return TRUE to reset clipregion, return FALSE if no need to be reset
	}
	
	static private int sRSK = Device.SOFTKEY_RIGHT;
	static private boolean sUseMrcService = false;
    private static final int MRC_LOADING = 1;
    private static final int MRC_LICENCE_FAILED = 2;
    private static final int MRC_LICENCE_SUCCESS = 3;
	/**
	 * Starts at MRC_LOADING so the first mrcHandleLicense call queries the server.
	 */
	static private int sMrcState = 1;
    private static boolean sIsValidLicense = false;
    
    static public boolean mrcUse() {
    	return sUseMrcService;
    }

    static public int keycodeRSK() {
    	return sRSK;
    }
   
    /**
     * A missing or empty Subscription-URL disables the service and leaves sMrcUrl unchanged.
     * Otherwise the URL is base?p=..&c=..[&source=..][&uuid=prefix+subscriber]&msisdn=..&subid=..;
     * source and uuid are added only when their properties exist.
     */
    static public void mrcReadJadParams() {
		boolean updateSize = false;
		String temp = Menu.readJad(MRC_SUBSCRIPTION_URL);
        sUseMrcService = temp != null && !temp.equals("");
        if (sUseMrcService) {
            StringBuffer sb = new StringBuffer();

            sb.append(temp);
            sb.append(ACTION);
            temp = Menu.readJad(MRC_SKU_ID);
            sb.append("p=" + temp);
            temp = Menu.readJad(MRC_CARRIER_ID);
            sb.append("&c=" + temp);

            temp = Menu.readJad(MRC_SOURCE);
            if (temp != null)
                sb.append("&source=" + temp);

            temp = Menu.readJad(MRC_PREFIX);
            if (temp != null) {
                sb.append("&uuid=" + temp);

                temp = Menu.readJad(MRC_SUBSCRIBER_ID);
                sb.append(temp);
            }

            temp = Menu.readJad(MRC_MSISDN);
            sb.append("&msisdn=" + temp);

            temp = Menu.readJad(MRC_SUBSCRIBER_ID);
            sb.append("&subid=" + temp);

            sMrcUrl = sb.toString();
        }

        temp = Menu.readJad("WIDTH");
        if (temp != null) {
            // parseInt is not caught here, so a non-numeric WIDTH or HEIGHT throws
            // NumberFormatException out of this method, unlike RSK below.
            sCustomWidth = Integer.parseInt(temp);
            updateSize = true;
        } else {
        	sCustomWidth = GCanvas.getWidth();
        }

        temp = Menu.readJad("HEIGHT");
        if (temp != null) {
        	sCustomHeight = Integer.parseInt(temp);
            updateSize = true;
        } else {
        	sCustomHeight = GCanvas.getHeight();
        }

        // The forced size applies only when at least one property was given; the other dimension
        // keeps the canvas value.
        if (updateSize) {
            GCanvas.setForcedSize(sCustomWidth, sCustomHeight);
        }

        temp = Menu.readJad("RSK");
        if (temp != null) {
            try {
            	sRSK = Integer.parseInt(temp);
            } catch (NumberFormatException e) {
            	// keep the default keycode
            }
        }
    }
    
    /**
     * Joins url, "?" and parameters, returns the body for HTTP 200 and null for any other status
     * or an IOException. The body is read only when the length is known, so a length of -1 yields
     * an empty buffer.
     */
    static private StringBuffer readHttpConnection(String url, String parameters) {
    	HttpConnection c = null;
    	DataInputStream d = null;
    	try {
    		StringBuffer params = new StringBuffer();
    		params.append(url);
    		params.append("?");
    		params.append(parameters);

    		c = (HttpConnection) Connector.open(params.toString());
    		int response = c.getResponseCode();
    		if (response == HttpConnection.HTTP_OK) {
    			StringBuffer buffer = new StringBuffer();
    			d = new DataInputStream(c.openInputStream());
    			long len = c.getLength();
    			if (len != -1) {
    				for (int i = 0; i < len; i++) {
    					int ch = d.read();
    					if (ch == -1) // premature stream end
    						while ((ch = d.read()) != -1)
    							buffer.append((char) ch);
    					else {
    						buffer.append((char) ch);
    					}
    				}
    			}
    			return buffer;
    		}
    	} catch (IOException ioe) {
    		return null;
    	} finally {
    		// Closing in finally runs on the success, error and non-200 paths alike.
    		if (c != null) {
    			try {
    				c.close();
    			} catch (IOException ioe) {
    			}
    		}
    		if (d != null) {
    			try {
    				d.close();
    			} catch (IOException ioe) {
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Needs sMrcUrl from mrcReadJadParams. Splits it at the first '?' and passes the query
     * separately, and readHttpConnection joins them again. Only the exact reply "S20500101"
     * returns true; "X", any other body or no reply gives false.
     */
    static public boolean login() throws IOException { 
    	// get subscription url
    	StringBuffer parameters = new StringBuffer();
    	String url = sMrcUrl;
    	int index = url.indexOf('?');
    	if (index > -1) {
    		parameters.append(url.substring(index + 1));// cut off parameters from url
    		url = url.substring(0, index);
    	}
    	StringBuffer reply = readHttpConnection(url, parameters.toString());
    	if (reply != null) {
    		if ("X".equals(reply.toString())) {
    			return false;
    		} else if ("S20500101".equals(reply.toString())) {
    			return true;
    		}
    	}
    	return false;
    }
    
    static public void mrcHandleLicense() {
        // Runs only while loading, and both outcomes change the state, so the server is asked once
        // per reset. An exception leaves sIsValidLicense false and takes the failure path.
        if (sMrcState == MRC_LOADING) {
        	try { 
            	// query server
            	sIsValidLicense = login();
            } catch (Exception fuckyou) {
            }
        	
            if (sIsValidLicense) {
                sMrcState = MRC_LICENCE_SUCCESS;
                // Success switches the menu mode and finishes the splash; failure instead calls
                // changeMenu with -1.
                Menu.changeMode(0, -1);
                Menu.splashFinished(); // activate menu
            } else {
                sMrcState = MRC_LICENCE_FAILED;
                Menu.changeMenu(-1, false);
            }
        }
    }
    
    static public int drawCustomMenu(Graphics g, int menuID, int x, int y) {
    	return 0;
    }

    static public String getSubscriptionUrl() {
    	return sMrcUrl;
    }

    static public boolean resumeMusic() {
    	final int menuid = Menu.getCurrentMenu();
    	// Music stays paused on the outro, buy and expired screens.
    	return menuid != Menus.MNU_POST_EXIT_OUTRO && menuid != Menus.MNU_BUY_FULL_VERSION && menuid != Menus.MNU_DEMO_EXPIRED; 
    }

    /**
     * Indices into HANDSON_LANGUAGE_CODES and bit positions in sLanguagesAvailable; LANG_COUNT
     * equals the table's six entries.
     */
    public final static int HANDSON_LANGUAGE_UNDETERMINED = -1;
    public final static int HANDSON_LANG_EN_EN = 0;
    public final static int HANDSON_LANG_FR_FR = 1;
    public final static int HANDSON_LANG_IT_IT = 2;
    public final static int HANDSON_LANG_DE_DE = 3;
    public final static int HANDSON_LANG_ES_ES = 4;
    public final static int HANDSON_LANG_CZ_CZ = 5;
    public final static int LANG_COUNT = 6;

	public final static String[] HANDSON_LANGUAGE_CODES = { "en-GB", "fr-FR", "it-IT", "de-DE", "es-ES", "cs-CZ" };
	private static int sLanguagesAvailable = 0;
	private static String forcedLocale = null;
	/**
	 * Compared exactly with the HO-Demo property in demoInit.
	 */
	public static final String DEMO_KEY = "YOUR_DEMO_KEY";
	
	public static void moreGamesLaunch() { launchAndroidMarket(); }

	private static final String DEFAULT_BUYMORE = "market://search?q=com.example";
	/**
	 * Opens the fixed market search URI with an ACTION_VIEW intent through the application's
	 * stored activity; the HO-URL value read earlier is not used here.
	 */
	private static void launchAndroidMarket() {
		String url = DEFAULT_BUYMORE;
		Intent intent = null;
		
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		
		xyzApplication.androidActivity.startActivity(intent);
	}
}
