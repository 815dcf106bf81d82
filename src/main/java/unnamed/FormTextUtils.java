package unnamed;

/** ViewUtils under the name most calculator screens use. */
public final class FormTextUtils extends ViewUtils {
}
