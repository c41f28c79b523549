package com.privaza.controlhealth.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's TabSpec run in place of Robolectric's stand-in. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
