/*
 * Reads and writes the heart rate table through a MaBase helper. open() assigns the writable db
 * that every query method uses, so it must be called first. Rows are found by their date string,
 * which fetch_val_rythme counts to choose between insert and update.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpRythme {
	SQLiteDatabase db;
	MaBase mb;

	public OpRythme(Context c, String nom, int version) {
		mb = new MaBase(c, nom, null, version);

	}

	public void open() {
		db = mb.getWritableDatabase();
	}

	public void close() {
		mb.close();
		db.close();
	}

	/**
	 * Only the value and the date are written here; the cin column is left out and is set only
	 * when updateRythme later rewrites that date.
	 */
	public long inserrer(double valeur_rythme, String date_rythme) {
		ContentValues values = new ContentValues();

		values.put(MaBase.col_Valeur_rythme, valeur_rythme);
		values.put(MaBase.col_Date_rythme, date_rythme);
		long a = db.insert(MaBase.table_rythme, null, values);
		return a;

	}

	/**
	 * Every row whose date equals date_rythme is rewritten, including its cin, and the result is
	 * the count of changed rows.
	 */
	public int updateRythme(String cin, double valeur_rythme, String date_rythme) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Num_cin_pat_rythme, cin);
		values.put(MaBase.col_Valeur_rythme, valeur_rythme);
		values.put(MaBase.col_Date_rythme, date_rythme);
		String params[] = { date_rythme };
		int up = db.update(MaBase.table_rythme, values, MaBase.col_Date_rythme
				+ "=?", params);
		return up;

	}

	public int fetch_val_rythme(String date) {
		String cols[] = { MaBase.col_Valeur_rythme };
		String[] param = { date };
		String selection = MaBase.col_Date_rythme + "=?";
		Cursor result = db.query(MaBase.table_rythme, cols, selection, param,
				null, null, null);
		int nombre = result.getCount();
		result.close();
		return nombre;

	}

	public ArrayList<Rythme> getAllRythme() {
		ArrayList<Rythme> l = new ArrayList<Rythme>();
		Log.i(null, "ici");
		Cursor c = db.query(MaBase.table_rythme, new String[] {
				MaBase.col_Num_cin_pat_rythme, MaBase.col_Id_rythme,
				MaBase.col_Valeur_rythme, MaBase.col_Date_rythme }, null, null,
				null, null, null);

		// Columns are read by position in the order of the projection above: cin, id, value, date.
		c.moveToFirst();
		while (!c.isAfterLast()) {

			String cin_pat = c.getString(0);
			int id_rythme = c.getInt(1);
			double valeur_rythme = c.getDouble(2);
			String date_rythme = c.getString(3);

			Rythme p = new Rythme(cin_pat, id_rythme, valeur_rythme,
					date_rythme);
			l.add(p);

			c.moveToNext();
		}
		c.close();
		return l;
	}
}
