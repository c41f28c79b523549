/*
 * Lists the stored medicaments and lets the user view, edit or delete each one together with its
 * prescription and intake schedule. onCreate fills a ListView from the medicament store and wires
 * every handler: a short click shows a read-only detail dialog, and a long click shows an edit
 * dialog. Each handler first resolves the medicament's code from its name and type, then reads the
 * prescription and intake rows for that code through OpPrescription and OpPrendre. Values read
 * from storage pass through static fields (list_int, date_debut, temps_rappel,
 * heure_premiere_prise) before they reach the dialog widgets. After any change the activity
 * finishes and relaunches itself, so onCreate rebuilds the list.
 */
package com.privaza.controlhealth.calendrier.medicaments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privaza.controlhealth.principale.MainActivity;
import com.privaza.controlhealthh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The three helpers are built at field initialisation with this activity as context and a database
 * name and version of 1; each handler calls open() on the helpers it uses before querying them.
 */
public class Information_med_activity extends Activity {


    /**
     * Shared scratch slots for the selected prescription, filled by both click handlers before a
     * dialog is built: [0] frequency, [1] number of doses, [2] number of days, [3] time unit, [4]
     * reminder hour, [5] step between intakes.
     */
    public static int[] list_int = new int[6];
    /**
     * Type and name of the row last clicked or long-clicked, taken from the "type" and "nom" keys
     * of that row's map; selection is also returned by get_nom_med.
     */
    public static String type_medicament;
    public static String selection;
    /**
     * Start date, first intake hour and reminder choice ("Avant", "Apres" or "heure meme") copied
     * from the first prescription and intake rows found for the selected code.
     */
    public static String date_debut;
    public static String heure_premiere_prise;
    public static String temps_rappel;
    /**
     * Code of the medicament last long-clicked. The "Supprimer" and "Modifier" buttons read it
     * when pressed, so they act on the row that opened the dialog.
     */
    public static int code_a_chercher;
    /**
     * Dose label derived from the medicament type in the short-click handler. It keeps its
     * previous value, initially null, when the type matches none of the known names.
     */
    String type_dose;
    final Context context=this;
    OpMedicament op_medicament = new OpMedicament(this, "medicaments.db", 1);
    public OpPrescription op_prescription = new OpPrescription(this, "prescription.db", 1);
    public OpPrendre op_prendre = new OpPrendre(this, "prendre.db", 1);

    int pas_entre_prises=0;

