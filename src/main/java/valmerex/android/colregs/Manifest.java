/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package valmerex.android.colregs;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="valmerex.android.colregs.permission.C2D_MESSAGE";
    }
}
