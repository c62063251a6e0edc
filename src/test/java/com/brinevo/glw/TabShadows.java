/*
 * Robolectric shadows with empty bodies: each @Implements class takes the place of Robolectric's
 * own shadow for TabHost, its TabSpec, TabActivity or ActivityGroup, so the framework code for
 * those classes runs. PlainTabActivity's shadow parent is ActivityGroup's shadow, and
 * PlainActivityGroup's is Activity's, as in the framework. NoSandbox answers false to every SDK
 * sandbox activity check.
 */
package com.brinevo.glw;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Pass-through shadows so the real TabActivity machinery runs under Robolectric (named in
 * robolectric.properties; the tests and the start share them).
 */
public class TabShadows {
	@Implements(TabHost.class)
	public static class PlainTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}

	@Implements(TabActivity.class)
	public static class PlainTabActivity extends ShadowActivityGroup {
	}

	@Implements(ActivityGroup.class)
	public static class PlainActivityGroup extends ShadowActivity {
	}

	/**
	 * The class is not in the public SDK, so it is named by string with isInAndroidSdk false.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent is treated as an ordinary activity intent, never one for the SDK
			// sandbox.
			return false;
		}
	}
}
