// Stand-in for the ad SDK's Ad type, which no registry serves: no ads are fetched or shown.
package com.google.ads;

public interface Ad {
}
