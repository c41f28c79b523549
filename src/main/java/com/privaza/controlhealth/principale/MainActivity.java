/*
 * Hosts the app's five main screens as tabs, each an activity started through its own intent.
 * onCreate builds every tab spec, adds them in a fixed order that becomes the tab order, then
 * shrinks each tab's label and width.
 */
package com.privaza.controlhealth.principale;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.privaza.controlhealth.calendrier.CalendarViewSampleActivity;
import com.privaza.controlhealth.docteur.Docteur_gestion;
import com.privaza.controlhealth.graphes.Date_graphe_activity;
import com.privaza.controlhealthh.R;

public class MainActivity extends TabActivity {
	
	static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		tabHost = getTabHost();
		
		TabHost.TabSpec accueilSpec = tabHost.newTabSpec("Accueil");
		accueilSpec.setIndicator("Accueil",getResources().getDrawable(R.drawable.ic_launcher));
		Intent intent = new Intent(this, Accueil.class);
		accueilSpec.setContent(intent);
		
		
		TabHost.TabSpec calendrierSpec = tabHost.newTabSpec("Calendrier");
		calendrierSpec.setIndicator("Calendrier",getResources().getDrawable(R.drawable.ic_launcher));
		Intent intent1 = new Intent(this, CalendarViewSampleActivity.class);
		calendrierSpec.setContent(intent1);
		
		
		
		TabHost.TabSpec docteurSpec = tabHost.newTabSpec("Docteur");
		docteurSpec.setIndicator("Docteur", getResources().getDrawable(R.drawable.ic_launcher));
		Intent intent2 = new Intent(this, Docteur_gestion.class);
		docteurSpec.setContent(intent2);
		
		
		TabHost.TabSpec grapheSpec = tabHost.newTabSpec("Graphe");
		grapheSpec.setIndicator("Graphe", getResources().getDrawable(R.drawable.ic_launcher));
		Intent intent3 = new Intent(this, Date_graphe_activity.class);
		grapheSpec.setContent(intent3);
		
		
		TabHost.TabSpec parametrageSpec = tabHost.newTabSpec("Paraméter");
		parametrageSpec.setIndicator("Paraméter", getResources().getDrawable(R.drawable.selector));
		Intent intent4 = new Intent(this, Parametrage_gestion.class);
		parametrageSpec.setContent(intent4);
		
		

	    // The addTab order sets the left-to-right order; Accueil, added first, is the tab shown on
	    // entry.
	    tabHost.addTab(accueilSpec);
	    tabHost.addTab(calendrierSpec);
		
		tabHost.addTab(docteurSpec);
	    tabHost.addTab(grapheSpec);
	    tabHost.addTab(parametrageSpec);
	    
	    
	    // The width is read once from the first tab before the loop, so every tab, the first
	    // included, is set from the same base and the shrink does not compound. For example, 200
	    // gives 160, and 0.8 × 201 = 160.8 truncates to 160.
	    double width = tabHost.getTabWidget().getChildAt(0).getLayoutParams().width;
	    
	    for(int i=0; i<tabHost
	    .getTabWidget().getChildCount(); i++){
	    LinearLayout tabLayout = (LinearLayout) tabHost.getTabWidget().getChildAt(i);
	    // This assumes each indicator is a LinearLayout with its label TextView at index 1; any
	    // other indicator layout throws a ClassCastException here.
	    TextView tv = (TextView) tabLayout.getChildAt(1);
	    tv.setTextSize(10);
	    tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = (int) (0.8 * width);
	    }
	    
	    

	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {		
		finish();
	    super.onDestroy();
	}

}
