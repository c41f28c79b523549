/*
 * Defines the SQLite schema of a local health-tracking database through Android's
 * SQLiteOpenHelper. The schema has a patient table keyed by a text identity number, per-patient
 * measurement tables (temperature, weight, rhythm, tension, pain), and tables for doctors,
 * assignments, appointments, medicines and prescriptions. Public static table and column names are
 * shared with code that queries these tables, and every CREATE statement is assembled from them.
 * onCreate builds each statement into a req_tab_* field before executing it, and onUpgrade
 * re-executes some of those fields, so they must hold text before it uses them. onOpen runs after
 * creation or upgrade on each writable open and switches foreign key enforcement off for that
 * connection.
 */
package com.privaza.controlhealth.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper calls onCreate when the file has no schema version yet and onUpgrade when the
 * stored version is lower than the one given to the constructor. Neither runs until a database is
 * first requested through getWritableDatabase or getReadableDatabase.
 */
public class MaBase extends SQLiteOpenHelper {

    ///La table Patient
    public static String col_Num_cin_pat = "NumCin";
    /**
     * These name fields are static but not final, so reassigning one changes the SQL text built by
     * the next onCreate call; whatever value a field holds at that moment is the name written into
     * the schema.
     */
    public static String col_Nom_pat = "Nom_patient";
    public static String col_Prenom_pat = "Prenom_pat";
    public static String col_Date_naissance_pat = "Date_naissance_pat";
    public static String col_Mail_pat = "Mail_pat";
    public static String col_Mot_de_pass_pat = "Mot_de_pass_pat";
    /**
     * Patient is the parent table: Temperature, Docteur, Poid, Rythme, Tension and Douleur each
     * declare a foreign key on its NumCin column.
     */
    public static String table_patient = "Patient";


    ///La table Temperature
    public static String col_Num_cin_pat_temp = "Cin_patient_temp";
    public static String col_Id_temperarture = "Id_temperarture";
    public static String col_valeur_temperature = "valeur_temperature";
    public static String col_date_temp = "date_temp";
    public static String table_temperature = "Temperature";
    /**
     * Static, so the text built by any instance's onCreate is seen by every instance; it stays
     * null until some onCreate has run in the process.
     */
    public static String req_tab_Temperature = null;

    // la requête qui va contenir la table patient
    public static String req_tab_Patient = null;


    ///La table Docteur
    public static String tab_doct = "Docteur";
    public static String col_Matricule_cnss = "Matricule_cnss";
    public static String col_Nom_docteur = "Nom_docteur";
    public static String col_Prenom_docteur = "Prenom_docteur";
    public static String col_Tel_docteur = "Tel_docteur";
    public static String col_Mail_docteur = "Mail_docteur";
    public static String col_Specialite_docteur = "Specialite_docteur";
    /**
     * Each doctor row carries a single patient identity number of its own, separate from the
     * patient and doctor pairs stored in Affectation.
     */
    public static String col_Num_cin_pat_doct = "num_cin_pat_doct";

    ///La table Poids
    public static String col_Num_cin_pat_poid = "Cin_patient_Poid ";
    public static String col_Id_poids = "Id_poids";
    public static String col_Valeur_poids = "Valeur_poids";
    public static String col_Date_poids = "Date_poid";
    public static String table_poids = "Poid";

    // la requête qui va contenir la table Poid
    public static String req_tab_poid = null;


    ///La table Rythme
    public static String col_Num_cin_pat_rythme = "Cin_patient_Rythme ";
    public static String col_Id_rythme = "Id_rythme";
    public static String col_Valeur_rythme = "Valeur_rythme";
    public static String col_Date_rythme = "Date_rythme";
    public static String table_rythme = "Rythme";

    // la requête qui va contenir la table Rythme
    public static String req_tab_rythme = null;

    ///La table Tension
    public static String col_Num_cin_pat_tension = "Cin_patient_Tension ";
    public static String col_Id_tension = "Id_tension";
    public static String col_Valeur_tension = "Valeur_tension";
    public static String col_Date_tension = "Date_tension";
    public static String table_tension = "Tension";

    // la requête qui va contenir la table Tension
    public static String req_tab_tension = null;

