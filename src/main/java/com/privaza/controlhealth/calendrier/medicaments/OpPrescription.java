/*
 * Inserts, reads, deletes and updates rows of the prescription table through a writable SQLite
 * database that MaBase opens, turning each row read into a Prescription. The caller must call
 * open() before any data method, since db is only set there, and close() when done. Insert and
 * update write nine columns but never the id column, while both read methods also fetch that id.
 * Delete and update select rows by medication code, so they act on every prescription that shares
 * that code.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpPrescription 
{
	MaBase mb;
	SQLiteDatabase db;
	public OpPrescription(Context c, String nom, int version)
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
	 * Returns the new row id, or -1 if SQLiteDatabase.insert fails; the id column is not supplied
	 * here and is filled by the database.
	 */
	public long inserrer(String date_debut, int nbre_jours, int unite_temps, int frequence, int nb_dose, String unite, int code_med_presc, int valeur_rappel, String premier_rappel)
	{
		ContentValues values = new ContentValues();
		values.put (mb.col_Date_debut, date_debut);
		values.put (mb.col_Nbre_jours, nbre_jours);
		values.put (mb.col_unite_temp, unite_temps);
		values.put (mb.col_frequence, frequence);
		values.put (mb.col_nbre_dose, nb_dose);
		values.put (mb.col_unitee, unite);
		values.put (mb.col_code_presc_med, code_med_presc);
		values.put (mb.col_rappel_medic, valeur_rappel);
		values.put (mb.col_premier_rappel_medic, premier_rappel);
		
		long rowId = db.insert (mb.table_prescription, null, values);
		return  rowId;
	}
	
	public  ArrayList<Prescription> getAllPrescriptions()
	{
		ArrayList<Prescription>l = new ArrayList<Prescription>();
		// Ten columns are requested, and their order fixes the indexes 0 to 9 used by the getters
		// in the loop.
		Cursor c = db.query(mb.table_prescription, new String[]{mb.col_Id_presc,mb.col_Date_debut,mb.col_Nbre_jours, mb. col_unite_temp,
		mb.col_frequence,mb.col_nbre_dose,mb.col_unitee,mb.col_code_presc_med, mb.col_rappel_medic, mb.col_premier_rappel_medic},
		null, null, null, null, null);
		// When nothing matches, moveToFirst leaves the cursor after the last row, so the method
		// returns an empty list.
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			// Index 0 is the id column, the only value that inserrer does not write.
			int id_presc = c.getInt(0);
			String date_debut = c.getString(1);
			int nbre_jours = c.getInt (2);
			int unite_temps = c.getInt (3);
			int frequence = c.getInt(4);
			int nb_dose = c.getInt(5);
			String unite = c.getString (6);
			int code_med_presc = c.getInt (7);
			int valeur_rappel = c.getInt (8);
			String premier_rappel = c.getString (9);
			
			Prescription d = new Prescription(id_presc,date_debut, nbre_jours, unite_temps,frequence,nb_dose,unite, code_med_presc,
			valeur_rappel, premier_rappel);
			l.add(d);
			c.moveToNext();
		}
		c.close();
		return l;
	}
	public  ArrayList<Prescription> getAllPrescriptions_selon_code(int code)
	{
		String[]colonnes = {mb.col_Id_presc,mb.col_Date_debut,mb.col_Nbre_jours, mb. col_unite_temp,
		mb.col_frequence,mb.col_nbre_dose,mb.col_unitee,mb.col_code_presc_med, mb.col_rappel_medic, mb.col_premier_rappel_medic};
		
		String[]param = {String.valueOf(code)};
		
		ArrayList<Prescription>l = new ArrayList<Prescription>();
		// Only rows whose medication code equals code are returned; the code is bound as a "?"
		// argument.
		Cursor c = db.query(mb.table_prescription, colonnes,  mb.col_code_presc_med+ "=?",
		param, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			int id_presc = c.getInt(0);
			String date_debut = c.getString(1);
			int nbre_jours = c.getInt (2);
			int unite_temps = c.getInt (3);
			int frequence = c.getInt(4);
			int nb_dose = c.getInt(5);
			String unite = c.getString (6);
			int code_med_presc = c.getInt (7);
			int valeur_rappel = c.getInt (8);
			String premier_rappel = c.getString (9);
			
			Prescription d = new Prescription(id_presc,date_debut, nbre_jours, unite_temps,frequence,nb_dose,unite, code_med_presc,
			valeur_rappel,premier_rappel);
			l.add(d);
			c.moveToNext();
		}
		c.close();
		return l;
	}
	
	public int supprimer_prescription(int code)
	{
		
		// Removes every prescription for this medication code and returns how many rows went.
		return db.delete(mb.table_prescription, mb.col_code_presc_med + "='" + code + "';", null);
		
	}
	
	/**
	 * code_med_presc is written and also used as the match key, so every prescription with that
	 * code receives the same nine values. The id column is left unchanged. Returns the number of
	 * rows updated.
	 */
	public int updatePrescription(String date_debut, int nbre_jours, int unite_temps, int frequence, int nb_dose, String unite, int code_med_presc, int valeur_rappel, String premier_rappel)
	{
		ContentValues values = new ContentValues();
		values.put (mb.col_Date_debut, date_debut);
		values.put (mb.col_Nbre_jours, nbre_jours);
		values.put (mb.col_unite_temp, unite_temps);
		values.put (mb.col_frequence, frequence);
		values.put (mb.col_nbre_dose, nb_dose);
		values.put (mb.col_unitee, unite);
		values.put (mb.col_code_presc_med, code_med_presc);
		values.put (mb.col_rappel_medic, valeur_rappel);
		values.put (mb.col_premier_rappel_medic, premier_rappel);
		
		String params [] = { String.valueOf( code_med_presc)};
		int up = db.update (mb.table_prescription, values, mb.col_code_presc_med + "=?", params);
		return up;
		
	
	}
}
