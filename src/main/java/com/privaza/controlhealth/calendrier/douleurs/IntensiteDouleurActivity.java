/*
 * Lets the user rate the pain picked in DouleurActivity on a five-step bar, add a comment and save
 * it through OpDouleur. The bar listener snaps progress to 10, 30, 50, 70 or 90. On validation
 * that value becomes an intensity label, which is combined with the "nom_doul" extra, the shared
 * date Calendrier_gestion.d and the first patient's cin into one inserted row. Info_douleur is
 * then shown. The database is opened in onCreate and closed in onDestroy.
 */
package com.privaza.controlhealth.calendrier.douleurs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.privaza.controlhealth.calendrier.Calendrier_gestion;
import com.privaza.controlhealth.principale.BienvenueActivity;
import com.privaza.controlhealthh.R;

public class IntensiteDouleurActivity extends Activity implements SeekBar.OnSeekBarChangeListener , View.OnClickListener
{

	SeekBar barre_intensite;
	Intent i ;
	Button btn_valid;
	EditText Edt_comment ;
	int x;
	
	public static  int id_douleur=0;
	
	 OpDouleur operations_douleur = new OpDouleur(this,"Douleur.db", 1);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intensite_douleur);
		
		 barre_intensite= (SeekBar) findViewById(R.id.seekBar_intensite_doul);
		 barre_intensite.setOnSeekBarChangeListener(this);
		 
		 btn_valid=(Button) findViewById(R.id.Btn_valide_douleur);
		 btn_valid.setOnClickListener(this);
		 
		 i= getIntent();
		 // The database is opened here so it is ready for the insert in onClick.
		 operations_douleur.open();
		 
	}

	@Override
	protected void onDestroy() {
		operations_douleur.close();
		super.onDestroy();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.intensite_douleur, menu);
		return true;
	}



	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) 
	{
		 // snap the bar to the middle of one of the five intensity steps
		 int x= seekBar.getProgress();
		 // setProgress re-enters this listener, but 10, 30, 50, 70 and 90 are set again unchanged,
		 // so it settles after one pass. Exactly 20, 40, 60 and 80 go to the step above.
		 if(x>0 && x<20) seekBar.setProgress(10);
		 if(x>=20 && x<40) seekBar.setProgress(30);
		 if(x>=40 && x<60) seekBar.setProgress(50);
		 if(x>=60 && x<80) seekBar.setProgress(70);
		 if(x>=80 && x<100) seekBar.setProgress(90);
		 // The ends also snap inward, 0 to 10 and 100 to 90. Any progress from 0 to 100 therefore
		 // settles on one of the five values the switch in onClick recognises.
		 if(x==0) seekBar.setProgress(10);
		 if(x==100) seekBar.setProgress(90);
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}



	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}



	@Override
	public void onClick(View v) 
	{
	  x= barre_intensite.getProgress();
	  String d= Calendrier_gestion.d;
	 
	  String nom_doul = (String) i.getExtras().get("nom_doul");
	 
	  String intentité ="";
	  // A progress of 30, for example, gives "legere". A value outside 10, 30, 50, 70 and 90
	  // matches no case and leaves the label empty.
	  switch (x) {
	case 10:
		intentité ="tres_legere";
		break;
	case 30:
		intentité ="legere";
		break;
	case 50:
		intentité ="moyenne";
		break;
	case 70:
		intentité ="intence";
		break;
	case 90:
		intentité ="tres_intence";
		break;

		
	}
	  
	  // The patient key comes from the first entry that
	  // BienvenueActivity.op_patient.getAllPatients returns.
	  String cin =BienvenueActivity.op_patient.getAllPatients().get(0).getCin_pat();
	 
	  Toast.makeText(this, "num cin : "+cin, Toast.LENGTH_LONG) .show();
	  
	   Edt_comment =(EditText) findViewById(R.id.Edt_Rdv_Commentaire);
	   String commentaire = Edt_comment.getText().toString();
	   
	  // Saves name, label, date and comment for that patient, then replaces this screen with the
	  // list in Info_douleur, which rereads the table.
	  operations_douleur.inserrer(cin, nom_doul, intentité, d, commentaire);
	   Intent retour= new Intent(this,Info_douleur.class);
	   finish();
	  startActivity(retour);
	}
}
