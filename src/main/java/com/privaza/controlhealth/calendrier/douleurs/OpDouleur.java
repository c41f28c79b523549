/*
 * Wraps the pain table of a MaBase database: open() fetches a writable handle, inserrer adds a
 * row, getAllDouleurs reads every row back into Douleur objects, and supprimer_douleur removes one
 * row by id. The three data methods all use the handle that open() sets, so open() must run first.
 * close() shuts both the helper and the handle.
 */
package com.privaza.controlhealth.calendrier.douleurs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpDouleur
{
	SQLiteDatabase db;
	MaBase mb;

	/**
	 * Passes a null factory argument along with the file name and version to MaBase.
	 */
	public OpDouleur(Context c, String nom, int version) {
		mb = new MaBase(c, nom, null, version); 
	}

	public void open() {
		db = mb.getWritableDatabase();
	}

	public void close() {
		mb.close();
		db.close();
	}

	public long inserrer(String num_cin, String nom_loc, String intensité,String date_doul,String commentaire)

	{

		ContentValues values = new ContentValues();
		values.put(MaBase.col_nom_loc_doul, nom_loc);
		values.put(MaBase.col_Intensite_douleur, intensité);
		values.put(MaBase.col_Date_douleur, date_doul);
		
		values.put(MaBase.col_Num_cin_pat_doul, num_cin);
		values.put(MaBase.col_comment_douleur, commentaire);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long rowId = db.insert(MaBase.table_douleur, null, values);
		return rowId;
	}
	
	public ArrayList<Douleur> getAllDouleurs() 
	{

		ArrayList<Douleur> l = new ArrayList<Douleur>();

		// The query has no selection and no ordering, so every row comes back in whatever order
		// SQLite returns.
		Cursor c = db.query(MaBase.table_douleur, new String[] { MaBase.col_nom_loc_doul, MaBase.col_Date_douleur,
				MaBase.col_Intensite_douleur,MaBase.col_comment_douleur,MaBase.col_Id_douleur}, 
				null, null , null, null, null);
		// On an empty table moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		c.moveToFirst();

		while (!c.isAfterLast()) {
		
			
			// Indexes follow the column array in the query: name, date, intensity, comment, id.
			String nom_loc_doul = c.getString(0);
			String date_douleur = c.getString(1);
			String intensite_doul = c.getString(2);
			String commentaire_doul = c.getString(3);
			Douleur d = new Douleur(nom_loc_doul, intensite_doul, date_douleur,commentaire_doul);
			d.setId_douleur(c.getInt(4));
			l.add(d);
			c.moveToNext();
		}
		c.close();
		return l;
	}
	
	public int supprimer_douleur(int id) 
	{
		
	// Removes the row with this id and returns the count.
	return	db.delete(MaBase.table_douleur, MaBase.col_Id_douleur + "=?", new String[] { String.valueOf(id) });

	}


}
