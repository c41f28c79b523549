package com.privaza.controlhealth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (mvn test -Dtest=Demarrage): launches the app from
 * BienvenueActivity, follows what it opens, and prints the screen it ends on, its visible texts
 * and target/demarrage.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		Activity a = Appli.demarrer();
		android.content.Intent suivant;
		while ((suivant = shadowOf(a).getNextStartedActivity()) != null) {
			a = Robolectric.buildActivity(Class.forName(suivant.getComponent().getClassName())
					.asSubclass(Activity.class), suivant).setup().get();
			Appli.idle();
		}
		View ecran = a.getWindow().getDecorView();
		System.out.println("Ecran : " + a.getClass().getName());
		System.out.println("Textes : " + Appli.textes(ecran));
		Bitmap b = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/demarrage.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Capture : target/demarrage.png");
	}
}
