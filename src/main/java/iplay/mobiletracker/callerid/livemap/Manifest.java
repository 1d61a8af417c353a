package iplay.mobiletracker.callerid.livemap;

/**
 * Permission name built on the app's package name.
 */
public final class Manifest {
    public static final class permission {
      /** The permission that allows reception of Google Maps data. */
        public static final String MAPS_RECEIVE = "iplay.mobiletracker.callerid.livemap.permission.MAPS_RECEIVE";
    }
}
