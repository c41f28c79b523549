package com.privaza.controlhealth.calendrier.dossierperso;

/**
 * One row of the personal file list: its label and its icon.
 */
public class List_Dossier_Perso {

	private String nom;
	private int icone;

	public List_Dossier_Perso(String nom, int icone) {
		this.nom = nom;
		this.icone = icone;
	}

	public String getNom() {
		return nom;
	}
}
