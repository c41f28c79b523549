/*
 * Tests drive the account screens from a fresh start: registration through Appli, then a second
 * start of BienvenueActivity, which shows the authentication dialog instead of the form. The field
 * b holds that second start, so tests can check what it launched and whether it is finishing.
 * Profile and about are reached through the Paraméter tab of MainActivity. Results are read from
 * intents, field errors, BienvenueActivity.op_patient and the written PDF.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.privaza.controlhealth.principale.Apropos;
import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealth.principale.InscriptionActivity;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealth.principale.Patient;
import com.privaza.controlhealth.principale.Profil_activity;
import com.privaza.controlhealthh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's account: registration refusal, login, forgotten password, profile, about. */
@RunWith(RobolectricTestRunner.class)
public class CompteTest {

	private Activity b;

	/** A later launch after the registration: the authentication dialog. */
	private AlertDialog connexion() throws Exception {
		// After this registration, the next start shows the login dialog returned below.
		Appli.inscrire();
		b = Appli.demarrer();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void essayer(AlertDialog d, String mail, String mdp) {
		((EditText) d.findViewById(R.id.Edt_auth_mail)).setText(mail);
		((EditText) d.findViewById(R.id.Edt_auth_mdp)).setText(mdp);
		d.findViewById(R.id.Btn_auth).performClick();
		// Idling runs the work the click posts before the caller asserts.
		Appli.idle();
	}

	/** The Paraméter tab of the main screen, after the registration. */
	private static Activity parametres() throws Exception {
		MainActivity m = Appli.ouvrir(MainActivity.class, Appli.inscrire());
		// The tag must match exactly, accented letter included.
		m.getTabHost().setCurrentTabByTag("Paraméter");
		Appli.idle();
		return m.getLocalActivityManager().getActivity("Paraméter");
	}

	@Test
	public void inscriptionAvecUnChampVideRefusee() throws Exception {
		// Every field but the mail is filled.
		Activity b = Appli.demarrer();
		InscriptionActivity ins = Appli.ouvrir(InscriptionActivity.class, shadowOf(b).getNextStartedActivity());
		Appli.saisir(ins, R.id.Edt_cin_pat, "12345678");
		Appli.saisir(ins, R.id.Edt_nom_pat, "Dupont");
		Appli.saisir(ins, R.id.Edt_prenom_pat, "Jean");
		Appli.saisir(ins, R.id.Edt_date_naiss_pat, "01/02/1980");
		Appli.saisir(ins, R.id.Edt_mdp_pat, "secret");
		ins.findViewById(R.id.Btn_valid_inscription).performClick();

		// Only the empty field gets the error; no patient is stored and no screen starts.
		assertEquals("champ obligatoire", ((EditText) ins.findViewById(R.id.Edt_mail_pat)).getError());
		assertNull(((EditText) ins.findViewById(R.id.Edt_nom_pat)).getError());
		assertTrue(BienvenueActivity.op_patient.getAllPatients().isEmpty());
		assertNull(shadowOf(ins).getNextStartedActivity());
	}

	@Test
	public void connexionAvecLeMailEtLeMotDePasseOuvreMain() throws Exception {
		AlertDialog d = connexion();
		assertTrue(d.isShowing());
		essayer(d, "jean@mail.tn", "secret");

		assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		// A correct pair starts MainActivity and finishes the welcome screen.
		assertTrue(b.isFinishing());
	}

	@Test
	public void mauvaisCoupleRefuseAvecErreurSurLesDeuxChamps() throws Exception {
		AlertDialog d = connexion();
		// Two wrong pairs are tried: the right mail with a wrong password, then an unknown mail
		// with the right password. Errors are cleared first, so each check sees only its own
		// attempt.
		for (String[] essai : new String[][] { { "jean@mail.tn", "faux" }, { "autre@mail.tn", "secret" } }) {
			((EditText) d.findViewById(R.id.Edt_auth_mail)).setError(null);
			((EditText) d.findViewById(R.id.Edt_auth_mdp)).setError(null);
			essayer(d, essai[0], essai[1]);
			String erreur = "combinaison mail et mot de passe incorrect";
			assertEquals(erreur, ((EditText) d.findViewById(R.id.Edt_auth_mail)).getError());
			assertEquals(erreur, ((EditText) d.findViewById(R.id.Edt_auth_mdp)).getError());
			assertNull(shadowOf(b).getNextStartedActivity());
			assertFalse(b.isFinishing());
		}
	}

	@Test
	public void motDePasseOublieEnvoieLePdfAuPatient() throws Exception {
		Appli.inscrire();
		// The controller is kept, unlike in Appli.demarrer, so the lifecycle can be driven to
		// destroy at the end.
		ActivityController<BienvenueActivity> c = Robolectric.buildActivity(BienvenueActivity.class).setup();
		Thread.sleep(3300);
		Appli.idle();
		b = c.get();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A failed login with the registered mail comes first, then the forgotten password button.
		essayer(d, "jean@mail.tn", "faux");
		d.findViewById(R.id.Btn_auth_mdp).performClick();
		Appli.idle();

		Intent choix = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
		Intent mail = choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The chooser wraps a send intent addressed to the registered mail only.
		assertArrayEquals(new String[] { "jean@mail.tn" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// in the app's own folder, not at the root of the shared storage; gone once the screen closes
		assertEquals(new File(b.getExternalFilesDir(null), "Password.pdf"), new File(uri.getPath()));
		// iText reads page 1 of the attached PDF, and one of its lines must be exactly the stored
		// password.
		String texte = PdfTextExtractor.getTextFromPage(new PdfReader(uri.getPath()), 1);
		assertTrue(texte, Arrays.asList(texte.split("\n")).contains("secret"));
		essayer(d, "jean@mail.tn", "secret");
		// After a correct login, closing the screen must delete the PDF.
		c.pause().stop().destroy();
		assertFalse(new File(uri.getPath()).exists());
	}

	@Test
	public void profilMontreEtMetAJourLePatient() throws Exception {
		Activity p = parametres();
		p.findViewById(R.id.Btn_Gestion_profil).performClick();
		// The profile button starts Profil_activity.
		Intent i = shadowOf(p).getNextStartedActivity();
		assertEquals(Profil_activity.class.getName(), i.getComponent().getClassName());
		Profil_activity profil = Appli.ouvrir(Profil_activity.class, i);
		// textes gathers the shown texts of the whole window, and the stored values must appear
		// among the fields.
		assertTrue(Appli.textes(profil.getWindow().getDecorView()).containsAll(
				Arrays.asList("12345678", "Dupont", "Jean", "01/02/1980", "jean@mail.tn")));

		Appli.saisir(profil, R.id.Edt_nom_pat, "Durand");
		Appli.saisir(profil, R.id.Edt_mail_pat, "jd@mail.tn");
		profil.findViewById(R.id.Btn_valid_inscription).performClick();

		ArrayList<Patient> patients = BienvenueActivity.op_patient.getAllPatients();
		assertEquals(1, patients.size());
		Patient pat = patients.get(0);
		// One row remains: the CIN stays, the name and mail take the new values, and the first
		// name and password are kept.
		assertEquals("12345678 Durand Jean jd@mail.tn secret", pat.getCin_pat() + " " + pat.getNom_pat() + " "
				+ pat.getPrenom_pat() + " " + pat.getMail_pat() + " " + pat.getMdp_pat());
		// Saving the profile closes the screen.
		assertTrue(profil.isFinishing());
	}

	@Test
	public void aProposOuvreLEcranAPropos() throws Exception {
		Activity p = parametres();
		p.findViewById(R.id.Btn_a_propos).performClick();
		Intent i = shadowOf(p).getNextStartedActivity();
		assertEquals(Apropos.class.getName(), i.getComponent().getClassName());
		Apropos a = Appli.ouvrir(Apropos.class, i);
		// The first text shown on the about screen begins with the app's name.
		assertTrue(Appli.textes(a.getWindow().getDecorView()).get(0).startsWith("MedCare"));
	}
}
