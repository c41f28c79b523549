/*
 * Each test registers a patient through Appli, opens MainActivity with the intent that
 * registration starts, and switches to a tab. It then clicks buttons and checks each started
 * intent's class and date extra before opening that screen. Measure tests tap rows of the personal
 * file and set the two pickers of its dialog. They then read the four databases back through the
 * Op classes and compare the result as one flat string.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.privaza.controlhealth.calendrier.Calendrier_gestion;
import com.privaza.controlhealth.calendrier.InfoActivity;
import com.privaza.controlhealth.calendrier.dossierperso.ListDossierPersoActivity;
import com.privaza.controlhealth.calendrier.dossierperso.OpPoids;
import com.privaza.controlhealth.calendrier.dossierperso.OpRythme;
import com.privaza.controlhealth.calendrier.dossierperso.OpTemperature;
import com.privaza.controlhealth.calendrier.dossierperso.OpTension;
import com.privaza.controlhealth.calendrier.dossierperso.Poid;
import com.privaza.controlhealth.calendrier.dossierperso.Rythme;
import com.privaza.controlhealth.calendrier.dossierperso.Temperature;
import com.privaza.controlhealth.calendrier.dossierperso.Tension;
import com.privaza.controlhealth.calendrier.douleurs.DouleurActivity;
import com.privaza.controlhealth.calendrier.douleurs.Info_douleur;
import com.privaza.controlhealth.calendrier.medicaments.Information_med_activity;
import com.privaza.controlhealth.calendrier.rendezvous.ListRdvActivity;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealthh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home shortcuts, the calendar and its day menu, the personal file and the day's measures. */
@RunWith(RobolectricTestRunner.class)
public class CalendrierTest {

	private static final int OK = DialogInterface.BUTTON_POSITIVE, ANNULER = DialogInterface.BUTTON_NEGATIVE;
	private final Calendar c = Calendar.getInstance();
	/**
	 * Built with the same pattern the screens use for today, so expected date extras compare equal
	 * as strings.
	 */
	private final String aujourdhui = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	private final int an = c.get(Calendar.YEAR);
	/**
	 * Built on the first onglet call. JUnit makes a new instance per test, so each test registers
	 * once.
	 */
	private MainActivity m;

	/** A tab of the main screen, after the registration. */
	private Activity onglet(String tag) throws Exception {
		if (m == null)
			m = Appli.ouvrir(MainActivity.class, Appli.inscrire());
		m.getTabHost().setCurrentTabByTag(tag);
		Appli.idle();
		// A tab's content is an activity kept by the LocalActivityManager under the tab's tag.
		return m.getLocalActivityManager().getActivity(tag);
	}

	/** Clicks the button, checks the screen it starts and its "date" extra, and opens that screen. */
	private static Activity ouvre(Activity a, int bouton, Class<? extends Activity> ecran, String date) {
		a.findViewById(bouton).performClick();
		// getNextStartedActivity takes the intent off the queue, so each click is checked against
		// its own intent.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ecran.getName(), i.getComponent().getClassName());
		// A null expected date asserts that the screen is started without a date extra.
		assertEquals(date, i.getStringExtra("date"));
		return Appli.ouvrir(ecran, i);
	}

	/**
	 * DatePicker months count from 0, so month 2 is March, and day 5 of it is expected as 05/03
	 * followed by the year.
	 */
	private static void choisir(Activity cal, int annee, int mois, int jour) {
		((DatePicker) cal.findViewById(R.id.DatePicker_choix_courbe)).updateDate(annee, mois, jour);
	}

	/** Taps a row of the personal file, sets the two pickers and presses a dialog button. */
	private static void mesurer(Activity dossier, int ligne, int x, int y, int bouton) {
		((ListView) dossier.findViewById(R.id.Lv_dossier_perso)).performItemClick(null, ligne, ligne);
		// The tapped row opens the newest dialog. As the tests show, rows map to databases as 0
		// temperature, 1 weight, 2 heart rate, 3 tension, with the first picker giving the whole
		// part.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) d.findViewById(R.id.numberPicker1)).setValue(x);
		((NumberPicker) d.findViewById(R.id.numberPicker2)).setValue(y);
		d.getButton(bouton).performClick();
		Appli.idle();
	}

