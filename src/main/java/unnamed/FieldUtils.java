package unnamed;

/** ViewUtils under the name DrywallCeilingFragment uses; Values are its TextValues. */
public final class FieldUtils extends ViewUtils {

	public static final TextValues Values = input;
}