    /**
     * One-element array used as the only entry of the dose spinner in the edit dialog; the type
     * spinner listener overwrites element 0 each time a type is picked.
     */
    public String[] type_dose1 = new String[1];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_med_activity);

        // Returns to MainActivity and finishes this activity so it does not stay on the back
        // stack.
        Button btn_home =(Button)findViewById(R.id.Btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(Information_med_activity.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Opens a chooser dialog with two actions: add a medicament, or add a prescription. A
        // prescription can only be added once at least one medicament exists.
        Button ajouter_med_presc = (Button) findViewById(R.id.Btn_Ajouter_med_presc);
        ajouter_med_presc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(Information_med_activity.this);
                View alertDialogView = inflater.inflate(R.layout.gestion_medicament,null);
                AlertDialog.Builder bd =new AlertDialog.Builder(Information_med_activity.this);
                bd.setView(alertDialogView);
                bd.setTitle(" Information Medicaments ");
                Button Btn_ajout_med = (Button) alertDialogView.findViewById(R.id.Btn_ajouter_med);
                Button Btn_ajout_presc = (Button) alertDialogView.findViewById(R.id.Btn_ajouter_presc);
                Btn_ajout_med.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent ajout_med = new Intent(Information_med_activity.this, Ajout_Medicament_activity.class);
                        finish();
                        startActivity(ajout_med);

                    }
                });
                // Checks the medicament store first. With zero medicaments, an information dialog
                // is shown and the activity stays open; otherwise Medicament_gestion is started.
                Btn_ajout_presc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        op_medicament.open();
                        ArrayList<Medicament> content_med = op_medicament.getAllMedicaments();
                        if(content_med.size()==0){

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Information_med_activity.this);
                            alertDialogBuilder.setTitle("Information");
                            alertDialogBuilder
                                    .setMessage("Votre liste des médicamets est vide. Ajouter un Médicament pour ajouter une prescription")
                                    .setCancelable(false)
                                    .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();

                        }
                        else {
                            // finish() is called before startActivity, so this activity is not on
                            // the back stack once Medicament_gestion opens.
                            Intent ajout_presc = new Intent(Information_med_activity.this, Medicament_gestion.class);
                            finish();
                            startActivity(ajout_presc);
                        }

                    }
                });
                AlertDialog alertDialog=bd.create();
                alertDialog.show();
            }
        });


        
        // Final so that the anonymous click listeners below can read back the clicked row's map.
        final ListView list_med = (ListView) findViewById(R.id.lv_medicament);

        op_medicament.open();

        // These two keys tie the three stages together: the map built for each row, the
        // SimpleAdapter binding, and the click handlers, which read "nom" and "type" back by their
        // literal names. Renaming one here without the others breaks the lookup.
        String main_column= "nom";
        String chaine_column= "type";

        ArrayList<Medicament> content_med = op_medicament.getAllMedicaments();

        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

        // Builds one map per stored medicament, in the order returned by getAllMedicaments. With
        // an empty store the list simply shows no rows.
        for (int i=0; i<content_med.size(); i++){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(main_column,content_med.get(i).getNom_med());
            map.put(chaine_column,content_med.get(i).getType_med());
            listItem.add(map);
        }

        // Binds the "nom" value to Tv_nom_med_adapter and the "type" value to Tv_type_med_adapter,
        // pairing the key array and the id array by position.
        SimpleAdapter adapt = new SimpleAdapter(this,
                listItem,
                R.layout.adapter_list_med,
                new String[] { main_column, chaine_column },
                new int[] { R.id.Tv_nom_med_adapter, R.id.Tv_type_med_adapter }
        );

        list_med.setAdapter(adapt);


        // A short click shows a read-only summary of the clicked medicament's prescription. If no
        // prescription exists for it, the user is instead sent to add one.
        list_med.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is the HashMap built for that row above, so the cast matches
                // what was stored.
                HashMap<String, String> map =(HashMap<String, String>) list_med.getItemAtPosition(position);
                selection=map.get("nom");
                type_medicament=map.get("type");

                // Maps the medicament type to the unit shown in the dialog. For example, "Sirop"
                // gives "Cuillère à mesure", and both "Pommade" and "Crème" give "Application".
                // Any other type leaves type_dose as it was.
                if(type_medicament.toString().equals("Comprimé")){
                    type_dose="Comprimé";
                }
                else if(type_medicament.toString().equals("Sirop")){
                    type_dose="Cuillère à mesure";
                }
                else if(type_medicament.toString().equals("Suppositoire")){
                    type_dose="Suppositoire";
                }
                else if(type_medicament.toString().equals("Pommade")){
                    type_dose="Application";
                }
                else if(type_medicament.toString().equals("Crème")){
                    type_dose="Application";
                }
                else if(type_medicament.toString().equals("Aérosol doseur")){
                    type_dose="Bouffée";
                }
                else if(type_medicament.toString().equals("Injection")){
                    type_dose="Injection";
                }
                else if(type_medicament.toString().equals("Collyre")){
                    type_dose="Goutte";
                }

                Log.i(null,"nom selec "+ selection);
                op_prendre.open();
                op_prescription.open();

                // This is a local variable that hides the static field of the same name, so a
                // short click does not change the code the long-click buttons act on.
                int code_a_chercher = op_medicament.fetch_code_medicament(selection, type_medicament );
                Log.i(null, "code " + String.valueOf(code_a_chercher));
                // Both lookups use the resolved code; only the first element of each list is used
                // below.
                ArrayList<Prescription> list =  op_prescription.getAllPrescriptions_selon_code(code_a_chercher);
                ArrayList<Prendre> list_prise = op_prendre.getallPrise_selon_code(code_a_chercher);

                Log.i(null,"size list "+ String.valueOf( list.size()));
                // With no prescription, the only action offered is OK, which finishes this
                // activity and opens Medicament_gestion. The return skips building the detail
                // dialog.
                if(list.size()==0){

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Information");
                    alertDialogBuilder
                            .setMessage("Il faut que vous ajouter une Prescription pour ce Médicament")
                            .setCancelable(false)
                            .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent ajout_presc = new Intent(Information_med_activity.this, Medicament_gestion.class);
                                    finish();
                                    startActivity(ajout_presc);

                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // no prescription to show details for
                    return;

                }

                // Copies the first prescription's values into the shared slots; the detail widgets
                // are filled from those slots further down.
                if (list != null) {

                    //frequence
                    list_int[0] = list.get(0).getFrequence();
                    //nbre doses
                    list_int[1] = list.get(0).getNb_doses();
                    //nbre jours
                    list_int[2] = list.get(0).getNbre_jours();
                    //unite_temps
                    list_int[3] = list.get(0).getUnite_temps();
                    //rappel_med
                    list_int[4]= list.get(0).getRappel_med();

                    date_debut = list.get(0).getDate_debut();

                    temps_rappel = list.get(0).getPremier_rappel_med();

                }


                // Takes the step between intakes and the first intake hour from the first intake
                // row for the same code.
                if(list_prise!=null){

                    list_int[5]=list_prise.get(0).getPas_entre_prises();
                    heure_premiere_prise=list_prise.get(0).getHeure_premier_prise();

                }


                // The detail layout holds the reminder-hour and step-between-intakes rows; they
                // are made visible further down only under the conditions checked there.
                LayoutInflater inflater = LayoutInflater.from(Information_med_activity.this);
                View alertDialogView = inflater.inflate(R.layout.detail_med,null);
                AlertDialog.Builder bd =new AlertDialog.Builder(Information_med_activity.this);
                bd.setView(alertDialogView);

                final TextView Edt_type_med_presc = (TextView) alertDialogView.findViewById(R.id.Edt_type_med_presc_detail);
                final TextView Edt_frequence_presc = (TextView) alertDialogView.findViewById(R.id.Edt_frequence_doses_med_detail);
                final TextView Edt_unite_temps_presc = (TextView) alertDialogView.findViewById(R.id.Edt_unite_temps_med_detail);
                final TextView Edt_nbre_jours_presc = (TextView) alertDialogView.findViewById(R.id.Edt_nbre_jours_med_detail);
                final TextView Edt_nbre_doses_presc = (TextView) alertDialogView.findViewById(R.id.Edt_nbre_doses_med_detail);
                final TextView Edt_date_debut_presc = (TextView) alertDialogView.findViewById(R.id.Edt_date_debut_med_detail);
                final TextView Edt_type_dose_presc = (TextView) alertDialogView.findViewById(R.id.Edt_unite_presc_detail);
                final TextView Edt_temp_rappel_presc = (TextView) alertDialogView.findViewById(R.id.Edt_temp_rappel_med_detail);
                final TextView Edt_heure_rappel_presc = (TextView) alertDialogView.findViewById(R.id.Edt_heure_rappel_med_detail);
                final TextView Txt_heure_rappel_presc = (TextView) alertDialogView.findViewById(R.id.Txt_heure_rappel_med_detail_presc);
                final TextView Edt_heure_premiere_prise = (TextView) alertDialogView.findViewById(R.id.Edt_heure_premiere_prise_med_detail);
                final TextView Edt_pas_entre_prise = (TextView) alertDialogView.findViewById(R.id.Edt_pas_entre_prise_med_detail);
                final TextView Txt_pas_entre_prise = (TextView) alertDialogView.findViewById(R.id.Txt_pas_entre_prise_med_detail);
                final TextView Txt_pas_entre_prise2 = (TextView) alertDialogView.findViewById(R.id.Txt_pas_entre_prise_med_detail2);





                bd.setTitle(" Information Medicaments ");
                // The Ok button only closes the dialog; nothing is written back to storage.
                bd.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

                // Numbers are shown as text via String.valueOf; for example, a stored frequency of
                // 3 is shown as "3".
                Edt_frequence_presc.setText(String.valueOf(list_int[0]));
                Edt_nbre_doses_presc.setText(String.valueOf(list_int[1]));
                Edt_nbre_jours_presc.setText(String.valueOf(list_int[2]));
                Edt_unite_temps_presc.setText(String.valueOf(list_int[3]));
                Edt_date_debut_presc.setText(date_debut);
                Edt_type_dose_presc.setText(type_dose);
                Edt_type_med_presc.setText(type_medicament);
                Edt_temp_rappel_presc.setText(temps_rappel);
                Edt_heure_premiere_prise.setText(heure_premiere_prise);
                // The reminder hour row appears only for "Avant" or "Apres", showing list_int[4];
                // for example, "Avant" with a stored hour of 2 shows "2". For "heure meme" the row
                // keeps its layout visibility.
                if(temps_rappel.toString().equals("Avant")){
                    Edt_heure_rappel_presc.setVisibility(View.VISIBLE);
                    Txt_heure_rappel_presc.setVisibility(View.VISIBLE);
                    Edt_heure_rappel_presc.setText(String.valueOf(list_int[4]));
                }
                if(temps_rappel.toString().equals("Apres")){
                    Edt_heure_rappel_presc.setVisibility(View.VISIBLE);
                    Txt_heure_rappel_presc.setVisibility(View.VISIBLE);
                    Edt_heure_rappel_presc.setText(String.valueOf(list_int[4]));
                }

                // The step between intakes is shown only when more than one intake is prescribed.
                // For example, a frequency of 3 shows it, and a frequency of 1 does not.
                if(list_int[0]> 1 ){

                    Edt_pas_entre_prise.setVisibility(View.VISIBLE);
                    Txt_pas_entre_prise.setVisibility(View.VISIBLE);
                    Txt_pas_entre_prise2.setVisibility(View.VISIBLE);
                    Edt_pas_entre_prise.setText(String.valueOf(list_int[5]));


                }


                AlertDialog alertDialog=bd.create();
                alertDialog.show();

            }
        });

        // A long click opens an edit dialog. With at least one prescription, the dialog covers the
        // medicament, prescription and intake fields; with none, it covers only the name and type.
        // Returning true marks the long click as handled.
        list_med.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {




                //stock the selcted medical name
                HashMap<String, String> map =(HashMap<String, String>) list_med.getItemAtPosition(arg2);
                // These writes go to the static fields, so later calls to get_nom_med return this
                // row's name.
                selection=map.get("nom");
                type_medicament=map.get("type");

                op_prescription.open();
                op_prendre.open();

                // Writes the static code read by the "Supprimer" and "Modifier" handlers of the
                // dialog built below.
                code_a_chercher = op_medicament.fetch_code_medicament(selection, type_medicament );
                Log.i(null, "code " + String.valueOf(code_a_chercher));
                ArrayList<Prescription> content_prescription =  op_prescription.getAllPrescriptions_selon_code(code_a_chercher);


                //check the list and go to modify medicament posology
                if(content_prescription.size()!=0){
                    // This branch runs when the code has at least one prescription. The full edit
                    // layout is used, and its widgets are prefilled from the stored rows after the
                    // buttons are wired.
                    LayoutInflater inflater = LayoutInflater.from(Information_med_activity.this);
                    View alertDialogView = inflater.inflate(R.layout.medicament_long_click_layout,null);
                    AlertDialog.Builder bd =new AlertDialog.Builder(Information_med_activity.this);
                    bd.setView(alertDialogView);

                    final EditText Edt_nom_med_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nom_med_detail_modif);
                    final Spinner Edt_type_med_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_type_med_presc_detail_modif);
                    final EditText Edt_frequence_presc = (EditText) alertDialogView.findViewById(R.id.Edt_frequence_doses_med_detail_modif);
                    final EditText Edt_unite_temps_presc = (EditText) alertDialogView.findViewById(R.id.Edt_unite_temps_med_detail_modif);
                    final EditText Edt_nbre_jours_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nbre_jours_med_detail_modif);
                    final EditText Edt_nbre_doses_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nbre_doses_med_detail_modif);
                    final EditText Edt_date_debut_presc = (EditText) alertDialogView.findViewById(R.id.Edt_date_debut_med_detail_modif);
                    final Spinner Edt_type_dose_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_unite_presc_detail_modif);
                    final Spinner Edt_heure_rappel_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_heure_rappel_med_detail_modif);
                    final Spinner Edt_temp_rappel_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_temp_rappel_med_detail_modif);
                    final EditText Edt_heure_premiere_prise = (EditText) alertDialogView.findViewById(R.id.Edt_heure_premiere_prise_med_detail_modif);
                    final EditText Edt_pas_entre_prise = (EditText) alertDialogView.findViewById(R.id.Edt_pas_entre_prise_med_detail_modif);
                    final TextView Txt_heure_rappel_presc = (TextView) alertDialogView.findViewById(R.id.Txt_heure_rappel_med_detail_presc_modif);



                    // Changing the reminder choice shows the reminder-hour spinner and its label
                    // for "Avant" or "Apres", and hides them with GONE for "heure meme".
                    Edt_temp_rappel_presc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Views are looked up again from the dialog view instead of the outer
                            // finals; both lookups resolve to the same widgets in alertDialogView.
                            String temp_rappel_presc = (String) parent.getItemAtPosition(position);
                            Spinner Edt_heure_rappel_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_heure_rappel_med_detail_modif);
                            TextView Txt_heure_rappel_presc = (TextView) alertDialogView.findViewById(R.id.Txt_heure_rappel_med_detail_presc_modif);
                            EditText Edt_frequence_presc = (EditText) alertDialogView.findViewById(R.id.Edt_frequence_doses_med_detail_modif);
                            EditText Edt_pas_entre_prise = (EditText) alertDialogView.findViewById(R.id.Edt_pas_entre_prise_med_detail_modif);
                            TextView Txt_pas_entre_prise = (TextView) alertDialogView.findViewById(R.id.Txt_pas_entre_prise_med_detail_modif);
                            TextView Txt_pas_entre_prise2 = (TextView) alertDialogView.findViewById(R.id.Txt_pas_entre_prise_med_detail_modif2);

                            // An empty frequency field counts as 0.
                            int frequence_prise1 = Edt_frequence_presc.getText().toString().equals("") ? 0 : Integer.parseInt(Edt_frequence_presc.getText().toString());



                            if(temp_rappel_presc.toString().equals("Avant")){

                                Edt_heure_rappel_presc.setVisibility(View.VISIBLE);
                                Txt_heure_rappel_presc.setVisibility(View.VISIBLE);
                            }
                            if(temp_rappel_presc.toString().equals("Apres")){

                                Edt_heure_rappel_presc.setVisibility(View.VISIBLE);
                                Txt_heure_rappel_presc.setVisibility(View.VISIBLE);
                            }
                            if(temp_rappel_presc.toString().equals("heure meme")){

                                Edt_heure_rappel_presc.setVisibility(View.GONE);
                                Txt_heure_rappel_presc.setVisibility(View.GONE);
                            }





                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });




                    bd.setTitle(" Information Medicaments ");

                    // Deletes the prescription, the medicament and the intake rows that share this
                    // code, then relaunches the activity so the list no longer shows the row.
                    bd.setNegativeButton("Supprimer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            op_prescription.supprimer_prescription(code_a_chercher);
                            op_medicament.supprimer_medicament(code_a_chercher);
                            op_prendre.supprimer_prise(code_a_chercher);
                            restart_appli();


                        }
                    });

                    // An emptied numeric field is refused with a message. Any other numeric text must
                    // fit an int, or Integer.parseInt throws NumberFormatException. The reminder
                    // hour is read only for "Avant" and "Apres"; "heure meme" stores 0.
                    bd.setPositiveButton("Modifier", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // All three stores are opened before reading the form, since the
                            // updates below write to each of them.
                            op_medicament.open();
                            op_prescription.open();
                            op_prendre.open();


                            Log.i(null, "avant declaration");
                            // The form is read back from the dialog's view at the moment the
                            // button is pressed, so any edits made while the dialog was open are
                            // picked up.
                            EditText Edt_nom_med_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nom_med_detail_modif);
                            Spinner Edt_type_med_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_type_med_presc_detail_modif);
                            EditText Edt_frequence_presc = (EditText) alertDialogView.findViewById(R.id.Edt_frequence_doses_med_detail_modif);
                            EditText Edt_unite_temps_presc = (EditText) alertDialogView.findViewById(R.id.Edt_unite_temps_med_detail_modif);
                            EditText Edt_nbre_jours_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nbre_jours_med_detail_modif);
                            EditText Edt_nbre_doses_presc = (EditText) alertDialogView.findViewById(R.id.Edt_nbre_doses_med_detail_modif);
                            EditText Edt_date_debut_presc = (EditText) alertDialogView.findViewById(R.id.Edt_date_debut_med_detail_modif);
                            Spinner Edt_type_dose_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_unite_presc_detail_modif);
                            Spinner Edt_heure_rappel_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_heure_rappel_med_detail_modif);
                            Spinner Edt_temp_rappel_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_temp_rappel_med_detail_modif);
                            EditText Edt_heure_premiere_prise = (EditText) alertDialogView.findViewById(R.id.Edt_heure_premiere_prise_med_detail_modif);
                            EditText Edt_pas_entre_prise = (EditText) alertDialogView.findViewById(R.id.Edt_pas_entre_prise_med_detail_modif);

                            Log.i(null, "apres declaration");
                            if(Edt_frequence_presc.length()==0 || Edt_nbre_doses_presc.length()==0 || Edt_nbre_jours_presc.length()==0 || Edt_unite_temps_presc.length()==0){
                                Toast.makeText(context, "champs manquant", Toast.LENGTH_LONG).show();
                                return;
                            }

                            // Name, start date and first intake hour are stored as typed; the
                            // emptiness check above covers only frequency, doses, days and time
                            // unit.
                            String nom_med_presc = Edt_nom_med_presc.getText().toString();
                            String date_debut_presc = Edt_date_debut_presc.getText().toString();
                            int nbre_jours_presc = Integer.parseInt(Edt_nbre_jours_presc.getText().toString());
                            int nbre_doses_presc = Integer.parseInt(Edt_nbre_doses_presc.getText().toString());
                            String unite_presc =Edt_type_dose_presc.getSelectedItem().toString();
                            int frequence_prise = Integer.parseInt(Edt_frequence_presc.getText().toString());
                            int temps_entre_prise = Integer.parseInt(Edt_unite_temps_presc.getText().toString());
                            String type_med_presc =Edt_type_med_presc.getSelectedItem().toString();
                            String premier_rapp_med =Edt_temp_rappel_presc.getSelectedItem().toString();
                            Log.i(null, "avant update");
                            int rappel_med = premier_rapp_med.equals("heure meme") ? 0 : Integer.parseInt(Edt_heure_rappel_presc.getSelectedItem().toString());
                            String premier_pr = Edt_heure_premiere_prise.getText().toString();
                            int pas_entre_prise = Integer.parseInt(Edt_pas_entre_prise.getText().toString());

                            // All three updates are keyed by the same code, and the medicament row
                            // keeps its code while its name and type change.
                            op_prescription.updatePrescription(date_debut_presc, nbre_jours_presc, temps_entre_prise, frequence_prise, nbre_doses_presc, unite_presc, code_a_chercher, rappel_med, premier_rapp_med);
                            op_medicament.updateMedicament(code_a_chercher, nom_med_presc, type_med_presc);
                            op_prendre.updatePrise(code_a_chercher, date_debut_presc, premier_pr, pas_entre_prise);

                            // restart_appli finishes the activity again and starts it with its
                            // original intent, so onCreate reloads the edited values.
                            finish();
                            restart_appli();




                        }
                    });


                    // The prefill reads the same rows as the short-click handler and copies the
                    // first prescription and first intake into the shared slots.
                    ArrayList<Prescription> list =  op_prescription.getAllPrescriptions_selon_code(code_a_chercher);
                    ArrayList<Prendre> list_prise = op_prendre.getallPrise_selon_code(code_a_chercher);

                    if (list != null) {

                        //frequence
                        list_int[0] = list.get(0).getFrequence();
                        //nbre doses
                        list_int[1] = list.get(0).getNb_doses();
                        //nbre jours
                        list_int[2] = list.get(0).getNbre_jours();
                        //unite_temps
                        list_int[3] = list.get(0).getUnite_temps();
                        //rappel_med
                        list_int[4]= list.get(0).getRappel_med();

                        date_debut = list.get(0).getDate_debut();

                        temps_rappel = list.get(0).getPremier_rappel_med();

                    }

                    if(list_prise != null){

                        //pass between prises
                        list_int[5]=list_prise.get(0).getPas_entre_prises();
                        //first prise
                        heure_premiere_prise=list_prise.get(0).getHeure_premier_prise();


                    }

                    if(type_medicament.toString().equals("Comprimé")){
                        type_dose="gellule";
                    }
                    else if(type_medicament.toString().equals("sirop")){
                        type_dose="dose";
                    }
                    else {
                        type_dose="qque chose";
                    }



                    // The edit fields start from the shared slots, so the user changes values in
                    // place instead of typing them all again.
                    Edt_frequence_presc.setText(String.valueOf(list_int[0]));
                    Edt_nbre_doses_presc.setText(String.valueOf(list_int[1]));
                    Edt_nbre_jours_presc.setText(String.valueOf(list_int[2]));
                    Edt_unite_temps_presc.setText(String.valueOf(list_int[3]));
                    Edt_nom_med_presc.setText(selection);
                    Edt_heure_premiere_prise.setText(heure_premiere_prise);
                    Edt_pas_entre_prise.setText(String.valueOf(list_int[5]));
                    Edt_date_debut_presc.setText(date_debut);
                    // The spinners start at the stored type, reminder choice and reminder hour.
                    Edt_type_med_presc.setSelection(Arrays.asList(getResources().getStringArray(R.array.types_medicament)).indexOf(type_medicament));
                    // indexOf returns -1 when the stored reminder choice or hour is not one of the
                    // resource array entries; otherwise the spinner starts on the matching entry.
                    Edt_temp_rappel_presc.setSelection(Arrays.asList(getResources().getStringArray(R.array.choix_rappel_med)).indexOf(temps_rappel));
                    Edt_heure_rappel_presc.setSelection(Arrays.asList(getResources().getStringArray(R.array.heures_rappel_med)).indexOf(String.valueOf(list_int[4])));





                    // The dialog is shown before the type spinner listener is attached; that
                    // listener is the only place the dose spinner's entries are set.
                    AlertDialog alertDialog=bd.create();
                    alertDialog.show();


                    // Each type picked replaces the dose spinner's adapter with a single entry
                    // derived from the type; for example, "Collyre" leaves only "Goutte" to
                    // choose. An unknown type leaves the previous label in element 0.
                    Edt_type_med_presc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            String type_med_presc = (String) adapterView.getItemAtPosition(i);

                            if (type_med_presc.toString().equals("Comprimé")) {
                                type_dose1[0] = "Comprimé";
                            } else if (type_med_presc.toString().equals("Sirop")) {
                                type_dose1[0] = "Cuillère à mesure";
                            } else if (type_med_presc.toString().equals("Suppositoire")) {
                                type_dose1[0] = "Suppositoire";
                            } else if (type_med_presc.toString().equals("Pommade")) {
                                type_dose1[0] = "Application";
                            } else if (type_med_presc.toString().equals("Crème")) {
                                type_dose1[0] = "Application";
                            } else if (type_med_presc.toString().equals("Aérosol doseur")) {
                                type_dose1[0] = "Bouffée";
                            } else if (type_med_presc.toString().equals("Injection")) {
                                type_dose1[0] = "Injection";
                            } else if (type_med_presc.toString().equals("Collyre")) {
                                type_dose1[0] = "Goutte";
                            }

                            // The Modifier handler reads the dose from this spinner through
                            // getSelectedItem, so the stored unit is the single label put here.
                            final Spinner Edt_type_dose_presc = (Spinner) alertDialogView.findViewById(R.id.Edt_unite_presc_detail_modif);
                            ArrayAdapter<String> spinner_array_adapter = new ArrayAdapter<String>(Information_med_activity.this, android.R.layout.simple_spinner_item, type_dose1);
                            Edt_type_dose_presc.setAdapter(spinner_array_adapter);


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }
                // This branch runs when the medicament has no prescription. Only the name and type
                // can be edited, and the code is shown next to them.
                if(content_prescription.size()==0){
                    LayoutInflater inflater = LayoutInflater.from(Information_med_activity.this);
                    View alertDialogView = inflater.inflate(R.layout.long_click_modif_medicament,null);
                    AlertDialog.Builder bd =new AlertDialog.Builder(Information_med_activity.this);
                    bd.setView(alertDialogView);

                    final EditText Edt_nom_med_presc = (EditText) alertDialogView.findViewById(R.id.Edt_Nom_Med_long_click);
                    final Spinner Edt_type_med_presc = (Spinner) alertDialogView.findViewById(R.id.Spinner_medicaments_long_click);
                    final EditText Edt_code_med_presc = (EditText) alertDialogView.findViewById(R.id.Edt_code_med_long_click);

                    bd.setTitle(" Information Medicaments ");

                    // Deletes only the medicament row, since no prescription rows exist for this
                    // code; the list is then reloaded.
                    bd.setNegativeButton("Supprimer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            op_medicament.supprimer_medicament(code_a_chercher);
                            restart_appli();


                        }
                    });

                    // Writes only the new name and type, under the same code; the code field is
                    // not read back.
                    bd.setPositiveButton("Modifier", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            op_medicament.open();
                            op_prescription.open();
                            op_prendre.open();

                            EditText Edt_nom_med_presc = (EditText) alertDialogView.findViewById(R.id.Edt_Nom_Med_long_click);
                            Spinner Edt_type_med_presc = (Spinner) alertDialogView.findViewById(R.id.Spinner_medicaments_long_click);
                            EditText Edt_code_med = (EditText) alertDialogView.findViewById(R.id.Edt_code_med_long_click);

                            String nom_med_presc = Edt_nom_med_presc.getText().toString();
                            String type_med_presc =Edt_type_med_presc.getSelectedItem().toString();



                            op_medicament.updateMedicament(code_a_chercher, nom_med_presc, type_med_presc);

                            finish();
                            restart_appli();

                        }
                    });
                    // Opened before the lookup below so the form can be prefilled from the
                    // medicament row for this code.
                    op_medicament.open();

                    ArrayList<Medicament> content_medicament =  op_medicament.getAllMedicaments_selon_code(code_a_chercher);




                    // Fills the name and code from the first medicament row returned for the code.
                    Edt_nom_med_presc.setText(content_medicament.get(0).getNom_med());
                    Edt_code_med_presc.setText(String.valueOf(content_medicament.get(0).getCode_med()));
                    // The type spinner starts at the stored type.
                    Edt_type_med_presc.setSelection(Arrays.asList(getResources().getStringArray(R.array.types_medicament)).indexOf(content_medicament.get(0).getType_med()));




                    AlertDialog alertDialog=bd.create();
                    alertDialog.show();


                }

                // Returning true consumes the long click, so no short click follows it.
                return true;
            }

            // Declared inside the long-click listener, which lets all four dialog buttons above
            // call it. It finishes the activity and starts it again with the intent that launched
            // it, which rebuilds the list from storage.
            public void restart_appli(){
                Information_med_activity.this.finish();
                Intent restart_act= Information_med_activity.this.getIntent();
                Information_med_activity.this.startActivity(restart_act);
            }
        });

    }

    /**
     * Returns the name from the last short or long click, and null before any click; the field is
     * static, so the value can be read without an instance.
     */
    public static String get_nom_med(){


        return selection;

    }




    /**
     * Returning true makes the menu inflated from the information_med_activity resource appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.information_med_activity, menu);
        return true;
    }
}
