package a.a.a.a;

/**
 * Joins two texts (the marks' JSON array with its closing bracket).
 */
public class a {
    public static String a(String first, String second) {
        return first + second;
    }
}
