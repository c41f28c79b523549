/*
 * Lets the user pick a day on a DatePicker, then either open the management screen for that day or
 * see the health readings stored for it. The open button formats the picked day as dd/MM/yyyy and
 * compares it field by field with today's date. A future day gets an error dialog; any other day
 * starts Calendrier_gestion with the date as the "date" extra. The info button looks that same day
 * up in four record stores (temperature, tension, rythme, poids) and hands InfoActivity a
 * four-slot array of matching values. Both screens are started for a result under
 * PICK_DATE_REQUEST, and onActivityResult can move the DatePicker to a date sent back.
 */
package com.privaza.controlhealth.calendrier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.privaza.controlhealth.calendrier.dossierperso.OpPoids;
import com.privaza.controlhealth.calendrier.dossierperso.OpRythme;
import com.privaza.controlhealth.calendrier.dossierperso.OpTemperature;
import com.privaza.controlhealth.calendrier.dossierperso.OpTension;
import com.privaza.controlhealth.calendrier.dossierperso.Poid;
import com.privaza.controlhealth.calendrier.dossierperso.Rythme;
import com.privaza.controlhealth.calendrier.dossierperso.Temperature;
import com.privaza.controlhealth.calendrier.dossierperso.Tension;
import com.privaza.controlhealthh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarViewSampleActivity extends Activity {
    final Context context = this;

    static final int DATE_DIALOG_ID = 0;
    static final int PICK_DATE_REQUEST = 1;
    /**
     * Four record helpers, one per kind of reading, each given its own database file name and
     * version 1; they are built with the activity as context when the instance is created, and are
     * only opened in the info click handler.
     */
    OpTemperature op_temp = new OpTemperature(this,"Temperature.db",1);
    OpTension op_tension = new OpTension(this,"Tension.db",1);
    OpRythme op_rythme = new OpRythme(this,"Rythme.db",1);
    OpPoids op_poids = new OpPoids(this,"Poids.db",1);


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);


        final Button openButton = (Button) findViewById(R.id.openButton);
        final Button showinfo = (Button) findViewById(R.id.showinfo);

        // Checks the picked day against today before leaving the screen, so a day later than today
        // never reaches Calendrier_gestion.
        openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            DatePicker dp= (DatePicker) findViewById(R.id.DatePicker_choix_courbe);

            Intent intent = new Intent(v.getContext(), Calendrier_gestion.class);


            // debut test date

            String jour, mois, annee, date;
            String text_jour, text_mois, text_annee;
            int select_jour, select_mois, select_annee;
            int val_jour, val_mois, val_annee;
            // Format de la date sélectionnée par l'user //

            jour = String.valueOf(dp.getDayOfMonth());
            // Pads a single-digit day with a leading zero so the day always takes two characters;
            // for example day 5 becomes "05" and day 12 stays "12".
            if ((jour.equals("1")) || (jour.equals("2")) || (jour.equals("2")) || (jour.equals("3")) || (jour.equals("4")) || (jour.equals("5")) || (jour.equals("6")) || (jour.equals("7")) || (jour.equals("8")) || (jour.equals("9")))

                jour = "0" + String.valueOf(dp.getDayOfMonth());

            // DatePicker months run from 0 to 11, so one is added before padding; month index 2
            // gives "3", then "03".
            mois = String.valueOf(dp.getMonth()+1);

            if ((mois.equals("1")) || (mois.equals("2")) || (mois.equals("2")) || (mois.equals("3")) || (mois.equals("4")) || (mois.equals("5")) || (mois.equals("6")) || (mois.equals("7")) || (mois.equals("8")) || (mois.equals("9")))
                mois = "0" + String.valueOf(dp.getMonth()+1);


            annee = String.valueOf(dp.getYear());
            // The fixed-width dd/MM/yyyy layout is what the substrings below rely on: with a
            // four-digit year, characters 0-1 hold the day, 3-4 the month and 6-9 the year, so
            // "05/03/" followed by the year yields day 5 and month 3.
            date = String.valueOf(jour) + "/" + mois + "/" + annee;

            // Récupération de la date sur forme de String au format "dd/MM/yyyy" //

            text_jour = date.substring(0, 2);
            text_mois = date.substring(3, 5);
            text_annee = date.substring(6, 10);

            // Récuperation des entiers //

            select_jour = Integer.parseInt(text_jour); // jour choisi par l'user //
            select_mois = Integer.parseInt(text_mois); // mois choisi par l'user //
            select_annee = Integer.parseInt(text_annee); // année choisi par l'user //

            // Format de la date du jour //
            SimpleDateFormat dfDate_day = new SimpleDateFormat("dd/MM/yyyy");
            String dt;
            // Today's date is formatted in the same dd/MM/yyyy layout, so the same substring
            // offsets pull out today's day, month and year for the comparison.
            Calendar c = Calendar.getInstance(); //date d'aujourd'hui//
            dt = dfDate_day.format(c.getTime());

            text_jour = dt.substring(0, 2);
            text_mois = dt.substring(3, 5);
            text_annee = dt.substring(6, 10);

            // Récuperation des entiers //

            val_jour = Integer.parseInt(text_jour);
            val_mois = Integer.parseInt(text_mois);
            val_annee = Integer.parseInt(text_annee);


            //===== Vérification de la validité de la date choisie par l'user =====//


            //=====Controle si une date future a été sélectionnée par l'user=====//
            if (select_annee > val_annee) {

                // A later year is refused whatever the month and day; the dialog cannot be
                // dismissed by back or by an outside touch, only by its OK button, which just
                // closes it and leaves the user on this screen to pick again.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("Date invalide");
                alertDialogBuilder
                        .setMessage("appuyer sur OK pour choisir une autre date!")
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }



            else if ((select_annee == val_annee) && (select_mois > val_mois))

            {
                // Same year but a later month is also in the future, for example month 07 picked
                // while today is in month 04.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("Date invalide");
                alertDialogBuilder
                        .setMessage("appuyer sur OK pour choisir une autre date!")
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }



            else if ((select_annee == val_annee) && (select_mois == val_mois) && (select_jour > val_jour)) {

                // Same year and month with a later day is the last future case; every date that
                // gets past these three checks is today or earlier.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("Date invalide");
                alertDialogBuilder
                        .setMessage("appuyer sur OK pour choisir une autre date!")
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }

            else if ((select_annee < val_annee)) {

                // Any earlier year is valid regardless of month and day, so the padded dd/MM/yyyy
                // string goes to Calendrier_gestion as the "date" extra.
                intent.putExtra("date", date);
                startActivityForResult(intent, PICK_DATE_REQUEST);
            }
            else if ((select_annee == val_annee) && (select_mois < val_mois)) // date valide //

            {
                // An earlier month in the current year is valid whatever the day.
                intent.putExtra("date", date);
                startActivityForResult(intent,PICK_DATE_REQUEST);
            }
            else if ((select_annee == val_annee) && (select_mois == val_mois) && (select_jour <= val_jour)) {
                // Same month with a day up to and including today's, so today itself is accepted.
                intent.putExtra("date", date);
                startActivityForResult(intent,PICK_DATE_REQUEST);

            }

            }
        });

        showinfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatePicker dp= (DatePicker) findViewById(R.id.DatePicker_choix_courbe);

                // All four stores are opened before any of their lists is read below.
                op_temp.open();
                op_tension.open();
                op_rythme.open();
                op_poids.open();

                 String jour, mois, result_date;
                // Format de la date sélectionnée par l'user //

                 jour = String.valueOf(dp.getDayOfMonth());
                // Day and month are padded exactly as in the open handler, so the lookup key has
                // the same dd/MM/yyyy layout as the date that handler sends on.
                if ((jour.equals("1")) || (jour.equals("2")) || (jour.equals("2")) || (jour.equals("3")) || (jour.equals("4")) || (jour.equals("5")) || (jour.equals("6")) || (jour.equals("7")) || (jour.equals("8")) || (jour.equals("9")))
                    jour = "0" + String.valueOf(dp.getDayOfMonth());
               mois = String.valueOf(dp.getMonth()+1);
                if ((mois.equals("1")) || (mois.equals("2")) || (mois.equals("2")) || (mois.equals("3")) || (mois.equals("4")) || (mois.equals("5")) || (mois.equals("6")) || (mois.equals("7")) || (mois.equals("8")) || (mois.equals("9")))
                    mois = "0" + String.valueOf(dp.getMonth()+1);
                List<Temperature> content_temp = new ArrayList<Temperature>();
                content_temp = op_temp.getAllTemperature();
                Intent i = new Intent(v.getContext(), InfoActivity.class);
                String [] date = new String [content_temp.size()];
                // The year is appended straight from the DatePicker; each record's date string is
                // compared with this key using equals, so a match needs exactly the same
                // characters.
                result_date=jour+"/"+mois+"/"+dp.getYear();
                String val_date2=result_date;
                List<Tension> content_tension = new ArrayList<Tension>();
                content_tension = op_tension.getAllTension(); //Recuperer la liste des tensions//
                String [] date_tension = new String [content_tension.size()];

                List<Rythme> content_rythme = new ArrayList<Rythme>();
                content_rythme = op_rythme.getAllRythme(); //Recuperer la liste des rythmes//
                String [] date_rythme = new String [content_rythme.size()];

                List<Poid> content_poids = new ArrayList<Poid>();
                content_poids = op_poids.getAllPoids(); //Recuperer la liste des poids//
                String [] date_poids = new String [content_poids.size()];

                // One slot per reading kind: 0 temperature, 1 tension, 2 rythme, 3 poids; a slot
                // stays null when no record carries the picked date.
                String valeur[]=new String[4];

                // Each record's date is copied into an array of the same length, index for index
                // with the list, so the scan below reads the value from the same position in the
                // list.
                for ( int o =0;o<date.length;o++)
                {
                    date[o]=content_temp.get(o).getDate_temperature();
                    Log.i(null,date[o]);

                }
                for (int l=0;l<date.length;l++)
                {
                    // The scan does not stop at the first match, so when several temperature
                    // records share the date, the last one in the list ends up in the slot.
                    if(date[l].toString().equals(val_date2.toString())){
                        valeur[0]=String.valueOf(content_temp.get(l).getValeur_temperature());

                    }
                }

                // Tension, rythme and poids repeat the same copy-then-scan pattern, filling slots
                // 1, 2 and 3.
                for ( int o =0;o<date_tension.length;o++)
                {
                    date_tension[o]=content_tension.get(o).getDate_tension();
                    Log.i(null,date_tension[o]);

                }
                for (int l=0;l<date_tension.length;l++)
                {
                    if(date_tension[l].toString().equals(val_date2.toString())){
                        valeur[1]=String.valueOf(content_tension.get(l).getValeur_tension());

                    }
                }

                for ( int o =0;o<date_rythme.length;o++)
                {
                    date_rythme[o]=content_rythme.get(o).getDate_rythme();
                    Log.i(null,date_rythme[o]);

                }
                for (int l=0;l<date_rythme.length;l++)
                {
                    if(date_rythme[l].toString().equals(val_date2.toString())){
                        valeur[2]=String.valueOf(content_rythme.get(l).getValeur_rythme());

                    }
                }

                for ( int o =0;o<date_poids.length;o++)
                {
                    date_poids[o]=content_poids.get(o).getDate_poids();
                    Log.i(null,date_poids[o]);

                }
                for (int l=0;l<date_poids.length;l++)
                {
                    if(date_poids[l].toString().equals(val_date2.toString())){
                        valeur[3]=String.valueOf(content_poids.get(l).getValeur_poids());

                    }
                }

                // The array goes to InfoActivity even when every slot is null; that screen decides
                // what to display.
                i.putExtra("valeur",valeur);
                startActivityForResult(i,PICK_DATE_REQUEST);



            }
        });
    }

    /**
     * Both buttons start their screens under PICK_DATE_REQUEST; on RESULT_OK the returned "date"
     * extra is shown in a toast, then split on "-" into three parts passed to updateDate as year,
     * month and day. The returned string must therefore be dash-separated in that order, with the
     * month as the DatePicker counts it (0 to 11).
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_DATE_REQUEST) {

            if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(),data.getStringExtra("date"), Toast.LENGTH_SHORT).show();
                String tst=data.getStringExtra("date");
                String [] s=tst.split("-");
                DatePicker d = (DatePicker) findViewById(R.id.DatePicker_choix_courbe);
                d.updateDate( Integer.parseInt(s[0]),Integer.parseInt(s[1]), Integer.parseInt(s[2]));
            }
        }

    }

    }
