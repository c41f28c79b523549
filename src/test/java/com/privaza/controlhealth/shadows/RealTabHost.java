package com.privaza.controlhealth.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's TabHost run in place of Robolectric's stand-in. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
