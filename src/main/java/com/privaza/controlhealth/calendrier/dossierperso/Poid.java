/*
 * Holds one weight reading: a patient id, a row id, the value and a date string whose fixed
 * positions give the day, month and year.
 */
package com.privaza.controlhealth.calendrier.dossierperso;

public class Poid {

	private int Id_patient;
	private int Id_poids;
	private double Valeur_poids;
	private String Date_poid;

	public Poid(int id_patient, int id_poids, double valeur_poids,
			String date_poids) {
		super();
		Id_patient = id_patient;
		Id_poids = id_poids;
		Valeur_poids = valeur_poids;
		Date_poid = date_poids;
	}

	public Poid() {
		super();
	}

	public String getDate_poids() {
		return Date_poid;
	}

	public int getId_patient() {
		return Id_patient;
	}

	public int getId_poids() {
		return Id_poids;
	}

	public double getValeur_poids() {
		return Valeur_poids;
	}

	public void setDate_poids(String date_poids) {
		Date_poid = date_poids;
	}

	public void setId_patient(int id_patient) {
		Id_patient = id_patient;
	}

	public void setId_poids(int id_poids) {
		Id_poids = id_poids;
	}

	/**
	 * Reads characters 0 and 1, the month getter reads 3 and 4 and the year getter reads 6 to 9.
	 * So the date must use a two-digit day and month with one-character separators, and a string
	 * shorter than 10 characters makes the year getter throw.
	 */
	public String get_day_Date_poids() {
		return Date_poid.substring(0, 2);
	}

	public void setValeur_poids(double valeur_poids) {
		Valeur_poids = valeur_poids;
	}

	public String get_mois_Date_poids() {
		return Date_poid.substring(3, 5);
	}

	public String get_annee_Date_poids() {
		return Date_poid.substring(6, 10);
	}
}
