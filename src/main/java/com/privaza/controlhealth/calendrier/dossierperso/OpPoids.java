/*
 * Wraps the weight table of one MaBase database. open() gets a writable handle that the insert,
 * update, count and list methods all use, so open() must run before any of them. The list activity
 * counts the rows for a date and then chooses between inserrer and updatePoids.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpPoids {
	SQLiteDatabase db;
	MaBase mb;

	public OpPoids(Context c, String nom, int version) {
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
	 * The no-argument constructor leaves mb null, so open() and close() throw on an object built
	 * this way.
	 */
	public OpPoids() {

	}

	public long inserrer(String cin, double valeur_poids, String date_poids) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Num_cin_pat_poid,cin);
		values.put(MaBase.col_Valeur_poids, valeur_poids);
		values.put(MaBase.col_Date_poids, date_poids);
		long a = db.insert(MaBase.table_poids, null, values);
		return a;

	}
	/**
	 * Rows are matched on the date alone, so every weight stored under that date, whatever its
	 * cin, gets the new value; the return is the number of rows changed.
	 */
	public int updatePoids(double valeur_poids,String date_poids) {
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Valeur_poids, valeur_poids);
		values.put(MaBase.col_Date_poids, date_poids);
		String params[]={date_poids};
		int up=db.update(MaBase.table_poids, values, MaBase.col_Date_poids+"=?", params);
		return up;
	
	}
	/**
	 * Returns how many rows carry exactly this date string, not a weight; callers treat 0 as no
	 * entry yet.
	 */
	public int fetch_val_poids(String date) {
		String cols[]={MaBase.col_Valeur_poids};
		String[] param={date};
		String selection=MaBase.col_Date_poids+"=?";
		Cursor result=db.query(MaBase.table_poids, cols, selection, param, null, null, null);
		int nombre = result.getCount();
		result.close();
		return nombre;

	}
	 public ArrayList<Poid> getAllPoids() 
	    {
	        ArrayList<Poid> l= new ArrayList<Poid>();
	        Log.i(null, "ici");
	        Cursor c= db.query(MaBase.table_poids, new String[] { MaBase.col_Num_cin_pat_poid,MaBase.col_Id_poids,MaBase.col_Valeur_poids,MaBase.col_Date_poids  },
	           null,null, null, null,null);
	            
	        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
	        // skipped and an empty list is returned.
	        c.moveToFirst();
	        while(!c.isAfterLast())
	        {
	            // comme on connait l'ordre des colonnes qui sont définies
	            // dans la requete ci-dessus
	            // on peut utiliser les index directement
	            // 0 : cin, 1: id, 2: valeur, 3: date 
	            int num_cin=c.getInt(0);
	            int id_poid=c.getInt(1);
	            double valeur_poid = c.getDouble(2);
	            String date_poid =c.getString(3);
	      
	         
	            Poid p= new Poid(num_cin, id_poid, valeur_poid, date_poid);
	            l.add(p);
	            
	           
	            c.moveToNext();
	        }
	        c.close();
	        return l;
	    }

	
}
