/*
 * The bottom bar's sections, in the order of its items, each with the path of its page.
 */
package nav;

public enum NavSection {
    HOME("/"),
    EXAMS("/exams"),
    MOCK_TESTS("/mock-tests"),
    PRACTICE("/practice"),
    CURRENT_AFFAIRS("/current-affairs");

    public final String path;

    NavSection(String path) {
        this.path = path;
    }
}