	/** The rows of the four measure databases: T temperature, P weight, R heart rate, A tension. */
	private static String bases() {
		// Fresh Op objects on the application context read what the screens wrote. The output
		// groups rows by database in the order T, P, R, A, not by entry order.
		Context ctx = RuntimeEnvironment.getApplication();
		OpTemperature t = new OpTemperature(ctx, "Temperature.db", 1);
		OpPoids p = new OpPoids(ctx, "Poids.db", 1);
		OpRythme r = new OpRythme(ctx, "Rythme.db", 1);
		OpTension a = new OpTension(ctx, "Tension.db", 1);
		t.open(); p.open(); r.open(); a.open();
		StringBuilder s = new StringBuilder();
		for (Temperature x : t.getAllTemperature())
			s.append("T " + x.getDate_temperature() + " " + x.getValeur_temperature() + ";");
		for (Poid x : p.getAllPoids())
			s.append("P " + x.getDate_poids() + " " + x.getValeur_poids() + ";");
		for (Rythme x : r.getAllRythme())
			s.append("R " + x.getDate_rythme() + " " + x.getValeur_rythme() + ";");
		for (Tension x : a.getAllTension())
			s.append("A " + x.getDate_tension() + " " + x.getValeur_tension() + ";");
		return s.toString();
	}

	@Test
	public void accueilOuvreLesQuatreEcrans() throws Exception {
		Activity accueil = onglet("Accueil");
		// The pain and medication screens start without a date; the personal file and the
		// appointments get today.
		ouvre(accueil, R.id.btn_douleur, DouleurActivity.class, null);
		ouvre(accueil, R.id.btn_dossier, ListDossierPersoActivity.class, aujourdhui);
		ouvre(accueil, R.id.btn_medi, Information_med_activity.class, null);
		ouvre(accueil, R.id.btn_rendezvous, ListRdvActivity.class, aujourdhui);
	}

	@Test
	public void jourPasseOuvreLeMenuDuJourEtSesQuatreEcrans() throws Exception {
		Activity cal = onglet("Calendrier");
		// A day of last year is always past, and month 2 is March, so the expected extra is 05/03
		// of that year.
		choisir(cal, an - 1, 2, 5);
		String jour = "05/03/" + (an - 1);
		Activity g = ouvre(cal, R.id.openButton, Calendrier_gestion.class, jour);
		ouvre(g, R.id.Btn_gestion_Dossier_Perso, ListDossierPersoActivity.class, jour);
		ouvre(g, R.id.Btn_gestion_Douleurs, Info_douleur.class, jour);
		ouvre(g, R.id.Btn_gestion_Medics, Information_med_activity.class, null);
		ouvre(g, R.id.Btn_Gestion_rdv, ListRdvActivity.class, jour);
	}

