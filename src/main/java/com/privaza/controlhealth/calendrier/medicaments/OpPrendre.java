/*
 * Inserts, reads, deletes and updates rows of the take-schedule table through a writable SQLite
 * database that MaBase opens, turning each row read into a Prendre. A caller builds the object,
 * calls open() to set the db field, runs the data methods, then calls close(). db stays null until
 * open() runs, so every data method depends on that call coming first. Rows are matched on the
 * medication code column rather than on a row id, so update and delete act on every row that
 * carries that code.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpPrendre 
{
	/**
	 * Supplies the table and column name fields used in every query, and the connection returned
	 * by getWritableDatabase().
	 */
	MaBase mb;
	SQLiteDatabase db;
	public OpPrendre(Context c, String nom, int version)
	{
		mb = new MaBase(c, nom, null, version);
	}
	public void open()
	{
		db = mb.getWritableDatabase();
	}
	public void close()
	{
		mb.close();
		db.close();
	}
	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long inserrer(int code_med_prendre, String date_prise, String heure_prmiere_prise, int pas_entre_prise)
	{
		ContentValues values = new ContentValues();
		values.put (mb.col_Code_med_prendre, code_med_prendre);
		values.put (mb.col_Date_prise, date_prise);
		values.put (mb.col_Heure_premiere_prise, heure_prmiere_prise);
		values.put (mb.col_Pas_entre_prises, pas_entre_prise);
		
		
		long rowId = db.insert (mb.tab_prendre, null, values);
		return rowId;
	}
	public ArrayList<Prendre> getAllPrises()
	{
		ArrayList<Prendre> l = new ArrayList<Prendre>();
		// The order of this projection fixes the cursor indexes 0 to 3 read below, so the two must
		// change together.
		Cursor c  = db.query (mb.tab_prendre, new String[] {mb.col_Code_med_prendre, mb.col_Date_prise, 
		mb.col_Heure_premiere_prise, mb.col_Pas_entre_prises}, null,null,
			  null, null, null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			int code_med_prendre = c.getInt (0);
			String date_prise = c.getString (1);
			String heure_premiere_prise = c.getString (2);
			int pas_entre_prise = c.getInt (3);
			
			Prendre p = new Prendre (code_med_prendre, date_prise, heure_premiere_prise, pas_entre_prise);
			
			l.add (p);
			c.moveToNext();
		}
		c.close();
		
		return l;
	}
	
	public ArrayList<Prendre> getallPrise_selon_code(int code)
	{
		String [] colonnes = {mb.col_Code_med_prendre, mb.col_Date_prise, mb.col_Heure_premiere_prise,
		mb.col_Pas_entre_prises};
		String [] param = {String.valueOf(code)};
		ArrayList<Prendre> l = new ArrayList<Prendre>();
		// Binds the code as a "?" argument, so only rows whose medication code equals it are
		// returned.
		Cursor c = db.query (mb.tab_prendre, colonnes, mb.col_Code_med_prendre + "=?",
		param, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			int code_med_prendre = c.getInt (0);
			String date_prise = c.getString (1);
			String heure_premiere_prise = c.getString (2);
			int pas_entre_prise = c.getInt (3);
			
			Prendre p = new Prendre (code_med_prendre, date_prise, heure_premiere_prise, pas_entre_prise);
			
			l.add (p);
			c.moveToNext();
		}
		c.close();
		return l;
	}
	public int supprimer_prise (int code)
	{
		
		// Returns the number of rows removed, which counts every row with this medication code.
		return db.delete (mb.tab_prendre, mb.col_Code_med_prendre + "='" + code + "';", null);
	}
	/**
	 * code_med_prendre is both written and used as the match key, so the key cannot be changed
	 * here, and every matching row gets the same date, first hour and step. Returns the count of
	 * rows changed.
	 */
	public int updatePrise (int code_med_prendre, String date_prise, String heure_prmiere_prise, int pas_entre_prise)
	{
		ContentValues values = new ContentValues();
		values.put (mb.col_Code_med_prendre, code_med_prendre);
		values.put (mb.col_Date_prise, date_prise);
		values.put (mb.col_Heure_premiere_prise, heure_prmiere_prise);
		values.put (mb.col_Pas_entre_prises, pas_entre_prise);
		
		String params [] = { String.valueOf( code_med_prendre)};
		int up = db.update (mb.tab_prendre, values, mb.col_Code_med_prendre + "=?", params);
		return up;
	}
}
