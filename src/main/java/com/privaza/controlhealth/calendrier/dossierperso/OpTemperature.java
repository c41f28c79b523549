/*
 * Stores temperature readings in their own MaBase database and reads them back either as a full
 * list of Temperature objects or as a fixed-size array of values. Every method uses db, which only
 * open() assigns, so open() must come first. The list activity counts the rows for a date and then
 * inserts or updates.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpTemperature {

	SQLiteDatabase db;
	MaBase mb;
	Temperature te = new Temperature();

	public OpTemperature(Context c, String nom, int version) {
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
	 * Built this way, mb stays null, so open() throws.
	 */
	public OpTemperature() {

	}

	public long inserrer(String cin, double valeur_temp, String date_temp) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Num_cin_pat_temp,cin);
		values.put(MaBase.col_valeur_temperature, valeur_temp);
		values.put(MaBase.col_date_temp, date_temp);
		long a = db.insert(MaBase.table_temperature, null, values);
		return a;

	}

	public int updateTemperature(String cin,double valeur_temp, String date_temp) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Num_cin_pat_temp,cin);
		values.put(MaBase.col_valeur_temperature, valeur_temp);
		values.put(MaBase.col_date_temp, date_temp);
		String params[]={date_temp};
		// The match is on the date only, so each row stored under that date is overwritten with
		// this cin and value; the return counts the rows changed.
		int up=db.update(MaBase.table_temperature, values, MaBase.col_date_temp+"=?", params);
		return up;
		
	}

	public int fetch_val_temp(String date) {
		String cols[]={MaBase.col_valeur_temperature};
		String[] param={date};
		String selection=MaBase.col_date_temp+"=?";
		Cursor result=db.query(MaBase.table_temperature, cols, selection, param, null, null, null);
		int nombre = result.getCount();
		result.close();
		return nombre;

	}

	public double[] get_val_temp() {
		Log.i(null, "avant methode");

		// At most 30 values are copied, in the order the query returns them. If the table holds 12
		// rows, slots 12 to 29 stay 0.0, and any rows past the 30th are ignored.
		double te[] = new double[30];
		String[] colonnes = { MaBase.col_valeur_temperature };

		Cursor c = db.query(MaBase.table_temperature, colonnes, null, null,
				null, null, null, null);
		c.moveToFirst();
		int i = 0;
		while (!c.isAfterLast() && i < te.length) {

			double valeur_temp = c.getDouble(0);

			te[i] = valeur_temp;
			i++;
			c.moveToNext();

		}
		c.close();
		return te;
	}

	public ArrayList<Temperature> getAllTemperature() {
		ArrayList<Temperature> l = new ArrayList<Temperature>();
		// The table is named here by a literal rather than by MaBase.table_temperature, so
		// renaming the table in MaBase would not reach this query.
		Cursor c = db.query("Temperature", new String[] { MaBase.col_Num_cin_pat_temp,
				MaBase.col_Id_temperarture, MaBase.col_valeur_temperature,
				MaBase.col_date_temp }, null, null, null, null, null);

		c.moveToFirst();
		while (!c.isAfterLast()) {

			String num_cin = c.getString(0);
			int id_temp = c.getInt(1);
			double valeur_temp = c.getDouble(2);
			String date_temp = c.getString(3);

			Temperature p = new Temperature(num_cin, id_temp, valeur_temp,date_temp);
			l.add(p);

			c.moveToNext();
		}
		c.close();
		return l;
	}

}
