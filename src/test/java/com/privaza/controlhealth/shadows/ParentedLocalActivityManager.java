/*
 * Robolectric shadow of LocalActivityManager. Its startActivity runs the real method, then looks
 * up the child activity started under the same id. On that child's ShadowActivity it sets the
 * parent, read from the manager's private mParent field.
 */
package com.privaza.controlhealth.shadows;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/** Runs the real startActivity, then gives the tab activity its parent, as a device does. */
@Implements(LocalActivityManager.class)
public class ParentedLocalActivityManager {

	@RealObject
	LocalActivityManager realObject;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		// @Direct calls the real method instead of this shadow, so the call does not loop back
		// here.
		Window window = reflector(Real.class, realObject).startActivity(id, intent);
		Activity child = realObject.getActivity(id);
		// No parent is set when no activity is registered under the id.
		if (child != null)
			((ShadowActivity) Shadow.extract(child)).setParent(reflector(Real.class, realObject).getParent());
		return window;
	}

	@ForType(LocalActivityManager.class)
	interface Real {
		@Direct
		Window startActivity(String id, Intent intent);

		@Accessor("mParent")
		Activity getParent();
	}
}
