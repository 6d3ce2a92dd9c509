/*
 * Declares an intent filter field and a broadcast receiver field, with no methods.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class MyReceiver {
    IntentFilter intentFilter;
    BroadcastReceiver batteryBroadcast;
}