    ///La table Localisation
    public static String col_Id_loc = "id_loc";
    public static String col_Nom_loc = "nom_loc";
    public static String col_Id_loc_parent = "id_loc_parent";
    public static String table_localisation = "Localisation";


    ///La table Douleur
    public static String col_Id_pat_doul = "Id_patient";
    public static String col_Id_douleur = "Id_douleur ";
    /**
     * Pain location is kept as a free text name; no foreign key ties it to Localisation.
     */
    public static String col_nom_loc_doul = "Nom_loc";
    public static String col_Intensite_douleur = "Intensite_douleur";
    public static String col_Date_douleur= "Date_douleur";
    public static String col_comment_douleur = "commenataire_douleur";
    public static String col_Num_cin_pat_doul = "numcinetrg";
    public static String table_douleur = "Douleur";

    ///La table affectation
    public static String tab_Affect = "Affectation";
    public static String col_num_cin_affect = "Cin_pat_affect";
    public static String col_num_mat_doc_affect = "Mat_doct_affect";
    /**
     * Rendez_Vous references this key through Id_affect_Rendez_vous, so each appointment points at
     * one patient and doctor pair row.
     */
    public static String col_Id_affect = "id_affec_doc_pat";

    ///la table  Medicament
    public static String col_Id_med = "id_med";
    public static String col_Code_med = "code_med";
    public static String col_Nom_med = "nom_med";
    public static String col_Type_med = "type_med";
    public static String tab_medicament = "Medicament";

    //la table Prescription
    public static String col_Id_presc = "Id_presc";
    public static String col_code_presc_med = "code_med_presc";
    public static String col_Date_debut = "date_debut";
    public static String col_Nbre_jours = "nbre_jours";
    public static String col_unite_temp = "unite_temp";
    public static String col_frequence = "frequence";
    public static String col_nbre_dose = "nbre_dose";
    public static String col_unitee = "unitee";
    public static String table_prescription = "Prescription";
    public static String col_rappel_medic = "rappel_med";
    public static String col_premier_rappel_medic = "premier_rappel_med";



    //la table Rendez_vous

    public static String tab_rdv = "Rendez_Vous";
    public static String col_Id_rdv = "Id_Rendez_vous";
    public static String col_Id_affect_rdv = "Id_affect_Rendez_vous";
    public static String col_date_rdv = "Date_rendez_vous";
    public static String col_heure_rdv = "Heure_rendez_vous";
    public static String col_note_rdv = "Note_rendez_vous";
    public static String col_date_rappel_rdv = "Date_rappel_rdv";
    public static String col_heure_rappel_rdv = "Heure_rappel_rdv";

    ///La table Prendre_medicament
    public static String col_Code_med_prendre = "code_med_prendre";
    public static String col_Date_prise = "date_prise";
    public static String col_Heure_premiere_prise = "heure_premiere_prise";
    public static String col_Pas_entre_prises = "pas_entre_prises";
    public static String col_Heure_rappel = "heure_rappel";

    /**
     * Prendre has no primary key, so rows are told apart only by SQLite's implicit rowid, and
     * identical rows can be stored more than once.
     */
    public static String tab_prendre = "Prendre";



