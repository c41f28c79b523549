/*
 * Robolectric tests of the medication screens: the list activity, the add-medication form, the
 * prescription form with its reminder dialog, and the long-press edit dialogs. Each test seeds or
 * drives the three databases medicaments.db, prescription.db and prendre.db. It then clicks
 * through real views and reads the rows back as pipe-joined strings through Appli.lignes,
 * comparing them with expected lists. Screens are chained by taking the intent one activity
 * started and opening the next activity with that intent, so most helpers return either that
 * intent or a freshly opened list.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.privaza.controlhealth.calendrier.medicaments.Ajout_Medicament_activity;
import com.privaza.controlhealth.calendrier.medicaments.Information_med_activity;
import com.privaza.controlhealth.calendrier.medicaments.Medicament_gestion;
import com.privaza.controlhealth.calendrier.medicaments.OpMedicament;
import com.privaza.controlhealth.calendrier.medicaments.OpPrendre;
import com.privaza.controlhealth.calendrier.medicaments.OpPrescription;
import com.privaza.controlhealthh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MedicamentTest {

	@Before
	public void remettre() {
		// selection is static, so its value is not tied to one activity instance; setting it
		// before every test keeps a choice made in one test from reaching the next.
		Medicament_gestion.selection = "heure meme";
	}

	@Test
	public void ajouterUnMedicament() {
		Information_med_activity liste = liste();
		// The add dialog's medication button starts Ajout_Medicament_activity, and the form is
		// opened with that very intent.
		Activity ajout = Appli.ouvrir(Ajout_Medicament_activity.class, ajouter(liste, R.id.Btn_ajouter_med));
		Appli.saisir(ajout, R.id.Edt_Nom_Med, "Doli-prane");
		Appli.saisir(ajout, R.id.Edt_code_med, "123");
		// Position 1 of the type spinner is the type stored as "Sirop", as the row checked below
		// shows.
		choisir(ajout.findViewById(R.id.Spinner_medicaments), 1);
		ajout.findViewById(R.id.Btn_valid_ajout_medicament).performClick();

		// The hyphen in the name is accepted, and the row holds code, name and type in that order.
		assertEquals(Arrays.asList("123|Doli-prane|Sirop"), medicaments());
		// Saving starts the list again; reopening it from that intent shows the new name and its
		// type as two separate texts.
		liste = Appli.ouvrir(Information_med_activity.class, suivante(ajout));
		assertEquals(Arrays.asList("Doli-prane", "Sirop"), Appli.textes(liste.findViewById(R.id.lv_medicament)));
	}

	@Test
	public void nomOuCodeInvalideRefusesEtPrescriptionSansMedicament() {
		Information_med_activity liste = liste();
		// With no medication stored, the prescription button starts nothing and an alert explains
		// why, so ajouter returns null.
		assertNull(ajouter(liste, R.id.Btn_ajouter_presc));
		assertEquals("Votre liste des médicamets est vide. Ajouter un Médicament pour ajouter une prescription",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Each row holds a name, a code, the expected error on the name field and the expected
		// error on the code field. A space in the name fails only the name, and an empty code
		// fails only the code.
		String[][] essais = { { "Doli-pra ne", "12", "nom du médicament invalide", null },
				{ "Doliprane", "", null, "code du médicament invalide" } };
		for (String[] e : essais) {
			Activity ajout = Appli.ouvrir(Ajout_Medicament_activity.class, new Intent());
			Appli.saisir(ajout, R.id.Edt_Nom_Med, e[0]);
			Appli.saisir(ajout, R.id.Edt_code_med, e[1]);
			ajout.findViewById(R.id.Btn_valid_ajout_medicament).performClick();
			assertEquals(e[2], erreur(ajout, R.id.Edt_Nom_Med));
			assertEquals(e[3], erreur(ajout, R.id.Edt_code_med));
			// A refused form starts no activity, and after both cases nothing has been stored.
			assertNull(suivante(ajout));
		}
		assertEquals(0, medicaments().size());
	}

	@Test
	public void ajouterUnePrescriptionAvecSonRappel() {
		// Two rows share the name Doliprane with different types, so the form must resolve the
		// code from the name and the type together.
		stocker(1, "Doliprane", "Comprimé");
		stocker(2, "Doliprane", "Sirop");
		stocker(3, "Aspirine", "Comprimé");
		Medicament_gestion g = Appli.ouvrir(Medicament_gestion.class, ajouter(liste(), R.id.Btn_ajouter_presc));
		// The name list holds each name once, in insertion order, and the type list holds each
		// type once.
		assertEquals(Arrays.asList("Doliprane", "Aspirine"), items(g.findViewById(R.id.Edt_auto_complete_nom)));
		assertEquals(Arrays.asList("Comprimé", "Sirop"), items(g.findViewById(R.id.Spinner_type_med_presc)));
		// Choosing Sirop narrows the unit spinner to its single unit.
		choisir(g.findViewById(R.id.Spinner_type_med_presc), 1);
		assertEquals(Arrays.asList("Cuillère à mesure"), items(g.findViewById(R.id.Spinner_unite_presc)));
		g.findViewById(R.id.Edt_date_debut_med).performClick();
		Appli.idle();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so (2024, 2, 5) is 5 March 2024, stored as 05/03/2024.
		date.updateDate(2024, 2, 5);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Appli.idle();
		// Frequency 2, one dose, 5 days and time unit 1 land in the columns frequence, nbre_dose,
		// nbre_jours and unite_temp of the row checked below.
		remplir(g, "2", "1", "5", "1");
		// Reminder choice 2 and hours position 2 are stored as "Apres" and 3 in the prescription
		// row; the step 6 goes to the intake row.
		rappel(g, "8:00", 2, 2, "6");
		g.findViewById(R.id.Btn_ajout_presc_med).performClick();

		// Code 2 is the Doliprane stored as Sirop, so picking the type chose between the two rows
		// with the same name.
		assertEquals(Arrays.asList("2|05/03/2024|5|1|2|1|Cuillère à mesure|3|Apres"), prescriptions());
		assertEquals(Arrays.asList("2|05/03/2024|8:00|6"), prises());
		// After saving, the form starts the medication list.
		assertEquals(Information_med_activity.class.getName(), suivante(g).getComponent().getClassName());
	}

	@Test
	public void prescriptionRefuseeSansFrequenceOuAvecNombresOuHeureInvalides() {
		stocker(1, "Doliprane", "Comprimé");
		Medicament_gestion g = Appli.ouvrir(Medicament_gestion.class, new Intent());
		// Opening the reminder dialog before any frequency is entered is refused with an alert.
		g.findViewById(R.id.Btn_ajout_rappel_med).performClick();
		Appli.idle();
		assertEquals("Veuillez entrer le nombre des doses par jour",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// "x" as the dose count marks only the doses field, while the frequency "1" passes.
		remplir(g, "1", "x", "5", "1");
		rappel(g, "8:00", 0, 0, null);
		g.findViewById(R.id.Btn_ajout_presc_med).performClick();
		assertEquals("le nombre des doses est invalide", erreur(g, R.id.Edt_nbre_doses_med));
		assertNull(erreur(g, R.id.Edt_frequence_doses_med));

		remplir(g, "1", "1", "5", "1");
		// 25:00 is outside a day's hours and is reported by a toast, not by a field error.
		rappel(g, "25:00", 0, 0, null);
		g.findViewById(R.id.Btn_ajout_presc_med).performClick();
		assertEquals("l'heure n'est pas valide", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt wrote a prescription or an intake, and the form never left.
		assertEquals(0, prescriptions().size() + prises().size());
		assertNull(suivante(g));
	}

	@Test
	public void toucherUnMedicamentMontreSaPosologieOuDemandeUnePrescription() {
		stocker(1, "Doliprane", "Sirop");
		stocker(2, "Aspirine", "Comprimé");
		// Only code 1 gets a prescription, so the two list rows take the two different dialog
		// paths.
		prescrire(1);
		Information_med_activity liste = liste();
		ListView lv = (ListView) liste.findViewById(R.id.lv_medicament);
		// Tapping a prescribed row shows its posology in a dialog; the expected texts are the
		// values prescrire stores, in the dialog's layout order.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Appli.idle();
		assertEquals(Arrays.asList(" Information Medicaments ", "Sirop", "2", "1", "Cuillère à mesure", "5", "1", "05/03/2024",
				"8:00", "Avant", "Heures de rappel :", "3", "Pas entre les prises :", "6", "heures", "Ok"),
				Appli.textes(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));

		// The unprescribed row instead asks for a prescription, and its negative button opens the
		// prescription form.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Il faut que vous ajouter une Prescription pour ce Médicament", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Appli.idle();
		assertEquals(Medicament_gestion.class.getName(), suivante(liste).getComponent().getClassName());
	}

	@Test
	public void appuiLongModifieOuSupprimeUnMedicamentPrescrit() {
		stocker(1, "Doliprane", "Comprimé");
		stocker(2, "Aspirine", "Comprimé");
		prescrire(1);
		prescrire(2);
		Information_med_activity liste = liste();
		// A long press on a prescribed row opens the modification dialog, prefilled from the
		// stored prescription (frequency 2 from prescrire).
		AlertDialog d = appuiLong(liste, 0);
		assertEquals("2", champ(d, R.id.Edt_frequence_doses_med_detail_modif).getText().toString());
		champ(d, R.id.Edt_nom_med_detail_modif).setText("Dafalgan");
		choisir(d.findViewById(R.id.Edt_type_med_presc_detail_modif), 1);
		champ(d, R.id.Edt_frequence_doses_med_detail_modif).setText("3");
		// The positive button saves the new name and type into medicaments.db and the frequency
		// into prescription.db. The list is then reopened so the next long press sees the new
		// data.
		liste = repondre(liste, d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("1|Dafalgan|Sirop", "2|Aspirine|Comprimé"), medicaments());
		assertEquals("1|05/03/2024|5|1|3|1|Cuillère à mesure|3|Avant", prescriptions().get(0));

		// The stored type stays; the frequency is cleared while the reminder becomes "heure meme" (hours 0).
		d = appuiLong(liste, 0);
		champ(d, R.id.Edt_frequence_doses_med_detail_modif).setText("");
		choisir(d.findViewById(R.id.Edt_temp_rappel_med_detail_modif), 0);
		champ(d, R.id.Edt_frequence_doses_med_detail_modif).setText("4");
		liste = repondre(liste, d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("1|Dafalgan|Sirop", "2|Aspirine|Comprimé"), medicaments());
		assertEquals("1|05/03/2024|5|1|4|1|Cuillère à mesure|0|heure meme", prescriptions().get(0));

		// An emptied frequency is refused with a message; nothing changes.
		d = appuiLong(liste, 0);
		champ(d, R.id.Edt_frequence_doses_med_detail_modif).setText("");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Appli.idle();
		assertEquals("champs manquant", ShadowToast.getTextOfLatestToast());
		assertEquals("1|05/03/2024|5|1|4|1|Cuillère à mesure|0|heure meme", prescriptions().get(0));

		// The negative button deletes the medication together with its prescription and its intake
		// row, so only code 2's rows remain.
		repondre(liste, appuiLong(liste, 0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("2|Aspirine|Comprimé"), medicaments());
		assertEquals(1, prescriptions().size());
		assertEquals(Arrays.asList("2|05/03/2024|8:00|6"), prises());
	}

	@Test
	public void appuiLongRenommeOuSupprimeUnMedicamentSansPrescription() {
		stocker(4, "Aspirine", "Comprimé");
		Information_med_activity liste = liste();
		// Without a prescription, the long press opens a different dialog, prefilled with code 4.
		AlertDialog d = appuiLong(liste, 0);
		assertEquals("4", champ(d, R.id.Edt_code_med_long_click).getText().toString());
		champ(d, R.id.Edt_Nom_Med_long_click).setText("Aspegic");
		choisir(d.findViewById(R.id.Spinner_medicaments_long_click), 1);
		liste = repondre(liste, d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("4|Aspegic|Sirop"), medicaments());
		// A second rename with the type left untouched keeps "Sirop".
		d = appuiLong(liste, 0);
		champ(d, R.id.Edt_Nom_Med_long_click).setText("Aspro");
		liste = repondre(liste, d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("4|Aspro|Sirop"), medicaments());

		// The negative button deletes the medication, leaving the table empty.
		repondre(liste, appuiLong(liste, 0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, medicaments().size());
	}

	private static Information_med_activity liste() {
		return Appli.ouvrir(Information_med_activity.class, new Intent());
	}

	/** "Ajouter", then the dialog's button; returns the activity it starts, if any. */
	private static Intent ajouter(Activity liste, int bouton) {
		liste.findViewById(R.id.Btn_Ajouter_med_presc).performClick();
		Appli.idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(bouton).performClick();
		Appli.idle();
		// Returns null when the button started no activity, which the empty-list case checks.
		return suivante(liste);
	}

	private static AlertDialog appuiLong(Information_med_activity liste, int position) {
		ListView lv = (ListView) liste.findViewById(R.id.lv_medicament);
		// Calls the listener registered on the list directly, with the position passed as both
		// position and id, and returns the dialog it opens.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(position), position, position);
		Appli.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks one button of a long-press dialog, then opens a new list activity from the intent the
	 * old one started, so the caller keeps working on refreshed rows.
	 */
	private static Information_med_activity repondre(Activity liste, AlertDialog d, int bouton) {
		d.getButton(bouton).performClick();
		Appli.idle();
		return Appli.ouvrir(Information_med_activity.class, suivante(liste));
	}

	private static void remplir(Activity g, String frequence, String doses, String jours, String unite) {
		Appli.saisir(g, R.id.Edt_frequence_doses_med, frequence);
		Appli.saisir(g, R.id.Edt_nbre_doses_med, doses);
		Appli.saisir(g, R.id.Edt_nbre_jours_med, jours);
		Appli.saisir(g, R.id.Edt_unite_temps_med, unite);
	}

	/** The reminder dialog: first-intake time, reminder choice, its hours and, if shown, the step between intakes. */
	private static void rappel(Activity g, String heure, int choix, int heures, String pas) {
		g.findViewById(R.id.Btn_ajout_rappel_med).performClick();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		champ(d, R.id.Edt_heure_premiere_prise).setText(heure);
		choisir(d.findViewById(R.id.Sp_choix_rappel_med), choix);
		choisir(d.findViewById(R.id.Edt_choix_2eme_rappel_med), heures);
		if (pas != null)
			champ(d, R.id.Edt_pas_entre_prise).setText(pas);
		// The dialog's values are kept through its negative button, which these tests use as the
		// confirm action.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Appli.idle();
	}

	/**
	 * Takes Object so that findViewById results from activities and dialogs can be passed without
	 * a cast at each call.
	 */
	private static void choisir(Object spinner, int position) {
		((Spinner) spinner).setSelection(position);
		Appli.idle();
	}

	private static List<String> items(Object spinner) {
		List<String> l = new ArrayList<String>();
		// Reads every adapter item of the spinner as a string, in position order.
		for (int i = 0; i < ((Spinner) spinner).getCount(); i++)
			l.add(((Spinner) spinner).getItemAtPosition(i).toString());
		return l;
	}

	private static String erreur(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		// Returns null when the field carries no error, so assertEquals can compare it with an
		// expected null.
		return e == null ? null : e.toString();
	}

	private static EditText champ(AlertDialog d, int id) {
		return (EditText) d.findViewById(id);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static Intent suivante(Activity a) {
		// Returns null when the activity started nothing since the last call, because each call
		// consumes the intent it returns.
		return shadowOf(a).getNextStartedActivity();
	}

	private static void stocker(int code, String nom, String type) {
		// The file names must match those read by medicaments(), prescriptions() and prises(), so
		// that seeded rows and rows written by the screens end up in the same tables.
		OpMedicament op = new OpMedicament(app(), "medicaments.db", 1);
		op.open();
		op.inserrer(code, nom, type);
	}

	private static void prescrire(int code) {
		OpPrescription op = new OpPrescription(app(), "prescription.db", 1);
		op.open();
		// Start 05/03/2024, 5 days, unit 1, frequency 2, one dose, spoon unit, reminder 3 "Avant",
		// followed by one intake at 8:00 every 6 hours; the tests expect exactly these values
		// back.
		op.inserrer("05/03/2024", 5, 1, 2, 1, "Cuillère à mesure", code, 3, "Avant");
		OpPrendre prise = new OpPrendre(app(), "prendre.db", 1);
		prise.open();
		prise.inserrer(code, "05/03/2024", "8:00", 6);
	}

	private static List<String> medicaments() {
		// Each row comes back as its columns joined with "|", in the order of the select.
		return Appli.lignes("medicaments.db", "select code_med, nom_med, type_med from Medicament");
	}

	private static List<String> prescriptions() {
		return Appli.lignes("prescription.db", "select code_med_presc, date_debut, nbre_jours, unite_temp, frequence, nbre_dose, unitee, "
				+ "rappel_med, premier_rappel_med from Prescription");
	}

	private static List<String> prises() {
		return Appli.lignes("prendre.db", "select code_med_prendre, date_prise, heure_premiere_prise, pas_entre_prises from Prendre");
	}
}
