/*
 * Drives the doctor tab end to end. onglet opens MainActivity on tab 2, ajouter presses the add
 * button and follows the recorded intent to AjoutDocActivity, and remplir types the five fields
 * and submits them. Results are checked in three places: rows of docteurs.db and Affectation.db
 * read with Appli.lignes, the texts of the list after the tab is reopened, and intents captured by
 * the Robolectric shadows for navigation, calls and mails. Every test but the last first registers
 * a patient with Appli.inscrire, whose CIN 12345678 ends each doctor row. The helpers are static,
 * and GrapheTest reuses remplir.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.privaza.controlhealth.docteur.AjoutDocActivity;
import com.privaza.controlhealth.docteur.Docteur_gestion;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealthh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocteurTest {

	/** MainActivity opened from the intent, on its Docteur tab. */
	static Docteur_gestion onglet(Intent main) {
		MainActivity m = Appli.ouvrir(MainActivity.class, main);
		// Index 2 is the Docteur tab in the order Accueil, Calendrier, Docteur, Graphe, Paraméter;
		// idling lets the tab's activity be created before it is fetched by tag.
		m.getTabHost().setCurrentTab(2);
		Appli.idle();
		return (Docteur_gestion) m.getLocalActivityManager().getActivity("Docteur");
	}

	/** The add button of the tab, then the form filled and sent; returns the form. */
	static AjoutDocActivity ajouter(Docteur_gestion g, String mat, String nom, String pre, String mail, String tel) {
		g.findViewById(R.id.Btn_gest_doc_ajout).performClick();
		// Robolectric only records the started activity, so the intent is taken from the shadow
		// and the form is opened by hand.
		Intent i = shadowOf((Activity) g).getNextStartedActivity();
		assertEquals(AjoutDocActivity.class.getName(), i.getComponent().getClassName());
		AjoutDocActivity a = Appli.ouvrir(AjoutDocActivity.class, i);
		((Spinner) a.findViewById(R.id.Spinner_spec_doct)).setSelection(1);
		// Spinner position 1, set just above, is the specialty stored as "Cardiologue" in the rows
		// below.
		remplir(a, mat, nom, pre, mail, tel);
		return a;
	}

	/** The doctor form's five fields, in AjoutDocActivity or the appointment form, filled and sent. */
	static void remplir(Activity a, String mat, String nom, String pre, String mail, String tel) {
		Appli.saisir(a, R.id.Edt_Mat_CNSS, mat);
		Appli.saisir(a, R.id.Edt_nom_doct, nom);
		Appli.saisir(a, R.id.Edt_pre_doct, pre);
		Appli.saisir(a, R.id.Edt_mail_doct, mail);
		Appli.saisir(a, R.id.Edt_tel_doct, tel);
		a.findViewById(R.id.Btn_valid_ajout_doct).performClick();
	}

	static ListView liste(Docteur_gestion g) {
		return (ListView) g.findViewById(R.id.Lv_list_docts);
	}

	@Test
	public void ajoutDocteurLieAuPatientPuisListe() throws Exception {
		Intent main = Appli.inscrire();
		AjoutDocActivity a = ajouter(onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");

		// A valid form returns to MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Columns in table order: matricule, name, first name, phone, mail, specialty, then the
		// patient's CIN; phone comes before mail although they are typed the other way round.
		assertEquals(Arrays.asList("1234|Martin|Paul|71234567|paul@mail.tn|Cardiologue|12345678"),
				Appli.lignes("docteurs.db", "select * from Docteur"));
		// The assignment row links the patient's CIN to the doctor's matricule; its first column
		// is 1 for this first row.
		assertEquals(Arrays.asList("1|12345678|1234"), Appli.lignes("Affectation.db", "select * from Affectation"));
		// The tab is opened again to read the list afresh; each row shows name, first name and
		// specialty.
		assertEquals(Arrays.asList("Martin", "Paul", "Cardiologue"), Appli.textes(liste(onglet(main))));
	}

	@Test
	public void detailsAppelEtMail() throws Exception {
		Intent main = Appli.inscrire();
		ajouter(onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		Docteur_gestion g = onglet(main);
		ListView lv = liste(g);
		// A click on the first row opens the detail dialog.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The phone is shown with a trailing space, so the expected text carries one too.
		assertTrue(Appli.textes(d.getWindow().getDecorView()).containsAll(
				Arrays.asList("Martin", "Paul", "paul@mail.tn", "71234567 ", "Cardiologue")));

		d.findViewById(R.id.Btn_appel_doc).performClick();
		Intent appel = shadowOf((Activity) g).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, appel.getAction());
		// trim removes any trailing space that the phone text brings into the tel: URI.
		assertEquals("tel:71234567", appel.getData().toString().trim());
		d.findViewById(R.id.Btn_e_mail_doc).performClick();
		// The mail button goes through a chooser, so the send intent is unwrapped from
		// EXTRA_INTENT.
		Intent choix = shadowOf((Activity) g).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
		Intent mail = choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Arrays.asList("paul@mail.tn"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
	}

	@Test
	public void appuiLongModifierPuisSupprimer() throws Exception {
		Intent main = Appli.inscrire();
		ajouter(onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		ajouter(onglet(main), "5678", "Durand", "Anne", "anne@mail.tn", "98765432");
		Docteur_gestion g = onglet(main);
		// Child 1 is the second doctor, Durand; a long press opens the edit dialog.
		liste(g).getChildAt(1).performLongClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.Edt_nom_doct)).setText("Durand-Ben");
		((EditText) d.findViewById(R.id.Edt_tel_doct)).setText("22333444");
		// the specialty, not changed in the form, is kept
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
		// Only Durand's row changes, with the new name and phone, and Martin's row is untouched.
		assertEquals(Arrays.asList("1234|Martin|Paul|71234567|paul@mail.tn|Cardiologue|12345678",
				"5678|Durand-Ben|Anne|22333444|anne@mail.tn|Cardiologue|12345678"),
				Appli.lignes("docteurs.db", "select * from Docteur"));
		// Saving restarts the list screen, so the recorded intent is opened to see the new rows.
		g = Appli.ouvrir(Docteur_gestion.class, shadowOf((Activity) g).getNextStartedActivity());
		assertEquals(Arrays.asList("Martin", "Paul", "Cardiologue", "Durand-Ben", "Anne", "Cardiologue"),
				Appli.textes(liste(g)));
		liste(g).getChildAt(0).performLongClick();
		// The negative button of the same long-press dialog deletes; here it removes child 0,
		// Martin.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Appli.idle();
		assertEquals(Arrays.asList("5678|Durand-Ben|Anne|22333444|anne@mail.tn|Cardiologue|12345678"),
				Appli.lignes("docteurs.db", "select * from Docteur"));
		g = Appli.ouvrir(Docteur_gestion.class, shadowOf((Activity) g).getNextStartedActivity());
		assertEquals(Arrays.asList("Durand-Ben", "Anne", "Cardiologue"), Appli.textes(liste(g)));
	}

	@Test
	public void champsInvalidesRefusesChacunSonErreur() throws Exception {
		// Each value breaks one rule: a letter in the matricule, a space in the name, a digit in
		// the first name, nothing after @ in the mail, and a dash in the phone.
		AjoutDocActivity a = ajouter(onglet(Appli.inscrire()), "12a", "Mar tin", "P4ul", "paul@", "71-23");

		// All five errors are set at once, so validation checks every field instead of stopping at
		// the first.
		assertEquals(Arrays.asList("matricule invalide", "nom invalide", "prenom invalide", "mail invalide", "telephone invalide"),
				Arrays.asList(err(a, R.id.Edt_Mat_CNSS), err(a, R.id.Edt_nom_doct), err(a, R.id.Edt_pre_doct),
						err(a, R.id.Edt_mail_doct), err(a, R.id.Edt_tel_doct)));
		// Nothing is opened and neither database gets a row.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(Appli.lignes("docteurs.db", "select * from Docteur").isEmpty());
		assertTrue(Appli.lignes("Affectation.db", "select * from Affectation").isEmpty());
	}

	@Test
	public void telephoneGardeSonZeroEtSesDixChiffres() throws Exception {
		Intent main = Appli.inscrire();
		// Ten-digit phones, one with a leading zero, must come back digit for digit in the rows
		// and in the tel: URI.
		ajouter(onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "0612345678");
		AjoutDocActivity a = ajouter(onglet(main), "5678", "Durand", "Anne", "anne@mail.tn", "2161234567");
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Arrays.asList("1234|Martin|Paul|0612345678|paul@mail.tn|Cardiologue|12345678",
				"5678|Durand|Anne|2161234567|anne@mail.tn|Cardiologue|12345678"),
				Appli.lignes("docteurs.db", "select * from Docteur"));
		Docteur_gestion g = onglet(main);
		liste(g).performItemClick(liste(g).getChildAt(0), 0, 0);
		Appli.idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Btn_appel_doc).performClick();
		assertEquals("tel:0612345678", shadowOf((Activity) g).getNextStartedActivity().getData().toString().trim());

		// the phone cleared in the edit form
		liste(g).getChildAt(1).performLongClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.Edt_tel_doct)).setText("");
		// With the phone cleared, saving must keep the other fields and store an empty phone
		// column.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
		assertEquals("5678|Durand|Anne||anne@mail.tn|Cardiologue|12345678",
				Appli.lignes("docteurs.db", "select * from Docteur").get(1));
	}

	@Test
	public void sansPatientLeFormulaireLeDit() throws Exception {
		Appli.demarrer();
		// Only demarrer runs, so no patient exists; the bare form, once submitted, shows the toast
		// "erreur" and stores nothing.
		remplir(Appli.ouvrir(AjoutDocActivity.class, new Intent()), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		assertEquals("erreur", ShadowToast.getTextOfLatestToast());
		assertTrue(Appli.lignes("docteurs.db", "select * from Docteur").isEmpty());
	}

	/**
	 * String.valueOf turns a null error into the text "null" instead of throwing, so a field
	 * without an error simply fails the comparison.
	 */
	static String err(Activity a, int id) {
		return String.valueOf(((EditText) a.findViewById(id)).getError());
	}
}
