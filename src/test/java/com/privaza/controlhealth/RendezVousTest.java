package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.alarm.AlarmReceiver;
import com.privaza.controlhealth.calendrier.CalendarViewSampleActivity;
import com.privaza.controlhealth.calendrier.Calendrier_gestion;
import com.privaza.controlhealth.calendrier.rendezvous.ListRdvActivity;
import com.privaza.controlhealth.calendrier.rendezvous.RendezVousActivity;
import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealthh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RendezVousTest {

	static <T extends Activity> T suivante(Activity de, Class<T> cls) {
		Intent i = shadowOf(de).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Appli.ouvrir(cls, i);
	}

	static String texte(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** The hour field focused, its dialog's hour picker set, "Enregistrer". */
	static void heure(RendezVousActivity r, int h, int mn) {
		r.findViewById(R.id.Edt_heure_rdv).requestFocus();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker tp = (TimePicker) d.findViewById(R.id.heure_pick_rdv);
		tp.setHour(h);
		tp.setMinute(mn);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
	}

	@Test
	public void rappelNJoursAvantParDessusLaFinDuMois() throws Exception {
		Intent main = Appli.inscrire();
		DocteurTest.ajouter(DocteurTest.onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		MainActivity m = Appli.ouvrir(MainActivity.class, main);
		m.getTabHost().setCurrentTab(1);
		Appli.idle();
		CalendarViewSampleActivity cal = (CalendarViewSampleActivity) m.getLocalActivityManager().getActivity("Calendrier");
		((DatePicker) cal.findViewById(R.id.DatePicker_choix_courbe)).updateDate(2024, 2, 3);
		cal.findViewById(R.id.openButton).performClick();
		Calendrier_gestion jour = suivante(cal, Calendrier_gestion.class);
		jour.findViewById(R.id.Btn_Gestion_rdv).performClick();
		ListRdvActivity liste = suivante(jour, ListRdvActivity.class);
		liste.findViewById(R.id.Btn_ajout_rdv).performClick();
		RendezVousActivity r = suivante(liste, RendezVousActivity.class);
		assertEquals("03/03/2024", texte(r, R.id.Edt_date_rdv));

		heure(r, 9, 5);
		assertEquals("9:5", texte(r, R.id.Edt_heure_rdv));
		r.findViewById(R.id.Btn_Rdv_cherch_doc).performClick();
		Appli.idle();
		ListView lv = (ListView) r.findViewById(R.id.Lv_Rdv_List_Doct);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals("Martin Paul", texte(r, R.id.Edt_Rdv_NomPreDoc_Auto_Comp));
		((Spinner) r.findViewById(R.id.Sp_rappel_rdv)).setSelection(4);
		Appli.idle();
		Appli.saisir(r, R.id.Edt_comment_rdv, "Controle");
		r.findViewById(R.id.btnfirstview).performClick();

		assertEquals(Arrays.asList("1|1|03/03/2024|09:05|Controle|29/02/2024|09:05"),
				Appli.lignes("RendezVous.db", "select * from Rendez_Vous"));
		Intent retour = shadowOf(r).getNextStartedActivity();
		assertNull(retour.getExtras());
		liste = Appli.ouvrir(ListRdvActivity.class, retour);
		assertEquals(Arrays.asList("03/03/2024", "09:05", "Controle"), Appli.textes(liste.findViewById(R.id.Lv_rdv)));
	}

	@Test
	public void personnaliserEnregistreLesDeuxChampsDuRappel() throws Exception {
		MainActivity m = Appli.ouvrir(MainActivity.class, Appli.inscrire());
		Activity accueil = m.getLocalActivityManager().getActivity("Accueil");
		accueil.findViewById(R.id.btn_rendezvous).performClick();
		ListRdvActivity liste = suivante(accueil, ListRdvActivity.class);
		liste.findViewById(R.id.Btn_ajout_rdv).performClick();
		RendezVousActivity r = suivante(liste, RendezVousActivity.class);
		String aujourdhui = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals(aujourdhui, texte(r, R.id.Edt_date_rdv));

		r.findViewById(R.id.Btn_Rdv_ajout_doc).performClick();
		Appli.saisir(r, R.id.Edt_Mat_CNSS, "4321");
		Appli.saisir(r, R.id.Edt_nom_doct, "Dubois");
		Appli.saisir(r, R.id.Edt_pre_doct, "Marc");
		Appli.saisir(r, R.id.Edt_mail_doct, "marc@mail.tn");
		Appli.saisir(r, R.id.Edt_tel_doct, "55111222");
		r.findViewById(R.id.Btn_valid_ajout_doct).performClick();
		assertEquals("Dubois Marc", texte(r, R.id.Edt_Rdv_NomPreDoc_Auto_Comp));
		assertEquals(Arrays.asList("4321|Dubois|Marc|55111222|marc@mail.tn|Généraliste|12345678"),
				Appli.lignes("docteurs.db", "select * from Docteur"));

		heure(r, 14, 30);
		((Spinner) r.findViewById(R.id.Sp_rappel_rdv)).setSelection(7);
		Appli.idle();
		assertTrue(r.findViewById(R.id.Lay_Rdv_Choix_Personnalise).isShown());
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Appli.saisir(r, R.id.Edt_rdv_date_rappel, "10/01/2030");
		Appli.saisir(r, R.id.Edt_rdv_heure_rappel, "08:45");
		r.findViewById(R.id.btnsecondview).performClick();
		Appli.saisir(r, R.id.Edt_comment_rdv, "Analyses");
		r.findViewById(R.id.btnfirstview).performClick();

		assertEquals(Arrays.asList("1|1|" + aujourdhui + "|14:30|Analyses|10/01/2030|08:45"),
				Appli.lignes("RendezVous.db", "select * from Rendez_Vous"));
		assertEquals(ListRdvActivity.class.getName(),
				shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alarmeQuotidienneEtNotificationDuRappel() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ListRdvActivity liste = Appli.ouvrir(ListRdvActivity.class, new Intent(app, ListRdvActivity.class));
		liste.findViewById(R.id.Btn_ajout_rdv).performClick();
		RendezVousActivity r = suivante(liste, RendezVousActivity.class);
		ShadowAlarmManager alarmes = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

		ShadowAlarmManager.ScheduledAlarm quotidienne = alarmes.getNextScheduledAlarm();
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(quotidienne.operation).getSavedIntent().getComponent().getClassName());
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(quotidienne.getTriggerAtMs());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 16:33:00",
				new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()));
		quotidienne.operation.send();
		Appli.idle();
		assertEquals("Rappel", ShadowToast.getTextOfLatestToast());
		assertEquals(R.layout.note, notes.getNotification(-1).contentView.getLayoutId());

		heure(r, 10, 0);
		long avant = System.currentTimeMillis();
		r.findViewById(R.id.btnfirstview).performClick();
		long apres = System.currentTimeMillis();
		ShadowAlarmManager.ScheduledAlarm rappel = alarmes.getNextScheduledAlarm();
		assertEquals("ALARM_ACTION", shadowOf(rappel.operation).getSavedIntent().getAction());
		assertTrue(rappel.getTriggerAtMs() >= avant + 3000 && rappel.getTriggerAtMs() <= apres + 3000);
		app.getSystemService(NotificationManager.class).cancelAll();
		rappel.operation.send();
		Appli.idle();
		Notification n = notes.getNotification(-1);
		assertEquals(R.layout.note, n.contentView.getLayoutId());
		assertEquals(Notification.FLAG_SHOW_LIGHTS, n.flags & Notification.FLAG_SHOW_LIGHTS);
	}
}
