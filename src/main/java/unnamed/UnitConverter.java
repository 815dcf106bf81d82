package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.beldetia.homerepair.R;

/**
 * Преобразование единиц измерений в соответствии с заданной системой единиц
 * По умолчанию используется система единиц, выбранная пользователем в настройках
 */
public final class UnitConverter extends ContextWrapper {
	public final String meters;
	public final String centimeters;
	public final String millimeters;
	public final String feet;
	public final String inches;
	public final String squareMeters;
	public final String squareFeet;
	public final String kilograms;
	public final String pounds;
	public final String gallons;
	
	/** Вес на единицу площади (кг/м²) */
	public final String kilogramsPerSquareMeter;
	
	/** Площадь на единицу веса (м²/кг) */
	public final String squareMetersPerKilogram;
	
	/** Площадь на единицу объема (ft²/gl) */
	public final String squareFeetPerGallon;

	/** используемая система единиц (1 — метрическая) */
	public int unitSystem;

	/**
	 * Takes the unit system from the user setting. Every method below treats any value other than
	 * 1 as the imperial system.
	 */
	public UnitConverter(Context context) {
		super(context);

		meters = context.getString(R.string.unit_m);
		centimeters = context.getString(R.string.unit_cm);;
		millimeters = context.getString(R.string.unit_mm);;
		feet = context.getString(R.string.unit_ft);;
		inches = context.getString(R.string.unit_in);;
		squareMeters = context.getString(R.string.unit_m2);;
		squareFeet = context.getString(R.string.unit_ft2);;
		kilograms = context.getString(R.string.unit_kg);;
		pounds = context.getString(R.string.unit_lb);;
		gallons = context.getString(R.string.unit_gal);;
		kilogramsPerSquareMeter = context.getString(R.string.unit_kg_m2);;
		squareMetersPerKilogram = context.getString(R.string.unit_m2_kg);;
		squareFeetPerGallon = context.getString(R.string.unit_ft2_gal);;
	    
		unitSystem = Prefs.getMeasuresSetting();
		// настройка не задана: используется метрическая система
		if (unitSystem == -1) {
			unitSystem = 1;
		}
	}
	
	/**
	 * Создает преобразователь единиц измерений
	 * @param context
	 * @param unitSystem система единиц, в соответствии с которой будут преобразованы единицы измерений
	 */
	public UnitConverter(Context context, int unitSystem) {
		// Uses the given system as is. Here -1 is not mapped to metric, so it selects imperial
		// units.
		super(context);
		
		meters = context.getString(R.string.unit_m);
		centimeters = context.getString(R.string.unit_cm);;
		millimeters = context.getString(R.string.unit_mm);;
		feet = context.getString(R.string.unit_ft);;
		inches = context.getString(R.string.unit_in);;
		squareMeters = context.getString(R.string.unit_m2);;
		squareFeet = context.getString(R.string.unit_ft2);;
		kilograms = context.getString(R.string.unit_kg);;
		pounds = context.getString(R.string.unit_lb);;
		gallons = context.getString(R.string.unit_gal);;
		kilogramsPerSquareMeter = context.getString(R.string.unit_kg_m2);;
		squareMetersPerKilogram = context.getString(R.string.unit_m2_kg);;
		squareFeetPerGallon = context.getString(R.string.unit_ft2_gal);;
    
		this.unitSystem = unitSystem; 
	}
	
	public final boolean isMetric() {
		return (unitSystem == 1);
	}
	
	/** Возвращает единицу измерения длины в соответствии с выбранной системой единиц */
	public final String getLengthUnit() {
		if (unitSystem == 1)
			return meters;
		else
			return feet;
	}
	
	/** Возвращает единицу малой длины в соответствии с выбранной системой единиц */
	public final String getSmallLengthUnit() {
		if (unitSystem == 1)
			return centimeters;
		else
			return inches;
	}
	
	/** Возвращает единицу малой длины, требующей большей точности */
	public final String getDetailLengthUnit() {
		// In the imperial system, small and detail lengths are both inches.
		if (unitSystem == 1)
			return millimeters;
		else
			return inches;
	}
	
	/** Возвращает единицу измерения веса в соответствии с выбранной системой единиц */
	public final String getWeightUnit() {
		if (unitSystem == 1)
			return kilograms;
		else
			return pounds;
	}
	
	/** Возвращает единицу измерения веса или объема в соответствии с выбранной системой единиц */
	public final String getWeightOrVolumeUnit() {
		// Metric weight pairs with an imperial volume here: kilograms against gallons. This
		// matches getAreaPerWeightUnit, which gives m²/kg against ft²/gal.
		if (unitSystem == 1)
			return kilograms;
		else
			return gallons;
	}
	
	/** Возвращает единицу измерения площади в соответствии с выбранной системой единиц */
	public final String getAreaUnit() {
		if (unitSystem == 1)
			return squareMeters;
		else
			return squareFeet;
	}
	
	/** Возвращает единицу измерения площади на каждую единицу веса (объема) */
	public final String getAreaPerWeightUnit() {
		if (unitSystem == 1)
			return squareMetersPerKilogram;
		else
			return squareFeetPerGallon;
	}
	
	/** 
	 * Преобразует сантиметры в метры
	 * @param value размер в см, или в дюймах, если английская система единиц
	 * @return размер в м, или в футах, если английская система единиц
	 */
	public final double convertCentimeters(double value) {
		// Example: 250 cm gives 2.5 m. In the imperial system, 30 in gives 2.5 ft.
		if (unitSystem == 1) {
			value = value / 100.0;
			return value;
		} else {	
			return (value / 12.0);
		}
	}
	
	/** 
	 * Преобразует миллиметры в метры
	 * @param value размер в мм, или в дюймах, если английская система единиц
	 * @return размер в м, или в футах, если английская система единиц
	 */
	public final double convertMillimeters(double value) {
		// Example: 1500 mm gives 1.5 m. The imperial branch is the same inches-to-feet division as
		// in convertCentimeters.
		if (unitSystem == 1) {
			return value / 1000.0;
		} else {	
			return (value / 12.0);
		}
	}
}
