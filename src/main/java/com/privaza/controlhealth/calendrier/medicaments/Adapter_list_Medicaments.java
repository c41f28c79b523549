/*
 * Shows a list of Medicament objects in a list view, one row per drug, with its name, numeric code
 * and type. The adapter reads the list it was given on every call and never copies it, so changes
 * made to that list show up once notifyDataSetChanged is called.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;

public class Adapter_list_Medicaments extends BaseAdapter
{
  ArrayList<Medicament> list;
  Context context;



    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public Adapter_list_Medicaments(ArrayList<Medicament> list, Context context)
	{
		this.list=list;
		this.context=context;

	}
	@Override
	public int getCount()
	{
		// The row count follows the current list size, so an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
	
		return list.get(position);
	}

	@Override
	public long getItemId(int pos)
	{
	
		// The position doubles as the item id, so ids are not stable across list changes.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		TextView txt_nom_med,txt_code_med,txt_type_med;
		LinearLayout section;
		// A new row is inflated on every call.
		section=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.adapter_list_medicaments, null);
		 txt_nom_med=(TextView)section.findViewById(R.id.Txt_nom_med_frag_detail_med);
		 txt_code_med=(TextView)section.findViewById(R.id.Txt_code_med_frag_detail_med);
		 txt_type_med=(TextView)section.findViewById(R.id.Txt_type_med_frag_detail_med);

		txt_nom_med.setText(list.get(pos).getNom_med());
		// Appending "" turns the int code into text, because setText(int) would treat the number
		// as a string resource id.
		txt_code_med.setText(list.get(pos).getCode_med()+"");
		txt_type_med.setText(list.get(pos).getType_med());
		return section;
	}

}
