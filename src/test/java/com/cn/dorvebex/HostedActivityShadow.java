package com.cn.dorvebex;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's Activity shadow answers getParent() from a field of its own, so a page that an
 * ActivityGroup (the app's tab frame, FrameActivity) hosts has no parent; this one answers the parent
 * the group gave it, as Android does. Registered for every test in robolectric.properties.
 */
@Implements(Activity.class)
public class HostedActivityShadow extends ShadowActivity {
	@RealObject
	private Activity real;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		return parent != null ? parent : super.getParent();
	}
}
