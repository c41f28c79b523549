/*
 * Shows the four readings found for a chosen day, or a no-result message when none were found. It
 * reads the "valeur" string array sent by CalendarViewSampleActivity, whose slots 0 to 3 hold
 * temperature, tension, rythme and poids.
 */
package com.privaza.controlhealth.calendrier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privaza.controlhealthh.R;

public class InfoActivity extends Activity {
    TextView tv1,tv2,tv3,tv4,tv5;
String [] valeurs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
         tv1=(TextView)findViewById(R.id.Txt_valeur_Temp);
        tv2=(TextView)findViewById(R.id.Txt_valeur_Tens);
        tv3=(TextView)findViewById(R.id.Txt_valeur_Ryth);
        tv4=(TextView)findViewById(R.id.Txt_valeur_Poids);
        tv5=(TextView)findViewById(R.id.Txt_Pas_De_Resultat);

        Intent i=getIntent();

         // Expects a "valeur" extra with at least four slots; the calendar screen always builds
         // exactly four.
         valeurs=(String[]) i.getExtras().get("valeur");
        // Only when all four slots are null are the four value lines hidden, leaving the no-result
        // text visible; a single reading found is enough to switch to the value lines instead.
        if(valeurs[0]==null && valeurs[1]==null && valeurs[2]==null && valeurs[3]==null)
        {

        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        }
        else{
            tv5.setVisibility(View.GONE);
            // Each slot is shown with its label and unit, in the same order the caller filled
            // them.
            tv1.setText("la valeur du temperature est (°C) "+valeurs[0]);
            tv2.setText("la valeur du tension est "+valeurs[1]);
            tv3.setText("la valeur du rythme est (bat/min) "+valeurs[2]);
            tv4.setText("la valeur du poids est (Kg) "+valeurs[3]);

            Toast.makeText(this, "tem"+valeurs[0]+"tens"+valeurs[1]+"ryth"+valeurs[2]+"poi"+valeurs[3], 3000).show();

        }


	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info, menu);
		return true;
	}

}
