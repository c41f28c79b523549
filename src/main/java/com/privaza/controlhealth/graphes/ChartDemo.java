/*
 * onCreate opens the four measure stores and passes every row through ajouter with its measure
 * index. It then sorts each list by day and shows either a text or the Courbes view.
 * Courbes.onDraw only reads courbes, which onCreate fills before the view is set. The month and
 * year come from static fields of Date_graphe_activity, so those must be set before this screen
 * starts.
 */
package com.privaza.controlhealth.graphes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privaza.controlhealth.calendrier.dossierperso.OpPoids;
import com.privaza.controlhealth.calendrier.dossierperso.OpRythme;
import com.privaza.controlhealth.calendrier.dossierperso.OpTemperature;
import com.privaza.controlhealth.calendrier.dossierperso.OpTension;
import com.privaza.controlhealth.calendrier.dossierperso.Poid;
import com.privaza.controlhealth.calendrier.dossierperso.Rythme;
import com.privaza.controlhealth.calendrier.dossierperso.Temperature;
import com.privaza.controlhealth.calendrier.dossierperso.Tension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Line chart of the month chosen in Date_graphe_activity (its mois and mYear): each measure's
 * values against the day of the month, one colour per measure with its name beside its line.
 */
public class ChartDemo extends Activity {

	/**
	 * Index k links a measure to its name, its colour and its list in courbes: 0 temperature, 1
	 * tension, 2 heart rate, 3 weight.
	 */
	static final String[] NOMS = { "Température", "Tension", "Rythme", "Poids" };
	static final int[] COULEURS = { Color.RED, Color.BLUE, Color.rgb(0, 128, 0), Color.MAGENTA };
	/**
	 * One list per measure, in the order of NOMS, of {day of the month, value}, sorted by day.
	 */
	ArrayList<ArrayList<double[]>> courbes = new ArrayList<ArrayList<double[]>>();

	OpTemperature op_temp = new OpTemperature(this, "Temperature.db", 1);
	OpTension op_tension = new OpTension(this, "Tension.db", 1);
	OpRythme op_rythme = new OpRythme(this, "Rythme.db", 1);
	OpPoids op_poids = new OpPoids(this, "Poids.db", 1);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		op_temp.open();
		op_tension.open();
		op_rythme.open();
		op_poids.open();
		// One empty list per measure must exist before ajouter calls courbes.get(k).
		for (int k = 0; k < NOMS.length; k++)
			courbes.add(new ArrayList<double[]>());

		for (Temperature t : op_temp.getAllTemperature())
			ajouter(0, t.get_day_Date_temperature(), t.get_mois_Date_temperature(),
					t.get_annee_Date_temperature(), t.getValeur_temperature());
		for (Tension t : op_tension.getAllTension())
			ajouter(1, t.get_day_Date_tension(), t.get_mois_Date_tension(),
					t.get_annee_Date_tension(), t.getValeur_tension());
		for (Rythme r : op_rythme.getAllRythme())
			ajouter(2, r.get_day_Date_rythme(), r.get_mois_Date_rythme(),
					r.get_annee_Date_rythme(), r.getValeur_rythme());
		for (Poid p : op_poids.getAllPoids())
			ajouter(3, p.get_day_Date_poids(), p.get_mois_Date_poids(),
					p.get_annee_Date_poids(), p.getValeur_poids());

		boolean vide = true;
		for (ArrayList<double[]> courbe : courbes) {
			// Sorting by day makes each line join its points in calendar order, whatever order the
			// rows were read in.
			Collections.sort(courbe, new Comparator<double[]>() {
				@Override
				public int compare(double[] a, double[] b) {
					return Double.compare(a[0], b[0]);
				}
			});
			// vide stays true only if every list is empty.
			vide = vide && courbe.isEmpty();
		}
		if (vide) {
			TextView txt = new TextView(this);
			txt.setText("Aucune mesure pour " + Date_graphe_activity.mois + "/" + Date_graphe_activity.mYear);
			setContentView(txt);
		} else {
			setContentView(new Courbes(this));
		}
	}

	// keeps the row when its month and year are those chosen, as the extraction does
	private void ajouter(int k, String jour, String mois, String annee, double valeur) {
		// The month is compared as text with mois, and the year with mYear turned to text, so both
		// must be written alike in the row and in Date_graphe_activity. A day such as 05 parses to
		// 5.
		if (mois.equals(Date_graphe_activity.mois) && annee.equals(String.valueOf(Date_graphe_activity.mYear)))
			courbes.get(k).add(new double[] { Integer.parseInt(jour), valeur });
	}

	class Courbes extends View {

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Courbes(Context c) {
			super(c);
			setBackgroundColor(Color.WHITE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Starting at 1 keeps the divisor at least 1. With values 37.5, 70.3, 90 and 130.085,
			// the maximum is 130.085 and becomes the top of the axis.
			double max = 1;
			for (ArrayList<double[]> courbe : courbes)
				for (double[] p : courbe)
					max = Math.max(max, p[1]);

			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(2);
			paint.setTextSize(24);
			// the left margin holds the maximum's label whole, clear of the axis
			float marge = 60, gauche = Math.max(marge, paint.measureText(String.valueOf(max)) + 10);
			// The plot box keeps a 60 px margin at the right, top and bottom. On a 1080 by 1920
			// view with gauche at 60, it is 960 by 1800.
			float largeur = getWidth() - gauche - marge, hauteur = getHeight() - 2 * marge;
			canvas.drawLine(gauche, marge, gauche, marge + hauteur, paint);
			canvas.drawLine(gauche, marge + hauteur, gauche + largeur, marge + hauteur, paint);
			canvas.drawText(Date_graphe_activity.mois + "/" + Date_graphe_activity.mYear, gauche, marge / 2, paint);
			canvas.drawText(String.valueOf(max), 0, marge, paint);
			// Labels go at days 1, 6, 11, 16, 21, 26 and 31. Day d sits (d - 1)/30 of the width
			// from the axis, so day 31 lands on the axis end.
			for (int jour = 1; jour <= 31; jour += 5)
				canvas.drawText(String.valueOf(jour), gauche + (jour - 1) * largeur / 30, marge + hauteur + 30, paint);

			for (int k = 0; k < courbes.size(); k++) {
				paint.setColor(COULEURS[k]);
				float x0 = 0, y0 = 0;
				ArrayList<double[]> courbe = courbes.get(k);
				for (int i = 0; i < courbe.size(); i++) {
					float x = gauche + (float) (courbe.get(i)[0] - 1) * largeur / 30;
					// A value v rises v / max of the height above the bottom axis, so 65 against a
					// maximum of 130 sits halfway up.
					float y = marge + hauteur - (float) (courbe.get(i)[1] / max) * hauteur;
					canvas.drawCircle(x, y, 5, paint);
					if (i > 0)
						canvas.drawLine(x0, y0, x, y, paint);
					x0 = x;
					y0 = y;
				}
				// The name follows the last point, 8 px to the right and 8 px up. Math.min pulls
				// it left so it ends inside the view.
				if (!courbe.isEmpty())
					canvas.drawText(NOMS[k], Math.min(x0 + 8, getWidth() - paint.measureText(NOMS[k])), y0 - 8, paint);
			}
		}
	}
}
