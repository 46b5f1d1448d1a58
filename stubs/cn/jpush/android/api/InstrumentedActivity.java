/*
 * Stand-in for the push SDK's cn.jpush.android.api.InstrumentedActivity (the JPush SDK is not served
 * by the package registries). The real class adds the SDK's activity statistics; this one is a
 * plain android.app.Activity and records nothing.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
