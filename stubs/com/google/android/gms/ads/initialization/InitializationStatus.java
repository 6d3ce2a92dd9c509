// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
