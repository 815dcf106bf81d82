/*
 * Classifies the device's default locale by its three-letter ISO country code. The code is read
 * once, when the class is initialized, so later changes to the default locale are not seen. Each
 * method compares the code against fixed values, ignoring case.
 */
package unnamed;

import java.util.Locale;

public final class CountryUtils {
	/**
	 * getISO3Country throws MissingResourceException when the locale's country has no three-letter
	 * code, and here that would happen during class initialization.
	 */
	private static String countryCode = Locale.getDefault().getISO3Country();
	
	public static boolean isBelarus() {
		return countryCode.equalsIgnoreCase("blr");
	}
	public static boolean isUnitedKingdom() {
		return countryCode.equalsIgnoreCase("gbr");
	}
	public static boolean isKazakhstan() {
		return countryCode.equalsIgnoreCase("kaz");
	}
	public static boolean isRussia() {
		return countryCode.equalsIgnoreCase("rus");
	}
	public static boolean isUkraine() {
		return countryCode.equalsIgnoreCase("ukr");
	}
	public static boolean isUsa() {
		return countryCode.equalsIgnoreCase("usa");
	}
	/**
	 * Returns true only for the nineteen codes listed. The first match stops the remaining
	 * comparisons.
	 */
	public static boolean isEuropeanUnion() {
		return 
		countryCode.equalsIgnoreCase("aut") ||
		countryCode.equalsIgnoreCase("bel") ||
		countryCode.equalsIgnoreCase("cyp") ||
		countryCode.equalsIgnoreCase("cze") ||
		countryCode.equalsIgnoreCase("deu") ||
		countryCode.equalsIgnoreCase("esp") ||
		countryCode.equalsIgnoreCase("est") ||
		countryCode.equalsIgnoreCase("fin") ||
		countryCode.equalsIgnoreCase("fra") ||
		countryCode.equalsIgnoreCase("grc") ||
		countryCode.equalsIgnoreCase("irl") ||
		countryCode.equalsIgnoreCase("ita") ||
		countryCode.equalsIgnoreCase("lux") ||
		countryCode.equalsIgnoreCase("mlt") ||
		countryCode.equalsIgnoreCase("nld") ||
		countryCode.equalsIgnoreCase("pol") ||
		countryCode.equalsIgnoreCase("prt") ||
		countryCode.equalsIgnoreCase("svk") ||
	    countryCode.equalsIgnoreCase("svn");
	}
}
