/*
 * Wraps one SQLite database of medicines opened through MaBase. open() must run first because
 * every query uses the db field it sets. Rows hold an id, a code, a name and a type; the methods
 * list rows, list the types for a name, fetch a code by name and type, and update or delete by
 * code, closing each cursor before returning.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;

public class OpMedicament {

	MaBase mb;
	SQLiteDatabase db;
	
	public OpMedicament (Context c, String nom, int version) {
		mb = new MaBase(c,nom, null, version);
	}
	public void open() {
		db = mb.getWritableDatabase();
	}
	
	public void close() {
		mb.close();
		db.close();
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
	 */
	public long inserrer(int code_med,
			             String nom_med,
			             String type_med) {
		
		ContentValues values = new ContentValues();
		values.put(MaBase.col_Code_med,code_med);
		values.put(MaBase.col_Nom_med,nom_med);
		values.put(MaBase.col_Type_med,type_med);
		
		long rowId = db.insert(MaBase.tab_medicament, null, values);
		
		return rowId;
	}
public ArrayList<Medicament> getAllMedicaments() { 
	    		
	    		
	    		ArrayList<Medicament> l = new ArrayList<Medicament>();
	    		
	    		Cursor c = db.query(MaBase.tab_medicament, new String[]{
	    				MaBase.col_Id_med,MaBase.col_Code_med,MaBase.col_Nom_med,MaBase.col_Type_med
	    		}, 
	    		null, null, null, null, null);
	    		
	    		
	    		
	    		
	    		// On an empty result moveToFirst fails and isAfterLast is already true, so the
	    		// loop is skipped and an empty list is returned.
	    		c.moveToFirst();
	    		
	    		
	    		while (! c.isAfterLast()) {
	    			
	    			// Column indexes follow the projection order: id, code, name, type.
	    			int id_med= c.getInt(0);
	    			int code_med= c.getInt(1);
	    			String nom_med = c.getString(2);
	    			String type_med = c.getString(3);
	    			
	    			Medicament d = new Medicament (id_med, code_med,nom_med,type_med);
	    		
	    			l.add(d);
	    			
	    			c.moveToNext();
	    		}
	    		c.close();
	    		
	    		return l;
}

/**
 * One entry per row with this name, in query order; repeated types are not merged.
 */
public ArrayList<String> get_type_med(String nom_med) {
	String[] colonnes = {MaBase.col_Type_med};
	String[] param = {nom_med};
	ArrayList<String> type = new ArrayList<String>() ;
	Cursor result = db.
			query(
					MaBase.tab_medicament,
					colonnes,
				    MaBase.col_Nom_med + "=?" ,
					param,
					null,
					null,
					null
				 );
	
	
	
result.moveToFirst();
while (!result.isAfterLast()) {
String  type_medi = result.getString(0);
type.add(type_medi);
result.moveToNext();
	}
	result.close();
	
	
	return type;
}

/**
 * Returns the code of the last matching row, or 0 when no row matches.
 */
public int fetch_code_medicament(String nom,String type){
	 int code =0;
	 
		 // name and type are bound as parameters, not concatenated into the SQL
		 Cursor result= db.rawQuery("SELECT code_med FROM Medicament WHERE nom_med =? AND type_med =? ",
				 new String[]{nom, type});
		 
		 
		 result.moveToFirst();
	
	
	
	while (!result.isAfterLast()) {
		int code_med = result.getInt(0);
		code = code_med;
		result.moveToNext();
	}
	result.close();
	return code;
	
	

}

public int supprimer_medicament(int code) {
	
   	 
   	// Deletes every row whose code equals the argument and returns how many rows were removed.
   	int i =db.delete(MaBase.tab_medicament,
   				MaBase.col_Code_med+"='"+code+"';", null);
   	return i;
}

/**
 * Rewrites name, type and code on each row with this code and returns the number of rows changed,
 * 0 when none match.
 */
public int updateMedicament(int code_med,String nom_med,String type_med) {
	ContentValues values = new ContentValues();
	values.put(MaBase.col_Code_med, code_med);
		   values.put(MaBase.col_Nom_med, nom_med);
		   values.put(MaBase.col_Type_med, type_med);
		   
		   String[] params = {String.valueOf(code_med)};
		   
		   int up = db.update(
		   MaBase.tab_medicament, 
		   values, 
		   MaBase.col_Code_med +"=?",
		   params		
		   );
		   
		   return up;
       

}

/**
 * Same row mapping as getAllMedicaments, limited to rows with the given code.
 */
public  ArrayList<Medicament> getAllMedicaments_selon_code(int code) { 
	String[] colonnes = {MaBase.col_Id_med,MaBase.col_Code_med,
			MaBase.col_Nom_med,MaBase.col_Type_med};
String[] param={String.valueOf(code)};
	ArrayList<Medicament> l = new ArrayList<Medicament>();
	
	Cursor c = db.query(MaBase.tab_medicament, colonnes,
MaBase.col_Code_med +"=?",
param,
null, null, null);
	
	
	
	
	c.moveToFirst();
	
	
	while (! c.isAfterLast()) {
		
		int id_med= c.getInt(0);
		int code_med= c.getInt(1);
		String nom_med = c.getString(2);
		String type_med = c.getString(3);
		
		Medicament d = new Medicament (id_med, code_med,nom_med,type_med);
	
		l.add(d);
		
		c.moveToNext();
	}
	c.close();
	
	return l;
}

}
