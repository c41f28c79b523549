package com.privaza.controlhealth;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealth.principale.InscriptionActivity;
import com.privaza.controlhealthh.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: the start, the registration, the screens it opens. */
public class Appli {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Launches BienvenueActivity and waits past its 3 s splash. */
	public static BienvenueActivity demarrer() throws InterruptedException {
		BienvenueActivity b = Robolectric.buildActivity(BienvenueActivity.class).setup().get();
		Thread.sleep(3300);
		idle();
		return b;
	}

	/** The first launch, then the registration form filled and sent; returns MainActivity's intent. */
	public static Intent inscrire() throws InterruptedException {
		Activity b = demarrer();
		InscriptionActivity ins = ouvrir(InscriptionActivity.class, shadowOf(b).getNextStartedActivity());
		saisir(ins, R.id.Edt_cin_pat, "12345678");
		saisir(ins, R.id.Edt_nom_pat, "Dupont");
		saisir(ins, R.id.Edt_prenom_pat, "Jean");
		saisir(ins, R.id.Edt_date_naiss_pat, "01/02/1980");
		saisir(ins, R.id.Edt_mail_pat, "jean@mail.tn");
		saisir(ins, R.id.Edt_mdp_pat, "secret");
		ins.findViewById(R.id.Btn_valid_inscription).performClick();
		return shadowOf(ins).getNextStartedActivity();
	}

	public static <T extends Activity> T ouvrir(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	public static void saisir(Activity a, int id, String texte) {
		((EditText) a.findViewById(id)).setText(texte);
	}

	/** The texts, or else the hints, of the shown TextViews (buttons and fields included) under v. */
	public static List<String> textes(View v) {
		List<String> l = new ArrayList<String>();
		if (!v.isShown())
			return l;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence texte = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (texte != null && texte.length() > 0)
				l.add(texte.toString());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(textes(((ViewGroup) v).getChildAt(i)));
		return l;
	}

	/** The rows of a query on one of the app's databases, each as "col|col|...". */
	public static List<String> lignes(String base, String sql) {
		File f = RuntimeEnvironment.getApplication().getDatabasePath(base);
		if (!f.exists())
			return Arrays.asList();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, 0);
		Cursor c = db.rawQuery(sql, null);
		String[] l = new String[c.getCount()];
		for (int r = 0; c.moveToNext(); r++) {
			StringBuilder s = new StringBuilder(c.getString(0));
			for (int k = 1; k < c.getColumnCount(); k++)
				s.append('|').append(c.getString(k));
			l[r] = s.toString();
		}
		c.close();
		db.close();
		return Arrays.asList(l);
	}
}
