/*
 * Reads every stored appointment from RendezVous.db through OpRendezVous and shows each one as a
 * row of date, hour and note, whatever the date extra says. The extra only feeds the add button.
 * onCreate resolves the date first, then wires the button, then opens the database and fills the
 * list.
 */
package com.privaza.controlhealth.calendrier.rendezvous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.privaza.controlhealthh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Lists the stored appointments. Its button opens the appointment form for the day it was given,
 * or for today when it was started without a "date" extra.
 */
public class ListRdvActivity extends Activity
{
	OpRendezVous opRdv = new OpRendezVous(this, "RendezVous.db", 1);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_rdv);

		String date = getIntent().getStringExtra("date");
		// The pattern pads day and month to two digits, so the fifth day of the third month gives
		// 05/03 followed by the four-digit year.
		if (date == null)
			date = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
		// A final copy is needed because the click listener is an anonymous class and date is
		// reassigned above.
		final String date_rdv = date;

		Button btn_ajout = (Button) findViewById(R.id.Btn_ajout_rdv);
		btn_ajout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent ajout = new Intent(ListRdvActivity.this, RendezVousActivity.class);
				ajout.putExtra("date", date_rdv);
				startActivity(ajout);
			}
		});

		// open comes before the read, since getAllRendezVous queries the db field that open sets.
		opRdv.open();
		ArrayList<RendezVous> content_rdv = opRdv.getAllRendezVous();
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < content_rdv.size(); i++)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("date", content_rdv.get(i).getDate_rdv());
			map.put("heure", content_rdv.get(i).getHeure_rdv());
			map.put("note", content_rdv.get(i).getNote_rdv());
			listItem.add(map);
		}
		// Keys and view ids pair up by position, so date, heure and note go to the three adapter
		// TextViews in that order.
		SimpleAdapter adapt = new SimpleAdapter(this, listItem, R.layout.adapter_list_rdv,
				new String[] { "date", "heure", "note" },
				new int[] { R.id.Tv_date_rdv_adapter, R.id.Tv_heure_rdv_adapter, R.id.Tv_note_rdv_adapter });
		ListView lv_rdv = (ListView) findViewById(R.id.Lv_rdv);
		lv_rdv.setAdapter(adapt);
	}
}
