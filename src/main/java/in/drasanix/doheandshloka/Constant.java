/*
 * Five category keys, indexed by grid position throughout the app.
 */
package in.drasanix.doheandshloka;

public class Constant {
    public static final String[] bhajan = new String[]{
            "kabir",
            "rahim",
            "tulsi",
            "surdas",
            "shloka"
    };
}
