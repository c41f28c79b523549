/*
 * Holds the six patient strings in constructor order: CIN, last name, first name, birth date, mail
 * and password. With no setters they stay as built, and Profil_activity reads them back in the
 * same order to fill the registration fields.
 */
package com.privaza.controlhealth.principale;

/**
 * One row of the Patient table, as built by OpPatient.getAllPatients.
 */
public class Patient {

	private String cin_pat;
	private String nom_pat;
	private String prenom_pat;
	private String date_naiss_pat;
	private String mail_pat;
	private String mdp_pat;

	public Patient(String cin_pat, String nom_pat, String prenom_pat,
			String date_naiss_pat, String mail_pat, String mdp_pat) {
		this.cin_pat = cin_pat;
		this.nom_pat = nom_pat;
		this.prenom_pat = prenom_pat;
		this.date_naiss_pat = date_naiss_pat;
		this.mail_pat = mail_pat;
		this.mdp_pat = mdp_pat;
	}

	public String getCin_pat() {
		return cin_pat;
	}

	public String getNom_pat() {
		return nom_pat;
	}

	public String getPrenom_pat() {
		return prenom_pat;
	}

	public String getDate_naiss_pat() {
		return date_naiss_pat;
	}

	public String getMail_pat() {
		return mail_pat;
	}

	public String getMdp_pat() {
		return mdp_pat;
	}
}
