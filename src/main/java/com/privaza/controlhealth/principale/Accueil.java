/*
 * Home screen that slides its four buttons into place on creation and wires each one to open its
 * own screen. The current day is formatted once as dd/MM/yyyy and passed as a "date" extra to the
 * folder and appointment screens. The other two screens are started with no extras.
 */
package com.privaza.controlhealth.principale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;

import com.privaza.controlhealth.calendrier.dossierperso.ListDossierPersoActivity;
import com.privaza.controlhealth.calendrier.douleurs.DouleurActivity;
import com.privaza.controlhealth.calendrier.medicaments.Information_med_activity;
import com.privaza.controlhealth.calendrier.rendezvous.ListRdvActivity;
import com.privaza.controlhealthh.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Accueil extends Activity {
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accueil);
        // The date is formatted only here, so a screen left open past midnight still passes the
        // day it was created on, not the day of the tap.
        Calendar c = Calendar.getInstance();       
        final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        final String formattedDate = df.format(c.getTime());
        
        Display display = getWindowManager().getDefaultDisplay(); 
        display.getWidth(); 
        display.getHeight();
        
		// Offsets are in pixels: the view starts drawn 480 right and 480 down of its layout spot
		// and ends at 0,0, so it slides in diagonally. Each animation waits 320 ms, runs 1000 ms
		// and so ends 1320 ms after start. Fill-after keeps the end frame, which is the layout
		// position, so touch areas match what is drawn.
		TranslateAnimation trans1=new TranslateAnimation(480,0,480,0);
        
        trans1.setStartOffset(320);
        trans1.setFillAfter(true);
        trans1.setDuration(1000);
        
        
        View v1=findViewById(R.id.btn_douleur);
        v1.startAnimation(trans1);
        
        // Only the Y offset changes, so this button rises 480 pixels straight up into place.
        TranslateAnimation trans4=new TranslateAnimation(0,0,480,0);
        
        trans4.setStartOffset(320);
        trans4.setFillAfter(true);
        trans4.setDuration(1000);
        
        
        System.out.println("position="+findViewById(R.id.btn_dossier).getPivotX());
        
        System.out.println("position="+findViewById(R.id.btn_dossier).getPivotY());
        
        System.out.println("heigth="+findViewById(R.id.btn_dossier).getHeight());
        
         
        View v2=findViewById(R.id.btn_dossier);
        v2.startAnimation(trans4);
        
        // All four deltas are zero, so this animation and the next leave their buttons still; they
        // only share the same timing.
        TranslateAnimation trans2=new TranslateAnimation(0,0,0,0);
        
        trans2.setStartOffset(320);
        trans2.setFillAfter(true);
        trans2.setDuration(1000);
       
        View v3=findViewById(R.id.btn_rendezvous);    
        v3.startAnimation(trans2);
        
        TranslateAnimation trans3=new TranslateAnimation(0,0,0,0);
        
        trans3.setStartOffset(320);
        trans3.setFillAfter(true);
        trans3.setDuration(1000);
        
        View v4=findViewById(R.id.btn_medi);
        v4.startAnimation(trans3);
		
		 // These are the views just animated; the casts must match the layout's widget types or a
		 // ClassCastException is thrown here.
		 ImageButton btn = (ImageButton) findViewById(R.id.btn_douleur);
		 Button btn_medi = (Button) findViewById(R.id.btn_medi);
		 Button btn_rendez_vous = (Button) findViewById(R.id.btn_rendezvous);
		 Button btn_dossier = (Button) findViewById(R.id.btn_dossier);
		
		 
		 btn.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
			public void onClick(View v) {
				Intent i = new Intent(Accueil.this, DouleurActivity.class);
	    		startActivity(i);
			}
    	});
		 btn_dossier.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
				public void onClick(View v) {
					Intent i = new Intent(Accueil.this, ListDossierPersoActivity.class);
					i.putExtra("date", formattedDate);
		    		startActivity(i);
				}
	    });
		 btn_medi.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
				public void onClick(View v) {
					Intent i = new Intent(Accueil.this, Information_med_activity.class);
		    		startActivity(i);
				}
	    	});
		 btn_rendez_vous.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
				public void onClick(View v) {
					Intent i = new Intent(Accueil.this, ListRdvActivity.class);
		    		i.putExtra("date", formattedDate);
					startActivity(i);
				}
	    	});
	}

}
