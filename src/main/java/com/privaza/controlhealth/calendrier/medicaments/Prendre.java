/*
 * Holds one take-schedule row, built by OpPrendre from cursor values in the order of its query
 * columns. The four-argument constructor sets everything except heure_rappel, which stays null
 * until setHeure_rappel is called.
 */
package com.privaza.controlhealth.calendrier.medicaments;

public class Prendre 

{
	private int code_med_prendre;
	private String date_prise;
	private String heure_premier_prise;
	private int pas_entre_prises;
	/**
	 * Not read from or written to the database by OpPrendre; it is set only through its setter.
	 */
	private String heure_rappel;
	
	public Prendre ()
	{
		 
	}
	/**
	 * Argument order matches the column indexes 0 to 3 that OpPrendre reads from its cursor.
	 */
	public Prendre (int code_med_prendre, String date_prise, String heure_premiere_prise, int pas_entre_prise)
	{
		this.code_med_prendre = code_med_prendre;
		this.date_prise = date_prise;
		this.heure_premier_prise = heure_premiere_prise;
		this.pas_entre_prises = pas_entre_prise;
	}
	public int getCode_med_prendre() {
		return code_med_prendre;
	}
	

	public String getDate_prise() {
		return date_prise;
	}
	public String getHeure_rappel() {
		return heure_rappel;
	}
	public void setCode_med_prendre(int code_med_prendre) {
		this.code_med_prendre = code_med_prendre;
	}
	
	public void setDate_prise(String date_prise) {
		this.date_prise = date_prise;
	}
	
	public void setHeure_rappel(String heure_rappel) {
		this.heure_rappel = heure_rappel;
	}
	public String getHeure_premier_prise() {
		return heure_premier_prise;
	}
	
	public int getPas_entre_prises() {
		return pas_entre_prises;
	}
	public void setHeure_premier_prise(String heure_premier_prise) {
		this.heure_premier_prise = heure_premier_prise;
	}
	
	public void setPas_entre_prises(int pas_entre_prises) {
		this.pas_entre_prises = pas_entre_prises;
	}

}
