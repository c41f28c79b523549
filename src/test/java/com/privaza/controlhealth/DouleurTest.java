/*
 * Follows a pain entry through its chain of screens. Calendrier_gestion carries the chosen day,
 * Info_douleur lists the stored pains, DouleurActivity's body map opens a dialog of locations, and
 * IntensiteDouleurActivity stores the location with an intensity level snapped from the bar.
 * Robolectric only records starts, so suivante takes each screen's next intent from its shadow and
 * Appli.ouvrir opens it. douleurs reads the rows of Douleur.db back as location, intensity, date,
 * CIN and comment.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.privaza.controlhealth.calendrier.Calendrier_gestion;
import com.privaza.controlhealth.calendrier.douleurs.DouleurActivity;
import com.privaza.controlhealth.calendrier.douleurs.Info_douleur;
import com.privaza.controlhealth.calendrier.douleurs.IntensiteDouleurActivity;
import com.privaza.controlhealth.calendrier.douleurs.OpDouleur;
import com.privaza.controlhealthh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DouleurTest {

	@Test
	public void enregistrerUneDouleurDuJourChoisi() throws Exception {
		Appli.inscrire();
		Calendrier_gestion menu = Appli.ouvrir(Calendrier_gestion.class,
				new Intent(RuntimeEnvironment.getApplication(), Calendrier_gestion.class).putExtra("date", "12/03/2024"));
		menu.findViewById(R.id.Btn_gestion_Douleurs).performClick();
		Info_douleur info = Appli.ouvrir(Info_douleur.class, suivante(menu));
		info.findViewById(R.id.Btn_douleur_info).performClick();
		DouleurActivity carte = Appli.ouvrir(DouleurActivity.class, suivante(info));
		carte.findViewById(R.id.Rd_Doul_poitrine).performClick();
		// Picking "Sternum" in the location dialog is what starts the intensity screen.
		choisir("Sternum");
		IntensiteDouleurActivity intensite = Appli.ouvrir(IntensiteDouleurActivity.class, suivante(carte));
		((SeekBar) intensite.findViewById(R.id.seekBar_intensite_doul)).setProgress(45);
		Appli.saisir(intensite, R.id.Edt_Rdv_Commentaire, "apres effort");
		intensite.findViewById(R.id.Btn_valide_douleur).performClick();

		// CIN 12345678 belongs to the patient registered by Appli.inscrire.
		assertEquals(Arrays.asList("Sternum|moyenne|12/03/2024|12345678|apres effort"), douleurs());
		info = Appli.ouvrir(Info_douleur.class, suivante(intensite));
		List<String> liste = Appli.textes(info.findViewById(R.id.lv_douleur));
		assertEquals(Arrays.asList("Sternum", "12/03/2024", "moyenne"), liste);
	}

	@Test
	public void supprimerUneDouleurOuLaGarder() throws Exception {
		OpDouleur op = new OpDouleur(RuntimeEnvironment.getApplication(), "Douleur.db", 1);
		op.open();
		// Rows are inserted directly with CIN "1" and empty comments; going by the rows read back,
		// the arguments are CIN, location, intensity, date and comment.
		op.inserrer("1", "Front", "legere", "01/03/2024", "");
		op.inserrer("1", "Sternum", "moyenne", "02/03/2024", "");
		op.inserrer("1", "Front", "intence", "03/03/2024", "");
		Info_douleur info = Appli.ouvrir(Info_douleur.class,
				new Intent(RuntimeEnvironment.getApplication(), Info_douleur.class));

		// Tapping the first row asks for confirmation; the positive button keeps the row, so three
		// remain.
		info = repondre(info, AlertDialog.BUTTON_POSITIVE); // "non"
		assertEquals(3, douleurs().size());
		// The negative button deletes only the tapped first row, Front of 01/03/2024.
		info = repondre(info, AlertDialog.BUTTON_NEGATIVE); // "Supprimer": the tapped row only
		assertEquals(Arrays.asList("Sternum|moyenne|02/03/2024|1|", "Front|intence|03/03/2024|1|"), douleurs());
		assertEquals(Arrays.asList("Sternum", "02/03/2024", "moyenne", "Front", "03/03/2024", "intence"),
				Appli.textes(info.findViewById(R.id.lv_douleur)));

		info.findViewById(R.id.Btn_douleur_info).performClick();
		// The add button leads back to the body map.
		assertEquals(DouleurActivity.class.getName(), suivante(info).getComponent().getClassName());
	}

	@Test
	public void chaquePartieDuCorpsListeSesLocalisations() throws Exception {
		Appli.demarrer();
		DouleurActivity carte = Appli.ouvrir(DouleurActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DouleurActivity.class));
		// Each row gives the radio button, the dialog title, the number of locations and one
		// location that must be among them; "Apdomen" is spelled as the app spells it.
		Object[][] attendu = { { R.id.Rd_Doul_Tete, "Tête", 11, "Bouche" },
				{ R.id.Rd_Doul_Cou, "Cou", 1, "Cou" },
				{ R.id.Rd_Doul_poitrine, "Poitrine", 4, "Sternum" },
				{ R.id.Rd_Doul_Apdomen, "Apdomen", 2, "Région supérieur de l'abdomen" },
				{ R.id.Rd_Doul_main_droite, "Main droite", 9, "Poignet droit" },
				{ R.id.Rd_Doul_main_gauche, "Main gauche", 9, "Poignet gauche" },
				{ R.id.Rd_doul_down, "Région pelvienne", 6, "Bassin" },
				{ R.id.Rd_Doul_Jambe_Droite, "Jambe droite", 10, "Genou droite" },
				{ R.id.Rd_Doul_Jambe_Gauche, "Jambe gauche", 10, "Genou gauche" },
				{ R.id.Rd_Doul_Dos, "Dos", 3, "Colonne dorsale" },
				{ R.id.Rd_Doul_fesses, "Fesses", 2, "Fesse droite" } };
		TabHost onglets = (TabHost) carte.findViewById(R.id.tabDoul);
		for (Object[] partie : attendu) {
			// Dos and Fesses sit on the second tab of the map, so the tab is switched once when
			// Dos comes up; the rows must stay in this order.
			if (partie[0].equals(R.id.Rd_Doul_Dos)) {
				onglets.setCurrentTab(1);
				Appli.idle();
			}
			// isShown fails for a button on a tab that is not showing.
			assertTrue(partie[1].toString(), carte.findViewById((Integer) partie[0]).isShown());
			carte.findViewById((Integer) partie[0]).performClick();
			Appli.idle();
			ShadowAlertDialog d = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(partie[1], d.getTitle().toString());
			assertEquals(partie[1].toString(), partie[2], d.getItems().length);
			assertTrue(partie[1].toString(), Arrays.asList(d.getItems()).contains(partie[3]));
		}
	}

	@Test
	public void laBarreSeCaleSurCinqPaliersEtLeursLibelles() throws Exception {
		Appli.inscrire();
		// The date is set through the static field instead of an extra, and each stored row takes
		// it.
		Calendrier_gestion.d = "05/03/2024";
		// The bar snaps each value to the middle of its band of 20: below 20 gives 10, 20 to 39
		// gives 30, and 80 and above give 90, so 0 rises to 10, 100 drops to 90 and the bounds 20,
		// 40, 60, 80 go up.
		int[] poses = { 0, 15, 25, 45, 65, 85, 100, 20, 40, 60, 80 };
		int[] calees = { 10, 10, 30, 50, 70, 90, 90, 30, 50, 70, 90 };
		for (int i = 0; i < poses.length; i++) {
			IntensiteDouleurActivity a = Appli.ouvrir(IntensiteDouleurActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), IntensiteDouleurActivity.class).putExtra("nom_doul", "Front"));
			SeekBar barre = (SeekBar) a.findViewById(R.id.seekBar_intensite_doul);
			barre.setProgress(poses[i]);
			assertEquals(calees[i], barre.getProgress());
			a.findViewById(R.id.Btn_valide_douleur).performClick();
		}
		List<String> attendues = new ArrayList<String>();
		// Levels 10, 30, 50, 70 and 90 are stored as tres_legere, legere, moyenne, intence and
		// tres_intence.
		for (String n : new String[] { "tres_legere", "tres_legere", "legere", "moyenne", "intence", "tres_intence", "tres_intence",
				"legere", "moyenne", "intence", "tres_intence" })
			attendues.add("Front|" + n + "|05/03/2024|12345678|");
		assertEquals(attendues, douleurs());
	}

	/** Taps the first pain of the list, answers the dialog, and reopens the list it restarts. */
	private static Info_douleur repondre(Info_douleur info, int bouton) {
		// The answer restarts the list, so callers must carry on with the returned screen, not the
		// old one.
		ListView lv = (ListView) info.findViewById(R.id.lv_douleur);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Appli.idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(bouton).performClick();
		Appli.idle();
		return Appli.ouvrir(Info_douleur.class, suivante(info));
	}

	private static void choisir(String localisation) {
		Appli.idle();
		ShadowAlertDialog d = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		// clickOnItem takes an index, so the label is looked up among the dialog's items.
		d.clickOnItem(Arrays.asList(d.getItems()).indexOf(localisation));
	}

	private static Intent suivante(Activity a) {
		// Each call takes the next recorded start off the shadow, so a second call returns the
		// start after it.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Location, intensity, date, CIN and comment of each stored pain. */
	private static List<String> douleurs() {
		return Appli.lignes("Douleur.db", "select Nom_loc, Intensite_douleur, Date_douleur, numcinetrg, commenataire_douleur from Douleur");
	}
}
