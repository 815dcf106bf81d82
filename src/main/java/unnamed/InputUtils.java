package unnamed;

/** ViewUtils under the name the tile screens use. */
public final class InputUtils extends ViewUtils {
}
