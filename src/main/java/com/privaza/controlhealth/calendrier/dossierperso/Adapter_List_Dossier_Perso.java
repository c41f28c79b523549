/*
 * Supplies the dossier list rows: each row shows an entry's name and an icon picked by comparing
 * that name, ignoring case, against the four prompt labels that the list activity creates.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;

public class Adapter_List_Dossier_Perso extends BaseAdapter{

	ArrayList<List_Dossier_Perso> list;
	Context c;

	public Adapter_List_Dossier_Perso(ArrayList<List_Dossier_Perso> list,
			Context c) {
		super();
		this.list = list;
		this.c = c;
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  LinearLayout ll;   
		  // A new row layout is inflated on every call and convertView is never reused, so each
		  // row that scrolls into view is built from scratch.
		  ll = (LinearLayout) LayoutInflater.from(c).inflate(R.layout.adapter_list_dossier_perso, null);	
		  TextView t_nom=(TextView)ll.findViewById(R.id.Text_View_nom_doss_perso);
		  ImageView img_ic=(ImageView) ll.findViewById(R.id.imageView1);
		  t_nom.setText(list.get(position).getNom());
		  // icone stays 0 when the name matches none of the four labels, so changing a label in
		  // the activity without changing it here passes 0 to setImageResource.
		  int icone=0;
		  String i=list.get(position).getNom();
		  if(i.equalsIgnoreCase("Entrer votre température"))
			  icone=R.drawable.tempera;
		  if(i.equalsIgnoreCase("Entrer votre poid"))
			  icone=R.drawable.poids;
		  if(i.equalsIgnoreCase("Entrer votre rythme cardiaque"))
			  icone=R.drawable.rytme;
		  if(i.equalsIgnoreCase("Entrer votre tension"))
			  icone=R.drawable.pression;
			  img_ic.setImageResource(icone);
		  
		  ll.setOrientation(LinearLayout.VERTICAL);
		 
		return ll;
	}
	

}
