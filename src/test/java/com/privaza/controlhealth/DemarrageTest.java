/*
 * Checks the first start of the app under Robolectric. Registration must seed the location table
 * and store one patient, after which MainActivity shows five tabs. A rotation during the wait of
 * the welcome screen must open only one registration screen and seed only once. The patient
 * database, opened again with version 2, must still answer queries. Results are read back through
 * Appli.lignes or the app's own helper classes, not only through the screens.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.privaza.controlhealth.base.MaBase;
import com.privaza.controlhealth.calendrier.douleurs.OpLocalisation;
import com.privaza.controlhealth.principale.Accueil;
import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealth.principale.InscriptionActivity;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealth.principale.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

	@Test
	public void premierLancementInscriptionPuisCinqOnglets() throws Exception {
		Intent main = Appli.inscrire();

		OpLocalisation loc = new OpLocalisation(RuntimeEnvironment.getApplication(), "Localisation.db", 1);
		loc.open();
		// recherche(0) returns the top-level locations, the same eleven that the rotation test
		// counts with id_loc_parent = 0.
		assertEquals(11, loc.recherche(0).length);
		ArrayList<Patient> patients = BienvenueActivity.op_patient.getAllPatients();
		assertEquals(1, patients.size());
		assertEquals("jean@mail.tn", patients.get(0).getMail_pat());

		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity m = Appli.ouvrir(MainActivity.class, main);
		TabHost tabs = m.getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		String[] noms = { "Accueil", "Calendrier", "Docteur", "Graphe", "Paraméter" };
		// Each tab is selected and idled in turn, so its child activity exists before it is looked
		// up by the tag just asserted.
		for (int i = 0; i < noms.length; i++) {
			tabs.setCurrentTab(i);
			Appli.idle();
			assertEquals(noms[i], tabs.getCurrentTabTag());
			assertNotNull(m.getLocalActivityManager().getActivity(noms[i]));
		}
		Activity accueil = m.getLocalActivityManager().getActivity("Accueil");
		assertEquals(Accueil.class, accueil.getClass());
	}

	@Test
	public void rotationPendantLAttenteUnSeulDemarrage() throws Exception {
		ActivityController<BienvenueActivity> c = Robolectric.buildActivity(BienvenueActivity.class).setup();
		c.recreate();
		// Sleeps 3.3 s of real time so the wait of the welcome screen is over before Appli.idle
		// runs the queued work of both the destroyed and the recreated instance.
		Thread.sleep(3300);
		Appli.idle();

		// the destroyed screen neither seeds nor opens anything: one registration screen, one seeding
		assertEquals(InscriptionActivity.class.getName(),
				shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		// A second recorded start would mean the destroyed instance also opened a screen.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		assertEquals(Arrays.asList("11"), Appli.lignes("Localisation.db", "select count(*) from Localisation where id_loc_parent = 0"));
	}

	@Test
	public void baseExistanteOuverteApresMonteeDeVersion() throws Exception {
		Appli.inscrire();
		// Opening with version 2 over the database written by inscrire takes the upgrade path; the
		// Docteur count of 0 shows the table is still there and queryable.
		MaBase base = new MaBase(RuntimeEnvironment.getApplication(), "Patient.db", null, 2);
		assertEquals(2, base.getWritableDatabase().getVersion());
		base.close();
		assertEquals(Arrays.asList("0"), Appli.lignes("Patient.db", "select count(*) from Docteur"));
	}
}