	@Test
	public void jourFuturRefuseAujourdhuiAccepte() throws Exception {
		Activity cal = onglet("Calendrier");
		Calendar demain = (Calendar) c.clone();
		demain.add(Calendar.DAY_OF_MONTH, 1);
		// Tomorrow and the first of January next year are both future. Each must show the Date
		// invalide dialog and start nothing, and cancelling closes it before the next try.
		int[][] futurs = { { demain.get(Calendar.YEAR), demain.get(Calendar.MONTH), demain.get(Calendar.DAY_OF_MONTH) },
				{ an + 1, 0, 1 } };
		for (int[] f : futurs) {
			choisir(cal, f[0], f[1], f[2]);
			cal.findViewById(R.id.openButton).performClick();
			Appli.idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(d.isShowing());
			assertEquals("Date invalide", shadowOf(d).getTitle());
			assertNull(shadowOf(cal).getNextStartedActivity());
			d.getButton(ANNULER).performClick();
			Appli.idle();
		}
		// Today itself passes and opens the day menu.
		choisir(cal, an, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		ouvre(cal, R.id.openButton, Calendrier_gestion.class, aujourdhui);
	}

	@Test
	public void dossierPersoEnregistreChaqueMesureDansSaBase() throws Exception {
		Activity d = ouvre(onglet("Accueil"), R.id.btn_dossier, ListDossierPersoActivity.class, aujourdhui);
		// Pickers 37 and 5 store 37.5 under today's date.
		mesurer(d, 0, 37, 5, OK);
		assertEquals("T " + aujourdhui + " 37.5;", bases());
		mesurer(d, 1, 70, 3, OK);
		mesurer(d, 2, 90, 0, OK);
		mesurer(d, 3, 130, 85, OK);
		String j = " " + aujourdhui + " ";
		// Tension stores the systolic plus the diastolic over 1000, so 130 and 85 give 130.085.
		assertEquals("T" + j + "37.5;P" + j + "70.3;R" + j + "90.0;A" + j + "130.085;", bases());
		// the diastolic takes three decimals, so 80 and 8 stay apart
		mesurer(d, 3, 120, 80, OK);
		// A second screen for a day of last year, so its entry is a new row rather than an update
		// of today's.
		Activity autre = Appli.ouvrir(ListDossierPersoActivity.class, new Intent(d.getIntent()).putExtra("date", "01/01/" + (an - 1)));
		mesurer(autre, 3, 120, 8, OK);
		// Today's tension became 120.08 in place and the other day's became 120.008, so the two
		// rows stay apart and come last.
		assertTrue(bases(), bases().endsWith("A" + j + "120.08;A 01/01/" + (an - 1) + " 120.008;"));
	}

	@Test
	public void memeJourMetAJourAnnulerRienAutreJourAjoute() throws Exception {
		Activity d = ouvre(onglet("Accueil"), R.id.btn_dossier, ListDossierPersoActivity.class, aujourdhui);
		// Two full rounds run on the same day, and the second replaces the first in each database.
		// Heart rate drops the decimal picker, so 95 and 1 stay 95.0, while tension gives 120.001.
		int[][] saisies = { { 37, 70, 90, 130 }, { 38, 71, 95, 120 } };
		for (int[] x : saisies)
			for (int ligne = 0; ligne < 4; ligne++)
				mesurer(d, ligne, x[ligne], 1, OK);
		// Cancelled dialogs with 40 and 2 must change nothing.
		for (int ligne = 0; ligne < 4; ligne++)
			mesurer(d, ligne, 40, 2, ANNULER);
		String j = " " + aujourdhui + " ";
		String apres = "T" + j + "38.1;P" + j + "71.1;R" + j + "95.0;A" + j + "120.001;";
		assertEquals(apres, bases());

		Intent hier = new Intent(d.getIntent()).putExtra("date", "01/01/" + (an - 1));
		Activity autre = Appli.ouvrir(ListDossierPersoActivity.class, hier);
		mesurer(autre, 0, 36, 2, OK);
		// The other day's temperature adds a row, listed after today's within the T group.
		assertEquals(apres.replace(";P", ";T 01/01/" + (an - 1) + " 36.2;P"), bases());
	}

	@Test
	public void infoDuJourMontreLesValeursSinonAucunResultat() throws Exception {
		Activity cal = onglet("Calendrier");
		choisir(cal, an - 1, 2, 5);
		Activity g = ouvre(cal, R.id.openButton, Calendrier_gestion.class, "05/03/" + (an - 1));
		Activity d = ouvre(g, R.id.Btn_gestion_Dossier_Perso, ListDossierPersoActivity.class, "05/03/" + (an - 1));
		int[][] saisies = { { 37, 5 }, { 70, 3 }, { 90, 0 }, { 130, 85 } };
		for (int ligne = 0; ligne < 4; ligne++)
			mesurer(d, ligne, saisies[ligne][0], saisies[ligne][1], OK);

		// InfoActivity gets no date extra, yet shows the values of the day picked in the calendar,
		// in the order temperature, tension, heart rate, weight.
		Activity info = ouvre(cal, R.id.showinfo, InfoActivity.class, null);
		assertEquals(Arrays.asList("la valeur du temperature est (°C) 37.5", "la valeur du tension est 130.085",
				"la valeur du rythme est (bat/min) 90.0", "la valeur du poids est (Kg) 70.3"),
				Appli.textes(info.findViewById(android.R.id.content)));

		// The next day has no measure, so only the empty message shows.
		choisir(cal, an - 1, 2, 6);
		info = ouvre(cal, R.id.showinfo, InfoActivity.class, null);
		assertEquals(Arrays.asList("Aucune mesure pour ce jour"), Appli.textes(info.findViewById(android.R.id.content)));
	}
}
