/*
 * Stores location names, each with a parent id, and looks them up by that parent. open() must run
 * first, because db is set only there.
 */
package com.privaza.controlhealth.calendrier.douleurs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaza.controlhealth.base.MaBase;

import java.util.ArrayList;
import java.util.List;

public class OpLocalisation {
	
	SQLiteDatabase db;
	MaBase mb;
public	OpLocalisation(Context c, String nom, int version)
		{
			mb=new MaBase(c, nom, null, version);
		}

	public void open()
	{
		db=mb.getWritableDatabase();
	}
	
	public void close()
	{
		mb.close();
		db.close();
	}
	
	/**
	 * Adds one name under the given parent id and returns the new row id, or -1 on failure.
	 */
	public long inserrer(String nom_localisation,int loc_parent)
	{
		ContentValues values= new ContentValues();
		values.put(MaBase.col_Nom_loc, nom_localisation);
		values.put(MaBase.col_Id_loc_parent,loc_parent);
	    long rowId=db.insert(MaBase.table_localisation, null, values);
		return rowId;
	}

	/**
	 * Returns, in cursor order, the names of every row whose parent id equals x, as a String[]. No
	 * match gives a zero-length array; for example, recherche(4) yields the names inserted with
	 * loc_parent 4.
	 */
	public CharSequence[] recherche(int x)
	{
		String selectionArgs[] = {String.valueOf(x)};
		Cursor c= db.query(MaBase.table_localisation, new String[]{MaBase.col_Id_loc,MaBase.col_Nom_loc,MaBase.col_Id_loc_parent} , MaBase.col_Id_loc_parent+"=?", selectionArgs, null, null,null );
		List<String> list_noms= new ArrayList<String>();
			c.moveToFirst();
			while(!c.isAfterLast())
			{
				String nom= c.getString(1);
				list_noms.add(nom);
				c.moveToNext();
			}
			c.close();
			String[] tableau_noms= new String[list_noms.size()];
			
			for(int i=0;i<list_noms.size();i++)
			{
				tableau_noms[i]=list_noms.get(i).toString();
			}
			
	     return  tableau_noms;
	     
	}

}
