/*
 * Lets the user pick a date and then either open a chart screen or export that month's health
 * readings as PDF files. Both buttons read the DatePicker and reformat the date as zero-padded
 * day, month and four-digit year text. They store it in the public static fields mois, jour and
 * mYear before doing anything else. The extract button keeps only the temperature, tension,
 * heart-rhythm and weight records for the chosen month and year, placing them in static parallel
 * date/value lists, and then shows a checkbox dialog. On OK, each checked measure gets its own PDF
 * on external storage, built by static iText helpers that read those lists, followed by a prompt
 * that can open List_doc_pdf with a code for that measure.
 */
package com.privaza.controlhealth.graphes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Anchor;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.List;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.privaza.controlhealth.calendrier.dossierperso.OpPoids;
import com.privaza.controlhealth.calendrier.dossierperso.OpRythme;
import com.privaza.controlhealth.calendrier.dossierperso.OpTemperature;
import com.privaza.controlhealth.calendrier.dossierperso.OpTension;
import com.privaza.controlhealth.calendrier.dossierperso.Poid;
import com.privaza.controlhealth.calendrier.dossierperso.Rythme;
import com.privaza.controlhealth.calendrier.dossierperso.Temperature;
import com.privaza.controlhealth.calendrier.dossierperso.Tension;
import com.privaza.controlhealth.docteur.Docteur;
import com.privaza.controlhealth.docteur.OpDocteur;
import com.privaza.controlhealthh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity holding the date picker. Its static fields are the state shared between the click
 * handlers and the static PDF builders, and the public ones can also be read from outside this
 * instance.
 */
public class Date_graphe_activity extends Activity {
	
	DatePicker choix;
	 static final int DATE_DIALOG_ID  = 0;
	 
	 /**
	  * Absolute path of the last PDF built for each measure. Each is assigned just before its file
	  * is opened for writing, so it holds the path even if writing then fails.
	  */
	 public static String FILETemp;
	 public static String FILETension;
	 public static String FILERythme;
	 public static String FILEPoids;
	
