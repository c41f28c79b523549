/*
 * Covers the monthly graph and the PDF exports. The @Before step registers a patient and keeps
 * MainActivity and the external storage folder. mesures enters one day's four measures through the
 * personal file list, and graphe or onglet brings up a tab of MainActivity. ChartDemo is checked
 * through its private courbes field and through the texts and circles drawn on a shadow canvas.
 * Exported PDFs are read back with iText and searched for "date value" lines, extraire drives the
 * extraction dialogs, and fichierExport points the export path into the same folder so the file
 * can be found.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.privaza.controlhealth.calendrier.dossierperso.ListDossierPersoActivity;
import com.privaza.controlhealth.calendrier.medicaments.Ajout_Medicament_activity;
import com.privaza.controlhealth.calendrier.medicaments.Medicament_gestion;
import com.privaza.controlhealth.docteur.AjoutDocActivity;
import com.privaza.controlhealth.graphes.ChartDemo;
import com.privaza.controlhealth.graphes.Date_graphe_activity;
import com.privaza.controlhealth.graphes.List_doc_pdf;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealth.principale.Parametrage_gestion;
import com.privaza.controlhealthh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrapheTest {

	MainActivity main;
	File dossier;

	@Before
	public void inscrire() throws Exception {
		// Appli.inscrire returns the intent for MainActivity, which is opened here so every test
		// can switch its tabs.
		main = Appli.ouvrir(MainActivity.class, Appli.inscrire());
		dossier = Environment.getExternalStorageDirectory();
	}

	/** The four measures of one day through the personal file screen: temperature, weight, heart rate, tension. */
	static void mesures(String date, int temp, int poids, int rythme, int tension) {
		// Each row of the list opens a dialog with two pickers, one for the whole part and one for
		// the fraction.
		ListDossierPersoActivity l = Appli.ouvrir(ListDossierPersoActivity.class, new Intent().putExtra("date", date));
		ListView lv = (ListView) l.findViewById(R.id.Lv_dossier_perso);
		int[] x = { temp, poids, rythme, tension };
		for (int i = 0; i < 4; i++) {
			// Rows 0 to 3 are temperature, weight, heart rate and tension, in the order of x.
			lv.performItemClick(null, i, i);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((NumberPicker) d.findViewById(R.id.numberPicker1)).setValue(x[i]);
			((NumberPicker) d.findViewById(R.id.numberPicker2)).setValue(i == 2 ? 0 : 5);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Appli.idle();
		}
	}

	Activity onglet(int i, String tag) {
		main.getTabHost().setCurrentTab(i);
		Appli.idle();
		return main.getLocalActivityManager().getActivity(tag);
	}

	/**
	 * DatePicker months start at 0, so graphe(2024, 2, 15) is 15 March 2024.
	 */
	Date_graphe_activity graphe(int annee, int mois, int jour) {
		// Tab 3 is Graphe.
		Date_graphe_activity g = (Date_graphe_activity) onglet(3, "Graphe");
		((DatePicker) g.findViewById(R.id.DatePicker_choix_courbe)).updateDate(annee, mois, jour);
		return g;
	}

	/** Opens the extraction dialog (of the Graphe or Paraméter tab), checks the given boxes and presses OK. */
	static void extraire(Activity a, int bouton, int... cases) {
		a.findViewById(bouton).performClick();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		for (int c : cases) {
			// The box must be visible in this dialog before it is checked.
			assertTrue(d.findViewById(c).isShown());
			((CheckBox) d.findViewById(c)).setChecked(true);
		}
		// The negative button is the one that runs the extraction.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Appli.idle();
	}

	static String pdf(File f) throws Exception {
		PdfReader r = new PdfReader(f.getPath());
		StringBuilder s = new StringBuilder();
		// iText numbers pages from 1.
		for (int p = 1; p <= r.getNumberOfPages(); p++)
			s.append(PdfTextExtractor.getTextFromPage(r, p)).append('\n');
		r.close();
		return s.toString();
	}

	static void medicament(String nom, String code) {
		Ajout_Medicament_activity a = Appli.ouvrir(Ajout_Medicament_activity.class, new Intent());
		Appli.saisir(a, R.id.Edt_Nom_Med, nom);
		Appli.saisir(a, R.id.Edt_code_med, code);
		a.findViewById(R.id.Btn_valid_ajout_medicament).performClick();
	}

	/** A prescription of the medicament at this place in the name list: 2 doses once a day for 7 days, first at 08:30. */
	static void prescription(int nom) {
		// The static field is set before the screen opens; the exported reminder line ends in
		// "heure".
		Medicament_gestion.selection = "heure meme";
		Medicament_gestion g = Appli.ouvrir(Medicament_gestion.class, new Intent());
		((Spinner) g.findViewById(R.id.Edt_auto_complete_nom)).setSelection(nom);
		Appli.idle();
		Appli.saisir(g, R.id.Edt_frequence_doses_med, "1");
		Appli.saisir(g, R.id.Edt_nbre_doses_med, "2");
		Appli.saisir(g, R.id.Edt_nbre_jours_med, "7");
		Appli.saisir(g, R.id.Edt_unite_temps_med, "1");
		g.findViewById(R.id.Btn_ajout_rappel_med).performClick();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.Edt_heure_premiere_prise)).setText("08:30");
		// The negative button of the first-dose dialog confirms 08:30 before the prescription is
		// added.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Appli.idle();
		g.findViewById(R.id.Btn_ajout_presc_med).performClick();
	}

	@Test
	public void grapheDuMoisTraceSesQuatreMesuresEtUnMoisVideLeDit() throws Exception {
		mesures("15/03/2024", 37, 70, 90, 130);
		mesures("20/04/2024", 39, 72, 110, 150);
		Date_graphe_activity g = graphe(2024, 2, 15);
		g.findViewById(R.id.Btn_suivant_graphe).performClick();
		Intent i = shadowOf(g).getNextStartedActivity();
		assertEquals(ChartDemo.class.getName(), i.getComponent().getClassName());
		ChartDemo c = Appli.ouvrir(ChartDemo.class, i);
		Field f = ChartDemo.class.getDeclaredField("courbes");
		f.setAccessible(true);
		List<?> courbes = (List<?>) f.get(c);
		// Each point is day of month and value, in the order temperature, tension, heart rate,
		// weight, which is not the order typed; the April measures are left out.
		double[][] attendus = { { 15, 37.5 }, { 15, 130.005 }, { 15, 90 }, { 15, 70.5 } };
		for (int k = 0; k < 4; k++) {
			List<?> courbe = (List<?>) courbes.get(k);
			// Each curve holds one point, the measure of 15 March.
			assertEquals(1, courbe.size());
			assertArrayEquals(attendus[k], (double[]) courbe.get(0), 0.001);
		}
		View v = ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0);
		Canvas canvas = new Canvas();
		v.draw(canvas);
		ShadowCanvas sc = shadowOf(canvas);
		List<String> textes = new ArrayList<String>();
		for (int t = 0; t < sc.getTextHistoryCount(); t++)
			textes.add(sc.getDrawnTextEvent(t).text);
		assertTrue(textes.toString(), textes.containsAll(Arrays.asList("Température", "Tension", "Rythme", "Poids")));
		// One circle for each point: four curves of one point each.
		assertEquals(4, sc.getCirclePaintHistoryCount());

		// January 2024, month 0, has no measures, so ChartDemo shows a single text instead of a
		// chart.
		graphe(2024, 0, 10).findViewById(R.id.Btn_suivant_graphe).performClick();
		ChartDemo vide = Appli.ouvrir(ChartDemo.class, shadowOf(g).getNextStartedActivity());
		assertEquals("Aucune mesure pour 01/2024", ((TextView) ((ViewGroup) vide.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void extractionTemperatureDuMoisPuisEnvoiAuDocteurChoisi() throws Exception {
		mesures("15/03/2024", 37, 70, 90, 130);
		mesures("20/04/2024", 39, 72, 110, 150);
		// The send list needs a doctor; remplir on a bare form stores one linked to the patient.
		DocteurTest.remplir(Appli.ouvrir(AjoutDocActivity.class, new Intent()), "555", "Ali", "Ben", "ali@doc.tn", "71000000");

		Date_graphe_activity g = graphe(2024, 2, 1);
		extraire(g, R.id.Btn_extraire_donnee, R.id.Check_temp);
		// The temperature file name has a space before the month and the others do not, as the
		// names in the next test show.
		File f = new File(dossier, "Temperature 03-2024.pdf");
		String texte = pdf(f);
		assertTrue(texte, texte.contains("15/03/2024 37.5"));
		// Only March lines are expected; the April measure must not appear.
		assertFalse(texte, texte.contains("04/2024"));
		assertFalse(new File(dossier, "Tension03-2024.pdf").exists());

		// After the export a dialog offers to send the file; its positive button opens the doctor
		// list.
		AlertDialog envoyer = ShadowAlertDialog.getLatestAlertDialog();
		envoyer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
		Intent i = shadowOf(g).getNextStartedActivity();
		assertEquals(List_doc_pdf.class.getName(), i.getComponent().getClassName());
		// The "fichier" extra is 1 for this export of temperature only.
		assertEquals(1, i.getIntExtra("fichier", 0));
		List_doc_pdf l = Appli.ouvrir(List_doc_pdf.class, i);
		ListView lv = (ListView) l.findViewById(R.id.Lv_doc_pdf);
		assertEquals(1, lv.getCount());
		// Tapping the doctor builds a mail with the PDF attached, wrapped in a chooser.
		lv.performItemClick(null, 0, 0);
		Intent choix = shadowOf(l).getNextStartedActivity();
		Intent mail = choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "ali@doc.tn" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// EXTRA_STREAM points at the same file that was read above.
		assertEquals(f.getAbsolutePath(), ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void extractionDesQuatreMesuresNeGardeQueLeMoisChoisi() throws Exception {
		mesures("15/03/2024", 37, 70, 90, 130);
		mesures("20/04/2024", 39, 72, 110, 150);
		// Month 3 is April; all four boxes are checked, so four files are written.
		extraire(graphe(2024, 3, 1), R.id.Btn_extraire_donnee, R.id.Check_temp, R.id.Check_tension, R.id.Check_rythme,
				R.id.Check_poids);
		String[] fichiers = { "Temperature 04-2024.pdf", "Tension04-2024.pdf", "Rythme04-2024.pdf", "Poids04-2024.pdf" };
		// The values follow the graph's rule: 39 with fraction 5 gives 39.5, tension 150 gives
		// 150.005 and heart rate 110 gives 110.0.
		String[] lignes = { "20/04/2024 39.5", "20/04/2024 150.005", "20/04/2024 110.0", "20/04/2024 72.5" };
		for (int k = 0; k < 4; k++) {
			String texte = pdf(new File(dossier, fichiers[k]));
			assertTrue(texte, texte.contains(lignes[k]));
			assertFalse(texte, texte.contains("03/2024"));
		}
	}

	void fichierExport() throws Exception {
		// The export path is a private static field, so it is set by reflection with a null
		// target.
		Field f = Parametrage_gestion.class.getDeclaredField("FILE");
		f.setAccessible(true);
		f.set(null, new File(dossier, "Tous les Donnees.pdf").getPath());
	}

	@Test
	public void exportDeTousLesDonneesDansUnPdf() throws Exception {
		mesures("15/03/2024", 37, 70, 90, 130);
		mesures("20/04/2024", 39, 72, 110, 150);
		medicament("Doliprane", "101");
		prescription(0);
		fichierExport();
		// Tab 4 is Paraméter; Check_tous exports everything into one file.
		extraire(onglet(4, "Paraméter"), R.id.Btn_extraction, R.id.Check_tous);
		String texte = pdf(new File(dossier, "Tous les Donnees.pdf"));
		// Besides the eight measures, the file must hold the medicament (code, name, form), its
		// prescription and its 08:30 reminder.
		for (String ligne : new String[] { "15/03/2024 37.5", "20/04/2024 39.5", "15/03/2024 130.005", "20/04/2024 150.005",
				"15/03/2024 70.5", "20/04/2024 72.5", "15/03/2024 90.0", "20/04/2024 110.0", "101 Doliprane Comprimé",
				"7 Comprimé 2 1 1", "08:30 0 heure" })
			assertTrue(ligne + " manque dans\n" + texte, texte.contains(ligne));
	}

	@Test
	public void exportAvecUnMedicamentSansPrescriptionResteEntier() throws Exception {
		medicament("Aspirine", "202");
		medicament("Doliprane", "101");
		prescription(1);
		fichierExport();
		extraire(onglet(4, "Paraméter"), R.id.Btn_extraction, R.id.Check_tous);
		String texte = pdf(new File(dossier, "Tous les Donnees.pdf"));
		// Doliprane in the medicaments, its prescription and its reminder; Aspirine in the medicaments only
		assertEquals(texte, 3, texte.split("\n101 ").length - 1);
		assertEquals(texte, 1, texte.split("\n202 ").length - 1);
		assertTrue(texte, texte.contains("08:30 0 heure"));
		// No temperature was measured in this test, so the export writes the notice for that empty
		// section.
		assertTrue(texte, texte.contains("pas insérer des données pour la Temperature"));
	}
}
