/*
 * Plain mutable holder with public fields and no behaviour. Every string is null and every int is
 * 0 until the sender assigns it.
 */
package unnamed;

/**
 * What a result page posts to the note page: the shown results, the input values, prices and cost
 * text of a calculation, and its category, calculator type and project.
 */
public final class CalcRequest {
	public int noteId;
	public int noteType;
	public int sourceId;
	public String projectName;
	public String result;
	public String result2;
	public String result3;
	public String field1;
	public String field2;
	public String field3;
	public String field4;
	public String price;
	public String price2;
	public String price3;
	public String cost;
	public String currency;
}
