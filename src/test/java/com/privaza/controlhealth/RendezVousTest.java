/*
 * Robolectric tests of the appointment flow: reaching the form from the calendar tab, the home tab
 * or the list, setting its hour through a dialog, choosing or creating a doctor, picking a
 * reminder and saving. Each test checks the row written to RendezVous.db, the reminder alarms read
 * from the shadow AlarmManager, and the activity started next. The static helpers are shared:
 * suivante checks and opens the next activity, heure drives the time dialog, and rappels lists
 * reminder trigger times. Doctors are added through DocteurTest's helpers.
 */
package com.privaza.controlhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RendezVousTest {

	static <T extends Activity> T suivante(Activity de, Class<T> cls) {
		Intent i = shadowOf(de).getNextStartedActivity();
		// Fails when the started activity is not of the expected class, then opens it with that
		// exact intent so its extras reach it.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Appli.ouvrir(cls, i);
	}

	static String texte(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** The hour field focused, its dialog's hour picker set, "Enregistrer". */
	static void heure(RendezVousActivity r, int h, int mn) {
		// Focusing the hour field, not clicking it, is what opens the time dialog.
		r.findViewById(R.id.Edt_heure_rdv).requestFocus();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker tp = (TimePicker) d.findViewById(R.id.heure_pick_rdv);
		// The field shows the picked numbers unpadded, so (9, 5) reads "9:5".
		tp.setHour(h);
		tp.setMinute(mn);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
	}

	/** The alarms set for appointments' reminders, at their date and hour. */
	static List<String> rappels() {
		List<String> l = new ArrayList<String>();
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Intent i = shadowOf(a.operation).getSavedIntent();
			// Only alarms whose saved intent has the action ALARM_ACTION and targets AlarmReceiver
			// count; other scheduled alarms are left out.
			if ("ALARM_ACTION".equals(i.getAction()) && AlarmReceiver.class.getName().equals(i.getComponent().getClassName()))
				l.add(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(a.getTriggerAtMs())));
		}
		return l;
	}

	/** A new appointment form, opened from the list. */
	static RendezVousActivity formulaire() {
		ListRdvActivity liste = Appli.ouvrir(ListRdvActivity.class, new Intent());
		liste.findViewById(R.id.Btn_ajout_rdv).performClick();
		return suivante(liste, RendezVousActivity.class);
	}

	@Test
	public void rappelNJoursAvantParDessusLaFinDuMois() throws Exception {
		Intent main = Appli.inscrire();
		// The doctor added here is the only one, so the appointment row below refers to doctor 1.
		DocteurTest.ajouter(DocteurTest.onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		MainActivity m = Appli.ouvrir(MainActivity.class, main);
		// Tab 1 hosts the calendar, and its activity is fetched from the LocalActivityManager by
		// its tag.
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
		// The field shows "9:5", but the stored hour is padded to 09:05.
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

		// The reminder date and hour close the row; the second column follows the chosen doctor,
		// as the last test checks with the second doctor.
		assertEquals(Arrays.asList("1|1|03/03/2024|09:05|Controle|29/02/2024|09:05"),
				Appli.lignes("RendezVous.db", "select * from Rendez_Vous"));
		assertEquals(Arrays.asList("29/02/2024 09:05:00"), rappels());
		Intent retour = shadowOf(r).getNextStartedActivity();
		assertNull(retour.getExtras());
		liste = Appli.ouvrir(ListRdvActivity.class, retour);
		assertEquals(Arrays.asList("03/03/2024", "09:05", "Controle"), Appli.textes(liste.findViewById(R.id.Lv_rdv)));
	}

	@Test
	public void personnaliserEnregistreLesDeuxChampsDuRappel() throws Exception {
		MainActivity m = Appli.ouvrir(MainActivity.class, Appli.inscrire());
		// The home tab's appointment button leads to the same list; without a calendar day, the
		// form's date defaults to today.
		Activity accueil = m.getLocalActivityManager().getActivity("Accueil");
		accueil.findViewById(R.id.btn_rendezvous).performClick();
		ListRdvActivity liste = suivante(accueil, ListRdvActivity.class);
		liste.findViewById(R.id.Btn_ajout_rdv).performClick();
		RendezVousActivity r = suivante(liste, RendezVousActivity.class);
		String aujourdhui = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals(aujourdhui, texte(r, R.id.Edt_date_rdv));

		// The add-doctor button leads to the doctor form filled through DocteurTest; the new
		// doctor is written to docteurs.db and selected in the form.
		r.findViewById(R.id.Btn_Rdv_ajout_doc).performClick();
		DocteurTest.remplir(r, "4321", "Dubois", "Marc", "marc@mail.tn", "0655111222");
		assertEquals("Dubois Marc", texte(r, R.id.Edt_Rdv_NomPreDoc_Auto_Comp));
		assertEquals(Arrays.asList("4321|Dubois|Marc|0655111222|marc@mail.tn|Généraliste|12345678"),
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
		// The reminder alarm uses the custom date and hour exactly.
		assertEquals(Arrays.asList("10/01/2030 08:45:00"), rappels());
		assertEquals(ListRdvActivity.class.getName(),
				shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alarmeQuotidienneEtUneAlarmeParRendezVous() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		RendezVousActivity r = formulaire();
		ShadowAlarmManager alarmes = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

		// Opening the form schedules a daily alarm to AlarmReceiver at 16:33.
		ShadowAlarmManager.ScheduledAlarm quotidienne = alarmes.getNextScheduledAlarm();
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(quotidienne.operation).getSavedIntent().getComponent().getClassName());
		Calendar jour = Calendar.getInstance();
		// At or past 16:33 the alarm is for tomorrow: at 17:00, 1020 minutes is not below 993, so
		// one day is added.
		if (jour.get(Calendar.HOUR_OF_DAY) * 60 + jour.get(Calendar.MINUTE) >= 16 * 60 + 33)
			jour.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(jour.getTime()) + " 16:33:00",
				new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(quotidienne.getTriggerAtMs())));
		// an hour chosen a minute ago rings tomorrow
		Calendar choisie = Calendar.getInstance();
		choisie.add(Calendar.MINUTE, -1);
		// Passing a null picker calls the time listener directly. A time already gone, one minute
		// ago, is scheduled for the same time the next day.
		r.onTimeSet(null, choisie.get(Calendar.HOUR_OF_DAY), choisie.get(Calendar.MINUTE));
		choisie.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(choisie.getTime()) + ":00",
				new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(alarmes.getNextScheduledAlarm().getTriggerAtMs())));
		Field alarme = RendezVousActivity.class.getDeclaredField("alarm");
		alarme.setAccessible(true);
		// The static field alarm is cleared through reflection before the two appointments are
		// saved.
		alarme.set(null, null);

		Appli.saisir(r, R.id.Edt_date_rdv, "23/12/2026");
		heure(r, 8, 5);
		((Spinner) r.findViewById(R.id.Sp_rappel_rdv)).setSelection(2);
		r.findViewById(R.id.btnfirstview).performClick();
		r = formulaire();
		Appli.saisir(r, R.id.Edt_date_rdv, "24/12/2026");
		heure(r, 9, 0);
		((Spinner) r.findViewById(R.id.Sp_rappel_rdv)).setSelection(7);
		Appli.idle();
		// the reminder date's dialog, confirmed, fills that field alone
		r.findViewById(R.id.Edt_rdv_date_rappel).requestFocus();
		Appli.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.date_pick_rdv)).updateDate(2026, 11, 20);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Appli.idle();
		assertEquals(Arrays.asList("9:0", "20/12/2026", ""), Arrays.asList(texte(r, R.id.Edt_heure_rdv),
				texte(r, R.id.Edt_rdv_date_rappel), texte(r, R.id.Edt_rdv_heure_rappel)));
		Appli.saisir(r, R.id.Edt_rdv_heure_rappel, "7:30");
		r.findViewById(R.id.btnfirstview).performClick();
		// Each of the two appointments keeps its own reminder alarm, listed in scheduling order.
		assertEquals(Arrays.asList("18/12/2026 08:05:00", "20/12/2026 07:30:00"), rappels());

		app.getSystemService(NotificationManager.class).cancelAll();
		// Sends each ALARM_ACTION operation by hand; this shows the "Rappel" toast and posts a
		// notification that uses the note layout.
		for (ShadowAlarmManager.ScheduledAlarm a : alarmes.getScheduledAlarms())
			if ("ALARM_ACTION".equals(shadowOf(a.operation).getSavedIntent().getAction()))
				a.operation.send();
		Appli.idle();
		assertEquals("Rappel", ShadowToast.getTextOfLatestToast());
		assertEquals(R.layout.note, notes.getNotification(-1).contentView.getLayoutId());
		// A plain ALARM_ACTION broadcast also posts the notification, whose tap intent opens the
		// appointment list.
		app.sendBroadcast(new Intent("ALARM_ACTION"));
		Appli.idle();
		assertEquals(ListRdvActivity.class.getName(),
				shadowOf(notes.getNotification(-1).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void dateMalSaisieRefuseeSansQuitterLeFormulaire() throws Exception {
		RendezVousActivity r = formulaire();
		// Dashes instead of slashes make saving fail with an "erreur" toast: nothing is stored, no
		// alarm is set and the form stays open.
		Appli.saisir(r, R.id.Edt_date_rdv, "23-12-2026");
		heure(r, 8, 5);
		r.findViewById(R.id.btnfirstview).performClick();
		assertEquals("erreur", ShadowToast.getTextOfLatestToast());
		assertTrue(Appli.lignes("RendezVous.db", "select * from Rendez_Vous").isEmpty());
		assertTrue(rappels().isEmpty());
		assertNull(shadowOf(r).getNextStartedActivity());
		assertFalse(r.isFinishing());

		// an hour without ':', then a custom reminder typed with dashes, are refused the same way
		Appli.saisir(r, R.id.Edt_date_rdv, "23/12/2026");
		// An hour typed without ':' is refused the same way.
		Appli.saisir(r, R.id.Edt_heure_rdv, "8h05");
		r.findViewById(R.id.btnfirstview).performClick();
		assertEquals("erreur", ShadowToast.getTextOfLatestToast());
		heure(r, 8, 5);
		((Spinner) r.findViewById(R.id.Sp_rappel_rdv)).setSelection(7);
		Appli.idle();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Appli.saisir(r, R.id.Edt_rdv_date_rappel, "20-12-2026");
		Appli.saisir(r, R.id.Edt_rdv_heure_rappel, "7:30");
		// With a custom reminder its date is checked too, so "20-12-2026" is refused even though
		// the appointment date is valid.
		r.findViewById(R.id.btnfirstview).performClick();
		assertEquals("erreur", ShadowToast.getTextOfLatestToast());
		assertTrue(Appli.lignes("RendezVous.db", "select * from Rendez_Vous").isEmpty());
		assertTrue(rappels().isEmpty());
		assertFalse(r.isFinishing());
	}

	@Test
	public void docteurChoisiParLaSaisieAssistee() throws Exception {
		Intent main = Appli.inscrire();
		DocteurTest.ajouter(DocteurTest.onglet(main), "1234", "Martin", "Paul", "paul@mail.tn", "71234567");
		DocteurTest.ajouter(DocteurTest.onglet(main), "5678", "Durand", "Anne", "anne@mail.tn", "98765432");
		RendezVousActivity r = formulaire();
		heure(r, 8, 5);
		AutoCompleteTextView ac = (AutoCompleteTextView) r.findViewById(R.id.Edt_Rdv_NomPreDoc_Auto_Comp);
		ac.setText("Dur");
		// Filtering the doctors for "Dur" runs off the main thread, so the test sleeps before
		// letting queued work run and opening the suggestions.
		Thread.sleep(300);
		Appli.idle();
		ac.showDropDown();
		Appli.idle();
		ac.setListSelection(0);
		ac.performCompletion();
		assertEquals("Durand Anne", texte(r, R.id.Edt_Rdv_NomPreDoc_Auto_Comp));
		r.findViewById(R.id.btnfirstview).performClick();
		// Completing with the first suggestion writes the doctor's full name, and the saved row
		// then refers to doctor 2, the second one added.
		assertTrue(Appli.lignes("RendezVous.db", "select * from Rendez_Vous").get(0).startsWith("1|2|"));
	}
}
