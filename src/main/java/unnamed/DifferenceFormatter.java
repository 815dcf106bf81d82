package unnamed;

import java.text.DecimalFormat;

public final class DifferenceFormatter {

	/**
	 * Вычисляет разницу между двумя числами и возвращает результат, форматированный с точкой в качестве разделителя
	 * @param firstStr первое число
	 * @param secondStr второе число
	 * @return разница первого и второго чисел
	 */
	public static String formatDifference(String firstStr, String secondStr) {
		// current locale symbols 
		DecimalFormat format = new DecimalFormat("#.##");
		float firstValue = NumberParser.parseFloat(firstStr);
		float secondValue = NumberParser.parseFloat(secondStr);
		
		// "#.##" keeps at most two decimals and no grouping. Replacing the comma gives a dot
		// separator in every locale, e.g. "4" minus "2.5" gives "1.5".
		String result = format.format(firstValue - secondValue).replace(",", ".");
		
		return String.valueOf(result);
	}
}
