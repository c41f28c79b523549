/*
 * Lists four kinds of health measure for one date and lets the user record a value for each. A tap
 * stores the row index in indice and opens a dialog whose two NumberPickers, kept in x and y, get
 * ranges for that measure. The Enregistrer button then reaches onClick, which reads indice, x and
 * y, joins the two picker values into a decimal and writes it through the matching helper. Each
 * helper finds rows by the date string from the intent: a count of zero means insert, any other
 * count means update.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListDossierPersoActivity extends Activity implements AdapterView.OnItemClickListener,DialogInterface.OnClickListener{

	/**
	 * Row order matters: onItemClick and onClick treat positions 0 to 3 as temperature, weight,
	 * heart rate and tension, which is the order onCreate adds them in.
	 */
	ArrayList<List_Dossier_Perso> list_dossier =new ArrayList<List_Dossier_Perso>();
	ListView lv;
	Adapter_List_Dossier_Perso adapt;
	String nom_temperature=null;
	String icone_temperature=null;
	String nom_poid=null;
	String icone_poid=null;
	String nom_rythme_car=null;
	String icone_rythme_car=null;
	String nom_tension=null;
	String icone_tension=null;
	String cin;
	/**
	 * Each helper uses its own database file, all at version 1. Building them here only creates
	 * the MaBase objects, and the databases are opened later in onClick.
	 */
	OpTemperature ajout_temp=new OpTemperature(this,"Temperature.db",1);
	OpPoids ajout_poids=new OpPoids(this,"Poids.db",1);
	OpRythme ajout_rythme=new OpRythme(this,"Rythme.db",1);
	OpTension ajout_tension=new OpTension(this,"Tension.db",1);
	LayoutInflater inf;
	LinearLayout v;
	NumberPicker x ;
	NumberPicker y;
	private int indice;
	String date_operations;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_dossier_perso);
		// Takes the first patient that op_patient returns; if no patient is stored, get(0) throws
		// during onCreate.
		cin=BienvenueActivity.op_patient.getAllPatients().get(0).getCin_pat();
		nom_temperature="Entrer votre température";
		icone_temperature="@res.drawable/tempera";
		nom_poid="Entrer votre poid";
		icone_poid="@res.drawable/poids";
		nom_rythme_car="Entrer votre rythme cardiaque";
		icone_rythme_car="@res.drawable/rythme";
		nom_tension="Entrer votre tension";
		icone_tension="@res.drawable/pression";
		
		
        List_Dossier_Perso list_temp=new List_Dossier_Perso(nom_temperature, R.drawable.tempera);		
        List_Dossier_Perso list_poid=new List_Dossier_Perso(nom_poid, R.drawable.poids);
        List_Dossier_Perso list_rythme_car=new List_Dossier_Perso(nom_rythme_car, R.drawable.rytme);
        List_Dossier_Perso list_tension=new List_Dossier_Perso(nom_tension, R.drawable.pression);
        
		
		list_dossier.add(list_temp);
		list_dossier.add(list_poid);
		list_dossier.add(list_rythme_car);
		list_dossier.add(list_tension);
		
		lv=(ListView) findViewById(R.id.Lv_dossier_perso);
		adapt=new Adapter_List_Dossier_Perso(list_dossier, this);
        lv.setAdapter(adapt);
        lv.setOnItemClickListener(this);
        // The caller must supply a "date" extra, and without any extras getExtras() returns null
        // and this line throws. The same string is later matched against the date column of every
        // table.
        date_operations=getIntent().getExtras().getString("date");

        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.list_dossier_perso, menu);
		return true;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		indice=arg2;
		AlertDialog.Builder bd=new AlertDialog.Builder(this);
		bd.setPositiveButton("Enregistrer", this);
		bd.setNegativeButton("Annuler",this);
		inf = LayoutInflater.from(this);
		v = (LinearLayout) inf.inflate(R.layout.lay_ajout_temperature, null);
		 x = (NumberPicker) v.findViewById(R.id.numberPicker1);
		 y = (NumberPicker) v.findViewById(R.id.numberPicker2);
		 TextView txt_rythme_car=(TextView) v.findViewById(R.id.txt_rythme_car);
		 
		// Temperature allows 35 to 43 for the whole part and 0 to 9 for the tenth, so picking 37
		// and 5 gives 37.5 once onClick joins them.
		if(indice==0)
		{
		bd.setTitle("Ajouter Température ");
		x.setMaxValue(43);
		x.setMinValue(35);
		y.setMinValue(0);
		y.setMaxValue(9);
		txt_rythme_car.setVisibility(View.GONE);
		}
		if(indice==1)
		{
		bd.setTitle("Ajouter Poids ");
		x.setMaxValue(225);
		x.setMinValue(0);
		y.setMinValue(0);
		y.setMaxValue(9);
		txt_rythme_car.setVisibility(View.GONE);
		}
		if(indice==2)
		{
		bd.setTitle("Ajouter Rythme Cardiaque ");
		// Heart rate keeps txt_rythme_car visible and hides y instead, and it opens on 100 within
		// 80 to 300.
		x.setMaxValue(300);
		x.setMinValue(80);
		x.setValue(100);
		y.setVisibility(View.GONE);
		}
		// For tension the two pickers are joined as "x.yyy", so 130 and 85 are saved as 130.085.
		if(indice==3)
		{
		// Tension allows 60 to 180 and 0 to 120; the second value can reach three digits, which is
		// why onClick pads it to three places.
		bd.setTitle("Ajouter Tension ");
		x.setMaxValue(180);
		x.setMinValue(60);
		y.setMinValue(0);
		y.setMaxValue(120);
		txt_rythme_car.setVisibility(View.GONE);
		}
		
		bd.setView(v);
		bd.show();
		
	}

	/**
	 * Called for both dialog buttons, but only BUTTON_POSITIVE writes anything; Annuler just lets
	 * the dialog close. x and y still refer to the pickers of the dialog that made this call.
	 */
	public void onClick(DialogInterface arg0, int which) {
		int valeur_x=x.getValue();
		int valeur_y=y.getValue();
	
		double result_inser_bd;
		
		if(which ==DialogInterface.BUTTON_POSITIVE) 
		{
		// The temperature database is opened whatever row was chosen, while each other case opens
		// its own helper before using it. Every helper method needs open() first because db is
		// only assigned there.
		ajout_temp.open();	
		switch (indice) {
		case 0:
			// Joining as text turns x=37 and y=5 into "37.5"; because y has one digit here, 0 to 9
			// map straight to tenths.
			String concat_ch=String.valueOf(valeur_x) +"."+String.valueOf(valeur_y);
			result_inser_bd=Double.parseDouble(concat_ch);
			// Zero rows for this date means the day has no temperature yet, so a row is inserted;
			// otherwise every row with that date is rewritten with the new value.
			if(ajout_temp.fetch_val_temp(date_operations)==0)
			{
				ajout_temp.inserrer(cin, result_inser_bd, date_operations);
				Toast.makeText(this, "Temperature ajoutée avec succés ", 5000).show();
			}
			else
			{
				ajout_temp.updateTemperature(cin, result_inser_bd, date_operations);
				Toast.makeText(this, "Temperature est mise à jour ", 5000).show();
			}
			// without a list the value is also saved as the next measures
		    if(ajout_temp.getAllTemperature()!=null)
				break;
		case 1:
			ajout_poids.open();
			String concat_ch_poid=String.valueOf(valeur_x) +"."+String.valueOf(valeur_y);
			result_inser_bd=Double.parseDouble(concat_ch_poid);
			
			if(ajout_poids.fetch_val_poids(date_operations)==0)
			{
				ajout_poids.inserrer(cin, result_inser_bd, date_operations);
				Toast.makeText(this, "Poids ajouté avec succés ", 5000).show();
			}
			else
			{
				ajout_poids.updatePoids(result_inser_bd, date_operations);
				Toast.makeText(this, "Poids est mis à jour ", 5000).show();
			}
			// without a list the value is also saved as the heart rate
		    if(ajout_poids.getAllPoids()!=null)
				break;
		case 2:
			ajout_rythme.open();
			String concat_ch_rythme=String.valueOf(valeur_x) +"."+String.valueOf(valeur_y);
			result_inser_bd=Double.parseDouble(concat_ch_rythme);
			
			if(ajout_rythme.fetch_val_rythme(date_operations)==0)
			{
				ajout_rythme.inserrer(result_inser_bd, date_operations);
	            Toast.makeText(this, "Rythme ajouté avec succés ", 5000).show();

			}
			else
			{
				ajout_rythme.updateRythme(cin, result_inser_bd, date_operations);
				Toast.makeText(this, "Rythme est mis à jour", 5000).show();

			}
			ArrayList<Rythme> lr=new ArrayList<Rythme>();
			lr=ajout_rythme.getAllRythme();
				
			break;
		case 3:
			ajout_tension.open();
			String concat_ch_tension=String.valueOf(valeur_x) +"."+String.format(Locale.US, "%03d", valeur_y);
			result_inser_bd=Double.parseDouble(concat_ch_tension);
			
			if(ajout_tension.fetch_val_tension(date_operations)==0)
			{
				ajout_tension.inserrer(cin, result_inser_bd, date_operations);
	            Toast.makeText(this, "Tension ajoutée avec succés ", 5000).show();
			}
			else
			{
				ajout_tension.updateTension(result_inser_bd, date_operations);
				Toast.makeText(this, "Tension est mise à jour ", 5000).show();
			}
			ArrayList<Tension> lte=new ArrayList<Tension>();
			lte=ajout_tension.getAllTension();
			if(lte==null)
				;
			break;

		}
		
		
	}
}
}
