/*
 * Handles the tension table: open() assigns db, and then inserrer, updateTension,
 * fetch_val_tension and getAllTension all work on it. Each value arrives as one double that packs
 * two picker readings, built by the list activity, and rows are matched by their date string.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpTension {
	SQLiteDatabase db;
	MaBase mb;

	public OpTension(Context c, String nom, int version) {
		mb = new MaBase(c, nom, null, version);

	}

	public void open() {
		db = mb.getWritableDatabase();
	}

	public void close() {
		mb.close();
		db.close();
	}

	public long inserrer(String cin, double valeur_tension, String date_tension) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Num_cin_pat_tension, cin);
		values.put(MaBase.col_Valeur_tension, valeur_tension);
		values.put(MaBase.col_Date_tension, date_tension);
		long a = db.insert(MaBase.table_tension, null, values);
		return a;

	}

	/**
	 * Only the value and the date are set, so the cin written at insert time is kept, and all rows
	 * with this date get the new value.
	 */
	public int updateTension(double valeur_tension, String date_tension) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Valeur_tension, valeur_tension);
		values.put(MaBase.col_Date_tension, date_tension);
		String params[] = { date_tension };
		int up = db.update(MaBase.table_tension, values, MaBase.col_Date_tension
				+ "=?", params);
		return up;

	}

	/**
	 * Counts the rows with this exact date string; 0 leads the caller to insert, anything else to
	 * update.
	 */
	public int fetch_val_tension(String date) {
		String cols[] = { MaBase.col_Valeur_tension };
		String[] param = { date };
		String selection = MaBase.col_Date_tension + "=?";
		Cursor result = db.query(MaBase.table_tension, cols, selection, param,
				null, null, null);
		int nombre = result.getCount();
		result.close();
		return nombre;

	}

	/**
	 * Returns an empty list, never null, when the table has no rows, because moveToFirst on an
	 * empty cursor leaves it after the last row.
	 */
	public ArrayList<Tension> getAllTension() {
		ArrayList<Tension> l = new ArrayList<Tension>();
		Log.i(null, "ici");
		Cursor c = db.query(MaBase.table_tension, new String[] {
				MaBase.col_Num_cin_pat_tension, MaBase.col_Id_tension,
				MaBase.col_Valeur_tension, MaBase.col_Date_tension }, null,
				null, null, null, null);

		c.moveToFirst();
		while (!c.isAfterLast()) {

			String cin_pat = c.getString(0);
			int id_tension = c.getInt(1);
			double valeur_tension = c.getDouble(2);
			String date_tension = c.getString(3);

			Tension p = new Tension(cin_pat, id_tension, valeur_tension,
					date_tension);
			l.add(p);

			c.moveToNext();
		}
		c.close();
		return l;
	}
}
