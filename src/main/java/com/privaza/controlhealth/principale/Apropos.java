/*
 * Shows the about screen from its layout; it holds no state and reads no input.
 */
package com.privaza.controlhealth.principale;

import android.app.Activity;
import android.os.Bundle;

import com.privaza.controlhealthh.R;

public class Apropos extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apropos);
	}
}