	/**
	 * Fonts shared by every PDF builder: catFont for the main heading and chapter titles,
	 * smallBold for the report lines on the title page.
	 */
	private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
	private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.RED);
	private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
	private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
	
	private Button mPickDate;
	private Button Btn_suivant,Btn_extraire;
	private TextView mDateDisplay;
	private int mMonth;
	private int mDay;
	/**
	 * mois and jour hold the picked month and day as two-digit text, such as "03" and "05"; mois
	 * is the text the extract filter compares record months against.
	 */
	public static String mois,jour;
	
	OpDocteur opdocteurs = new OpDocteur(this, "docteurs.db", 1);
	
	ArrayList<Docteur> list = new ArrayList<Docteur>();
	/**
	 * One helper per measure, each bound to its own database file at version 1 and created as a
	 * field initialiser with this activity as its context.
	 */
	OpTemperature op_temp=new OpTemperature(this, "Temperature.db", 1);
	OpPoids op_poids=new OpPoids(this, "Poids.db", 1);
	OpRythme op_rythme=new OpRythme(this, "Rythme.db", 1);
	OpTension op_tension=new OpTension(this, "Tension.db", 1);
	
	/**
	 * Parallel lists: index i of a date list pairs with index i of its value list. They are static
	 * because the static PDF builders read them, and they are rebuilt on each extract click, so
	 * they hold only the last chosen month.
	 */
	static ArrayList<String> date_temperature;
	static ArrayList<Double> valeur_temperature;
	static ArrayList<String> date_tension;
	static ArrayList<Double> valeur_tension;
	static ArrayList<String> date_rythme;
	static ArrayList<Double> valeur_rythme;
	static ArrayList<String> date_poids;
	static ArrayList<Double> valeur_poids;
	
	/**
	 * Picked year as an int; the extract filter compares its decimal text with each record's year
	 * text.
	 */
	public static int mYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below, otherwise they find no
		// views and return null.
		setContentView(R.layout.activity_date_graphe);
		
		// The four helpers are opened here at start-up; the extract handler opens them again
		// before it reads the records.
		op_temp.open();
	    op_poids.open();
		op_rythme.open();
		op_tension.open();
		
	    ArrayList<Temperature> content_temp=new ArrayList<Temperature>();
	    content_temp=op_temp.getAllTemperature();
	    
	    ArrayList<Tension> content_tension=new ArrayList<Tension>();
	    content_tension=op_tension.getAllTension();
	    
	    ArrayList<Poid> content_poids=new ArrayList<Poid>();
	    content_poids=op_poids.getAllPoids();
	    
	    ArrayList<Rythme> content_rythme=new ArrayList<Rythme>();
	    content_rythme=op_rythme.getAllRythme();
	    
	    	
		// Chart button and extract button; their listeners share the same date-reading steps but
		// diverge after the date is stored.
		Btn_suivant=(Button) findViewById(R.id.Btn_suivant_graphe);
		Btn_extraire=(Button) findViewById(R.id.Btn_extraire_donnee);
        
		Btn_suivant.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Looked up on every click, so the picker's value at the moment of the press is
				// used.
				choix=(DatePicker) findViewById(R.id.DatePicker_choix_courbe);
				int pickedYear=choix.getYear();
				// getMonth is zero-based, and Calendar.set also takes a zero-based month, so the
				// two agree without any adjustment.
				int mMonth=choix.getMonth();
				int mDay=choix.getDayOfMonth();
				
				
				// Put in Calendar the date chose by the user
				  Calendar calendar = Calendar.getInstance();
				  calendar.set(pickedYear, mMonth, mDay);
				  
				// Now get the date after changing the format inside res.
			     Date res = calendar.getTime();
			    // dd/MM/yyyy turns the zero-based month back into one-based, padded text. Day 5
			    // with month index 2 formats as "05/03/" followed by the four-digit year, so the
			    // split below gives "05", "03" and the year.
			    SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
			     
			     String date_graphe = dateformat.format(res);
			     String[] chaine_date_graphe = date_graphe.split("/");
			     String day=chaine_date_graphe[0];
			     String month=chaine_date_graphe[1];
			     String year=chaine_date_graphe[2];
			     
			   
			     // Reassembles the same day/month/year text only to show it in the toast.
			     String date_mrigla=day+"/"+month+"/"+year;
		            Toast.makeText(Date_graphe_activity.this, "valeur inserré est "+date_mrigla,
		                    Toast.LENGTH_LONG).show();
		            
		            // Stored before startActivity, so the chosen date is already in place when the
		            // chart screen is launched.
		            mois=month;
		            mYear=Integer.parseInt(year);
		            jour=day;
		            
		            Intent intent= new Intent(Date_graphe_activity.this, ChartDemo.class);
		            startActivity(intent);
		            
			}
		});
		
		
		// Export flow: store the date, filter all four measures for that month, then ask which
		// measures to write as PDFs.
		Btn_extraire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 
				choix=(DatePicker) findViewById(R.id.DatePicker_choix_courbe);
				int pickedYear=choix.getYear();
				int mMonth=choix.getMonth();
				int mDay=choix.getDayOfMonth();
				
				
				// Put in Calendar the date chose by the user
				  Calendar calendar = Calendar.getInstance();
				  calendar.set(pickedYear, mMonth, mDay);
				  
				// Now get the date after changing the format inside res.
			     Date res = calendar.getTime();
			    SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
			     
			     String date_graphe = dateformat.format(res);
			     String[] chaine_date_graphe = date_graphe.split("/");
			     String day=chaine_date_graphe[0];
			     String month=chaine_date_graphe[1];
			     String year=chaine_date_graphe[2];
			     
			     
			     // Same date storage as the chart button; the filters below compare each record
			     // against these fields.
			     mois=month;
			     mYear=Integer.parseInt(year);
			     jour=day;
			     
			     
						
							// New lists on every click, so matches from an earlier export do not
							// carry over into these PDFs.
							date_temperature=new ArrayList<String>();
							valeur_temperature=new ArrayList<Double>();
							date_tension=new ArrayList<String>();
							valeur_tension=new ArrayList<Double>();
							date_rythme=new ArrayList<String>();
							valeur_rythme=new ArrayList<Double>();
							date_poids=new ArrayList<String>();
							valeur_poids=new ArrayList<Double>();
						    
						    op_temp.open();
						    op_poids.open();
							op_rythme.open();
							op_tension.open();
							
						    ArrayList<Temperature> content_temp=new ArrayList<Temperature>();
						    content_temp=op_temp.getAllTemperature();
						    
						    ArrayList<Tension> content_tension=new ArrayList<Tension>();
						    content_tension=op_tension.getAllTension();
						    
						    ArrayList<Poid> content_poids=new ArrayList<Poid>();
						    content_poids=op_poids.getAllPoids();
						    
						    ArrayList<Rythme> content_rythme=new ArrayList<Rythme>();
						    content_rythme=op_rythme.getAllRythme();
						    
							//we store the date of this database in the ArrayLists based on their type.
							for (int i=0; i<content_temp.size(); i++) {
								
								// A record is kept only if its month text equals mois exactly and
								// its year text equals mYear's decimal text. Because mois is
								// zero-padded, the record's month must read like "03" to match.
								if ( ( (content_temp.get(i).get_mois_Date_temperature()).toString().equals(mois) ) && ( (content_temp.get(i).get_annee_Date_temperature()).toString().equals(String.valueOf(mYear) ) ) )
		            			{
		            				// Date and value are appended together, so the two lists keep
		            				// the same length and stay index-aligned. The table builders
		            				// rely on this when they read both lists with one index.
		            				date_temperature.add(content_temp.get(i).getDate_temperature());
			            	    	valeur_temperature.add(Double.valueOf(content_temp.get(i).getValeur_temperature()));
		            			}

							}
							
							// Same month-and-year filter for tension records, feeding date_tension
							// and valeur_tension.
							for(int i=0; i<content_tension.size(); i++)
							{
								  if ( ( (content_tension.get(i).get_mois_Date_tension()).toString().equals(mois) ) && ( (content_tension.get(i).get_annee_Date_tension()).toString().equals(String.valueOf(mYear) ) ) )
		            			{
		            				date_tension.add(content_tension.get(i).getDate_tension());
			            	    	valeur_tension.add(Double.valueOf(content_tension.get(i).getValeur_tension()));
		            			}
							}
							
							// Same filter for heart-rhythm records.
							for(int i=0; i<content_rythme.size(); i++)
							{
								  if ( ( (content_rythme.get(i).get_mois_Date_rythme()).toString().equals(mois) ) && ( (content_rythme.get(i).get_annee_Date_rythme()).toString().equals(String.valueOf(mYear) ) ) )
		            			{
		            				date_rythme.add(content_rythme.get(i).getDate_rythme());
			            	    	valeur_rythme.add(Double.valueOf(content_rythme.get(i).getValeur_rythme()));
		            			}
							}
							
							// Same filter for weight records.
							for(int i=0; i<content_poids.size(); i++)
							{
								  if ( ( (content_poids.get(i).get_mois_Date_poids()).toString().equals(mois )) && ( (content_poids.get(i).get_annee_Date_poids()).toString().equals(String.valueOf(mYear) ) ) )
								  {
		            				date_poids.add(content_poids.get(i).getDate_poids());
			            	    	valeur_poids.add(Double.valueOf(content_poids.get(i).getValeur_poids()));
								  }
							}

							
							// The checkbox dialog is inflated from its own layout; the OK handler
							// later reads the boxes from this same view.
							final LayoutInflater inflater=LayoutInflater.from(Date_graphe_activity.this);
							 final View  alertDialogView = inflater.inflate(R.layout.extraction_detail,null);
							final AlertDialog.Builder bd= new AlertDialog.Builder(Date_graphe_activity.this);
						    bd.setView(alertDialogView);
						    CheckBox chek_temp = (CheckBox)alertDialogView.findViewById(R.id.Check_temp);
					        CheckBox chek_tension = (CheckBox)alertDialogView.findViewById(R.id.Check_tension);
					        CheckBox chek_poids = (CheckBox)alertDialogView.findViewById(R.id.Check_poids);
					        CheckBox chek_rythme = (CheckBox)alertDialogView.findViewById(R.id.Check_rythme);
					        CheckBox chek_donnees = (CheckBox)alertDialogView.findViewById(R.id.Check_tous);
					        
					        // The four per-measure boxes are shown and the all-data box is hidden,
					        // so only individual measures can be chosen in this dialog.
					        chek_temp.setVisibility(View.VISIBLE);
					        chek_tension.setVisibility(View.VISIBLE);
					        chek_poids.setVisibility(View.VISIBLE);
					        chek_rythme.setVisibility(View.VISIBLE);
					        chek_donnees.setVisibility(View.GONE);
							// Registered in the negative-button slot with the label OK; this
							// handler does all the exporting once the dialog is confirmed.
							bd.setNegativeButton("OK", new DialogInterface.OnClickListener() {
							    @Override
							    @SuppressLint("SdCardPath")
							    public void onClick(DialogInterface dialog, int id) 
							    {
							    	 
							    	 // Fetched again from the dialog view so the check states are
							    	 // read at the moment OK is pressed.
							    	 CheckBox chek_temp = (CheckBox)alertDialogView.findViewById(R.id.Check_temp);
								     CheckBox chek_tension = (CheckBox)alertDialogView.findViewById(R.id.Check_tension);
								     CheckBox chek_poids = (CheckBox)alertDialogView.findViewById(R.id.Check_poids);
								     CheckBox chek_rythme = (CheckBox)alertDialogView.findViewById(R.id.Check_rythme);
									 // Each checked box is handled in its own block. Ticking
									 // several boxes therefore produces several files and several
									 // follow-up prompts, and an exception in one block is caught
									 // there while the later blocks still run.
									 if(chek_temp.isChecked())
									 {
										 final
										String TAG = null;                 
							                Log.i(TAG, "extraire dd");
							                try {
							                    Log.i(TAG, "ici 2");
							                    Document document = new Document();
							                    
							                    // For month "03" the name is "Temperature 03-" plus
							                    // the year and ".pdf", saved directly in the
							                    // external storage root; this name has a space after
							                    // the measure word, the other three do not.
							                    FILETemp=Environment.getExternalStorageDirectory() + File.separator + "Temperature " + mois + "-" + String.valueOf(mYear)+".pdf";
							                    
							                    // The writer must be attached before document.open
							                    // so that everything added afterwards goes to this
							                    // stream. A path that cannot be opened throws here
							                    // and lands in the catch.
							                    PdfWriter.getInstance(document, new FileOutputStream(FILETemp));
							                    Log.i(TAG, "ici 3");
							                    document.open();
							                    document.addTitle("My first PDF");
							                    // Order matters: metadata first, then the title
							                    // page, which ends with a page break, then the
							                    // measure chapter; close finishes the file.
							                    addMetaData(document);
					                    		addTitlePage(document);
					                    		addContentTemperature(document);
					                    		document.close();
					    			        // The send prompt is built only after close returns,
					    			        // so it appears only when the file was written without
					    			        // an exception. setCancelable(false) below forces the
					    			        // user to pick Oui or Non.
					    			        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Date_graphe_activity.this);
										    // set title
										    alertDialogBuilder.setTitle("Information");
										    // set dialog message
										    alertDialogBuilder
										        .setMessage("Voulez-vous envoyer ce fichier au docteur")
										        .setCancelable(false)
										        .setNegativeButton("Non",new DialogInterface.OnClickListener() {
										            public void onClick(DialogInterface dialog,int id) {
										            	
										                dialog.cancel();
										            }
										        });
										    alertDialogBuilder.setPositiveButton("Oui",
										    	      new DialogInterface.OnClickListener() {
										    	          public void onClick(DialogInterface dialog,int which) {
									    	            	  // Code 1 identifies temperature in the extra named
									    	            	  // "fichier"; the tension, rythme and poids blocks
									    	            	  // pass 2, 3 and 4.
									    	            	  int choix=1;

									    	            	  Intent inte= new Intent(Date_graphe_activity.this, List_doc_pdf.class);
									    	            	  inte.putExtra("fichier",choix);

									    	            	  startActivity(inte);
										    	        	  
										    	          }
									    	          });
									        // create alert dialog
									        AlertDialog alertDialog = alertDialogBuilder.create();
									        // show it
									        alertDialog.show();
							            } catch (Exception e) {
							                // Any failure while creating, writing or closing the
							                // PDF shows this toast instead of the send prompt.
							                e.printStackTrace();
							                Toast.makeText(Date_graphe_activity.this, "Echec de l'extraction", Toast.LENGTH_LONG).show();
							            }
									 }
									 // Tension export: the same steps as the temperature block,
									 // with its own path field, chapter and code.
									 if(chek_tension.isChecked())
									 {
										 final
										String TAG = null;                 
							                Log.i(TAG, "extraire dd");
							                try {
							                    Log.i(TAG, "ici 2");
							                    Document document = new Document();
							                    
							                    // Name is "Tension" followed directly by the month,
							                    // a dash, the year and ".pdf".
							                    FILETension=Environment.getExternalStorageDirectory() + File.separator + "Tension" + mois + "-" + String.valueOf(mYear)+".pdf";
							                    
							                    PdfWriter.getInstance(document, new FileOutputStream(FILETension));
							                    
							                    Log.i(TAG, "ici 3");
							                    document.open();
							                    document.addTitle("My first PDF");
							                    addMetaData(document);
					                    		addTitlePage(document);
					                    		addContentTension(document);
					                    		document.close();
					    			        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Date_graphe_activity.this);
										    // set title
										    alertDialogBuilder.setTitle("Information");
										    // set dialog message
										    alertDialogBuilder
										        .setMessage("Voulez-vous envoyer ce fichier au docteur")
										        .setCancelable(false)
										        .setNegativeButton("Non",new DialogInterface.OnClickListener() {
										            public void onClick(DialogInterface dialog,int id) {
										            	
										                dialog.cancel();
										            }
										        });
										    alertDialogBuilder.setPositiveButton("Oui",
										    	      new DialogInterface.OnClickListener() {
										    	          public void onClick(DialogInterface dialog,int which) {
									    	            	  // Code 2 identifies tension.
									    	            	  int choix=2;

									    	            	  Intent i= new Intent(Date_graphe_activity.this, List_doc_pdf.class);
									    	            	  i.putExtra("fichier",choix);
									    	            	  startActivity(i);
										    	        	  
										    	          }
									    	          });
									        // create alert dialog
									        AlertDialog alertDialog = alertDialogBuilder.create();
									        // show it
									        alertDialog.show();
							            } catch (Exception e) {
							                e.printStackTrace();
							                Toast.makeText(Date_graphe_activity.this, "Echec de l'extraction", Toast.LENGTH_LONG).show();
							            }
									 }
									 // Heart-rhythm export, same steps; it runs third here
									 // although its chapter number is 4.
									 if(chek_rythme.isChecked())
									 {
										 final
										String TAG = null;                 
							                Log.i(TAG, "extraire dd");
							                try {
							                    Log.i(TAG, "ici 2");
							                    Document document = new Document();
							                    
							                    // Name is "Rythme" followed directly by the month, a
							                    // dash, the year and ".pdf".
							                    FILERythme=Environment.getExternalStorageDirectory() + File.separator + "Rythme" + mois + "-" + String.valueOf(mYear)+".pdf";
							                    
							                    PdfWriter.getInstance(document, new FileOutputStream(FILERythme));
							                    
							                    Log.i(TAG, "ici 3");
							                    document.open();
							                    document.addTitle("My first PDF");
							                    addMetaData(document);
					                    		addTitlePage(document);
					                    		addContentRythme(document);
					                    		document.close();
					    			        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Date_graphe_activity.this);
										    // set title
										    alertDialogBuilder.setTitle("Information");
										    // set dialog message
										    alertDialogBuilder
										        .setMessage("Voulez-vous envoyer ce fichier au docteur")
										        .setCancelable(false)
										        .setNegativeButton("Non",new DialogInterface.OnClickListener() {
										            public void onClick(DialogInterface dialog,int id) {
										            	
										                dialog.cancel();
										            }
										        });
										    alertDialogBuilder.setPositiveButton("Oui",
										    	      new DialogInterface.OnClickListener() {
										    	          public void onClick(DialogInterface dialog,int which) {
									    	            	  // Code 3 identifies rythme.
									    	            	  int choix=3;

									    	            	  Intent i= new Intent(Date_graphe_activity.this, List_doc_pdf.class);
									    	            	  i.putExtra("fichier",choix);
									    	            	  startActivity(i);
										    	        	  
										    	          }
									    	          });
									        // create alert dialog
									        AlertDialog alertDialog = alertDialogBuilder.create();
									        // show it
									        alertDialog.show();
							            } catch (Exception e) {
							                e.printStackTrace();
							                Toast.makeText(Date_graphe_activity.this, "Echec de l'extraction", Toast.LENGTH_LONG).show();
							            }
									 }
									 // Weight export, same steps as the blocks above.
									 if(chek_poids.isChecked())
									 {
										 final
										String TAG = null;                 
							                Log.i(TAG, "extraire dd");
							                try {
							                    Log.i(TAG, "ici 2");
							                    Document document = new Document();
							                    
							                    // Name is "Poids" followed directly by the month, a
							                    // dash, the year and ".pdf".
							                    FILEPoids=Environment.getExternalStorageDirectory() + File.separator + "Poids" + mois + "-" + String.valueOf(mYear)+".pdf";
							                    
							                    PdfWriter.getInstance(document, new FileOutputStream(FILEPoids));
							                    
							                    Log.i(TAG, "ici 3");
							                    document.open();
							                    document.addTitle("My first PDF");
							                    addMetaData(document);
					                    		addTitlePage(document);
					                    		addContentPoids(document);
					                    		document.close();
					    			        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Date_graphe_activity.this);
										    // set title
										    alertDialogBuilder.setTitle("Information");
										    // set dialog message
										    alertDialogBuilder
										        .setMessage("Voulez-vous envoyer ce fichier au docteur")
										        .setCancelable(false)
										        .setNegativeButton("Non",new DialogInterface.OnClickListener() {
										            public void onClick(DialogInterface dialog,int id) {
										            	
										                dialog.cancel();
										            }
										        });
										    alertDialogBuilder.setPositiveButton("Oui",
										    	      new DialogInterface.OnClickListener() {
										    	          public void onClick(DialogInterface dialog,int which) {
									    	            	  // Code 4 identifies poids.
									    	            	  int choix=4;

									    	            	  Intent i= new Intent(Date_graphe_activity.this, List_doc_pdf.class);
									    	            	  i.putExtra("fichier",choix);

									    	            	  startActivity(i);
										    	        	  
										    	          }
									    	          });
									        // create alert dialog
									        AlertDialog alertDialog = alertDialogBuilder.create();
									        // show it
									        alertDialog.show();
							            } catch (Exception e) {
							                e.printStackTrace();
							                Toast.makeText(Date_graphe_activity.this, "Echec de l'extraction", Toast.LENGTH_LONG).show();
							            }
									 }
							    	 
								     
							    	
							    }
							  });
							// Shows the checkbox dialog; nothing is written until its OK button is
							// pressed.
							bd.create().show();
							  
							
			    
		                    
		            
		            
			}
		});	
	}
	
	
	
	/////////////////////////////////ajouter metadata////////////////////////////
	 private static void addMetaData(Document document) {
		    // Sets the PDF document-info fields. Each export block calls this after document.open,
		    // before any content is added.
		    document.addTitle("My first PDF");
		    document.addSubject("Using iText");
		    document.addKeywords("Java, PDF, iText");
		    document.addAuthor("Alex Martin");
		    document.addCreator("Alex Martin");
		  }
	////////////////////////////////////////////////////////////////////	
	 private static void addTitlePage(Document document)
		      throws DocumentException {
		    // Builds one preface paragraph: a heading, a line with the JVM user.name property and
		    // the current time, a three-line gap, a description and an eight-line gap. It is added
		    // as a single element, and then a new page is forced so that the data chapter starts
		    // on page two.
		    Paragraph preface = new Paragraph();
		    // Lets write a big header
		    preface.add(new Paragraph("Extraction à partir du MedCare", catFont));

		    // Will create: Report generated by: _name, _date
		    preface.add(new Paragraph("Report generated by: " + System.getProperty("user.name") + ", " + new Date(), smallBold));
		    addEmptyLine(preface, 3);
		    preface.add(new Paragraph("Ce simple fichier contient une liste des données insérées par le patient en utlisant l'application MedCare", smallBold));

		    addEmptyLine(preface, 8);

		    document.add(preface);
		    // Start a new page
		    document.newPage();
		  }
	////////////////////////////////////////////////////////////
	private static void addContentTemperature(Document document)
		      throws DocumentException {
		    // Wraps the temperature data in a chapter numbered 1, and iText prints that number
		    // before the title. Each exported file holds only this one chapter.
		    Anchor anchor = new Anchor("Les Valeurs du Température", catFont);
		    anchor.setName("ESTIMATING APP");

		    // Second parameter is the number of the chapter
		    Chapter catPart = new Chapter(new Paragraph(anchor), 1);

		    // Five blank lines separate the chapter heading from the data.
		    Paragraph subPara = new Paragraph();
		    
		    //ajouter les données
		    addEmptyLine(subPara, 5);
		    catPart.add(subPara);
		    // An empty filter result gives a sentence instead of a table, so a PDF is still
		    // produced for a month with no readings.
		    if(date_temperature.size()==0)
		    {
		    	Paragraph subPara2 = new Paragraph();
		    	subPara2.add("Vous n'avez pas insérer des données pour la Temperature");
		    	catPart.add(subPara2);
		    }else
		    {
		    	createTableTemperature(catPart);
		    }

		    // Now add all this to the document
		    document.add(catPart);
		    // Next section
		    anchor = new Anchor("Second Chapter", catFont);
		    anchor.setName("Second Chapter");
		    
	}
	////////////////////////////////////////////////////////////////
	private static void addContentTension(Document document)
		      throws DocumentException {
		    // Tension chapter, numbered 2; the same layout as the temperature chapter, reading the
		    // tension lists.
		    Anchor anchor = new Anchor("Les Valeurs du Tension", catFont);
		    anchor.setName("ESTIMATING APP");

		    // Second parameter is the number of the chapter
		    Chapter catPart = new Chapter(new Paragraph(anchor), 2);

		    Paragraph subPara = new Paragraph();
		    
		    //ajouter les données
		    addEmptyLine(subPara, 5);
		    catPart.add(subPara);
		    // No tension readings for the month gives a sentence instead of a table.
		    if(date_tension.size()==0)
		    {
		    	Paragraph subPara2 = new Paragraph();
		    	subPara2.add("Vous n'avez pas insérer des données pour la Tension");
		    	catPart.add(subPara2);
		    }else
		    {
		    	createTableTension(catPart);
		    }

		    // Now add all this to the document
		    document.add(catPart);
		    // Next section
		    anchor = new Anchor("Second Chapter", catFont);
		    anchor.setName("Second Chapter");
		    
	}
	   //////////////////////////////////////////////////////////////////	
	 private static void addContentPoids(Document document)
		      throws DocumentException {
		    // Weight chapter, numbered 3; the same layout, reading the weight lists.
		    Anchor anchor = new Anchor("Les valeurs du Poids", catFont);
		    anchor.setName("ESTIMATING APP");

		    // Second parameter is the number of the chapter
		    Chapter catPart = new Chapter(new Paragraph(anchor), 3);

		    Paragraph subPara = new Paragraph();
		    
		    //ajouter les données
		    addEmptyLine(subPara, 5);
		    catPart.add(subPara);
		    // No weight readings for the month gives a sentence instead of a table.
		    if(date_poids.size()==0)
		    {
		    	Paragraph subPara2 = new Paragraph();
		    	subPara2.add("Vous n'avez pas insérer des données pour le Poids");
		    	catPart.add(subPara2);
		    }else
		    {
		    	createTablePoids(catPart);
		    }

		    // Now add all this to the document
		    document.add(catPart);
		    // Next section
		    anchor = new Anchor("Second Chapter", catFont);
		    anchor.setName("Second Chapter");
		    
	}
	 
	 ///////////////////////////////////////////////////////////////
	 private static void addContentRythme(Document document)
		      throws DocumentException {
		    // Heart-rhythm chapter, numbered 4; the same layout, reading the rythme lists.
		    Anchor anchor = new Anchor("Les valeurs du Rythme Cardiaque", catFont);
		    anchor.setName("ESTIMATING APP");

		    // Second parameter is the number of the chapter
		    Chapter catPart = new Chapter(new Paragraph(anchor), 4);

		    Paragraph subPara = new Paragraph();
		    
		    //ajouter les données
		    addEmptyLine(subPara, 5);
		    catPart.add(subPara);
		    // No rhythm readings for the month gives a sentence instead of a table.
		    if(date_rythme.size()==0)
		    {
		    	Paragraph subPara2 = new Paragraph();
		    	subPara2.add("Vous n'avez pas insérer des données pour le Rythme Cardiaque");
		    	catPart.add(subPara2);
		    }else
		    {
		    	createTableRythme(catPart);
		    }

		    // Now add all this to the document
		    document.add(catPart);
		    // Next section
		    anchor = new Anchor("Second Chapter", catFont);
		    anchor.setName("Second Chapter");
		    
	}


	 ///////////////////////////////////////////////////////////////////

	private static void createTableTemperature(Section subCatPart)
		      throws BadElementException {
		    // Two columns: iText fills cells left to right and starts a new row after the second
		    // cell, so each loop pass below makes exactly one row.
		    PdfPTable table = new PdfPTable(2);

		    PdfPCell c1 = new PdfPCell(new Phrase("Date Temperature:"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);

		    c1 = new PdfPCell(new Phrase("Valeur de Temperature"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);
		    // The first row is the header; setHeaderRows(1) repeats it at the top of each page
		    // that the table spans.
		    table.setHeaderRows(1);

		    // Reads the date and the value at the same index. A value of 37.5 prints as "37.5",
		    // and a whole value like 70 prints as "70.0" because it is a Double.
		    for(int i=0; i<date_temperature.size(); i++)
		    {
		    	table.addCell(date_temperature.get(i));
			    table.addCell(String.valueOf(valeur_temperature.get(i)));
		    }
		    
		    // The table becomes part of the section passed in and reaches the PDF when the caller
		    // adds that chapter to the document.
		    subCatPart.add(table);

		  }
	 
	 
	 private static void createTableRythme(Section subCatPart)
		      throws BadElementException {
		    // Same two-column layout for heart-rhythm readings.
		    PdfPTable table = new PdfPTable(2);

		    PdfPCell c1 = new PdfPCell(new Phrase("Date Rythme:"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);

		    c1 = new PdfPCell(new Phrase("Valeur de Rythme"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);
		    table.setHeaderRows(1);

		    // One row per filtered rhythm reading, with the date and value taken at the same
		    // index.
		    for(int i=0; i<date_rythme.size(); i++)
		    {
		    	table.addCell(date_rythme.get(i));
			    table.addCell(String.valueOf(valeur_rythme.get(i)));
		    }
		    
		    subCatPart.add(table);

		  }
	 
	 
	 private static void createTablePoids(Section subCatPart)
		      throws BadElementException {
		    // Same two-column layout for weight readings.
		    PdfPTable table = new PdfPTable(2);

		    PdfPCell c1 = new PdfPCell(new Phrase("Date Poids:"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);

		    c1 = new PdfPCell(new Phrase("Valeur du Poids"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);
		    table.setHeaderRows(1);

		    // One row per filtered weight reading.
		    for(int i=0; i<date_poids.size(); i++)
		    {
		    	table.addCell(date_poids.get(i));
			    table.addCell(String.valueOf(valeur_poids.get(i)));
		    }
		    
		    subCatPart.add(table);

		  }
	 
	 
	 private static void createTableTension(Section subCatPart)
		      throws BadElementException {
		    // Same two-column layout for tension readings.
		    PdfPTable table = new PdfPTable(2);

		    PdfPCell c1 = new PdfPCell(new Phrase("Date Tension:"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);

		    c1 = new PdfPCell(new Phrase("Valeur de Tension"));
		    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		    table.addCell(c1);
		    table.setHeaderRows(1);

		    // One row per filtered tension reading.
		    for(int i=0; i<date_tension.size(); i++)
		    {
		    	table.addCell(date_tension.get(i));
			    table.addCell(String.valueOf(valeur_tension.get(i)));
		    }
		    
		    subCatPart.add(table);

		  }
	 
	 

		  private static void createList(Section subCatPart) {
		    // Numbered list (first flag true), not lettered (second flag false), with a 10-point
		    // symbol indent and three fixed items.
		    List list = new List(true, false, 10);
		    list.add(new ListItem("First point"));
		    list.add(new ListItem("Second point"));
		    list.add(new ListItem("Third point"));
		    subCatPart.add(list);
		  }

		  private static void addEmptyLine(Paragraph paragraph, int number) {
		    // Each pass adds a paragraph holding a single space, which renders as one blank line;
		    // a number of 0 or less adds nothing.
		    for (int i = 0; i < number; i++) {
		      paragraph.add(new Paragraph(" "));
		    }
		  }
	
}
