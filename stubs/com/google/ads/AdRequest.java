// Stand-in for the ad SDK's request, which no registry serves.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
