/*
 * Shows a list of Docteur objects in a ListView with one row per entry. It reads straight from the
 * list given to the constructor, so the count, the items and the ids all follow that list's
 * indexes.
 */
package com.privaza.controlhealth.docteur;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;

public class Adapter_List_Docteurs  extends BaseAdapter {
	ArrayList<Docteur> list ;
	Context c ;
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	};
	public Adapter_List_Docteurs(ArrayList<Docteur> list, Context c) {
		this.list = list;
		this.c=c;
		
	}

	@Override
	public int getCount() {
		return list.size() ;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position) ;
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position, so a doctor's id shifts when rows are added or removed
		// before it.
		return pos ;
	}
	

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Each call inflates a new row from adapter_list_docteurs, replacing the LinearLayout
		// built just above. It then fills the name, first name and specialty from the doctor at
		// pos.
		LinearLayout l = new LinearLayout(c);
		l = (LinearLayout)LayoutInflater.from(c).inflate(R.layout.adapter_list_docteurs,null);
		 TextView txt_nom = (TextView) l.findViewById(R.id.Txt_nom_doct_adapter_doc);
		 TextView txt_pre = (TextView) l.findViewById(R.id.Txt_pre_doct_adapter_doc);
		 TextView txt_spec = (TextView) l.findViewById(R.id.Txt_spec_doct_adapter_doc);
		 txt_nom.setText(list.get(pos).getNom_doct());
		 txt_pre.setText(list.get(pos).getPre_doct());
		 txt_spec.setText(list.get(pos).getSpecialite_doct());
		 return l ;
	}

}
