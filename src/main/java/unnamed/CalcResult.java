/*
 * Plain mutable holder with public fields and no behaviour, passed whole from the input page to
 * the result page. Unset strings stay null and unset ints stay 0, which for label matches the
 * no-project value.
 */
package unnamed;

/**
 * A calculator's result, posted by the input page to the result page: the counts with (packs) and
 * without (altPacks) reserve, the input values and prices that go into the note, and the project.
 */
public final class CalcResult {
	/** Category id ("cid") and calculator type ("fid"). */
	public int calcId;
	public int type;
	public String packs1;
	public String packs2;
	public String packs3;
	public String altPacks1;
	public String altPacks2;
	/** Index of the laying type: 0 means 5 % reserve, any other 10 %. */
	public int reserve;
	public String value1;
	public String value2;
	public String value3;
	public String value4;
	public String price1;
	public String price2;
	public String price3;
	/** Id of the selected project (0 when none). */
	public int label;
	public String projectName;
	public String currency;
}
