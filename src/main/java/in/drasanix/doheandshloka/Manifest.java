/*
 * Holds one permission name string, C2D_MESSAGE, as a constant.
 */
package in.drasanix.doheandshloka;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "in.examplepub.doheandshloka.permission.C2D_MESSAGE";
    }
}
