package com.privaza.controlhealth.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the framework's TabActivity run in place of Robolectric's stand-in. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
