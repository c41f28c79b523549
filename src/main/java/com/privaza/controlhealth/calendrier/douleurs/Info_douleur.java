/*
 * Lists every stored pain with its name, date and intensity, deletes one after a confirmation
 * dialog, and offers a button that opens DouleurActivity to record a new one. onCreate opens the
 * OpDouleur database and keeps the loaded list, whose order matches the rows shown, so a tapped
 * position maps straight back to its Douleur. onDestroy closes the database. Either dialog button
 * ends by relaunching this activity, which reloads the list.
 */
package com.privaza.controlhealth.calendrier.douleurs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Info_douleur extends Activity 
{

	OpDouleur operations_douleur = new OpDouleur(this, "Douleur.db", 1);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_douleur);

		Button btn_ajout = (Button) findViewById(R.id.Btn_douleur_info);

		// Calling finish() before startActivity still launches DouleurActivity; it only removes
		// this list from the back stack.
		btn_ajout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{

				Intent ajout = new Intent(Info_douleur.this,DouleurActivity.class);
				finish();
				startActivity(ajout);
			}

		});

		final ListView list_douleur = (ListView) findViewById(R.id.lv_douleur);

		// open() must come before getAllDouleurs, because the OpDouleur database handle is only
		// set there.
		operations_douleur.open();
		final ArrayList<Douleur> content_douleur = operations_douleur.getAllDouleurs();

		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		// Each map's keys match the "from" array of the SimpleAdapter below, which binds them in
		// order to the three TextViews of a row.
		for (int i = 0; i < content_douleur.size(); i++) 
		{
			
			HashMap<String, String> map = new HashMap<>();
			map.put("nom", content_douleur.get(i).getNom_localisation());
			map.put("date", content_douleur.get(i).getDate_douleur());
			map.put("intensite", content_douleur.get(i).getIntensite_doul());
			listItem.add(map);
		}
		SimpleAdapter adapt = new SimpleAdapter(this, listItem,R.layout.adapter_list_douleur, new String[] { "nom", "date","intensite" },new int[] { R.id.Tv_nom_douleur_adapter, R.id.Tv_date_douleur_adapter,R.id.Tv_intensite_douleur_adapter });
		list_douleur.setAdapter(adapt);
	list_douleur.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) 
		{
			
			
			
			

		  				final View alertDialogView = LayoutInflater.from(Info_douleur.this).inflate(R.layout.long_clic_supprim_douleur, null);
		  				AlertDialog.Builder bd = new AlertDialog.Builder(Info_douleur.this);
		  				bd.setView(alertDialogView);
		  				bd.setTitle(" Information Douleurs ");
		  				bd.setMessage("Voulez vous supprimer cette douleur?");
		  				bd.setNegativeButton("Supprimer", new DialogInterface.OnClickListener() 
		  				{
							
							@Override
							public void onClick(DialogInterface dialog, int id) 
							{
								// Deletes by the tapped row's id, so other pains with the same name stay.
								operations_douleur.supprimer_douleur(content_douleur.get(position).getId_douleur());
								
								restart_appli();
							}

							
		  				});
		  				
		  				// Declining also reloads the screen, so both choices end in restart_appli.
		  				bd.setPositiveButton("non", new DialogInterface.OnClickListener()
		  				{
							
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.cancel();
								restart_appli();
							}
						});
		  				AlertDialog alertDialog = bd.create();
		  				alertDialog.show();
		  				
		}
		
		// Reloads the list by finishing and then starting the same intent again, which reruns
		// onCreate and rereads the table.
		public void restart_appli()
		{
 		    finish();
 		    Intent restart_act = getIntent();
 		    startActivity(restart_act);
 		    
		}
	});	
  }
			
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.info_douleur, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		operations_douleur.close();
		super.onDestroy();
	}

}
