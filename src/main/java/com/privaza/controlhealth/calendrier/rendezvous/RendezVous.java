/*
 * Holds one appointment's date, hour and note as strings. ListRdvActivity copies them into its
 * list maps, and because there are no setters the values stay as built.
 */
package com.privaza.controlhealth.calendrier.rendezvous;

/**
 * One appointment as OpRendezVous.getAllRendezVous reads it.
 */
public class RendezVous
{
	private String date_rdv, heure_rdv, note_rdv;

	public RendezVous(String date_rdv, String heure_rdv, String note_rdv) {
		this.date_rdv = date_rdv;
		this.heure_rdv = heure_rdv;
		this.note_rdv = note_rdv;
	}

	public String getDate_rdv() {
		return date_rdv;
	}

	public String getHeure_rdv() {
		return heure_rdv;
	}

	public String getNote_rdv() {
		return note_rdv;
	}
}