    // les requête qui vont contenir l'ensemble des tableaux de notre base de donées (création)
    String req_tab_doct = null ;
    /**
     * Unlike the static req_tab_* fields, these belong to one instance, so only an instance whose
     * own onCreate has run holds their text.
     */
    String req_tab_Localisation =null ;
    String req_tab_Douleur =null ;
    String req_tab_affect =null ;
    String req_tab_Medicament =null ;
    String req_tab_Presc =null ;
    String req_tab_Rendez_vous =null ;
    String req_tab_Prendre = null;


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Disable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=OFF;");
        }
    }

    // constructeur de la classe MaBase
    public MaBase(Context context, String nom_base , SQLiteDatabase.CursorFactory factory, int version) {
        // The name is the database file name, and a null name gives an in-memory database. The
        // version must be at least 1, and raising it makes the next open run onUpgrade.
        super(context, nom_base, factory, version);
    }

    // creation des tables de la base
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The setting lasts only until onOpen, which SQLiteOpenHelper calls on this same
        // connection right after onCreate.
        db.execSQL("PRAGMA foreign_keys=ON;");
        // NumCin is TEXT, so an identity number such as "01234567" keeps its leading zero and is
        // compared as a string.
        req_tab_Patient="create table " + table_patient + " ("
                + col_Num_cin_pat+ "\t\t    TEXT PRIMARY KEY ,"
                + col_Nom_pat + "             varchar(35)         \t ,"
                + col_Prenom_pat +"          varchar(35)          \t ,"
                + col_Date_naissance_pat +"  Date         \t\t     ,"
                + col_Mail_pat +"         \tvarchar(35)          \t ,"
                + col_Mot_de_pass_pat +"  \tvarchar(35)          \t );";
        // SQLite applies affinity rather than strict types: varchar(35) gives TEXT with no length
        // limit, and Date gives NUMERIC. So a birth date written as "1990" is stored as the
        // integer 1990, while "12/05/1990" stays text.
        db.execSQL(req_tab_Patient);

        req_tab_Temperature="create table " + table_temperature   + " ("
                + col_Num_cin_pat_temp +" " +" TEXT ," +"                  \t\t\t\t\t    "
                +col_Id_temperarture +"      \tINTEGER  PRIMARY KEY AUTOINCREMENT ,   \t"
                +col_valeur_temperature+" double(2,2) , " +col_date_temp +"            \t\t\t varchar(20),"
                +	"\t\t\t                        UNIQUE("+col_Id_temperarture+","+col_Num_cin_pat_temp+") ," +
                "FOREIGN KEY ("+col_Num_cin_pat_temp+") references "+table_patient + " (" + col_Num_cin_pat + "));" ;
        // double(2,2) gets REAL affinity and its size arguments are ignored, so 37.8 is stored as
        // a full floating point value. The date column is plain text and sorts as a string.
        db.execSQL(req_tab_Temperature);


        ///////////////////  création de la table Docteur
       req_tab_doct="create table " + tab_doct + " ("
               + col_Matricule_cnss       +"       TEXT PRIMARY KEY     ,"
               + col_Nom_docteur           +"          varchar(35)         null,"
               + col_Prenom_docteur        +"       varchar(35)         null,"
               + col_Tel_docteur           +"          varchar(20)         null,"
               + col_Mail_docteur          +"         varchar(35)         null,"
               + col_Specialite_docteur    +"   varchar(35)         null,"
               + col_Num_cin_pat_doct      +"\t\t  "+"TEXT  ,"+"FOREIGN KEY ("+ col_Num_cin_pat_doct+") references "
               +table_patient + " (" + col_Num_cin_pat + "));";
        // Tel_docteur is declared varchar(20), which gives TEXT affinity, so "0612345678" keeps
        // its leading zero.
        db.execSQL(req_tab_doct);


        ///creation de la table du poids///

        req_tab_poid =  "create table "+table_poids+
                "("+ col_Id_poids  +" "+"INTEGER  PRIMARY KEY AUTOINCREMENT ," +
                col_Valeur_poids  +" "+ "double(3,1) ,"+
                col_Date_poids  +" "+  "varchar(20) ,"+
                col_Num_cin_pat_poid +"\t"+ "TEXT  ,UNIQUE ("+ col_Id_poids +","+
                col_Num_cin_pat_poid+"),FOREIGN KEY ("+ col_Num_cin_pat_poid+") references "+table_patient+
                " (" + col_Num_cin_pat + "));" ;
        // AUTOINCREMENT means Id_poids values are never reused after a delete; SQLite tracks the
        // largest one in sqlite_sequence.
        db.execSQL(req_tab_poid);

        ///creation de la table du rythme///

        req_tab_rythme =  "create table "+table_rythme+
                "("+ col_Id_rythme  +" "+"INTEGER  PRIMARY KEY AUTOINCREMENT ," +
                col_Valeur_rythme  +" "+ "double(3,1) ,"+
                col_Date_rythme  +" "+  "varchar(20) ,"+
                col_Num_cin_pat_rythme +"\t"+ "TEXT ,UNIQUE ("+ col_Id_rythme +","+
                col_Num_cin_pat_rythme+"),FOREIGN KEY ("+ col_Num_cin_pat_rythme+") references "+table_patient+
                " (" + col_Num_cin_pat + "));" ;
        // Rythme has the same layout as Poid. A missing CIN is stored as NULL, which a foreign key
        // accepts even when enforcement is on.
        db.execSQL(req_tab_rythme);


        ///creation de la table tension
        req_tab_tension =  "create table "+table_tension+
                "("+ col_Id_tension  +"  "  +"INTEGER  PRIMARY KEY AUTOINCREMENT ," +
                col_Valeur_tension  +" "+ "double(2,1) ,"+
                col_Date_tension  +" "+  "varchar(20) ,"+
                col_Num_cin_pat_tension +" "+"TEXT  ,UNIQUE ("+ col_Id_tension +","+
                col_Num_cin_pat_tension+"),FOREIGN KEY ("+ col_Num_cin_pat_tension+") references "+table_patient+
                " (" + col_Num_cin_pat + "));" ;

        // double(2,1) also gives REAL affinity, so a value like 120 or 12.8 is kept whole; the
        // size arguments do not limit it.
        db.execSQL(req_tab_tension);



        /////////////////////////// création des tables localisation et douleur

        req_tab_Localisation = "create table "  + table_localisation + "("
                + col_Id_loc               + "               INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + col_Nom_loc              +"              varchar(35)              ,"
                + col_Id_loc_parent        +"        int(10)                  );";
        // id_loc_parent has INTEGER affinity from int(10), and no foreign key checks that it names
        // an existing id_loc.
        db.execSQL(req_tab_Localisation);

        req_tab_Douleur ="create table "+ table_douleur + " (" +
                col_Id_douleur+   " INTEGER  ,"+
                col_nom_loc_doul+"        varchar(35)                  ," +
                col_Intensite_douleur+"  varchar(35)               ," +
                col_Date_douleur +"       String(10) " +"               ,"+
                col_Num_cin_pat_doul+"\t"+"TEXT ," +
                col_comment_douleur+" TEXT,"+
                "FOREIGN KEY("+col_Num_cin_pat_doul+") REFERENCES "+ table_patient+" ("+
        col_Num_cin_pat+"),constraint PK_Douleur PRIMARY KEY (" + col_Id_douleur+ "));";
        // Id_douleur is declared INTEGER and made the key by a table constraint, so it still
        // aliases the rowid. An insert without it gets one more than the current largest id, and
        // with no AUTOINCREMENT the ids of deleted last rows can be handed out again. The type
        // String(10) contains no affinity keyword, so Date_douleur gets NUMERIC affinity.
        db.execSQL(req_tab_Douleur);


        //////////////////////////// creation de la table affectation
        req_tab_affect = "create table "+tab_Affect+

                "(" + col_Id_affect           + "   INTEGER  PRIMARY KEY AUTOINCREMENT,"
                + col_num_cin_affect+"        TEXT     ,"
                + col_num_mat_doc_affect+"    TEXT   ,UNIQUE ("+col_Id_affect+","+col_num_cin_affect+","+
                col_num_mat_doc_affect+"));";
        // Neither pair column has a foreign key, so a pair may name a patient or doctor that does
        // not exist.
        db.execSQL(req_tab_affect);



        /////creation de la table medicament
        req_tab_Medicament="create table "+ tab_medicament+
                " (" + col_Id_med    +                  " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + col_Code_med        +               " int(10) null," +
                col_Nom_med       +             " varchar(35) null,"+
                col_Type_med     +              " varchar(35) null " +");";
        // code_med has INTEGER affinity, so a code inserted as the text "0042" is stored as 42.
        db.execSQL(req_tab_Medicament);


        ////// creation de la table prescription

        req_tab_Presc = "create table " +table_prescription   + "("
                +col_Id_presc +" " +"INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL\t ,"+
                col_code_presc_med + " int(10)\t ,"+
                col_Date_debut+ " varchar(20) ," +
                col_Nbre_jours + " int(10) ,"+
                col_unite_temp + " int(10) ,"+
                col_frequence + " int(10) ," +
                col_nbre_dose + " int(10) ,"+
                col_unitee + " varchar(10) ,"+
                col_rappel_medic + " int(10) ,"+
                col_premier_rappel_medic + " varchar(20) " +");";
        // Prescription refers to a medicine through code_med_presc with no foreign key. The day
        // count, time unit, frequency, dose count and reminder columns are int(10) with INTEGER
        // affinity, so "3" given as text is stored as 3.
        db.execSQL(req_tab_Presc);



        ///création de la table rendez-vous

        req_tab_Rendez_vous = "create table "+ tab_rdv+
                 "("+ col_Id_rdv+"     "+"INTEGER  PRIMARY KEY AUTOINCREMENT    ,"
                 + col_Id_affect_rdv+ " INTEGER   ," +
                 col_date_rdv+"    varchar(10)   ,"+
                 col_heure_rdv+"    varchar(10)   ,"+
                 col_note_rdv+"    TEXT   ," +
                 col_date_rappel_rdv+"    varchar(10)   ,"+
                 col_heure_rappel_rdv +"    varchar(10)   ," +
                 "FOREIGN KEY ("+col_Id_affect_rdv+") references "+tab_Affect+" ("+col_Id_affect+")," +
                "UNIQUE ("+col_Id_rdv+","+col_Id_affect_rdv+","+col_date_rdv+
                ","+col_heure_rdv+"));";

        // Appointment date and time, and reminder date and time, are separate varchar(10) strings.
        // The only foreign key goes to Affectation, not directly to Patient or Docteur.
        db.execSQL(req_tab_Rendez_vous);



        ///Création de la table Prendre

        req_tab_Prendre ="create table " + tab_prendre + " ("
                + col_Code_med_prendre+ " int(10) ,"
                + col_Date_prise + " varchar(35) null,"
                + col_Heure_premiere_prise+ " varchar(35) null,"
                + col_Pas_entre_prises+ " int(10) null,"
                + col_Heure_rappel+ " varchar(35) null );";
        // Statements run in the order written, and SQLiteOpenHelper runs onCreate inside a
        // transaction, so an exception from any execSQL leaves none of these tables behind.
        db.execSQL(req_tab_Prendre);


    }


    /**
     * Drops and recreates eight tables: Patient, Docteur, Douleur, Poid, Rythme, Temperature,
     * Tension and Affectation, losing all their rows. Localisation, Medicament, Prescription,
     * Rendez_Vous and Prendre keep their rows and layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No IF EXISTS, so every table listed must already exist or the upgrade throws. Foreign
        // keys are not enforced here, which lets Patient be dropped while other tables still refer
        // to it.
        // onCreate has not run on this instance: it builds the CREATE text on a scratch database.
        SQLiteDatabase brouillon = SQLiteDatabase.create(null);
        // onCreate also rewrites the static req_tab_* fields, so after this call every instance
        // sees the current CREATE text. It must come before the first execSQL(req_...) below,
        // which would otherwise receive null.
        onCreate(brouillon);
        // The scratch database exists only in memory, and closing it discards its tables; only the
        // statement strings left in fields are used afterwards.
        brouillon.close();
        // Each drop is followed at once by its CREATE. SQLiteOpenHelper runs onUpgrade in a
        // transaction, so a failure partway rolls back every drop already done.
        db.execSQL("Drop table " + table_patient);
        db.execSQL(req_tab_Patient);

        db.execSQL("Drop table " + tab_doct);
        db.execSQL(req_tab_doct);

        db.execSQL("Drop table " + table_douleur);
        db.execSQL(req_tab_Douleur);

        // Dropping an AUTOINCREMENT table also removes its sqlite_sequence entry, so ids in the
        // recreated Poid, Rythme, Temperature, Tension and Affectation start again from 1.
        db.execSQL("Drop table " + table_poids);
        db.execSQL(req_tab_poid);

        db.execSQL("Drop table " + table_rythme);
        db.execSQL(req_tab_rythme);

        db.execSQL("Drop table " + table_temperature);
        db.execSQL(req_tab_Temperature);

        db.execSQL("Drop table " + table_tension);
        db.execSQL(req_tab_tension);

        db.execSQL("Drop table " + tab_Affect);
        db.execSQL(req_tab_affect);



    }


}
