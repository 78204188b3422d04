package com.cn.dorvebex.user;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;

import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * Test stand-in for the home screen's widget host: Robolectric's AppWidgetManager keeps the widgets
 * made with createWidget but drops updates sent by provider (ComponentName) and partial updates.
 * This routes them to those widgets: a provider update replaces each widget's views (recreated from
 * the layout, as a launcher does), a partial update reapplies onto the current views.
 */
final class WidgetHostStandIn {

	private WidgetHostStandIn() {
	}

	static ShadowAppWidgetManager install(final Context context) {
		final AppWidgetManager manager = AppWidgetManager.getInstance(context);
		final ShadowAppWidgetManager shadow = shadowOf(manager);
		shadow.setAlwaysRecreateViewsDuringUpdate(true);
		Object service = Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
				new Class<?>[] { IAppWidgetService.class }, (proxy, method, args) -> {
					if (method.getName().equals("updateAppWidgetProvider")) {
						manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
					} else if (method.getName().equals("partiallyUpdateAppWidgetIds")) {
						for (int id : (int[]) args[1]) {
							((RemoteViews) args[2]).reapply(context, shadow.getViewFor(id));
						}
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
				});
		ReflectionHelpers.setField(manager, "mService", service);
		return shadow;
	}
}
