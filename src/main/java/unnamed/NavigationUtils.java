package unnamed;

/** KeyboardUtils under the name the project and unit screens use. */
public final class NavigationUtils extends KeyboardUtils {
}
