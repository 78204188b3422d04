package com.cn.dorvebex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's TabHost shadow keeps tabs in a list of its own: it never adds their indicators to
 * the TabWidget nor starts an intent tab's activity, so a TabActivity (the greetings page) shows no
 * tab. These shadows implement nothing, so TabHost and its TabSpec run Android's own code, as on a
 * device. Registered for every test in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
